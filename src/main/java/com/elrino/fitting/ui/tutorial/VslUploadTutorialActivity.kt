/*
 * Shows the upload tutorial screen with a tutorial list, a close button and an upload button. In
 * onCreate the activity starts a Deferred that reads a style id from the launch intent's extras.
 * The upload handler awaits that value inside lifecycleScope. Both buttons record through the view
 * model's prefs that the tutorial was shown, then finish. Upload first opens the photo picker, but
 * only when a style id was found. The click handlers live in the companion object and take the
 * activity as an explicit argument.
 */
package com.elrino.fitting.ui.tutorial

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.elrino.fitting.R
import app.fitting.tutorial.TutorialArg
import app.fitting.tutorial2.TutorialAdapter as TutorialItemAdapter
import com.elrino.fitting.base.BaseActivity
import com.elrino.fitting.databinding.VslFittingUploadTutorialBinding
import com.elrino.fitting.ui.ViewModelFactories
import com.elrino.fitting.ui.photo.PickPhotoArg
import com.elrino.fitting.ui.photo.PickPhotoSource
import com.elrino.fitting.ui.photo.VslPickPhotoActivity
import tutorialdata.TutorialRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class VslUploadTutorialActivity : BaseActivity<VslFittingUploadTutorialBinding>() {

    /**
     * The view model is built by the factory from ViewModelFactories, and this activity uses it
     * only to reach prefs.
     */
    private val viewModel: VslUploadViewModel by viewModels {
        viewModelFactory()
    }

    override fun setupClickListeners() {
        binding.closeButton.setOnClickListener { onCloseClicked(this, it) }
        binding.uploadButton.setOnClickListener { onUploadClicked(this, it) }
    }

    /**
     * Because this is lazy, the Deferred is created on first access to value, which onCreate
     * triggers. Every later await in onUploadClicked shares that one Deferred, so the extras are
     * read a single time.
     */
    private val itemsJob = lazy { loadItemsAsync(this) }

    /**
     * The new adapter gets the tutorials value as it stands at this moment, and nothing here reads
     * it again afterwards.
     */
    override fun setupRecyclerView() {
        binding.recyclerView.adapter = TutorialItemAdapter().apply {
            items.clear()
            items.addAll(TutorialRepository.tutorials.value)
            notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Start the deferred job as soon as the activity is created
        itemsJob.value.start()
    }

    companion object {
        /** The style picked in the collection, read from "TUTORIAL_ARG" (null without one). */
        private fun loadItemsAsync(activity: VslUploadTutorialActivity) =
            activity.lifecycleScope.async {
                // A missing extras bundle, a missing "TUTORIAL_ARG" key or a null styleId each end
                // as null.
                activity.intent.extras?.getParcelable<TutorialArg>("TUTORIAL_ARG")?.styleId
            }

        fun viewModelFactory(): ViewModelProvider.Factory = ViewModelFactories.provideFactory<VslUploadViewModel>()

        /**
         * Close never opens the photo picker, even when a style id was passed in.
         */
        fun onCloseClicked(activity: VslUploadTutorialActivity, view: View) {
            activity.viewModel.prefs.markUploadTutorialShown()
            activity.finish()
        }

        fun onUploadClicked(activity: VslUploadTutorialActivity, view: View) {
            activity.lifecycleScope.launch {
                // Seen once the user goes on; with a style the photo picker continues to generation.
                val styleId = activity.itemsJob.value.await()
                activity.viewModel.prefs.markUploadTutorialShown()
                // For example, if the activity was launched with a TutorialArg whose styleId is
                // "s1", the picker opens with PickPhotoSource("s1") and this screen finishes.
                // Without the argument, it only finishes.
                if (styleId != null) {
                    activity.startActivity(VslPickPhotoActivity.createIntent(activity, PickPhotoArg(PickPhotoSource(styleId))))
                }
                activity.finish()
            }
        }
    }

    override val layoutId = R.layout.vsl_fitting_upload_tutorial_activity
}
