/*
 * Feeds the App's start-up remote-config fetch from a JSON file named by a system property. The
 * property is set once before the class and cleared after it. The test then checks two readers of
 * the copied values. One test builds HomeViewModel and FeatureNavigator from the App's Koin graph
 * and expects the switched-off restore tool to be missing from the list and routed to the
 * all-feature screen. The other swaps in a fake update manager and expects Home to show the
 * optional-update dialog. The per-test tear-down clears the static update-callbacks instance, so
 * no test inherits another's.
 */
package app.firstopen

import android.Manifest
import android.app.Activity
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.update.AppUpdateLifecycleCallbacks
import category.BeautyCategory
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import com.elrino.inappupdate.AppUpdate
import com.elrino.perfectme.ui.screen.home.HomeActivity
import com.elrino.perfectme.ui.screen.home.HomeViewModel
import com.elrino.tools.ToolTestSupport.waitUntil
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import feature.FeatureNavigator
import java.io.File
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The App's one remote-config fetch, copied into the ad-flag store and the update tracker, as Home reads them. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigPrefsCopyTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        AppUpdateLifecycleCallbacks.currentInstance = null
    }

    @Test
    fun aFeatureSwitchedOffRemotelyIsNeitherListedNorOpened() {
        shadowOf(Looper.getMainLooper()).idle() // the App's fetch and its copy
        // The view model takes its first dependency from the App's Koin graph, which already holds
        // the copied remote values.
        val home = HomeViewModel(GlobalContext.get().get(), SavedStateHandle()).apply { init() }
        waitUntil("tools") { home.uiState.value.listTool.isNotEmpty() }
        // Ids 1 to 11 without 9 gives 1..8, 10, 11. Restore is the only switch off in this config,
        // so id 9 is the one dropped.
        assertEquals((1..11).toList() - 9, home.uiState.value.listTool.map { it.id })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        GlobalContext.get().get<FeatureNavigator>().openFeature(activity, BeautyCategory.RESTORE, "/img/a.jpg")
        // Opening the switched-off RESTORE falls back to the all-feature editor.
        assertEquals(AllFeatureActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun anOptionalUpdateRemotelyMakesHomeAskTheUpdateManager() {
        // The fake reports an update with available version code 42.
        val manager = FakeAppUpdateManager(app).apply { setUpdateAvailable(42) }
        // The factory is replaced before Home is built, so Home's update check gets this fake.
        AppUpdate.createManager = { manager }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(Looper.getMainLooper()).idle() // the App's fetch and its copy
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // A second idle runs the update work that Home queued while starting.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(manager.isConfirmationDialogVisible)
    }

    companion object {
        // Fetched by each test's App in onCreate: every tool switched on but restore, and an optional update.
        @BeforeClass @JvmStatic
        fun remoteValues() {
            val values = JSONObject().put("show_restore_feature", false).put("update_app", "optional_update")
            // Every other tool switch is set true explicitly, so the expected list does not depend
            // on their defaults.
            listOf("fitting", "hair", "beauty_template", "elnonex", "outfit", "beautify", "removebg", "remove", "expand", "enhance")
                .forEach { values.put("show_${it}_feature", true) }
            val file = File.createTempFile("remote", ".json").apply { writeText(values.toString()); deleteOnExit() }
            System.setProperty("remote.config.file", file.path)
        }

        @AfterClass @JvmStatic
        fun clear() {
            System.clearProperty("remote.config.file")
        }
    }
}
