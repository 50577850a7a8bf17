/*
 * Drives the template-2 beautify flow with the host app's graph and config. Each test calls start
 * with a free-generation count. start builds BeautifyTestEnv, starts the host through
 * HostTestSupport and resets BeautyApiV2's private initialized field. It then initialises
 * BeautyApiV2 with MyBeautyConfigV2 and blocks until remote config reports its fetch done.
 * openTool chains the preview and edit screens through the intent the preview starts for result.
 * The tests cover a generation that is saved and shared, sharing after the photo changes, and a
 * generation blocked at zero free times with no reward ad.
 */
package com.elrino.beautify.template2

import com.elrino.beautify.BeautifyTestEnv
import com.elrino.beautify.clickDialogPositive
import com.elrino.beautify.clickItem
import com.elrino.beautify.idleUntil
import android.app.Activity
import app.launcher.HostTestSupport
import com.elrino.beauty_full.internal.ui.activity.share.ShareActivity
import com.elrino.beauty_full.internal.ui.activity.share.ShareViewModel
import com.elrino.perfectme.utils.beauti.MyBeautyConfigV2
import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import com.elrino.beautify.core.data.source.sharepref.SharedPref
import com.elrino.beautify.core.domain.repository.RemoteConfigRepo
import com.elrino.beautify.core.ui.base.BaseBeautyActivity
import com.elrino.beautify.core.ui.edit.BaseEditActivity
import com.elrino.beautify.core.ui.edit.BeautyDetailState
import com.elrino.beautify.template2.ui.beautify.BeautyV2Activity
import com.elrino.beautify.template2.ui.edit.BeautyEditActivityV2
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection

@RunWith(RobolectricTestRunner::class)
class BeautyV2FlowTest {
    /**
     * lateinit because start sets these per test; every test must call start before touching them.
     */
    private lateinit var app: Application

    private lateinit var env: BeautifyTestEnv

    private fun start(genFreeTimes: Int) {
        app = RuntimeEnvironment.getApplication()
        env = BeautifyTestEnv(app, genFreeTimes)
        // The app's Koin and all-feature SDK, then the config App hands the module (its first initialisation is the process's).
        HostTestSupport.start(app)
        // Clears BeautyApiV2's private initialized field by reflection before initialize, so a
        // value left by an earlier test in the same process does not carry over.
        BeautyApiV2::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(BeautyApiV2, false)
        BeautyApiV2.initialize(MyBeautyConfigV2(app))
        // Blocks on the first emission of the fetch-completed flow so remote values are in place
        // before any activity is built.
        runBlocking { GlobalContext.get().get<RemoteConfigRepo>().getFetchRemoteCompleted().first() }
    }

    @After
    fun tearDown() {
        env.close()
        HostTestSupport.stop()
    }

    /** Opens the preview with the photo, picks [tool] and returns the edit screen it starts. */
    private fun openTool(tool: String): Pair<BeautyV2Activity, BeautyEditActivityV2> {
        val origin = env.photo()
        val preview = Robolectric.buildActivity(BeautyV2Activity::class.java,
            Intent(app, BeautyV2Activity::class.java).putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", origin)).setup().get()
        // Six tools in the adapter means the preview's list has loaded.
        idleUntil { preview.binding.rvTools.adapter!!.itemCount == 6 }
        preview.binding.rvTools.clickItem(preview.viewModel.toolsBeauty.value.indexOfFirst { it.tag == tool })
        val started = shadowOf(preview).nextStartedActivityForResult.intent
        assertEquals(BeautyEditActivityV2::class.java.name, started.component!!.className)
        val edit = Robolectric.buildActivity(BeautyEditActivityV2::class.java, started).setup().get()
        // Styles load asynchronously; more than one style means rows 1 and 2 can be clicked.
        idleUntil { edit.viewModel.styleState.value.styles.size > 1 }
        return preview to edit
    }

    @Test
    fun beautifyRunsThroughServerToSavedResult() {
        start(genFreeTimes = 3)
        val (preview, edit) = openTool("smile")
        // Row 2 is the style applied to the smile tool.
        edit.binding.rvRenviLio.clickItem(2)
        idleUntil { edit.viewModel.processState.value is BeautyDetailState.ProcessState.Success }
        val result = edit.viewModel.currentImagePath.value
        // A generated result is a new file, not the original path.
        assertNotEquals(edit.viewModel.originalImage, result)
        val out = BitmapFactory.decodeFile(result)
        assertEquals(64, out.width)
        // The corner pixel must differ from Color.rgb(200, 150, 120) once the server has processed
        // the image.
        assertNotEquals(Color.rgb(200, 150, 120), out.getPixel(0, 0))
        // One generation today is counted in the shared prefs.
        assertEquals(1, SharedPref(app).countOptionGenOfDay)

        // Submit returns the result to the preview, which shows it and lets it be saved.
        edit.binding.imgSubmit.performClick()
        val data = shadowOf(edit).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        val editResult = data.getParcelableExtra<BaseEditActivity.EditResult>(BaseBeautyActivity.IMAGE_PATH_WAS_GEN)!!
        assertEquals("smile", editResult.option)
        // openTool already took the started intent with nextStartedActivityForResult, so the peek
        // can be null; the fallback intent lets receiveResult run.
        shadowOf(preview).receiveResult(shadowOf(preview).peekNextStartedActivity() ?: Intent(app, BeautyEditActivityV2::class.java), Activity.RESULT_OK, data)
        // Idling delivers the result to the preview before its state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(result, preview.viewModel.currentImage.value)
        assertTrue(preview.binding.btnSave.isEnabled)

        preview.binding.btnSave.performClick()
        // Save asks for confirmation first; the positive button starts the copy.
        clickDialogPositive(preview)
        // The copy in the gallery folder is handed to the media scanner (which never answers here).
        idleUntil { ShadowMediaScannerConnection.getSavedPaths().isNotEmpty() }
        val saved = File(ShadowMediaScannerConnection.getSavedPaths().single())
        // The copy sits in a folder named beautify and has the same bytes as the result.
        assertTrue(saved.exists() && saved.parentFile!!.name == "beautify")
        assertTrue(saved.readBytes().contentEquals(File(result).readBytes()))
        // Share: the app's config hands the result to its share screen in place of the preview.
        preview.binding.txtShare.performClick()
        val share = shadowOf(preview).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, share.component!!.className)
        assertEquals(result, share.getStringExtra(ShareViewModel.KEY_IMAGE_PATH))
        // Share starts the app's ShareActivity with the result path and finishes the preview.
        assertTrue(preview.isFinishing)
    }

    @Test
    fun shareAfterChangingPhotoSharesTheNewPhoto() {
        start(genFreeTimes = 3)
        // The share manager reads the app link and name a host module provides.
        GlobalContext.loadKoinModules(module {
            single(named("app_link")) { 0 }
            single(named("app_name")) { "Beautify" }
        })
        val origin = env.photo()
        val preview = Robolectric.buildActivity(BeautyV2Activity::class.java,
            Intent(app, BeautyV2Activity::class.java).putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", origin)).setup().get()
        // onShareMore starts a chooser; the wrapped send intent in EXTRA_INTENT carries the file
        // Uri in EXTRA_STREAM.
        preview.bottomSheetListener.onShareMore()
        val first = shadowOf(preview).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Uri.fromFile(File(origin)), first.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // Another photo comes back from the picker, as the pick launcher hands it on; the next
        // share sends that one.
        val other = File(origin).copyTo(File(app.cacheDir, "other.png"), overwrite = true).path
        // Changes the photo as the pick launcher would, without running the picker activity.
        preview.viewModel.setImagePathChangePhoto(other, "gallery")
        preview.bottomSheetListener.onShareMore()
        val second = shadowOf(preview).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The second share sends the new file, not the original.
        assertEquals(Uri.fromFile(File(other)), second.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun freeGenerationsUsedUpWithNoRewardAdGeneratesNothing() {
        // Zero free generations, so any style click needs a reward first.
        start(genFreeTimes = 0)
        val (_, edit) = openTool("eyes")
        edit.binding.rvRenviLio.clickItem(1)
        // The watch-ad dialog comes up; the reward ad has no fill, so nothing is generated.
        clickDialogPositive(edit)
        // The pause lets background work settle before the main looper is drained.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // No process state, the original image kept and a count of 0 show that nothing was
        // generated.
        assertNull(edit.viewModel.processState.value)
        assertEquals(edit.viewModel.originalImage, edit.viewModel.currentImagePath.value)
        assertEquals(0, SharedPref(app).countOptionGenOfDay)
    }
}
