/*
 * Turns the image to share into a Uri, publishes it through uiState and passes share events to a
 * social share manager. The init block stores the chosen path in the SavedStateHandle, then a
 * coroutine resolves it on the IO dispatcher. The manager exists only after that succeeds, so
 * share events that arrive earlier are ignored.
 */
package com.elrino.beauty_full.internal.ui.activity.share

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrino.beauty_full.api.config.VslBeautyFullCommonConfig
import app.media2.MediaStoreHelper
import com.elrino.beauty_full.utils.share.BeautyFullShareImageToSocialManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ShareViewModel(
    commonConfig: VslBeautyFullCommonConfig,
    private val savedStateHandle: SavedStateHandle,
    private val mediaStoreHelper: MediaStoreHelper,
) : ViewModel() {
    /**
     * Stays null until handleImage resolves a Uri, and stays null for good if that resolution
     * returns null.
     */
    private var beautyFullShareImageToSocialManager: BeautyFullShareImageToSocialManager? = null
    private val _uiState = MutableStateFlow(ShareModel())
    val uiState = _uiState.asStateFlow()

    companion object {
        const val KEY_IMAGE_PATH = "key_image_path"
    }

    init {
        val pathArg =
            commonConfig.currentImage.value.ifEmpty {
                commonConfig.originalImage.value
            }
        // Stored before handleImage runs, because getImage and getImagePath read the path back
        // from here.
        savedStateHandle[KEY_IMAGE_PATH] = pathArg
        handleImage()
    }

    private suspend fun getImage() = withContext(Dispatchers.IO) {
        savedStateHandle.get<String>(KEY_IMAGE_PATH)?.let {
            mediaStoreHelper.getImageUriFromPath(it)
        }
    }

    private fun handleImage() {
        viewModelScope.launch {
            // A null Uri ends the coroutine, leaving the state image as Uri.EMPTY and no share
            // manager.
            val imageUri = getImage() ?: return@launch
            _uiState.update {
                it.copy(imageShare = imageUri)
            }
            beautyFullShareImageToSocialManager = BeautyFullShareImageToSocialManager.Builder()
                .setImageUri(imageUri)
                .build()
        }
    }

    fun getImagePath(): String {
        // Throws IllegalArgumentException when no path is stored under KEY_IMAGE_PATH.
        return savedStateHandle.get<String>(KEY_IMAGE_PATH)
            ?: throw IllegalArgumentException("need pass image uri or path")
    }

    fun handleEvent(event: ShareEvent) {
        when (event) {
            is ShareEvent.ShareImage -> {
                beautyFullShareImageToSocialManager?.let {
                    it.setSocialType(event.type)
                    // If the activity has been cleared, the social type is still set but nothing
                    // is shared.
                    val activity = event.activity.get() ?: return
                    beautyFullShareImageToSocialManager?.execute(activity)
                }
            }
        }
    }
}
