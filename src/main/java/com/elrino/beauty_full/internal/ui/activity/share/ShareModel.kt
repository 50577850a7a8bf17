/*
 * Holds the share screen's UI state: drawable and string resource ids, plus the image Uri, which
 * stays Uri.EMPTY until ShareViewModel resolves the image.
 */
package com.elrino.beauty_full.internal.ui.activity.share

import android.net.Uri
import com.elrino.beauty_full.R

internal data class ShareModel(
    val iconBack: Int = R.drawable.vsl_features_ic_back,
    val iconHome: Int = R.drawable.vsl_features_ic_home,
    val iconButton: Int = R.drawable.vsl_features_full_ic_edit,
    val imageShare: Uri = Uri.EMPTY,
    val title: Int = R.string.vsl_features_title_share,
    val description: Int = R.string.vsl_features_share_description,
    val buttonText: Int = R.string.vsl_features_edit_text,
)
