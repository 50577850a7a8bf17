/*
 * Runs one of three suspendable jobs chosen by kind, reading input and arg as different types for
 * each kind and casting them without checks.
 */
package ui.camera

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import app.model2.Folder
import com.elrino.photopicker.databinding.FragmentImageCaptureBinding
import com.bumptech.glide.Glide
import photopicker.ui.PickPhotoFragment

// kind 0: camera back press, kind 1: folder list update, else: bitmap loading
class CameraSuspendTask(private val kind: Int, private val input: Any?, private val arg: Any?) {
    suspend fun run(): Any? {
        when (kind) {
            0 -> {
                val fragment = input as CameraFragment
                // Back returns to the live camera only when the captured-photo layout is visible;
                // arg is the same binding, passed from the fragment's apply block.
                return if (fragment.binding?.layoutCameraResultPhoto?.root?.isVisible == true) {
                    val binding = arg as FragmentImageCaptureBinding
                    binding.layoutCameraResultPhoto.root.visibility = View.GONE
                    binding.cslCamera.visibility = View.VISIBLE
                    Unit
                } else {
                    fragment.parentFragmentManager.popBackStack()
                    Unit
                }
            }
            1 -> {
                val folders = input as List<Folder>
                // An empty list leaves the adapter's current folders untouched.
                if (folders.isEmpty()) return Unit

                val fragment = arg as PickPhotoFragment
                val localFolderAdapter = fragment.folderAdapter

                localFolderAdapter.value.apply {
                    this.folders.clear()
                    this.folders.addAll(folders)
                    // For example, folders with counts 3 and 5 give a totalCount of 8.
                    this.totalCount = this.folders.sumOf { it.count }
                    notifyDataSetChanged()
                }

                return Unit
            }
            else -> {
                val context = input as Context
                return try {
                    Glide.with(context)
                        .asBitmap()
                        .load(arg as Comparable<*>?)
                        .submit(
                            Int.MIN_VALUE,
                            Int.MIN_VALUE
                        )
                        .get()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }
    }
}
