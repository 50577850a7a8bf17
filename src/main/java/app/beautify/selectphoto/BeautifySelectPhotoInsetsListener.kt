package app.beautify.selectphoto

import android.view.View
import com.elrino.beauty_full.R
import com.elrino.beauty_full.common.beautify.template1.ui.photo.BeautifySelectPhotoActivity
import app.view2.s
import app.view2.v0_2

class BeautifySelectPhotoInsetsListener(
    val activity: BeautifySelectPhotoActivity,
) : n.b, s {

    /**
     * Handles window insets for the selection screen.
     *
     * Colors the view background and pads its top by the status-bar height, so
     * content is not drawn under the status bar.
     *
     * @param[view] the view the insets are applied to.
     * @param[insets] the insets to apply.
     * @return the unmodified insets.
     */
    override fun A(view: View, insets: v0_2): v0_2 {
        // 1 is the status-bars inset type
        val systemInsets = insets.a.f(1)
        view.setBackgroundColor(
            activity.getColor(R.color.slot_common_bg_primary)
        )
        // Only the top is padded; left, right and bottom are reset to zero, replacing any padding
        // set earlier.
        view.setPadding(
            0,
            systemInsets.b,
            0,
            0,
        )
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    /**
     * Handles an activity result returned to the selection screen.
     *
     * On RESULT_OK the activity continues via [BeautifySelectPhotoActivity.onActivityResultOk].
     *
     * @param[o] the activity result.
     */
    override fun d(o: Any?) {
        // The cast throws ClassCastException if anything other than an n.a result arrives here.
        val result = o as n.a
        // Any other result code, including cancellation, is ignored and the screen stays as it is.
        if (result.a == android.app.Activity.RESULT_OK) {
            activity.onActivityResultOk()
        }
    }
}
