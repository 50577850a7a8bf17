/*
 * Extends the shared beautify view model with the V2 analytics and callbacks. It reports back
 * clicks and chosen tools to the event tracker. When a tool maps to a beauty option, it also
 * passes that option to the host. The time to action is measured from the "choose_option" timer
 * that the activity restarts in onStart. A finished download starts the "share" timer.
 */
package com.elrino.beautify.template2.ui.beautify

import androidx.lifecycle.SavedStateHandle
import com.elrino.beautify.core.analytics.EventTimeTracker
import com.elrino.beautify.core.data.source.sharepref.SharedPref
import com.elrino.beautify.core.domain.repository.BeautifyPlusRepo
import com.elrino.beautify.core.domain.repository.EventTracker
import com.elrino.beautify.core.domain.repository.ImageRepository
import com.elrino.beautify.core.ui.base.BaseBeautyViewModel
import com.elrino.beautify.core.utils.RewardAdUtils
import com.elrino.beautify.core.utils.extensions.toBeautyOptionParam
import com.elrino.beautify.template2.config.module.BeautyModuleConfigV2
import com.elrino.beautify.template2.domain.model.BeautifyEventV2

/**
 * configV2 is kept as a field so the host callbacks stay reachable, and all other dependencies go
 * straight to the base class.
 */
class BeautyViewModelV2(
    private val configV2: BeautyModuleConfigV2,
    savedStateHandle: SavedStateHandle,
    beautifyPlusRepo: BeautifyPlusRepo,
    eventTracker: EventTracker,
    imageRepository: ImageRepository,
    rewardAdUtils: RewardAdUtils,
    pref: SharedPref
) : BaseBeautyViewModel(
    savedStateHandle = savedStateHandle,
    imageRepo = imageRepository,
    eventTracker = eventTracker,
    beautyRepository = beautifyPlusRepo,
    rewardAdUtils = rewardAdUtils,
    pref = pref,
) {

    override fun onBack(
        imageSaved: String?,
        screen: String,
    ) {

    }

    override fun onBackClick(
        screen: String,
    ) {
        // The same OnBackToAll event is sent whatever screen is passed.
        eventTracker.trackEvent(BeautifyEventV2.OnBackToAll)
    }

    override fun onChangePhotoClick() {
    }

    override fun onChangePhoto(
        path: String?,
        source: String?,
    ) {
    }

    /**
     * A null tool, or one that toBeautyOptionParam maps to null, is ignored. Otherwise the host is
     * told first, and then ChooseOption is tracked with the milliseconds since "choose_option" was
     * marked.
     */
    override fun onToolsSelected(tool: String?) {
        tool?.let {
            it.toBeautyOptionParam()?.let { option ->
                configV2.callbacks.onClickOption.invoke(option)
                eventTracker.trackEvent(
                    BeautifyEventV2.ChooseOption(
                        option = option,
                        timeToAction = EventTimeTracker.getInstance()
                            .calculateEventDurationInMillis("choose_option")
                    )
                )
            }
        }
    }

    /**
     * The share timer is marked whether or not the download succeeded.
     */
    override fun onDownloadComplete(success: Boolean, isFromExit: Boolean, failReason: String?) {
        EventTimeTracker.getInstance().markEventStartTime("share")
    }

    fun trackBackFromShare() {

    }

    /**
     * Called by the activity when the share sheet is cancelled, after trackBackFromShare.
     */
    fun trackClickBackFromShare() {
        eventTracker.trackEvent(BeautifyEventV2.BackClick)
    }

    fun trackShare(shareTo: String) {

    }

}
