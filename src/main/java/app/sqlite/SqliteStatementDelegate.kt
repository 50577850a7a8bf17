/*
 * Keeps the SQLiteStatement typed so its execute calls can be offered alongside the inherited
 * binding.
 */
package app.sqlite

import android.database.sqlite.SQLiteStatement
import app.db.DbProgram

internal class SqliteStatementDelegate(val statement: SQLiteStatement) : SqliteProgramDelegate(statement), DbProgram {

    fun executeUpdateDelete(): Int = statement.executeUpdateDelete()

    /**
     * Returns the new row ID, or -1 on failure.
     */
    fun executeInsert(): Long = statement.executeInsert()
}
