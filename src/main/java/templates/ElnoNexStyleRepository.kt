/*
 * Declares one source of style categories, delivered as a flow that can emit updated lists over
 * time.
 */
package templates

import art.premium.StyleCategory
import kotlinx.coroutines.flow.Flow

/** The art-premium styles the editor lists, grouped by category. */
interface ElnoNexStyleRepository {
    fun getElnoNexStyle(): Flow<List<StyleCategory>>
}
