/*
 * Holds an Android Context, exposed as a read-only property.
 */
package app.style.repo

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class ContextHolder(
    val context: Context,
    coroutineScope: CoroutineScope,
)
