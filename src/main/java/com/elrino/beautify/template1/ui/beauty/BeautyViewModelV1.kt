/*
 * Turns the shared beauty screen's callbacks into analytics events, with each override mapping one
 * user action to one or more events sent through eventTracker. Most handlers choose a
 * result-screen or beautify-screen variant through isResultScreen. Download completion also
 * derives per-tool special events from the edited tools. It attaches durations read from
 * EventTimeTracker timers, which the activity restarts on each resume.
 */
package com.elrino.beautify.template1.ui.beauty

import androidx.lifecycle.SavedStateHandle
import com.elrino.beautify.core.analytics.EventTimeTracker
import com.elrino.beautify.core.data.source.sharepref.SharedPref
import com.elrino.beautify.core.domain.model.ToolsBeautyModel
import com.elrino.beautify.core.domain.repository.BeautifyPlusRepo
import com.elrino.beautify.core.domain.repository.EventTracker
import com.elrino.beautify.core.domain.repository.ImageRepository
import com.elrino.beautify.core.ui.base.BaseBeautyViewModel
import com.elrino.beautify.core.utils.RewardAdUtils
import com.elrino.beautify.core.utils.extensions.toBeautyOptionParam
import com.elrino.beautify.template1.domain.model.BeautifyEventV1
import com.elrino.beautify.template1.utils.extention.getSpecialBeautifyEvent
import com.elrino.beautify.template1.utils.extention.getSpecialDownloadEvent

class BeautyViewModelV1(
    savedStateHandle: SavedStateHandle,
    beautifyPlusRepo: BeautifyPlusRepo,
    eventTracker: EventTracker,
    imageRepository: ImageRepository,
    rewardAdUtils: RewardAdUtils,
    pref: SharedPref,
) : BaseBeautyViewModel(
    savedStateHandle,
    imageRepository,
    eventTracker,
    beautifyPlusRepo,
    rewardAdUtils,
    pref
) {
    override fun onChangePhotoClick() {
        eventTracker.trackEvent(BeautifyEventV1.ChangePhotoClick)
    }

    override fun onChangePhoto(path: String?, source: String?) {

    }

    override fun onDownloadComplete(
        success: Boolean,
        isFromExit: Boolean,
        failReason: String?
    ) {
        if (success) {
            // Only tools the user changed count; each is mapped to a special download event, and
            // mapNotNull drops tools that have none.
            val editedOptions = toolsBeauty.value
                .filter { it.isEdited }
            val specialEvents = editedOptions
                .mapNotNull { getSpecialDownloadEvent(it.tag.toBeautyOptionParam()) }
            specialEvents
                .forEach{
                    eventTracker.trackEvent(it)
                }
            // DownloadAll is sent once per download, not once per tool: with three edited tools of
            // which two have special events, two special events and one DownloadAll are sent.
            if (specialEvents.isNotEmpty()) {
                eventTracker.trackEvent(BeautifyEventV1.SpecialEvent.DownloadAll)
            }
            // Empty option or style strings become "none", so neither parameter is ever blank.
            val optionParam = getOptionDownload().ifEmpty { "none" }
            val styleParam = getStyleDownload().ifEmpty { "none" }
            // Milliseconds since the "download" mark set in the activity's onResume.
            val durationActionTime =
                EventTimeTracker.getInstance()
                    .calculateEventDurationInMillis("download")
            val durationFeatureTime =
                EventTimeTracker.getInstance()
                    .calculateEventDurationInMillis("choose_feature")
            // The detailed Download event is sent only on success; the status event below is sent
            // either way.
            eventTracker.trackEvent(
                BeautifyEventV1.Download(
                    optionParam,
                    styleParam,
                    durationActionTime,
                    durationFeatureTime
                )
            )
        }

        if (isResultScreen()) {
            eventTracker.trackEvent(
                BeautifyEventV1.ResultDownload(
                    if (success) "success" else "failed"
                )
            )
        } else {
            // Only the beautify-screen variant carries failReason.
            eventTracker.trackEvent(
                BeautifyEventV1.BeautifyDownload(
                    if (success) "success" else "failed",
                    failReason
                )
            )
        }

    }


    override fun onShowChangePhotoPopup() {
        eventTracker.trackEvent(BeautifyEventV1.BeautifyChangePhotoPopup)
    }

    override fun onToolsSelected(tool: String?) {
        // A null tool, or one that toBeautyOptionParam maps to null, sends no events. ChooseOption
        // goes through trackEventBeautify and carries the time since the "choose_option" mark set
        // on resume.
        tool?.toBeautyOptionParam()?.let { option ->
            eventTracker.trackEventBeautify(
                BeautifyEventV1.ChooseOption(
                    option,
                    EventTimeTracker.getInstance()
                        .calculateEventDurationInMillis("choose_option")
                )
            )
            eventTracker.trackEvent(BeautifyEventV1.BeautifyOption(option))
            eventTracker.trackEvent(BeautifyEventV1.Beautify(option))
            // A special beautify event is sent only for options that have one.
            getSpecialBeautifyEvent(option)?.let {
                eventTracker.trackEvent(it)
            }
        }
    }

    override fun onExit(isExit: Boolean) {
        val action = if (isExit) "exit" else "save"
        if(isResultScreen()) {
            eventTracker.trackEvent(BeautifyEventV1.ResultConfirmExit(action))
            // ResultExit is added only when the user exits, not when saving.
            if (isExit) {
                eventTracker.trackEvent(BeautifyEventV1.ResultExit)
            }
        } else {
            eventTracker.trackEvent(BeautifyEventV1.BeautifyConfirmExitPopup(action))
        }
    }

    override fun onShowExitPopup() {
        if (isResultScreen()) {
            eventTracker.trackEvent(BeautifyEventV1.ResultExitPopup)
        } else {
            eventTracker.trackEvent(BeautifyEventV1.BeautifyExitPopup)
        }
    }

    override fun onConfirmChangePhoto(status: String) {
        eventTracker.trackEvent(BeautifyEventV1.BeautifyConfirmChangePhotoPopup(status))
    }

    override fun onBack(imageSaved: String?, screen: String) {
        eventTracker.trackEvent(BeautifyEventV1.Back(screen))
    }

    override fun onBackClick(screen: String) {
        eventTracker.trackEvent(BeautifyEventV1.BackClick(screen))
        // The extra BeautifyBackClick is sent only for the "beautify" screen, on top of BackClick.
        if (screen == "beautify") {
            eventTracker.trackEvent(BeautifyEventV1.BeautifyBackClick)
        }
    }

}
