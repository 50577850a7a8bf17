/*
 * Migration producer that ignores its Context and always returns an empty list.
 */
package app.datastore

import android.content.Context

object NoMigrations : (Context) -> List<Any> {
    override fun invoke(context: Context): List<Any> = emptyList()
}
