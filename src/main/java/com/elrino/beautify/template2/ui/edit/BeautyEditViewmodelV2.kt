/*
 * View model for the style edit screen, built on BaseEditViewmodel with the same injected
 * repositories. Its overrides turn the selected beauty tool and the style at the chosen position
 * into option and style names. They record those names after a successful generation and mark
 * analytics start times for the generate and download steps. Three base hooks are overridden with
 * empty bodies.
 */
package com.elrino.beautify.template2.ui.edit

import androidx.lifecycle.SavedStateHandle
import com.elrino.beautify.core.analytics.EventTimeTracker
import com.elrino.beautify.core.data.repository.ServerException
import com.elrino.beautify.core.domain.model.BeautyModel
import com.elrino.beautify.core.domain.repository.ApiRepo
import com.elrino.beautify.core.domain.repository.BeautifyPlusRepo
import com.elrino.beautify.core.domain.repository.EventTracker
import com.elrino.beautify.core.domain.repository.SharedPrefRepo
import com.elrino.beautify.core.ui.edit.BaseEditViewmodel
import com.elrino.beautify.core.ui.edit.BeautyDetailState
import com.elrino.beautify.core.utils.RewardAdUtils
import com.elrino.beautify.core.utils.extensions.beautyParamToStyle
import com.elrino.beautify.core.utils.extensions.toBeautyOptionParam
import java.net.SocketException

class BeautyEditViewmodelV2(
    savedStateHandle: SavedStateHandle,
    beautifyPlusRepo: BeautifyPlusRepo,
    apiRepo: ApiRepo,
    sharedPrefRepo: SharedPrefRepo,
    eventTracker: EventTracker,
    rewardAdUtils: RewardAdUtils
) : BaseEditViewmodel(
    savedStateHandle,
    beautifyPlusRepo,
    apiRepo,
    sharedPrefRepo,
    eventTracker,
    rewardAdUtils
) {

    /**
     * The styleState reads throw if the state is not a StyleState, so these overrides assume style
     * data is already loaded.
     */
    override fun onApplyGeneratedEffect() {
        val effect = toolsBeautySelected?.toBeautyOptionParam()
        effect?.let {
            styleState.value.styles.getOrNull(lastPosition)
                ?.beautyParamToStyle(
                    toolsBeautySelected
                )
        }
    }

    /**
     * Empty overrides, so the base implementations of these three hooks do not run for this
     * screen.
     */
    override fun onBackToBeautify() {
    }

    override fun onBeautifyEffectApply(item: BeautyModel) {
    }

    override fun clickBack() {
    }


    override fun onStyleGenerate(style: String, position: Int) {
        super.onStyleGenerate(style, position)
        EventTimeTracker.getInstance().markEventStartTime("generate_result")
        styleState.value.styles.getOrNull(currentPositionSelected)
            ?.beautyParamToStyle(
                toolsBeautySelected
            )
    }

    override fun onStyleGenerateComplete(success: Boolean, throwable: Throwable?) {

        // Null when no tool is selected.
        val effect =
            toolsBeautySelected?.toBeautyOptionParam()

        // getOrNull returns null when currentPositionSelected is outside the list, for example -1,
        // so no style name is produced.
        val style = styleState.value.styles.getOrNull(
            currentPositionSelected
        )?.beautyParamToStyle(
            toolsBeautySelected
        )

        // Names are recorded only on success, and a null effect or style is stored as an empty
        // string.
        if (success) {
            optionName = effect ?: ""
            styleGeneratedNames = style ?: ""
        }
        // The download timer depends only on both names resolving, not on success. A failed
        // generation with a selected tool and a valid position still marks download.
        if (effect != null && style != null) {
            if (throwable !is SocketException && throwable is ServerException) {
                throwable.code
            }
            EventTimeTracker.getInstance().markEventStartTime("download")
        }
    }
}
