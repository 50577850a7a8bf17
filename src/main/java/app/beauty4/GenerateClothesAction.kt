/*
 * Runs one generation request for the selected style and reports the outcome to BeautyViewModel
 * and analytics. execute first checks connectivity, then resolves the item within the selected
 * category. It sends the origin image path, the selected tag and the item's display name to the
 * repository. On success it stores the result path and runs FittingService on the main thread; on
 * failure it records an Error status.
 */
package app.beauty4

import android.app.Activity
import app.launcher.VslEditLauncher
import app.result.ArtResult
import app.result.ErrorResult
import app.style3.StylesClothesModel
import app.util.LocaleContextWrapper
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GenerateClothesAction(
    private val viewModel: BeautyViewModel,
    private val type: String,
    private val item: StylesClothesModel,
    private val activityRef: WeakReference<Activity>
) {
    private val context = VslEditLauncher.app

    suspend fun execute() {
        if (!LocaleContextWrapper.isConnected(context)) {
            viewModel.updateStatus(app.beauty4.Error("Network error occurred"))
            BeautyViewModel.trackGenerateResult(viewModel,type,"failed","no_internet_connection",item)
            return
        }

        // An item missing from the selected category ends the run silently, with no status change
        // and no tracking.
        val itemTmp = viewModel.findItemById(item.id) ?: return

        val imagePath = viewModel.originImagePath.value ?: ""
        val prompt = viewModel.dataSelectState.value.tagStyleSelected

        when (val result = viewModel.aiServiceRepository.genClothesChangingAi(
            imagePath,
            "",
            prompt,
            itemTmp.displayName
        )) {
            is ArtResult -> {
                val filePart = result.data as File
                viewModel.updateResultImagePath(filePart.path)
                withContext(Dispatchers.Main){
                    FittingService(viewModel,activityRef).execute()
                }
                BeautyViewModel.trackGenerateResult(viewModel,type,"success","",item)
            }
            is ErrorResult -> {
               // Code 400 maps to inappropriate_result; any other code, such as 500, maps to
               // server_not_responding.
               val codeFail =  if (result.code == 400) "inappropriate_result" else "server_not_responding"
                viewModel.updateStatus(app.beauty4.Error(result.exception.message))
                BeautyViewModel.trackGenerateResult(viewModel,type,"failed",codeFail,item)
            }
        }
    }
}
