/*
 * Enumerates confirm-dialog kinds, each holding string resource ids for title, body, positive and
 * negative buttons plus an optional drawable; Serializable lets a value travel in a Bundle.
 */
package com.elrino.beautify.core.ui.common.dialog.action

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.elrino.beautify.R
import java.io.Serializable

/** Texts (and the positive button's icon) of the confirm dialog for each action. */
enum class ActionResult(
    @StringRes val title: Int,
    @StringRes val content: Int,
    @StringRes val action: Int,
    @StringRes val actionNegative: Int,
    @DrawableRes val icon: Int? = null
) : Serializable {
    /**
     * Only DownloadNow sets an icon; the other values leave it null, so callers must handle a
     * missing icon.
     */
    DownloadNow(R.string.beautify_download_title, R.string.beautify_download_content, R.string.beautify_download, R.string.beautify_cancel, R.drawable.beautify_ic_download),
    GotoSetting(R.string.beautify_permission_title, R.string.beautify_permission_content, R.string.beautify_go_to_setting, R.string.beautify_cancel),
    ServerError(R.string.beautify_server_error_title, R.string.beautify_server_error_content, R.string.beautify_try_again, R.string.beautify_cancel),
    WatchAdsToGen(R.string.beautify_watch_ad_title, R.string.beautify_watch_ad_content, R.string.beautify_watch_ad, R.string.beautify_cancel)
}
