package com.elrino.vslclothes.ui.editclothes

import com.elrino.vslclothes.model.clothes.ToolsClothesModel

/** Generation status of the edit screen. */
sealed class UiState<out T> {
    /**
     * Through Nothing, Loading and Error fit any UiState<T>.
     */
    data object Loading : UiState<Nothing>()
    data class Success<T>(val data: T) : UiState<T>()
    data class Error(val ignoredMessage: String?) : UiState<Nothing>()
}

/** Shown image (original or last result) and the generation status; null status = nothing run yet. */
data class BeautyState(val imagePath: String, val status: UiState<Boolean>?) {
    /**
     * Another name for imagePath, not a separate path.
     */
    val resultImagePath: String get() = imagePath
}

/** Categories formatted for display, and the raw ones used for lookups by id. */
data class BeautyDataState(
    val beautyDataState: List<ToolsClothesModel>,
    val beautyDataOriginState: List<ToolsClothesModel>,
) {
    /**
     * The same list as beautyDataState, under the adapter's name.
     */
    val beautyFormatToAdapterState: List<ToolsClothesModel> get() = beautyDataState
}

/** The selected category tag sent as the style ("hair", "top", ...). */
data class DataSelectedState(val tagStyleSelected: String)
