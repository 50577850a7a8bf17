/*
 * Forwards each DbProgram bind call and close call unchanged to the wrapped platform
 * SQLiteProgram, so indexes follow SQLite's one-based parameter numbering.
 */
package app.sqlite

import android.database.sqlite.SQLiteProgram
import app.db.DbProgram

internal open class SqliteProgramDelegate(val delegate: SQLiteProgram) : DbProgram {

    override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    /**
     * Unlike the other bind methods, this one takes the value before the index; the two are
     * swapped back when forwarded.
     */
    override fun bindDouble(value: Double, index: Int) {
        delegate.bindDouble(index, value)
    }

    override fun bindString(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    override fun bindBlob(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }

    override fun close() {
        delegate.close()
    }
}
