/*
 * Performs a photo-picker action or builds one of its helpers, chosen by kind. Kind 0 starts
 * camera capture or asks for camera access, then returns Unit. Kinds 1 and 3 and the default
 * return a new folder adapter, photo adapter or PermissionHelper. Kind 2 returns what the
 * configured AiStyleRepositoryImpl builds. Kind 4 returns a holder for the extra config, or null
 * when there is none.
 */
package photopicker.ui

import android.os.Bundle
import app.beauty.ui.ActionFunction
import app.dialog.ConfirmDialogFragment
import app.photopicker.PickPhotoActivity2
import app.photopicker.PickPhotoLambda
import callback.FragmentCallback
import data.AiStyleRepositoryImpl
import photopicker.adapter.FolderAdapter
import photopicker.adapter.PhotoAdapter
import photopicker.listener.PhotoSelectionListener
import photopicker.permission.ExtraConfigHolder
import photopicker.permission.PermissionHelper

class PickPhotoAction(private val owner: PickPhotoFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Throws if the fragment's activity is not a PickPhotoActivity2.
                val pickActivity = owner.activity as PhotoSelectionListener as PickPhotoActivity2
                if (T1.c_2.a(pickActivity.viewModel.activity, "android.permission.CAMERA") == 0) {
                    pickActivity.showImageCapture()
                } else {
                    val helper = pickActivity.viewModel
                    // KEY_REQUEST_CAMERA defaults to true, so when nothing is stored this falls
                    // through to the launcher request rather than the dialog.
                    if (T1.c_2.a(helper.activity, "android.permission.CAMERA") == 0 || !S1.c_2.f(helper.activity, "android.permission.CAMERA") && !helper.preferences.value.sharedPreferences.getBoolean("KEY_REQUEST_CAMERA", true)) {
                        val title = pickActivity.getString(2131952300)
                        val dialog = ConfirmDialogFragment()
                        dialog.arguments = Bundle().apply { putString("title", title) }
                        // Confirming the dialog runs PickPhotoLambda with kind 1 on the activity.
                        dialog.onConfirm = PickPhotoLambda(pickActivity, 1)
                        dialog.showDialog(pickActivity.supportFragmentManager, null)
                    }else{
                        pickActivity.requestPhotoLauncher.a("android.permission.CAMERA")
                    }

                }
                return Unit
            }

            1 -> {
                return FolderAdapter(
                    FragmentCallback(owner, 14),
                    owner.config.uiConfig
                )
            }

            2 -> {
                // Registers an initializer for PickPhotoViewModel that captures the application
                // context and the activity's controller before build is called.
                return AiStyleRepositoryImpl(7).apply { addInitializer(PickPhotoViewModel::class, ActionFunction(13, owner.requireContext().applicationContext, (owner.activity as PhotoSelectionListener as PickPhotoActivity2).controller)) }.build()
            }

            3 -> {
                owner.permissionChecker.hasStoragePermission()
                return PhotoAdapter(
                    owner.requireContext(),
                    owner.viewLifecycleOwner,
                    owner.config
                )
            }

            4 -> {
                val extraConfig = owner.config.extraConfig
                return if (extraConfig != null) ExtraConfigHolder(extraConfig) else null
            }

            else -> {
                // requireActivity throws if the fragment is not attached.
                return PermissionHelper(owner.requireActivity())
            }
        }
    }
}
