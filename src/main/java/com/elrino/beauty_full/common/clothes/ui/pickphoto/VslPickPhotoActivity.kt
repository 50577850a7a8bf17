/*
 * Lets the user pick a photo through the PickPhotoActivity2 base, then either hands the picked
 * path straight back to the caller or forwards it to VslEditClothesActivity. The Koin config model
 * is resolved lazily, and its language sets the locale wrapped in attachBaseContext. When the path
 * is forwarded, the editor's result comes back through pickLauncher and is relayed to this
 * activity's caller, so the picker closes on every branch once the editor returns.
 */
package com.elrino.beauty_full.common.clothes.ui.pickphoto

import android.content.Context
import android.content.Intent
import androidx.fragment.app.c0_2
import app.photopicker.PickPhotoActivity2
import com.elrino.beauty_full.R
import com.elrino.beauty_full.common.clothes.ui.editclothes.VslEditClothesActivity
import locale.LocaleContextWrapper
import org.koin.core.context.GlobalContext
import photopicker.config.ConfigBuilder
import photopicker.config.PhotoPickerConfig
import statusbar.StatusBarHelper
import vsl.config.ClothesConfigModel

class VslPickPhotoActivity : PickPhotoActivity2() {

    /**
     * Resolved from Koin's global context on first access. attachBaseContext already reads it
     * before onCreate, so Koin must be started before this activity is created.
     */
    private val pickPhotoLazy = lazy { GlobalContext.get().get<ClothesConfigModel>() }
    val pickPhotoState: ClothesConfigModel by pickPhotoLazy

    /**
     * Registered in a field initializer, so registration happens before the activity is started,
     * as the Activity Result API requires.
     */
    private val pickLauncher =
        registerForActivityResult(c0_2(5)) { result ->

            if (result.resultCode == RESULT_OK) {

                // A RESULT_OK with no data intent closes without calling setResult, so the caller
                // gets Android's default RESULT_CANCELED.
                val data = result.data ?: run {
                    finish()
                    return@registerForActivityResult
                }

                // Passes the editor's data intent on unchanged to whoever launched this picker.
                setResult(RESULT_OK, data)
                finish()

            } else {
                finish()
            }
        }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(
            LocaleContextWrapper.wrap(
                newBase,
                pickPhotoState.commonConfig.language
            )
        )
    }

    override fun buildConfig(): PhotoPickerConfig {
        return ConfigBuilder(this).applyConfig {
            setUpConfig(this@VslPickPhotoActivity)
        }
    }

    override fun onPhotoPicked(imagePathSelect: String?, from: String) {
        // Opened to replace the current photo: hand the picked path back to the caller
        if (intent.getBooleanExtra("KEY_BUNDLE_FROM_CHANGE_PHOTO", false)) {
            val intent = Intent()
            intent.putExtra("path_image_origin", imagePathSelect)
            setResult(RESULT_OK, intent)
            finish()
            return
        }
        // For a normal pick, the editor is opened with a flag marking the picker as the source;
        // its result is handled by pickLauncher above.
        val intent = Intent(
            this,
            VslEditClothesActivity::class.java
        ).apply {
            putExtra("KEY_BUNDLE_FROM_PICK_PHOTO", true)
            putExtra("path_image_origin", imagePathSelect)
        }
        pickLauncher.launch(intent)
    }

    companion object {
        const val NO_RESULT = 0
    }

    override fun applyWindowStyle() {
        // The status bar uses the app's primary colour, and both bars are set to light style.
        window.statusBarColor = getColor(R.color.vsl_primary)
        StatusBarHelper.setLightBars(
            this,
            true,
            true
        )
    }
}
