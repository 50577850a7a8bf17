/*
 * Screen that shows the fitting collection in a pager. A view model built through a no-argument
 * factory exposes grid data. initData collects that data into the lazily created adapter, and
 * initObservers connects the back arrow and the adapter's item callback, which opens the chosen
 * screen through FeatureNavigator. The adapter is attached to the pager in initViews and fed from
 * the view model's flow, so the pager shows whatever item list the view model last emitted.
 */
package com.elrino.beauty_full.common.fitting.ui.collection

import app.upload.FeatureNavigator

import app.ui3.BaseActivity

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.elrino.beauty_full.R
import com.elrino.beauty_full.databinding.VslFittingActivityCollectionBinding

import app.collection.CollectionViewModel

import app.fitting2.CollectionAdapter

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import sl.F_2

class VslCollectionActivity : BaseActivity<VslFittingActivityCollectionBinding>() {

    private val viewModel: CollectionViewModel by viewModels {
        viewModelFactory { initializer { CollectionViewModel() } }
    }

    private val adapter: CollectionAdapter by lazy {
        CollectionAdapter()
    }

    override fun initViews() {
        binding.vpCollection.adapter = adapter
    }

    override val layoutId: Int
        get() = R.layout.vsl_fitting_activity_collection

    override fun initObservers() {
        binding.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // The position argument is ignored; only the screen is passed on, labelled with the
        // arg_fitting string.
        adapter.callback = { screen, position ->
            FeatureNavigator.navigatorToScreen(
                this, getString(R.string.arg_fitting), screen
            )
        }
    }

    override fun initData() {
        // Grid data is collected while the activity is at least CREATED and reduced to its item
        // list. An identical consecutive list is dropped, so the adapter is not reset with the
        // same data. Collection ends with lifecycleScope.
        F_2(
            viewModel.gridData.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .map { it.items },
            1
        ).distinctUntilChanged()
            .onEach { items ->
                adapter.data = items
            }.launchIn(lifecycleScope)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
