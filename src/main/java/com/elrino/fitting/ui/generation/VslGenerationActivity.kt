/*
 * Hosts a generation screen. It reads a GenerationArg from the intent extras, copies its style id
 * and input path into the view model state, and forwards each view model event with the current
 * path to onGenerationEvent. With no argument, it clears path and result and launches
 * runGeneration(false) instead. onCreate also sets two timing start marks.
 */
package com.elrino.fitting.ui.generation

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.fitting3.GenerationArg
import com.elrino.fitting.R
import com.elrino.fitting.analytics.EventTimeTracker
import com.elrino.fitting.base.BaseActivity
import com.elrino.fitting.databinding.ActivityGenerationBinding
import com.elrino.fitting.ui.ViewModelFactories
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class VslGenerationActivity : BaseActivity<ActivityGenerationBinding>() {
    private val viewModel: GenerationViewModel by viewModels {
        ViewModelFactories.provideFactory<GenerationViewModel>()
    }

    companion object {}

    override val layoutId = R.layout.vsl_fitting_activity_generation

    override fun setupInitialState() {
        // This is null when the intent has no extras or no GENERATION_ARG entry, which leads into
        // the branch below.
        val genArg = intent.extras?.getParcelable<GenerationArg>("GENERATION_ARG")
        genArg ?: run {
            viewModel.updateState {
                it.copy(
                    path = null,
                    result = null,
                )
            }
            // It is launched in viewModelScope, so the run belongs to the view model and a
            // configuration change does not cancel it.
            viewModel.viewModelScope.launch {
                viewModel.runGeneration(false)
            }
            return
        }
        viewModel.updateState {
            it.copy(
                id = genArg.styleId,
                path = genArg.inputPath,
            )
        }
    }

    override fun observeData() {
        viewModel.events.onEach { event ->
            onGenerationEvent(event, viewModel.uiState.value.path.orEmpty())
        }.launchIn(lifecycleScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Start marks for both generation timing keys are set once per creation.
        EventTimeTracker.getInstance().markEventStartTime("generate")
        EventTimeTracker.getInstance().markEventStartTime("generate_result")
    }
}
