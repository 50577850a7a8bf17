/*
 * Parcelable pair of clothes category lists; the view model fills both from the same loaded list.
 */
package app.beauty4

import android.os.Parcelable
import app.style3.ToolsClothesModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class BeautyDataState(
    val beautyFormatToAdapterState: List<ToolsClothesModel>,
    val beautyDataOriginState: List<ToolsClothesModel>
) : Parcelable
