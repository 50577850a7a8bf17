/*
 * Defines the two result-dialog variants, each bundling string resources for the title, body,
 * positive button and negative button that DialogActionResult reads to fill its views.
 */
package com.elrino.removeobject.internal.ui.dialog

import androidx.annotation.StringRes
import com.elrino.removeobject.R

/**
 * All four fields are string resource ids; the negative label defaults to the shared "no" string,
 * though both constants below supply their own.
 */
enum class ActionResult(
    @StringRes
    val title: Int,
    @StringRes
    val content: Int,
    @StringRes
    val action: Int,
    @StringRes
    val actionNegative: Int = R.string.vsl_remove_object_dialog_result_action_no,
) {
    /**
     * Also the fallback DialogActionResult uses when its arguments carry no variant.
     */
    ServiceFailed(
        title = R.string.vsl_remove_object_dialog_result_service_failed_title,
        content = R.string.vsl_remove_object_dialog_result_change_photo_content,
        action = R.string.vsl_remove_object_dialog_result_change_photo_action,
        actionNegative = R.string.vsl_remove_object_dialog_result_action_try_again
    ),

    WatchAds(
        title = R.string.vsl_remove_object_dialog_result_watch_ads_title,
        content = R.string.vsl_remove_object_dialog_result_watch_ads_content,
        action = R.string.vsl_remove_object_dialog_result_watch_ads_action,
        actionNegative = R.string.vsl_remove_object_dialog_result_watch_ads_action_negative
    );
}
