/*
 * Implements DbOpenHelper over a lazily built helper that is cast to DatabaseHelper on each use.
 * Reading writableDatabase forces the helper to be created. Close and setWriteAheadLoggingEnabled
 * only reach the helper if it already exists, so calling them first never builds it.
 */
package app.sqlite

import android.content.Context
import app.beauty.DispatchLambda
import app.callback.OpenCallback
import app.db.DbOpenHelper

internal class OpenHelperDelegate(
    val context: Context,
    val databaseName: String?,
    val callback: OpenCallback,
    val useNoBackupDirectory: Boolean,
) : DbOpenHelper {

    // The helper is created on first use.
    val helper: Lazy<Any?> = lazy(DispatchLambda(this, 25))

    @JvmField
    var writeAheadLoggingEnabled: Boolean = false

    override val writableDatabase: SqliteDatabase
        get() = (helper.value as DatabaseHelper).getDatabase(true)

    override fun close() {
        if (helper.isInitialized()) {
            (helper.value as DatabaseHelper).close()
        }
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        if (helper.isInitialized()) {
            (helper.value as DatabaseHelper).setWriteAheadLoggingEnabled(enabled)
        }
        // Stored in both cases, so the last requested value is kept in this field even before the
        // helper exists.
        writeAheadLoggingEnabled = enabled
    }
}
