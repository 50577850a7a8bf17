/*
 * Shows the view model's style items in a list, and a tap routes onward with the tapped style's
 * id. A tap opens the upload tutorial unless the stored tutorial flag is true; otherwise it opens
 * the photo picker. The overridden hooks share one lazily created adapter. The list submitted in
 * observeData and the click callback set in setupClickListeners therefore reach the same instance.
 */
package com.elrino.fitting.ui.collection

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.elrino.fitting.R
import com.elrino.fitting.data.model.StyleItem
import com.elrino.fitting.ui.photo.VslPickPhotoActivity
import com.elrino.fitting.ui.tutorial.VslUploadTutorialActivity
import com.elrino.fitting.base.BaseActivity
import com.elrino.fitting.databinding.VslCollectionBinding
import com.elrino.fitting.ui.ViewModelFactories
import com.elrino.fitting.ui.photo.PickPhotoArg
import com.elrino.fitting.ui.photo.PickPhotoSource
import app.fitting.tutorial.TutorialArg
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class VslCollectionActivity : BaseActivity<VslCollectionBinding>() {
    /**
     * The factory builds the view model through ViewModelFactories instead of a default
     * constructor, and the instance survives configuration changes.
     */
    private val viewModel: CollectionViewModel by viewModels {
        ViewModelFactories.provideFactory<CollectionViewModel>()
    }

    private val adapter by lazy { StyleCollectionAdapter() }

    override val layoutId = R.layout.vsl_fitting_activity_collection

    override fun setupRecyclerView() {
        binding.apply {
            rvCollection.adapter = adapter
        }
    }

    override fun setupClickListeners() {
        binding.apply {
            btnClose.setOnClickListener {
                onCloseClicked(it)
            }
        }

        adapter.onItemClick = { item ->
            onItemSelected(item)
        }
    }

    /**
     * Collection runs only while the lifecycle is at least CREATED. A null item list is dropped,
     * and a list equal to the previous one is not resubmitted, so the adapter only sees real
     * changes.
     */
    override fun observeData() {
        viewModel.styles.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .map { it.styleItems }
            .filterNotNull().distinctUntilChanged().onEach {
                onStylesChanged(it)
            }.launchIn(lifecycleScope)
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onStylesChanged(list: List<StyleItem>) {
        adapter.submit(list)
    }

    private fun onItemSelected(item: StyleItem) {
        // The flag defaults to false, so when the key is absent the tutorial is shown first.
        val isShowTutorial =
            viewModel.prefs.sharedPreferences.value.getBoolean("KEY_SHOW_TUTORIAL", false)
        if (!isShowTutorial) {
            val arg = TutorialArg(styleId = item.id)
            val intent = Intent(this, VslUploadTutorialActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("TUTORIAL_ARG", arg)
            intent.putExtras(bundle)
            startActivity(intent)
        } else {
            // A PickPhotoSource carrying a style id makes the picker go on to generation after a
            // photo is chosen, rather than returning the photo.
            startActivity(
                VslPickPhotoActivity.createIntent(
                    context = this,
                    arg = PickPhotoArg(
                        source = PickPhotoSource(selectedStyleId = item.id)
                    )
                )
            )
        }
    }

}
