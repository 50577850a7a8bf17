/*
 * Holds one ratio option: a label, a Size and an optional icon resource.
 */
package com.elrino.expand.internal.data.model

import android.util.Size

internal data class ExpandRatio(
    val displayName: String,
    val size: Size,
    val iconRes: Int?
)
