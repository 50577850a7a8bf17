package model

import androidx.annotation.DrawableRes

/** One example photo of the fitting upload tutorial: a good one (checked) or one to avoid. */
data class TutorialItem(@DrawableRes val thumbnailRes: Int, val isChecked: Boolean)
