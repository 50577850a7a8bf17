/*
 * Acts as a landing screen that routes right away. It opens the photo picker, or, when the
 * "is_show_pickphoto" preference is false, it goes straight to the clothes editor, then finishes
 * itself with no transition animation.
 */
package com.elrino.beauty_full.common.clothes.ui.vslclothes

import android.content.Intent
import app.ui.base3.BaseActivity
import com.elrino.beauty_full.R
import com.elrino.beauty_full.common.clothes.ui.editclothes.VslEditClothesActivity
import com.elrino.beauty_full.common.clothes.ui.pickphoto.VslPickPhotoActivity

abstract class VslClothesActivity : BaseActivity() {

    override val layoutResId: Int = R.layout.vsl_activity_landing_screen

    override fun setupViews() {
        val intent = Intent(
            this@VslClothesActivity,
            if (getViewModel().prefs.getBoolean("is_show_pickphoto", true))
                VslPickPhotoActivity::class.java
            else
                VslEditClothesActivity::class.java
        )
        // The preference defaults to true, so a missing key shows the picker. When the picker is
        // skipped, the editor is given an empty origin path.
        if (getViewModel().prefs.getBoolean("is_show_pickphoto", true).not()) {
            intent.putExtra("path_image_origin", "")
        }
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }
}
