package app.enhance.preview

import com.elrino.beauty_full.common.enhance.internal.ui.screen.edit.EnhanceEditActivity

// Loads the image at each received path and shows it in the crop views.
class LoadImageCoroutine(private val activity: EnhanceEditActivity) : suspend (String) -> Unit {
    override suspend fun invoke(path: String) {
        val viewModel = activity.viewModel
        // Kind 1 routes the loaded value to the branch that sets it on both crop views.
        viewModel.loadImage(activity, path, EnhanceEditResultHandler(activity, 1))
    }
}
