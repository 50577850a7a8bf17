/*
 * Pairs each result dialog kind with four string resources: title, body, positive label and
 * negative label.
 */
package com.elrino.enhance.internal.ui.dialog

import androidx.annotation.StringRes
import com.elrino.enhance.R

/** String resources of one result dialog; passed to the dialog as a Serializable argument. */
enum class ActionResult(
    @StringRes val title: Int,
    @StringRes val content: Int,
    @StringRes val action: Int,
    @StringRes val actionNegative: Int
) {
    /**
     * Asks the user to watch a reward ad, with cancel as the negative label.
     */
    ShowAdsReward(
        R.string.vsl_enhance_dialog_watch_ads_title,
        R.string.vsl_enhance_dialog_watch_ads_content,
        R.string.vsl_enhance_dialog_watch_ads_action,
        R.string.vsl_tools_dialog_action_cancel
    ),
    /**
     * Shown on service failure; DialogActionResult also falls back to it when its argument is
     * absent.
     */
    ServiceFailure(
        R.string.vsl_tools_dialog_service_failed_title,
        R.string.vsl_tools_dialog_service_failed_content,
        R.string.vsl_tools_dialog_service_failed_action,
        R.string.vsl_tools_dialog_action_try_again
    )
}
