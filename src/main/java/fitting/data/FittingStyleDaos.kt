/*
 * Wraps a FittingStyleDatabase_Impl and builds its FittingStyleDaoImpl at construction. It also
 * constructs FittingStyleMigrations with the database but does not keep a reference to it.
 */
package fitting.data

import com.elrino.beauty_full.common.fitting.data.local.database.FittingStyleDatabase_Impl

class FittingStyleDaos(database: FittingStyleDatabase_Impl) {
    val database: FittingStyleDatabase_Impl
    val fittingStyleDao: FittingStyleDaoImpl

    init {
        this.database = database
        this.fittingStyleDao = FittingStyleDaoImpl(database, 0)
        FittingStyleMigrations(database, 0)
    }
}
