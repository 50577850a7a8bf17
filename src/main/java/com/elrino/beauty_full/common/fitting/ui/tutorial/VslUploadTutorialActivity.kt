/*
 * Shows the upload tutorial list with a back button and a try-now button. The adapter is filled
 * once from the current TutorialRepository.tutorials value. Both clicks go to
 * TutorialClickHandler, which is told apart by the selector 0 or 1. A lazily built launcher job is
 * started in onCreate.
 */
package com.elrino.beauty_full.common.fitting.ui.tutorial

import android.os.Bundle
import androidx.activity.viewModels
import app.ui3.BaseActivity
import com.elrino.beauty_full.R
import com.elrino.beauty_full.databinding.VslFittingUploadTutorialActivityBinding
import factory.ViewModelFactoryProducer
import kotlinx.coroutines.Job
import startup.PickPhotoLauncherFactory
import app.fitting.tutorial2.TutorialAdapter
import tutorialdata.TutorialRepository
import app.fitting.tutorial.FittingPrefViewModel
import app.fitting.tutorial.TutorialClickHandler

class VslUploadTutorialActivity :
    BaseActivity<VslFittingUploadTutorialActivityBinding>() {
    override fun getLayoutId(): Int = R.layout.vsl_fitting_upload_tutorial_activity
    private val viewModel: FittingPrefViewModel by viewModels(factoryProducer = ViewModelFactoryProducer(15))
    private val launcher: Job by lazy(PickPhotoLauncherFactory(this, 17))

    override fun initListeners() {
        binding.rvTutorial.adapter = TutorialAdapter().apply {
            // Reads .value once, so later changes to tutorials do not reach this adapter.
            setItems(TutorialRepository.tutorials.value)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launcher.start()
    }

    override fun initObservers() {
        // Selector 0 is bound to the back icon and 1 to the try-now button.
        binding.ivBack.setOnClickListener(TutorialClickHandler(this, 0))
        binding.ctlTryNowButton.setOnClickListener(TutorialClickHandler(this, 1))
    }
}
