/*
 * Pairs each result dialog kind with four string resources: title, body, positive label and
 * negative label.
 */
package com.elrino.expand.internal.ui.screen.popup

import androidx.annotation.StringRes
import com.elrino.expand.R

/** String resources of one result dialog; passed to the dialog as a Serializable argument. */
internal enum class ActionResult(
    @StringRes val title: Int,
    @StringRes val content: Int,
    @StringRes val action: Int,
    @StringRes val actionNegative: Int
) {
    /**
     * Asks the user to confirm the expansion by watching a reward ad, with cancel as the negative
     * label.
     */
    ConfirmExpand(
        R.string.vsl_expand_dialog_watch_ads_title,
        R.string.vsl_expand_dialog_watch_ads_content,
        R.string.vsl_expand_dialog_watch_ads_action,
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
