package com.elrino.vslclothes.ui.dialog.action

import androidx.annotation.StringRes
import com.elrino.vslclothes.R

/** Texts of the result dialog: the reward offer once the free times are used, or a service failure. */
enum class ActionResult(
    @StringRes val title: Int,
    @StringRes val content: Int,
    @StringRes val action: Int,
    @StringRes val actionNegative: Int,
) {
    /**
     * Shown once the free uses are spent; the negative button only cancels.
     */
    SHOW_REWARD(
        R.string.vsl_clothes_dialog_reward_title, R.string.vsl_clothes_dialog_reward_content,
        R.string.vsl_clothes_dialog_reward_action, R.string.vsl_clothes_dialog_action_cancel,
    ),
    /**
     * Here the negative button carries the try-again text, so a retry arrives through
     * onNegativeClick.
     */
    SERVICE_ERROR(
        R.string.vsl_clothes_dialog_service_title, R.string.vsl_clothes_dialog_service_content,
        R.string.vsl_clothes_dialog_service_action, R.string.vsl_clothes_dialog_service_try_again,
    ),
}
