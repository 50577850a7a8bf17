/*
 * Expand option: display name, target size and optional icon resource.
 */
package com.elrino.perfectme.data.model.expand

import android.util.Size

data class ExpandRatio(
    val displayName: String,
    val size: Size,
    val iconRes: Int? = null,
)
