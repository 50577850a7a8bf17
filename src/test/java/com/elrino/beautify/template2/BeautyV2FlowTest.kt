package com.elrino.beautify.template2

import aiserver.AiServer
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.elrino.beautify.R
import com.elrino.beautify.core.data.source.sharepref.SharedPref
import com.elrino.beautify.core.domain.repository.RemoteConfigRepo
import com.elrino.beautify.core.ui.base.BaseBeautyActivity
import com.elrino.beautify.core.ui.common.dialog.action.DialogActionResult
import com.elrino.beautify.core.ui.edit.BaseEditActivity
import com.elrino.beautify.core.ui.edit.BeautyDetailState
import com.elrino.beautify.template2.config.BeautyConfigProviderV2
import com.elrino.beautify.template2.config.module.ads.builder.AdsBuilderV2
import com.elrino.beautify.template2.config.module.callback.builder.BeautyCallbacksBuilderV2
import com.elrino.beautify.template2.config.module.ui.builder.TorviNorConfigBuilderV2
import com.elrino.beautify.template2.ui.beautify.BeautyV2Activity
import com.elrino.beautify.template2.ui.edit.BeautyEditActivityV2
import com.elrino.beautify.core.config.app.service.ServiceConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.nio.file.Paths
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
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection

@RunWith(RobolectricTestRunner::class)
class BeautyV2FlowTest {
    private lateinit var server: AiServer
    private lateinit var app: Application

    private inner class TestConfig(app: Application) : BeautyConfigProviderV2(app) {
        override val serviceConfig = ServiceConfig(true, "APP_TEST")
        override val emailReport = "feedback@mail.example"
        override val nameStyle = "Test - Beautify"
        override val appNameReport = "Test"
        override val language = "en"
        override val packageNameProvider = "com.elrino.perfectme.fileprovider"
        override fun AdsBuilderV2.configureAds() = apply {
            setRewardBeauty("reward_high", "reward_normal")
            setRewardGenBeauty("reward_gen_high", "reward_gen_normal")
        }
        override fun BeautyCallbacksBuilderV2.configureCallbacks() = apply {
            onChangePhoto { _, _ -> }
            onSaveEditStyle { _, flag, action -> action(flag) }
            onExitEditStyle { _, _, action -> action() }
        }
        override fun TorviNorConfigBuilderV2.configureUIConfig() = apply {
            colors { setTextPrimaryColor(android.R.color.black); setTextSecondaryColor(android.R.color.darker_gray); setTextMainColor(android.R.color.holo_red_dark) }
            strings { setLoading(R.string.beautify_loading); setTag(R.string.beautify_share) }
            icons { iconClose(R.drawable.beautify_ic_close); iconBadgeEdit(R.drawable.beautify_ic_badge_edit) }
            animations { setLoadingAnimation(R.raw.beautify_loading) }
        }
    }

    private fun start(genFreeTimes: Int) {
        app = RuntimeEnvironment.getApplication()
        server = AiServer.start(0, Paths.get("stubs/aiserver/styles.json"))
        System.setProperty("aiservice.server", server.baseUrl())
        // The remote values the module mirrors into its preferences on start.
        val remote = File(app.cacheDir, "remote.json").apply {
            writeText("""{"service_api_key":"test-key","beautify_gen_free_times":$genFreeTimes,""" +
                """"show_beautify_gen_o_reward":true,"show_beautify_gen_o_reward_high":true,"beauty_down_free_times":3,"failed_times":2,""" +
                """"beautify_skin":true,"beautify_smile":true,"beautify_teeth":true,"beautify_lips":true,"beautify_eyes":true,"beautify_vline":true}""")
        }
        System.setProperty("remote.config.file", remote.path)
        FirebaseRemoteConfig.reset()
        BeautyApiV2::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(BeautyApiV2, false)
        BeautyApiV2.initialize(TestConfig(app))
        runBlocking { GlobalContext.get().get<RemoteConfigRepo>().getFetchRemoteCompleted().first() }
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("aiservice.server")
        System.clearProperty("remote.config.file")
        stopKoin()
    }

    private fun photo(): String {
        val bmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        for (x in 0 until 64) for (y in 0 until 64) bmp.setPixel(x, y, Color.rgb(200, 150 + x, 120 + y))
        return File(app.cacheDir, "face.png").apply { outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }.path
    }

    private fun idleUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    private fun clickDialogPositive(activity: FragmentActivity) {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogActionResult>().single()
        dialog.dialog!!.findViewById<TextView>(R.id.tvPositive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the preview with the photo, picks [tool] and returns the edit screen it starts. */
    private fun openTool(tool: String): Pair<BeautyV2Activity, BeautyEditActivityV2> {
        val origin = photo()
        val preview = Robolectric.buildActivity(BeautyV2Activity::class.java,
            Intent(app, BeautyV2Activity::class.java).putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", origin)).setup().get()
        val rv = preview.binding.rvTools
        idleUntil { rv.adapter!!.itemCount == 6 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 300)
        val index = preview.viewModel.toolsBeauty.value.indexOfFirst { it.tag == tool }
        rv.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        val started = shadowOf(preview).nextStartedActivityForResult.intent
        assertEquals(BeautyEditActivityV2::class.java.name, started.component!!.className)
        val edit = Robolectric.buildActivity(BeautyEditActivityV2::class.java, started).setup().get()
        idleUntil { edit.viewModel.styleState.value.styles.size > 1 }
        return preview to edit
    }

    private fun pickStyle(edit: BeautyEditActivityV2, position: Int) {
        val rv = edit.binding.rvRenviLio
        rv.measure(0, 0); rv.layout(0, 0, 1080, 300)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun beautifyRunsThroughServerToSavedResult() {
        start(genFreeTimes = 3)
        val (preview, edit) = openTool("smile")
        pickStyle(edit, 2)
        idleUntil { edit.viewModel.processState.value is BeautyDetailState.ProcessState.Success }
        val result = edit.viewModel.currentImagePath.value
        assertNotEquals(edit.viewModel.originalImage, result)
        val out = BitmapFactory.decodeFile(result)
        assertEquals(64, out.width)
        assertNotEquals(Color.rgb(200, 150, 120), out.getPixel(0, 0))
        assertEquals(1, SharedPref(app).countOptionGenOfDay)

        // Submit returns the result to the preview, which shows it and lets it be saved.
        edit.binding.imgSubmit.performClick()
        val data = shadowOf(edit).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        val editResult = data.getParcelableExtra<BaseEditActivity.EditResult>(BaseBeautyActivity.IMAGE_PATH_WAS_GEN)!!
        assertEquals("smile", editResult.option)
        shadowOf(preview).receiveResult(shadowOf(preview).peekNextStartedActivity() ?: Intent(app, BeautyEditActivityV2::class.java), Activity.RESULT_OK, data)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(result, preview.viewModel.currentImage.value)
        assertTrue(preview.binding.btnSave.isEnabled)

        preview.binding.btnSave.performClick()
        clickDialogPositive(preview)
        // The copy in the gallery folder is handed to the media scanner (which never answers here).
        idleUntil { ShadowMediaScannerConnection.getSavedPaths().isNotEmpty() }
        val saved = File(ShadowMediaScannerConnection.getSavedPaths().single())
        assertTrue(saved.exists() && saved.parentFile!!.name == "beautify")
        assertTrue(saved.readBytes().contentEquals(File(result).readBytes()))
    }

    @Test
    fun freeGenerationsUsedUpWithNoRewardAdGeneratesNothing() {
        start(genFreeTimes = 0)
        val (_, edit) = openTool("eyes")
        pickStyle(edit, 1)
        // The watch-ad dialog comes up; the reward ad has no fill, so nothing is generated.
        clickDialogPositive(edit)
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(edit.viewModel.processState.value)
        assertEquals(edit.viewModel.originalImage, edit.viewModel.currentImagePath.value)
        assertEquals(0, SharedPref(app).countOptionGenOfDay)
    }
}
