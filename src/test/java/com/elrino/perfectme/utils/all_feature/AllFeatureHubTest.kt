/*
 * Checks the beauty SDK's all-feature hub under Robolectric: tapping a tool starts that tool's
 * activity with the original image path, and download saves to MediaStore, then leads to a share
 * screen. setUp rebuilds Koin for each test from the app's modules plus the SDK's. It writes an 8
 * x 8 PNG to the cache and puts its path in the process-wide image stores, so every test starts
 * with the same image. Compose content is driven through its semantics tree rather than touches:
 * click finds a labelled clickable node in every compose root and invokes its OnClick. The
 * activities built here are destroyed after each test, before Koin stops.
 */
package com.elrino.perfectme.utils.all_feature

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ads.reward.ImageCache
import com.elrino.beautify.template2.ui.beautify.BeautyV2Activity
import com.elrino.beauty_full.VslBeautyFullEntry
import com.elrino.beauty_full.api.config.VslBeautyFullConfig
import com.elrino.beauty_full.di.apiModule
import com.elrino.beauty_full.di.commonModule
import com.elrino.beauty_full.di.getConfigModule
import com.elrino.beauty_full.di.getViewModelModule
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.perfectme.di.moduleConfigModule
import com.elrino.perfectme.di.viewModelModule
import com.elrino.perfectme.ui.screen.home.HomeActivity
import com.elrino.tools.ToolTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.FakeMediaProvider
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AllFeatureHubTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var image: File

    @Before
    fun setUp() {
        ToolTestSupport.initFirebase(app)
        stopKoin() // the App started Koin with the app's modules
        // The SDK config is read from this base graph just below, so these modules must provide
        // VslBeautyFullConfig.
        startKoin {
            androidContext(app)
            modules(viewModelModule.value, moduleConfigModule.value, module { single { SharedPref(app) } })
        }
        val config = GlobalContext.get().get<VslBeautyFullConfig>()
        // the SDK keeps its first initialisation for the process: its modules go into each test's Koin
        loadKoinModules(listOf(commonModule, apiModule, getConfigModule(config), getViewModelModule()))
        // Initialised after its modules are loaded, with the same config object they were built
        // from.
        VslBeautyFullEntry.initialize(app, config)
        image = File(app.cacheDir, "result.png")
        // A real PNG file, so the path handed to the stores names an existing image.
        image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        ImageCache.setOriginalImage(image.path to null)
        ImageManager.originalImage = image.path
        ImageManager.currentImage = "" // another test's result may be left in the process-wide store
    }

    /**
     * Controllers of every activity a test builds, kept so tearDown can run each one down.
     */
    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<out Activity>>()

    /** A screen left alive holds the thread's recomposer: a later test's screen would never recompose. */
    @After
    fun tearDown() {
        // Screens are destroyed while Koin still runs, then Koin is stopped, because startKoin in
        // the next setUp fails on a context that is still running.
        screens.forEach { it.pause().stop().destroy() }
        stopKoin()
    }

    /**
     * Twenty rounds of running due main-looper tasks with 10 ms of real sleep between them, about
     * 200 ms a call, so work on background threads can post back and be run.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    /** Invokes the click of the first clickable node whose subtree shows [label] (text or description). */
    private fun click(activity: Activity, label: String) {
        // True when the node or any descendant has text exactly equal to label, or a content
        // description list holding label as an exact entry.
        fun shows(n: SemanticsNode): Boolean =
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true ||
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true ||
                n.children.any { shows(it) }
        // Children are searched before their parent, so the deepest clickable node showing the
        // label wins over a clickable container around it; among siblings the first wins.
        fun find(n: SemanticsNode): SemanticsNode? =
            n.children.firstNotNullOfOrNull { find(it) } ?: n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && shows(it) }
        // Collects the unmerged root semantics node of each compose host anywhere in the view
        // tree.
        fun roots(v: View): List<SemanticsNode> =
            (if (v is RootForTest) listOf(v.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
                (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())
        // firstNotNullOf throws when no root has a match, which fails the test.
        val node = roots(activity.window.decorView).firstNotNullOf { find(it) }
        // The handler is called directly with no touch dispatch, so a covered or off-screen node
        // is still clicked.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun hub(): Activity = Robolectric.buildActivity(AllFeatureActivity::class.java).setup().also { screens += it }.get().also { idle() }

    @Test
    fun aToolInTheHubOpensItsModuleWithTheImage() {
        val hub = hub()
        click(hub, "AI Beauty")
        val started = shadowOf(hub).nextStartedActivity
        assertEquals(BeautyV2Activity::class.java.name, started.component!!.className)
        assertEquals(image.path, started.getStringExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN"))
    }

    @Test
    fun downloadSavesToTheGalleryAndTheShareScreenSharesItAndLeadsHome() {
        // Installed before the hub is built, so the save inserts into it.
        val media = FakeMediaProvider.install(app.cacheDir)
        val hub = hub()
        click(hub, "download")
        var share: android.content.Intent? = null
        // Up to 100 idle rounds, at most about 20 s of sleep, until the hub starts an activity;
        // the save finishes after the click returns.
        repeat(100) { if (share == null) { idle(); share = shadowOf(hub).nextStartedActivity } }
        // single requires exactly one inserted row.
        assertTrue(media.rows.single().getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("image_"))
        val shareScreen = Robolectric.buildActivity(Class.forName(share!!.component!!.className) as Class<Activity>, share).setup().also { screens += it }.get()
        idle()
        // "other apps" shares the saved image once the screen has resolved it
        var sent: android.content.Intent? = null
        // Up to 50 clicks, each followed by idling, until the screen starts an intent.
        repeat(50) { if (sent == null) { click(shareScreen, "…"); sent = shadowOf(shareScreen).nextStartedActivity } }
        assertEquals(android.content.Intent.ACTION_CHOOSER, sent!!.action)
        click(shareScreen, "home")
        // The home tap must both start HomeActivity and finish the share screen.
        assertEquals(HomeActivity::class.java.name, shadowOf(shareScreen).nextStartedActivity.component!!.className)
        assertTrue(shareScreen.isFinishing)
    }
}
