/*
 * Tests the fitting edit screen opened directly by intent, with its styles inserted into the
 * database instead of coming from remote config. setUp starts the server, initialises the module
 * and fills the table with two categories whose thumbnails point at files that do not exist, so
 * only names and tabs are checked. open writes a red photo, starts the screen on it and pumps the
 * main looper until tabs appear. The second test uses up the free generations so a style tap meets
 * the reward dialog.
 */
package com.elrino.fitting.ui.edit

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ads.control.ads.wrapper.ApRewardAd
import com.elrino.fitting.Config
import com.elrino.fitting.R
import com.elrino.fitting.VslFittingConfig
import com.elrino.fitting.VslFittingModule
import com.elrino.fitting.data.local.database.FittingStyleDatabase
import com.elrino.fitting.di.FittingPrefs
import com.elrino.fitting.repository.StyleRepositoryImpl
import com.elrino.fitting.ui.ViewModelFactories
import com.elrino.fitting.ui.view.CategoryTabLayout
import com.elrino.tools.ToolTestSupport
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The fitting edit screen opened on a photo: style tabs from the database, and the reward gate once the free times are used. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VslEditFittingsActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ToolTestSupport.startServer()
        VslFittingModule.init(app, VslFittingConfig().setBaseConfig(
            Config.ApiConfig("test.app", "APP_PERFECTME_ANDROID", "", "fitting", "test.app", "1.0"),
            Config.IntegrityConfig(0L, "hash", "url_integrity_dev"),
            Config.IdAdsRewardConfig("reward_high", "reward_default", { ApRewardAd() }, {}, { _, _ -> }),
            mailReport = "report@example.com", genFailedTimes = { 1 },
        ))
        runBlocking(Dispatchers.IO) {
            // The table outlives each test in the JVM, so it is emptied before the two categories
            // go in.
            FittingStyleDatabase.getInstance(app).clearAllTables()
            // The rows go in through the repository's JSON path, which takes the same format
            // remote config carries. The Dresses item has no clothtype.
            StyleRepositoryImpl(FittingStyleDatabase.getInstance(app).styleDao()).insertDataFromJson(
                """{"styles":[{"category":"Tops","id":"c1","items":[{"name":"Blue tee","thumbnail":"file:///none.png","clothtype":"upper_body"}]},
                   {"category":"Dresses","id":"c2","items":[{"name":"Red dress","thumbnail":"file:///none2.png"}]}]}""",
            )
        }
    }

    private fun open(): VslEditFittingsActivity {
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val photo = File(app.cacheDir, "person.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // The screen reads its photo path from this extra key as an EditFittingArg.
        val intent = Intent(app, VslEditFittingsActivity::class.java).putExtra("KEY_EDIT_FITTING_ARG", EditFittingArg(photo.path))
        val activity = Robolectric.buildActivity(VslEditFittingsActivity::class.java, intent).setup().get()
        // The wait is capped at 5 seconds of wall time. On timeout open returns anyway and the tab
        // assertions fail instead.
        val end = System.currentTimeMillis() + 5_000
        while (activity.findViewById<CategoryTabLayout>(R.id.tabCategory).tabCount() == 0 && System.currentTimeMillis() < end) {
            // Sleeping gives background work time to finish; idling then runs the tasks queued on
            // the main looper, which Robolectric does not run by itself.
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    /**
     * With the activity as owner, this returns the screen's own view model, not a fresh one.
     */
    private fun viewModel(activity: VslEditFittingsActivity) =
        ViewModelProvider(activity, ViewModelFactories.provideFactory<EditFittingViewModel>())[EditFittingViewModel::class.java]

    @Test
    fun opensOnThePhotoWithTheStyleTabs() {
        val activity = open()
        val tabs = activity.findViewById<CategoryTabLayout>(R.id.tabCategory)
        // The tabs are expected in the same order as the categories in the JSON.
        assertEquals(listOf("Tops", "Dresses"), (0 until tabs.tabCount()).map { tabs.tabAt(it).text.toString() })
        val styles = activity.findViewById<RecyclerView>(R.id.rvStyle).adapter as StyleAdapter
        // Before any tab click, only the first tab's items are listed.
        assertEquals(listOf("Blue tee"), styles.items.map { it.name })
        // The next assertion reads the items without idling, so the switch to Dresses must happen
        // during the click itself.
        tabs.tabAt(1).performClick()
        assertEquals(listOf("Red dress"), styles.items.map { it.name })
    }

    @Test
    fun freeTimesUsedUpTheRewardGateHolds() {
        // Sets the used count equal to the free allowance, so the next generation is no longer
        // free.
        FittingPrefs(app).apply { countGenFree = numberFreeGen }
        val activity = open()
        val vm = viewModel(activity)
        // The original path is kept to show later that no result replaced the photo.
        val origin = vm.uiState.value.pathOrigin
        val styles = activity.findViewById<RecyclerView>(R.id.rvStyle).adapter as StyleAdapter
        styles.onItemClick(styles.items[0], 0)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.vsl_fitting_reward_not_ready), ShadowToast.getTextOfLatestToast())
        // Status stays Idle and pathAfterGenerated still equals the original path, so nothing was
        // generated.
        assertEquals(GenerateState.Idle, vm.uiState.value.status)
        assertEquals(origin, vm.uiState.value.pathAfterGenerated)
    }
}
