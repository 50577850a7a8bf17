/*
 * Holds the style DAO, Gson, coroutine scope and Context that the loader, query and sync job read
 * from, and exposes the DAO's observeAll flow.
 */
package app.style.repo

import android.content.Context
import app.style.StyleItemEntity
import com.google.gson.Gson
import fitting.data.FittingStyleDaos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class StyleRepository(
    val styleDao: FittingStyleDaos,
    val gson: Gson,
    val scope: CoroutineScope,
    val context: Context,
) {
    fun observeStyles(): Flow<List<StyleItemEntity>> {
        val dao = styleDao
        return dao.observeAll()
    }
}
