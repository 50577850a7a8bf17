/*
 * Events the share screen sends to ShareViewModel.handleEvent.
 */
package com.elrino.beauty_full.internal.ui.activity.share

import android.app.Activity
import com.elrino.beauty_full.utils.share.BeautyFullSocialType
import java.lang.ref.WeakReference

internal sealed class ShareEvent {
    /**
     * The activity is held weakly, and handleEvent skips sharing once it has been cleared.
     */
    data class ShareImage(
        val activity: WeakReference<Activity>,
        val type: BeautyFullSocialType
    ) : ShareEvent()
}
