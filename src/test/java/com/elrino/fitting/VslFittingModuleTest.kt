/*
 * Drives the fitting module from its public entry point in three cases: a try-on saved to the
 * gallery, a server rejection, and Done handing the result to the host's hub. openFromEntryPoint
 * does the shared setup in a fixed order: server, empty style table, AI service data and module
 * init, then a remote-config file with one blue cloth style. It then runs fetchAndActivate and
 * syncRemoteConfig, and finally the entry point and the edit screen. tearDown undoes the global
 * state each test leaves.
 */
package com.elrino.fitting

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ads.control.ads.wrapper.ApRewardAd
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.fitting.data.local.database.FittingStyleDatabase
import com.elrino.fitting.ui.ViewModelFactories
import com.elrino.fitting.ui.dialog.ContentDialogType
import com.elrino.fitting.ui.edit.EditFittingArg
import com.elrino.fitting.ui.edit.GenerateState
import com.elrino.fitting.ui.edit.StyleAdapter
import com.elrino.fitting.ui.edit.EditFittingViewModel
import com.elrino.fitting.ui.edit.VslEditFittingsActivity
import com.elrino.fitting.ui.view.CategoryTabLayout
import com.elrino.tools.ToolTestSupport
import app.launcher.HostTestSupport
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import com.elrino.perfectme.utils.all_feature.ImageManager
import com.elrino.perfectme.utils.setupfitting.SetupFitting
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testutil.FakeMediaProvider

/**
 * The try-on as the host opens it: remote config brings the styles and the key (syncRemoteConfig),
 * startEntryPoint opens the edit screen on a photo, a style tap goes through the local AI server's
 * /fitting, the result is shown and downloaded into the gallery.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VslFittingModuleTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Each line clears state that outlives a test: the system property, the remote config
        // singleton, the module's result listener and whatever HostTestSupport started.
        System.clearProperty("remote.config.file")
        FirebaseRemoteConfig.reset()
        VslFittingModule.setFittingResultListener(null)
        HostTestSupport.stop()
    }

    /**
     * Writes a 40x40 PNG that is white except for a 20x20 square of color covering 10..29 on both
     * axes. The checked pixel (20, 20) lies inside that square.
     */
    private fun picture(name: String, color: Int) = File(app.cacheDir, name).apply {
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        for (y in 0 until 40) for (x in 0 until 40) bitmap.setPixel(x, y, if (x in 10..29 && y in 10..29) color else Color.WHITE)
        // PNG is lossless and ignores the quality value, so the pixels read back exactly as
        // written.
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Remote config with [apiKey] and one style, then the edit screen as startEntryPoint opens it, on its style tabs. */
    private fun openFromEntryPoint(apiKey: String): VslEditFittingsActivity {
        ToolTestSupport.startServer()
        // The style database outlives each test in the JVM, so it is emptied to leave only this
        // config's style.
        runBlocking(Dispatchers.IO) { FittingStyleDatabase.getInstance(app).clearAllTables() }
        // The key is empty here; per the class doc, the key the server needs comes from remote
        // config through syncRemoteConfig below.
        AiServiceConfig.setUpData("APP_PERFECTME_ANDROID", "test.app", "", app)
        AiServiceConfig.setupIntegrity(0L, "hash", app, "url_integrity_dev")
        VslFittingModule.init(app, VslFittingConfig().setBaseConfig(
            Config.ApiConfig("test.app", "APP_PERFECTME_ANDROID", "", "fitting", "test.app", "1.0"),
            Config.IntegrityConfig(0L, "hash", "url_integrity_dev"),
            Config.IdAdsRewardConfig("reward_high", "reward_default", { ApRewardAd() }, {}, { _, _ -> }),
            mailReport = "report@example.com", genFailedTimes = { 1 },
        ))
        // A file: URI string, so the thumbnail field points at the local blue picture.
        val cloth = picture("cloth.png", Color.BLUE).toURI().toString()
        // One category, Tops, with one upper_body item, which is why the wait below expects
        // exactly one tab.
        val styles = """{"styles":[{"category":"Tops","id":"c1","items":[{"name":"Blue tee","thumbnail":"$cloth","clothtype":"upper_body"}]}]}"""
        val remote = File(app.cacheDir, "remote.json").apply {
            // fitting_style holds the styles as a string, so put escapes the inner JSON once
            // inside the config object.
            writeText(JSONObject().put("service_api_key", apiKey).put("fitting_style", styles).toString())
        }
        // Order matters: point the property at this file, drop the cached instance, then fetch and
        // activate so syncRemoteConfig reads the new values.
        System.setProperty("remote.config.file", remote.path)
        FirebaseRemoteConfig.reset()
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        VslFittingModule.syncRemoteConfig(FirebaseRemoteConfig.getInstance())

        val person = picture("person.png", Color.RED)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // startEntryPoint starts an activity from host, and the intent it started is read back
        // from the shadow next.
        VslFittingModule.startEntryPoint(host, EditFittingArg(person.path), EntryPointArg("en"))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(VslEditFittingsActivity::class.java.name, intent.component!!.className)

        val edit = Robolectric.buildActivity(VslEditFittingsActivity::class.java, intent).setup().get()
        val tabs = edit.findViewById<CategoryTabLayout>(R.id.tabCategory)
        // The wait polls because the tab from remote config does not show at once.
        ToolTestSupport.waitUntil("style tabs from remote config") { tabs.tabCount() == 1 }
        assertEquals("Tops", tabs.tabAt(0).text.toString())
        return edit
    }

    /**
     * Calls the adapter's click handler for item 0 directly, so no view has to be bound or laid
     * out.
     */
    private fun tapFirstStyle(edit: VslEditFittingsActivity) {
        val adapter = edit.findViewById<RecyclerView>(R.id.rvStyle).adapter as StyleAdapter
        adapter.onItemClick(adapter.items[0], 0)
    }

    /**
     * With the screen as owner, the provider returns the screen's own view model, so uiState
     * reflects the screen's work.
     */
    private fun viewModel(edit: VslEditFittingsActivity) =
        ViewModelProvider(edit, ViewModelFactories.provideFactory<EditFittingViewModel>())[EditFittingViewModel::class.java]

    @Test
    fun entryPointOpensEditScreenThatTriesOnAndSavesTheResult() {
        val edit = openFromEntryPoint("test-key")
        tapFirstStyle(edit)
        val vm = viewModel(edit)
        ToolTestSupport.waitUntil("try-on result") { vm.uiState.value.status == GenerateState.Success }
        // the server laid the cloth over the person: the red square is gone
        assertNotEquals(Color.RED, BitmapFactory.decodeFile(vm.uiState.value.pathAfterGenerated).getPixel(20, 20))

        // The provider is installed just before the download, so rows holds only the saved result;
        // single() fails on zero rows or several.
        val media = FakeMediaProvider.install(app.cacheDir)
        edit.findViewById<android.view.View>(R.id.btnDownload).performClick()
        // The download asks for confirmation first, and its positive button starts the save.
        ToolTestSupport.waitUntil("download dialog") { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The toast text is compared with the string resource, so the check does not depend on the
        // wording.
        ToolTestSupport.waitUntil("saved to the gallery") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.vsl_fitting_download_success) }
        // The DATA column holds the path the save wrote. A width of 40 matches the person photo,
        // which shows the full result was stored.
        val saved = File(media.rows.single().getAsString(MediaStore.Images.Media.DATA))
        assertEquals(40, BitmapFactory.decodeFile(saved.path).width)
    }

    @Test
    fun serverErrorShowsTheFailedTitleAndTheServerErrorDialog() {
        // Remote config carries an empty key, and the next line also clears AiServiceConfig.apiKey
        // after the sync.
        val edit = openFromEntryPoint("")
        AiServiceConfig.apiKey = "" // no key: the server answers 401 with code 1004
        tapFirstStyle(edit)
        ToolTestSupport.waitUntil("failed try-on") { viewModel(edit).uiState.value.status == GenerateState.Failed }
        // The failed title is shown on the screen itself, besides the dialog.
        assertEquals(android.view.View.VISIBLE, edit.findViewById<android.view.View>(R.id.txtTitleFailed).visibility)
        // ToolTestSupport.dialog returns the screen's dialog fragment. Its KEY_CONTENT_DIALOG
        // argument tells which content the dialog shows.
        val dialog = ToolTestSupport.dialog(edit)!!
        assertEquals(ContentDialogType.ServerError, dialog.requireArguments().getSerializable("KEY_CONTENT_DIALOG"))
    }

    @Test
    fun doneHandsTheResultToTheAllFeatureHubTheHostOpens() {
        val edit = openFromEntryPoint("test-key")
        tapFirstStyle(edit)
        val vm = viewModel(edit)
        ToolTestSupport.waitUntil("try-on result") { vm.uiState.value.status == GenerateState.Success }
        // The host is started only after the result exists; tearDown stops it again.
        HostTestSupport.start(app)
        SetupFitting().init(app) // as App runs it once its Koin is up
        // The Done click is expected to start the host's AllFeatureActivity and to put the
        // generated path into ImageManager.currentImage.
        edit.findViewById<android.view.View>(R.id.btnDone).performClick()
        assertEquals(AllFeatureActivity::class.java.name, shadowOf(edit).nextStartedActivity.component!!.className)
        assertEquals(vm.uiState.value.pathAfterGenerated, ImageManager.currentImage)
    }
}
