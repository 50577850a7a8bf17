/*
 * Activity result callbacks for BeautyEditActivity that write results back into viewModel2 and its
 * savedStateHandle. ResultHandler takes a new origin image path and resets the accumulated state.
 * StorageClickResult retries the save once storage access allows it. BeautifyClickResult merges an
 * EditResult from a beautify screen into the current params, the name lists, the param cache and
 * the tools list.
 */
package app.beauty

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import app.beautify3.EditResult
import app.model.ToolsBeautyModel
import com.facebook.appevents.m_2

class ResultHandler(private val activity: BeautyEditActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(o: ActivityResult) {
        // Any result other than RESULT_OK leaves all state unchanged.
        if (o.resultCode == Activity.RESULT_OK) {
            val data = o.data
            val originPath = data?.getStringExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN")
            val sourcePath = data?.getStringExtra("KEY_BUNDLE_IMAGE_SOURCE")

            val vm = activity.viewModel2
            val savedStateHandle = vm.savedStateHandle
            // Written even when the extra is missing, so the key is then set to null.
            savedStateHandle["KEY_BUNDLE_PATH_IMAGE_ORIGIN"] = originPath
            // Only a non-null path replaces pathImage, blanks both name lists, points
            // KEY_BUNDLE_PATH_IMAGE_WAS_GEN at the origin and empties paramCache.
            if (originPath != null) {
                vm.setCurrentBeautyParams(vm.getCurrentBeautyParams().copy(pathImage = originPath))
                vm.selectedName = ""
                vm.sourceName = ""
                savedStateHandle["KEY_BUNDLE_PATH_IMAGE_WAS_GEN"] = originPath
                vm.paramCache.clear()
            }
        }
    }
}

class StorageClickResult(private val activity: BeautyEditActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(o: ActivityResult) {
        // On API 30 and above the save runs without checking the permission. Below that it runs
        // only if WRITE_EXTERNAL_STORAGE is granted, and otherwise nothing happens. saveFromExit
        // is passed through unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.saveWithPermission(activity.saveFromExit)
        } else if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            activity.saveWithPermission(activity.saveFromExit)
        }
    }
}

class BeautifyClickResult(private val activity: BeautyEditActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // API 34 and above use the typed getParcelableExtra. Older versions read an untyped
        // Parcelable and cast it safely. A missing extra or a wrong type returns early, whatever
        // the result code.
        val editResult = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) result.data?.getParcelableExtra(
            "image_path_was_gen", EditResult::class.java
        ) else result.data?.getParcelableExtra<Parcelable>(
            "image_path_was_gen"
        ) as? EditResult) ?: return

        if (result.resultCode == Activity.RESULT_OK && editResult != null) {
            val vm = activity.viewModel2
            val path = editResult.imagePath
            val optionNow = editResult.option
            val styleNow = editResult.style
            val paramForUI = editResult.param
            val styleNames = editResult.styleGeneratedNames
            val paramNames = editResult.optionGeneratedNames
            vm.savedStateHandle["KEY_BUNDLE_PATH_IMAGE_WAS_GEN"] = path
            // Names are kept as a "|"-separated list without duplicates
            vm.selectedName = vm.selectedName + when {
                vm.selectedName.isEmpty() -> styleNames
                !vm.selectedName.contains(styleNames) -> "|$styleNames"
                else -> ""
            }
            vm.sourceName = vm.sourceName + when {
                vm.sourceName.isEmpty() -> paramNames
                !vm.sourceName.contains(paramNames) -> "|$paramNames"
                else -> ""
            }

            // The style is cached under m_2.q(optionNow) only when the option is non-empty and a
            // param came back.
            if (optionNow.isNotEmpty() && paramForUI != null)
                vm.paramCache[m_2.q(optionNow)] = styleNow
            // The option string picks which single field of the params copy receives the cast
            // param. Unknown options leave the params as they were.
            if (paramForUI != null) when (optionNow) {
                "skin" -> {
                    vm.setCurrentBeautyParams(vm.getCurrentBeautyParams().copy(smooth = paramForUI.cast()))
                }

                "lips" -> {
                    vm.setCurrentBeautyParams(vm.getCurrentBeautyParams().copy(lips = paramForUI.cast()))
                }

                "eyes" -> {
                    vm.setCurrentBeautyParams(vm.getCurrentBeautyParams().copy(eyes = paramForUI.cast()))
                }

                "smile" -> {
                    vm.setCurrentBeautyParams(vm.getCurrentBeautyParams().copy(smile = paramForUI.cast()))
                }

                "teeth" -> {
                    vm.setCurrentBeautyParams(vm.getCurrentBeautyParams().copy(teeth = paramForUI.cast()))
                }

                "v line" -> {
                    vm.setCurrentBeautyParams(vm.getCurrentBeautyParams().copy(vLine = paramForUI.cast()))
                }

                "denoise" -> {
                    vm.setCurrentBeautyParams(vm.getCurrentBeautyParams().copy(denoise = paramForUI.cast()))
                }

                else -> Unit

            }
            // Rebuilds the tools list, marking the tool whose tag matches last_tools_selected with
            // true. Every other item is kept as it is, so earlier marks stay. The new list is
            // stored under list_tools_beauty.
            val listNow = vm.toolsList.flow.value
            val listChange = mutableListOf<ToolsBeautyModel>()
            listNow.forEach {
                if (it.tag == vm.savedStateHandle.get<String>("last_tools_selected"))
                    listChange.add(ToolsBeautyModel(it.tag, it.thumbResId, it.title, true))
                else listChange.add(it)
            }
            vm.savedStateHandle["list_tools_beauty"] = listChange
        }
    }
}
