/*
 * Turns edit-screen callbacks from BaseEditViewmodel into analytics events sent through
 * eventTracker, without changing any editing state. Most handlers read the selected tool from
 * toolsBeautySelected. They either match its lowercase form against six fixed names for a per-tool
 * event, or convert it with toBeautyOptionParam for option-keyed events. Generation is timed in
 * two steps: onStyleGenerate marks the "generate_result" start and onStyleGenerateComplete reads
 * that duration, so they must run in that order. Style names come from styleState at a tracked
 * position and are turned into event text by beautyParamToStyle.
 */
package com.elrino.beautify.template1.ui.edit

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
import com.elrino.beautify.template1.domain.model.BeautifyEventV1
import com.elrino.beautify.template1.utils.extention.getSpecialBeautifyEvent
import com.elrino.beautify.template1.utils.extention.getSpecialEditEvent
import java.net.SocketException

internal class BeautyEditViewmodelV1(
    savedStateHandle: SavedStateHandle, beautifyPlusRepo: BeautifyPlusRepo,
    apiRepo: ApiRepo, sharedPrefRepo: SharedPrefRepo, eventTracker: EventTracker,
    rewardAdUtils: RewardAdUtils
) : BaseEditViewmodel(
    savedStateHandle = savedStateHandle,
    beautifyPlusRepo = beautifyPlusRepo,
    apiRepo = apiRepo,
    sharedPrefRepo = sharedPrefRepo,
    eventTracker = eventTracker,
    rewardAdUtils = rewardAdUtils
) {
    override fun onApplyGeneratedEffect() {
        // An out-of-range lastPosition gives null here, and the elvis return below then skips
        // every event in this method.
        val isInGenerateMode = styleState.value.styles.getOrNull(
            lastPosition
        )
        val styleApplied = isInGenerateMode?.let {
            it.beautyParamToStyle(toolsBeautySelected)
        } ?: return
        // Tools outside these six names send no per-tool apply event, but the events after this
        // block still fire.
        when (toolsBeautySelected?.lowercase()) {
            "v line" -> eventTracker.trackEvent(BeautifyEventV1.ApplyVline(styleApplied))
            "lips" -> eventTracker.trackEvent(BeautifyEventV1.ApplyLip(styleApplied))
            "eyes" -> eventTracker.trackEvent(BeautifyEventV1.ApplyEye(styleApplied))
            "teeth" -> eventTracker.trackEvent(BeautifyEventV1.ApplyTeeth(styleApplied))
            "smile" -> eventTracker.trackEvent(BeautifyEventV1.ApplySmile(styleApplied))
            "skin" -> eventTracker.trackEvent(BeautifyEventV1.ApplySkin(styleApplied))
        }
        // Sends a special edit event only when the tool converts to an option param and
        // getSpecialEditEvent returns an event for it.
        toolsBeautySelected?.toBeautyOptionParam()?.let { getSpecialEditEvent(it) }?.let {
            eventTracker.trackEvent(it)
        }
        // Sent on every apply that found a style, whatever the tool.
        eventTracker.trackEvent(BeautifyEventV1.SpecialEvent.BeautifyAll)
        toolsBeautySelected?.toBeautyOptionParam()?.let {
            eventTracker.trackEvent(BeautifyEventV1.Edited(it, style = styleApplied))
        }
    }


    override fun onStyleGenerate(style: String, position: Int) {
        // Starts the timer that onStyleGenerateComplete reads for the GenerateResult timeToAction.
        EventTimeTracker.getInstance().markEventStartTime("generate_result")
        eventTracker.trackEvent(
            BeautifyEventV1.Generate(
                option = toolsBeautySelected?.toBeautyOptionParam() ?: "",
                timeToAction = EventTimeTracker.getInstance().calculateEventDurationInMillis("generate"),
                style = style
            )
        )
        // Uses the same six names as onApplyGeneratedEffect; any other tool gets only the Generate
        // event above.
        when (toolsBeautySelected?.lowercase()) {
            "v line" -> {
                eventTracker.trackEvent(BeautifyEventV1.GenerateVline(style))
            }

            "lips" -> {
                eventTracker.trackEvent(BeautifyEventV1.GenerateLip(style))
            }

            "eyes" -> {
                eventTracker.trackEvent(BeautifyEventV1.GenerateEye(style))
            }

            "teeth" -> {
                eventTracker.trackEvent(BeautifyEventV1.GenerateTeeth(style))
            }

            "smile" -> {
                eventTracker.trackEvent(BeautifyEventV1.GenerateSmile(style))
            }

            "skin" -> {
                eventTracker.trackEvent(BeautifyEventV1.GenerateSkin(style))
            }

        }
    }

    override fun onStyleGenerateComplete(success: Boolean, throwable: Throwable?) {
        // Coarse error class: a SocketException gives "network", any other throwable gives
        // "service", and no throwable keeps "none".
        var error = "none"
        if (throwable is SocketException) {
            error = "network"
        } else if (throwable != null) {
            error = "service"
        }
        val status = if (success) "success" else "failed"
        eventTracker.trackEvent(BeautifyEventV1.GenerateImage(status, error))
        val tool = toolsBeautySelected?.toBeautyOptionParam()
        // Finer reason for GenerateResult: ServerException code 1002 maps to
        // "server_not_responding" and other codes keep the coarse value. For example, success with
        // a null throwable gives status "success" and reason "none".
        val errorGenerate = when (throwable) {
            is ServerException -> when (throwable.code) {
                1002 -> "server_not_responding"
                else -> error
            }

            is SocketException -> {
                "no_internet_connection"
            }

            else -> error
        }
        // Uses currentPositionSelected, while onApplyGeneratedEffect reads lastPosition; the
        // read throws if styleState holds any other BeautyDetailState.
        val style = styleState.value.styles.getOrNull(
            currentPositionSelected
        )?.let {
            it.beautyParamToStyle(toolsBeautySelected)
        }
        // GenerateResult is skipped when there is no tool param or no style at that position,
        // although GenerateImage above has already been sent.
        if (tool != null && style != null) {
            eventTracker.trackEvent(
                BeautifyEventV1.GenerateResult(
                    option = tool,
                    style = style,
                    status = status,
                    timeToAction = EventTimeTracker.getInstance().calculateEventDurationInMillis("generate_result"),
                    failedReason = errorGenerate.orEmpty()
                )
            )
        }
        // Only successful generations send the special edit event and TimeToGenerate with the
        // generateDuration value.
        if (success) {
            tool?.let { getSpecialEditEvent(it) }?.let {
                eventTracker.trackEvent(it)
            }
            eventTracker.trackEvent(BeautifyEventV1.TimeToGenerate(generateDuration))
        }
    }


    override fun onBeautifyEffectApply(item: BeautyModel) {
        // Unlike the other handlers, option here is the raw tool name rather than its option
        // param. The time is measured since "choose_style" was last marked, which
        // BeautyEditActivityV1 does in onResume.
        eventTracker.trackEvent(
            BeautifyEventV1.ChooseStyle(
                option = toolsBeautySelected ?: "",
                style = item.name.lowercase(),
                timeToAction = EventTimeTracker.getInstance().calculateEventDurationInMillis("choose_style")
            )
        )
    }

    override fun onToolsOptionSelected(option: String) {
        // Only options that getSpecialBeautifyEvent maps to an event are tracked; other options
        // are ignored.
        val item = getSpecialBeautifyEvent(option.toBeautyOptionParam())
        if (item != null) {
            eventTracker.trackEvent(item)
        }
    }

    override fun onShowErrorPopup() {
        eventTracker.trackEvent(BeautifyEventV1.EditShowErrorPopup)
    }

    override fun onConfirmErrorPopup(status: String) {
        eventTracker.trackEvent(BeautifyEventV1.EditConfirmErrorPopup(status))
    }

    override fun onShowBackPopup() {
        eventTracker.trackEvent(BeautifyEventV1.EditShowBackPopup)
    }

    override fun onConfirmBackPopup(status: String) {
        eventTracker.trackEvent(BeautifyEventV1.EditConfirmBackPopup(status))
    }

    override fun onBackToBeautify() {
        // BackToBeautifyV1 needs an option param, but Back("edit") is sent regardless.
        val param = toolsBeautySelected?.toBeautyOptionParam()
        if(param != null) {
            eventTracker.trackEvent(BeautifyEventV1.BackToBeautifyV1(param))
        }
        eventTracker.trackEvent(BeautifyEventV1.Back("edit"))
    }

    override fun clickBack() {
        // BackClick is always sent first; ClickBackToBeautifyV1 follows only when the selected
        // tool has an option param.
        eventTracker.trackEvent(BeautifyEventV1.BackClick("edit"))
        val param = toolsBeautySelected?.toBeautyOptionParam()
        if(param != null) {
            eventTracker.trackEvent(BeautifyEventV1.ClickBackToBeautifyV1(param))
        }
    }

}
