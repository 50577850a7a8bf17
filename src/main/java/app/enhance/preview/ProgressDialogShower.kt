/*
 * Shows the processing dialog, creating it on first use and reusing that same instance afterwards;
 * EnhanceResultLoader later dismisses it through dialogHelper.
 */
package app.enhance.preview

import app.args.SavingImageDialog
import com.elrino.beauty_full.R
import com.elrino.beauty_full.common.enhance.internal.ui.screen.edit.EnhanceEditActivity

class ProgressDialogShower(private val activity: EnhanceEditActivity) {
    operator fun invoke() {
        if (activity.dialogHelper == null) {
            activity.dialogHelper = SavingImageDialog(activity, activity.getString(R.string.processing))
        }
        activity.dialogHelper?.show()
    }
}
