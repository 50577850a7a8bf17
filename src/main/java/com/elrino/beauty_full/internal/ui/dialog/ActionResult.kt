/*
 * Defines, as a serializable enum, the title, positive-action and negative-action string resources
 * that a result dialog shows.
 */
package com.elrino.beauty_full.internal.ui.dialog

import androidx.annotation.StringRes
import com.elrino.beauty_full.R
import java.io.Serializable

enum class ActionResult(
    @StringRes val title:Int,
    @StringRes val action:Int,
    @StringRes val actionNegative:Int = R.string.vsl_features_dialog_result_action_no,
) : Serializable {

    ShowAdsReward(
        title = R.string.vsl_features_dialog_result_title,
        action = R.string.vsl_features_dialog_result_action_positive,
    )
}
