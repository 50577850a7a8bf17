/*
 * Runs the template-1 beautify screens (photo picker, preview and edit) under Robolectric, with a
 * Koin graph built from the v1 modules and a TestConfig. BeautifyTestEnv supplies the photo and
 * the free-generation count; it is closed after each test and Koin is stopped, so every test
 * starts with a new graph. Screens are chained by hand: the intent a screen starts for result is
 * taken from its shadow to build the next activity, and results go back through receiveResult.
 * Sharing runs through the onShare callback TestConfig installs, which records each path in
 * shared.
 */
package com.elrino.beautify.template1

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.beautify.BeautifyTestEnv
import com.elrino.beautify.R
import com.elrino.beautify.clickItem
import com.elrino.beautify.core.config.app.BaseAppConfig
import com.elrino.beautify.core.config.app.service.ServiceConfig
import com.elrino.beautify.core.config.module.ads.builder.AdsBuilder
import com.elrino.beautify.core.config.module.callback.buider.BeautyCallbacksBuilder
import com.elrino.beautify.core.di.commonModule
import com.elrino.beautify.core.di.coreModule
import com.elrino.beautify.core.ui.base.BaseBeautyActivity
import com.elrino.beautify.core.ui.edit.BaseEditActivity
import com.elrino.beautify.core.ui.edit.BeautyDetailState
import com.elrino.beautify.core.utils.KoinUtils
import com.elrino.beautify.idleUntil
import com.elrino.beautify.template1.config.BeautyConfigProviderV1
import com.elrino.beautify.template1.config.module.ui.builder.TorviNorConfigBuilderV1
import com.elrino.beautify.template1.di.v1ModuleConfig
import com.elrino.beautify.template1.di.v1RepositoryModule
import com.elrino.beautify.template1.di.v1ViewModelModule
import com.elrino.beautify.template1.ui.beauty.BeautyActivityV1
import com.elrino.beautify.template1.ui.edit.BeautyEditActivityV1
import com.elrino.beautify.template1.ui.photo.BeautifySelectPhotoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BeautyV1ScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var env: BeautifyTestEnv
    /**
     * Collects every path passed to the onShare callback, in call order.
     */
    private val shared = mutableListOf<String>()

    /**
     * An inner class so its share callback can append to shared. It fills the required provider
     * values; the UI builder sets one colour, icon, string and animation, and the ads builder is
     * returned unchanged.
     */
    private inner class TestConfig : BeautyConfigProviderV1(app) {
        override val serviceConfig = ServiceConfig(true, "APP_TEST")
        override val emailReport = "feedback@mail.example"
        override val nameStyle = "Test - Beautify"
        override val appNameReport = "Test"
        override val language = "en"
        override val packageNameProvider = "com.elrino.perfectme.fileprovider"
        override fun TorviNorConfigBuilderV1.configureUIConfig() = apply {
            colors { setTextPrimaryColor(android.R.color.black) }
            icons { iconClose(R.drawable.beautify_ic_close) }
            strings { setLoading(R.string.beautify_loading) }
            animations { setLoadingAnimation(R.raw.beautify_loading) }
        }
        // Each share adds its path to shared.
        override fun BeautyCallbacksBuilder.configureCallbacks() = onShare { _, path -> shared += path }
        override fun AdsBuilder.configureAds() = this
    }

    @Before
    fun setUp() {
        // Three free generations, so the edit flow below can generate without a reward.
        env = BeautifyTestEnv(app, genFreeTimes = 3)
        val appConfig = BaseAppConfig.Builder().setServiceConfig("APP_TEST", true).setAppName("beautify").build()
        // The specific module config comes from TestConfig, which ties the callbacks and UI
        // settings into Koin.
        KoinUtils.startKoinIfNeeded(app, listOf(
            v1RepositoryModule, v1ViewModelModule, v1ModuleConfig(TestConfig().createSpecificModuleConfig()),
            coreModule(appConfig), commonModule
        ))
        // Service data for the AI calls is set here with an empty API key.
        AiServiceConfig.setUpData("APP_TEST", app.packageName, "", app)
    }

    @After
    fun tearDown() {
        env.close()
        // Stopping Koin after env.close leaves no running context, so the next setUp's
        // startKoinIfNeeded builds a new one.
        stopKoin()
    }

    @Test
    fun pickerHandsBackThePhotoWhenChangingIt() {
        val photo = env.photo()
        // With KEY_BUNDLE_FROM_CHANGE_PHOTO true, the picker returns the path as its result
        // instead of opening the preview.
        val picker = Robolectric.buildActivity(BeautifySelectPhotoActivity::class.java,
            Intent(app, BeautifySelectPhotoActivity::class.java).putExtra("KEY_BUNDLE_FROM_CHANGE_PHOTO", true)).setup().get()
        picker.openNextScreen(photo, "IMAGE_FROM_GALLERY")
        // The picker answers RESULT_OK and puts the path back under KEY_BUNDLE_PATH_IMAGE_ORIGIN.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(photo, shadowOf(picker).resultIntent.getStringExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN"))
    }

    @Test
    fun pickedPhotoIsBeautifiedThroughTheServer() {
        val photo = env.photo()
        val picker = Robolectric.buildActivity(BeautifySelectPhotoActivity::class.java).setup().get()
        picker.openNextScreen(photo, "IMAGE_FROM_GALLERY")
        // Without the flag, the picker starts the preview for result; that intent builds the next
        // screen.
        val toPreview = shadowOf(picker).nextStartedActivityForResult.intent
        val preview = Robolectric.buildActivity(BeautyActivityV1::class.java, toPreview).setup().get()
        // The preview's tool list fills asynchronously; six items means it has finished loading.
        idleUntil { preview.binding.rvTools.adapter!!.itemCount == 6 }
        // The row is found by the "teeth" tag, not a fixed index, so changes to tool order do not
        // break the click.
        preview.binding.rvTools.clickItem(preview.viewModel.toolsBeauty.value.indexOfFirst { it.tag == "teeth" })
        val toEdit = shadowOf(preview).nextStartedActivityForResult.intent
        assertEquals(BeautyEditActivityV1::class.java.name, toEdit.component!!.className)

        val edit = Robolectric.buildActivity(BeautyEditActivityV1::class.java, toEdit).setup().get()
        // Styles load asynchronously; more than one means row 1 exists to click.
        idleUntil { edit.viewModel.styleState.value.styles.size > 1 }
        edit.binding.rvRenviLio.clickItem(1)
        idleUntil { edit.viewModel.processState.value is BeautyDetailState.ProcessState.Success }
        val result = edit.viewModel.currentImagePath.value
        // The processed result decodes to an image 64 pixels wide.
        assertEquals(64, BitmapFactory.decodeFile(result).width)

        // Submit sets the edit screen's result intent, which is delivered to the preview by hand
        // next.
        edit.binding.imgSubmit.performClick()
        val data = shadowOf(edit).resultIntent
        shadowOf(preview).receiveResult(toEdit, Activity.RESULT_OK, data)
        // The preview takes the returned path as its current image.
        idleUntil { preview.viewModel.currentImage.value == result }
        // The returned EditResult names the tool that produced it.
        assertEquals("teeth", data.getParcelableExtra<BaseEditActivity.EditResult>(BaseBeautyActivity.IMAGE_PATH_WAS_GEN)!!.option)
        assertNotEquals(photo, preview.viewModel.currentImage.value)
    }

    @Test
    fun shareHandsThePhotoToTheHost() {
        val photo = env.photo()
        val picker = Robolectric.buildActivity(BeautifySelectPhotoActivity::class.java).setup().get()
        picker.openNextScreen(photo, "IMAGE_FROM_GALLERY")
        val preview = Robolectric.buildActivity(BeautyActivityV1::class.java, shadowOf(picker).nextStartedActivityForResult.intent).setup().get()
        // Share on the preview passes the current photo path to the host's onShare callback.
        preview.binding.txtShare.performClick()
        assertEquals(listOf(photo), shared)
    }
}
