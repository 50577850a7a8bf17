/*
 * Runs a generation request and closes the screen once the view model reports an outcome.
 * initListeners seeds the view model's UI state from a GenerationArg parcelable stored under
 * KEY_GENERATION_ARG, and calls requestGeneration(false) itself only when that argument is absent.
 * initData collects generateEventsFlow in lifecycleScope: Success or Completed returns RESULT_OK
 * with KEY_GENERATE_RESULT set to true, while Failure shows a toast and finishes without a result.
 * onCreate starts two analytics timers.
 */
package com.elrino.beauty_full.common.fitting.ui.generation

import analytics.AnalyticsHub
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui3.BaseActivity
import com.elrino.beauty_full.R
import com.elrino.beauty_full.databinding.VslFittingGenerateActivityBinding
import factory.ViewModelFactoryProducer
import app.fitting3.GenerationArg
import generation.VslGenerationViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VslGenerationActivity : BaseActivity<VslFittingGenerateActivityBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.vsl_fitting_generate_activity
    }

    private val viewModel: VslGenerationViewModel by viewModels(factoryProducer = ViewModelFactoryProducer(7))

    override fun initData() {
        // Every branch reaches finish(), so the screen closes on the first event it receives,
        // whatever its kind.
        viewModel.generateEventsFlow.onEach {
            var isSuccess = false
            when (it) {
                is GenerationEvent.Failure -> {
                    showToast(R.string.common_go_wrong)
                }

                is GenerationEvent.Success -> {
                    isSuccess = true
                }

                is GenerationEvent.Completed -> {
                    isSuccess = true
                }
            }
            // On Failure no result is set, so the caller gets Android's default RESULT_CANCELED
            // with no data.
            if (isSuccess) {
                val intent = Intent()
                intent.putExtra(KEY_GENERATE_RESULT, isSuccess)
                setResult(RESULT_OK, intent)
            }
            finish()
        }.launchIn(lifecycleScope)
    }

    override fun initListeners() {
        val generationArg = intent.extras?.getParcelable<GenerationArg>(KEY_GENERATION_ARG)
        // With no argument, styleId is cleared and generation is requested here. With an argument,
        // styleId and inputPath are copied in but no request is made in this method.
        if (generationArg == null) {
            viewModel.updateUiState {
                it.copy(styleId = null)
            }
            viewModel.requestGeneration(false)
        } else {
            viewModel.updateUiState {
                it.copy(
                    styleId = generationArg.styleId,
                    inputPath = generationArg.inputPath
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both timers start at creation, so any elapsed time later read for these names is
        // measured from this point.
        AnalyticsHub.dispatcher.eventTimer().start("generate")
        AnalyticsHub.dispatcher.eventTimer().start("generate_result")
    }

    companion object {
        const val KEY_GENERATE_RESULT = "KEY_GENERATE_RESULT"
        const val KEY_GENERATION_ARG = "GENERATION_ARG"
    }
}
