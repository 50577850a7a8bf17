/*
 * Handles photo-picker clicks and callbacks, chosen by kind, and always returns Unit. Each branch
 * first casts its argument, so a value of the wrong type throws ClassCastException. Kind 0
 * requests photo permission when allowed; otherwise it shows a settings dialog or opens app
 * settings. Kind 1 forwards back presses, kind 2 starts an ArtTaskLambda job, and the remaining
 * kinds forward the close click.
 */
package photopicker.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.alledor.ArtTaskLambda
import app.dialog.ConfirmDialogFragment
import ads.fullscreen.DeferredAction
import k.u_2
import photopicker.listener.ActivityActionListener
import photopicker.listener.BackPressHandler

class PickPhotoClickHandler(private val owner: PickPhotoFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                (o as Int).also {
                    // The Int argument is only type-checked; its value is not used.
                    if (owner.permissionChecker.canRequestPermission()) {
                        (owner.activity as ActivityActionListener).requestPhotoPermission(owner.galleryLauncher)
                    } else {
                        val activity = owner.activity as ActivityActionListener
                        if (activity.shouldShowSettingsDialog()) {
                            val title = owner.getString(2131952301)
                            val dialog = ConfirmDialogFragment()
                            dialog.arguments = Bundle().apply { putString("title", title) }
                            dialog.onConfirm = DeferredAction(10, activity, owner)
                            // The dialog goes to the child fragment manager under a fixed tag.
                            // Confirming it runs DeferredAction with kind 10 for the activity and
                            // fragment.
                            dialog.showDialog(owner.childFragmentManager, "PPPermissionSettingsDialog")
                        } else {
                            activity.openAppSettings(owner.cameraLauncher)
                        }
                    }
                }
            }
            1 -> { (o as u_2)
                (owner.activity as BackPressHandler).onBackPressedInPicker()
            }
            2 -> { (o as View)
                pl.E_2.u(owner.lifecycleScope, null, null, ArtTaskLambda(owner, null, 7), 3)
            }
            else -> { (o as View)
                (owner.activity as BackPressHandler).onCloseClick()
            }
        }
        return Unit
    }
}
