/*
 * Runs the V2 beautify screen on top of the shared base activity, taking its view model from Koin
 * and its host callbacks from the injected module config. Timers for "choose_option" and
 * "download" restart in onStart, and "choose_image" starts when the user asks to change the photo.
 * Share targets from the bottom sheet each build a fresh share manager for the view model's
 * current image, set a social type, execute it and then report the share to the view model.
 * Edit-more and back-to-home hand control to host callbacks and then finish the screen.
 */
package com.elrino.beautify.template2.ui.beautify

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.elrino.beautify.core.analytics.EventTimeTracker
import com.elrino.beautify.core.ui.base.BaseBeautyActivity
import com.elrino.beautify.template2.config.module.BeautyModuleConfigV2
import com.elrino.beautify.template2.config.module.callback.BeautifyCallbackV2
import com.elrino.beautify.template2.ui.dialog.BeautifyShareBottomSheet
import com.elrino.beautify.template2.ui.edit.BeautyEditActivityV2
import com.elrino.beautify.template2.utils.share.BeautifyShareImageToSocialManager
import com.elrino.beautify.template2.utils.share.BeautifySocialType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BeautyV2Activity : BaseBeautyActivity() {

    override val viewModel: BeautyViewModelV2 by viewModel()

    /**
     * Lazy is needed because moduleConfig is declared below, and Kotlin runs property initializers
     * in order, so an eager read here would hit moduleConfig's delegate before it is assigned.
     */
    override val beautifyCallback: BeautifyCallbackV2 by lazy {
        moduleConfig.callbacks
    }
    override val moduleConfig: BeautyModuleConfigV2 by inject()

    /**
     * A share manager is built for each share action from the current image, so a changed or newly
     * saved photo is what gets shared; the action sets its social type right before execute.
     */
    private val shareImageManager: BeautifyShareImageToSocialManager
        get() = BeautifyShareImageToSocialManager.Builder()
            .setImageUri(android.net.Uri.fromFile(java.io.File(viewModel.currentImage.value))).build()

    /**
     * Gives the base activity the edit screen class to use for this template.
     */
    override fun beautifyEditActivity(): Class<*> {
        return BeautyEditActivityV2::class.java
    }

    /**
     * Running on every onStart means that coming back from another screen restarts both timers, so
     * later durations count from the return.
     */
    override fun onStart() {
        super.onStart()
        EventTimeTracker.getInstance().markEventStartTime("choose_option")
        EventTimeTracker.getInstance().markEventStartTime("download")
    }

    override fun changePhoto(changePhotoLauncher: ActivityResultLauncher<Intent>) {
        // The timer is marked before the host callback launches the picker, so the elapsed time
        // includes picking.
        EventTimeTracker.getInstance().markEventStartTime("choose_image")
        beautifyCallback.onChangePhoto.invoke(changePhotoLauncher, this)
    }

    /**
     * The screen closes only when imageSaved is null, and onClose is told whether pathSaved holds
     * a value, so a session with a saved path reports true.
     */
    override fun backToPre(imageSaved: String?) {
        super.backToPre(imageSaved)

        if (imageSaved == null) {
            beautifyCallback.onClose.invoke(viewModel.pathSaved.value != null)
            finish()
        }
    }

    /**
     * Kept public so the share bottom sheet can be given this listener.
     */
    val bottomSheetListener = object : BeautifyShareBottomSheet.ShareBottomSheetListener {
        override fun onShareMore() {
            // Each read of shareImageManager builds a new instance, so it is held in a local;
            // otherwise the social type would be set on one manager and execute would run on
            // another.
            val shareManager = shareImageManager
            shareManager.setSocialType(BeautifySocialType.Default)
            shareManager.execute(this@BeautyV2Activity)
            viewModel.trackShare("more")
        }

        // The host callback runs before finish, while the activity is still alive.
        override fun onEditMore() {
            beautifyCallback.onEditMore.invoke()
            finish()
        }

        override fun onDismiss() {
            viewModel.clearEventStyleNames()
        }

        // Cancel records two separate events, one for going back and one for the back click.
        override fun onCancel() {
            viewModel.trackBackFromShare()
            viewModel.trackClickBackFromShare()
        }

        override fun onBackToHome() {
            beautifyCallback.onBackToHome.invoke()
            finish()
        }

        override fun onShareInstagram() {
            val shareManager = shareImageManager
            shareManager.setSocialType(BeautifySocialType.Instagram)
            shareManager.execute(this@BeautyV2Activity)
            viewModel.trackShare("instagram")
        }

        override fun onShareX() {
            val shareManager = shareImageManager
            shareManager.setSocialType(BeautifySocialType.Twitter)
            shareManager.execute(this@BeautyV2Activity)
            viewModel.trackShare("x")
        }

        override fun onShareFacebook() {
            val shareManager = shareImageManager
            shareManager.setSocialType(BeautifySocialType.Facebook)
            shareManager.execute(this@BeautyV2Activity)
            viewModel.trackShare("facebook")
        }

        override fun onShareMessage() {
            val shareManager = shareImageManager
            shareManager.setSocialType(BeautifySocialType.Messenger)
            shareManager.execute(this@BeautyV2Activity)
            viewModel.trackShare("messenger")
        }
    }
}
