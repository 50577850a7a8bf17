/*
 * Acts as an abstract entry screen that at once forwards to the picker or straight to the editor,
 * depending on pref.isShowPickPhoto, and then closes itself.
 */
package com.elrino.vslclothes.ui.vslclothes

import android.content.Intent
import com.elrino.vslclothes.R
import com.elrino.vslclothes.base.BaseActivity
import com.elrino.vslclothes.databinding.ActivityVslClothesBinding
import com.elrino.vslclothes.ui.editclothes.VslEditClothesActivity
import com.elrino.vslclothes.ui.pickphoto.VslPickPhotoActivity

abstract class VslClothesActivity: BaseActivity<ActivityVslClothesBinding>() {

    override val layoutId: Int = R.layout.activity_vsl_clothes

    override fun setupUI() {
        val intent = Intent(
            this,
            if (pref.isShowPickPhoto) VslPickPhotoActivity::class.java else VslEditClothesActivity::class.java
        )
        // Skipping the picker means the editor needs a path, taken from the subclass hook.
        if (!pref.isShowPickPhoto) {
            intent.putExtra("path_image_origin", getPathImageWithoutPickPhoto())
        }
        startActivity(intent)
        // Disables the transition animation so the hand-off is not visible.
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * get path image without pick photo
     */
    open fun getPathImageWithoutPickPhoto(): String {
        // An empty path unless a subclass overrides it.
        return ""
    }
}
