/*
 * Loads a two-category style JSON into the Room style database through StyleRepositoryImpl, twice.
 * It reads the categories back from getStyleCategories. The asserts check category order, item
 * order, the clothtype fallback and that the second load replaces rows, not adds them.
 */
package com.elrino.fitting.repository

import android.app.Application
import com.elrino.fitting.data.local.database.FittingStyleDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The try-on style list kept in the Room style database (FittingStyleDatabase, style_item). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StyleRepositoryImplTest {
    /**
     * Three items in two categories. "Blue" has no clothtype, to exercise the fallback.
     */
    private val json = """{"styles":[
        {"category":"Dresses","id":"c1","items":[{"name":"Red","thumbnail":"file:///red.jpg","clothtype":"dresses"},{"name":"Blue","thumbnail":"file:///blue.jpg"}]},
        {"category":"Tops","id":"c2","items":[{"name":"Tee","thumbnail":"file:///tee.jpg","clothtype":"upper_body"}]}]}"""

    @Test
    fun stylesFromJsonComeBackByCategoryAndReloadReplacesRows() = runBlocking {
        // A per-process instance, so rows from other tests in the same run can be present.
        val db = FittingStyleDatabase.getInstance(RuntimeEnvironment.getApplication())
        val repo = StyleRepositoryImpl(db.styleDao())
        // Room queries are rejected on the main thread by default, so the clearing and inserts run
        // on Dispatchers.IO.
        withContext(Dispatchers.IO) {
            db.clearAllTables() // the database is one per process: other tests' styles go first
            repo.insertDataFromJson(json)
            repo.insertDataFromJson(json) // same category + thumbnail: replaced, not doubled
        }
        val categories = repo.getStyleCategories().first()
        assertEquals(listOf("Dresses", "Tops"), categories.map { it.categoryName })
        assertEquals(listOf("Red", "Blue"), categories[0].items.map { it.name })
        // a missing clothtype falls back to full_body
        assertEquals(listOf("dresses", "full_body"), categories[0].items.map { it.clothType })
        // Ids stay 1, 2, 3 in JSON order, so the second load left three rows, not six.
        assertEquals(listOf(1L, 2L, 3L), categories.flatMap { c -> c.items.map { it.id } })
    }
}
