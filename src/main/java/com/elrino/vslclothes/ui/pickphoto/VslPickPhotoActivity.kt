/*
 * Hosts the shared photo picker inside the clothes feature and styles it from
 * VslClothesManager.config, falling back to bundled resources for unset fields. When a photo is
 * chosen, openNextScreen either hands its path back to the caller or opens the clothes editor. A
 * result of RESULT_OK from the editor makes the picker reload its current folder.
 */
package com.elrino.vslclothes.ui.pickphoto

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import com.elrino.photopicker.config.PhotoPickerConfig
import com.elrino.photopicker.model.ImageSample
import com.elrino.photopicker.ui.basepickphoto.BasePickPhotoActivity
import com.elrino.vslclothes.R
import com.elrino.vslclothes.VslClothesManager
import com.elrino.vslclothes.extension.getContextWithResources
import com.elrino.vslclothes.extension.hideSystemBar
import com.elrino.vslclothes.extension.setStatusBarColor
import com.elrino.vslclothes.ui.editclothes.VslEditClothesActivity

class VslPickPhotoActivity : BasePickPhotoActivity() {

    /**
     * Lazy, but first read in attachBaseContext, so VslClothesManager.config must be ready before
     * this activity is created.
     */
    val uiConfig by lazy { VslClothesManager.config }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(
            newBase.getContextWithResources(uiConfig.pickPhoto.languageCode)
        )
    }

    /**
     * Registered as a property initializer because AndroidX requires registration before the
     * activity reaches STARTED.
     */
    private val addPhotoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Only RESULT_OK reloads the folder; a cancelled editor leaves the list untouched.
                reFetchCurrentFolder()
            }
        }

    override fun onClose() {
        finish()
    }

    override fun openNextScreen(path: String?, from: String) {
        // Defaults to false, so a caller that sets no flag gets the editor flow.
        val isFromChangePhoto = intent.getBooleanExtra("KEY_BUNDLE_FROM_CHANGE_PHOTO", false)
        if (isFromChangePhoto) {
            // The picked path goes back under the same key used when starting the editor.
            val intent = Intent()
            intent.putExtra("path_image_origin", path)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            // Started through addPhotoLauncher so the editor's result reaches the callback above.
            addPhotoLauncher.launch(
                Intent(this, VslEditClothesActivity::class.java).apply {
                    putExtra("KEY_BUNDLE_FROM_PICK_PHOTO", true)
                    putExtra("path_image_origin", path)
                }
            )
        }
    }

    override fun setupUI() {
        setStatusBarColor(R.color.vsl_clothes_color_status_bar_pickphoto)
        hideSystemBar(false, true, true)
    }

    override fun setUpConfig(): PhotoPickerConfig {
        return PhotoPickerConfig.Builder(this)
            .setUIConfig {
                // Each null config field falls back to a library resource; for example, a null
                // imageSample shows vsl_clothes_sample_image.
                setSampleImage(ImageSample.Resource(uiConfig.pickPhoto.imageSample ?: R.drawable.vsl_clothes_sample_image))
                colors {
                    setPrimary(uiConfig.pickPhoto.colorPrimary ?: R.color.vsl_clothes_color_pickphoto_primary)
                    setTextPrimary(uiConfig.pickPhoto.colorTextPrimary ?: R.color.vsl_clothes_color_pickphoto_text_primary)
                    setTextSecondary(uiConfig.pickPhoto.colorSecondary ?: R.color.vsl_clothes_color_pickphoto_secondary)
                }
                icons {
                    setSelectedPhoto(uiConfig.pickPhoto.iconSelected ?: R.drawable.vsl_ic_pickphoto_checked)
                    setUnselectedPhoto(uiConfig.pickPhoto.iconUnSelected ?: R.drawable.vsl_ic_pickphoto_uncheck)
                    setButtonMain(uiConfig.pickPhoto.iconButtonMain ?: R.drawable.vsl_ic_pickphoto_main)
                }
                typography {
                    setBold(uiConfig.fonts.fontBold ?: R.font.urbanist_bold)
                    setMedium(uiConfig.fonts.fontMedium ?: R.font.urbanist_medium)
                    setRegular(uiConfig.fonts.fontRegular ?: R.font.urbanist_regular)
                    setSemiBold(uiConfig.fonts.fontSemiBold ?: R.font.urbanist_semibold)
                }
            }
            .build()
    }
}
