package com.elrino.fitting.ui.tutorial

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.elrino.fitting.R
import com.example.BaseActivity2
import com.example.TutorialItemAdapter
import com.example.TutorialItemsHolder
import com.example.ViewModelFactories
import com.example.VslFittingUploadTutorialBinding
import com.example.VslUploadViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class VslUploadTutorialActivity : BaseActivity2<VslFittingUploadTutorialBinding>() {

    private val viewModel: VslUploadViewModel by viewModels {
        viewModelFactory()
    }

    override fun setupClickListeners() {
        binding.closeButton.setOnClickListener { onCloseClicked(this, it) }
        binding.uploadButton.setOnClickListener { onUploadClicked(this, it) }
    }

    private val itemsJob = lazy { loadItemsAsync(this) }

    override fun setupRecyclerView() {
        binding.recyclerView.adapter = TutorialItemAdapter().apply {
            // Clearing first keeps the adapter from holding duplicates if setup runs again on the
            // same adapter.
            items.clear()
            items.addAll(TutorialItemsHolder.items.value)
            notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Start the deferred job as soon as the activity is created
        itemsJob.value.start()
    }

    companion object {
        private fun loadItemsAsync(activity: VslUploadTutorialActivity) =
            activity.lifecycleScope.async {
                TutorialItemsHolder.items.value
            }

        fun viewModelFactory(): ViewModelProvider.Factory = ViewModelFactories.from<VslUploadViewModel>()

        fun onCloseClicked(activity: VslUploadTutorialActivity, view: View) {
            // The shown flag is stored before finishing, so closing counts as having seen the
            // tutorial.
            activity.viewModel.prefs.markUploadTutorialShown()
            activity.finish()
        }

        fun onUploadClicked(activity: VslUploadTutorialActivity, view: View) {
            activity.lifecycleScope.launch {
                activity.itemsJob.value.await()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.vsl_fitting_upload_tutorial_activity
    }
}
