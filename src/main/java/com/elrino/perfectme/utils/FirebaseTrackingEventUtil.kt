/*
 * Sends analytics events through one FirebaseAnalytics instance that this object holds. init must
 * run first; until then every logging call returns at once and the event is dropped. Each put…
 * helper fixes an event name, a parameter name and a value, then passes them to
 * logEventWithParameter. The two timing helpers build their value as a local timestamp with
 * getDateTimeCheckingEvent. The public constants let callers pass their own names and values to
 * the two generic log methods.
 */
package com.elrino.perfectme.utils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Calendar

object FirebaseTrackingEventUtil {
    const val HOME_SETTING = "home_setting"

    // RATING
    const val JOINED_RATING_FLOW_EVENT = "joined_rating_flow_event"
    const val RATED_EVENT = "rated_event"
    const val RATING_STAR = "rating_star"
    const val EXITED_BY_COMPLETE_FEEDBACK_EVENT = "existed_by_complete_feedback_event"

    //Editor type
    const val HOME_MENU_EDITOR_TYPE = "home_menu_editor_type"
    const val HOME_BANNER_EDITOR_TYPE = "home_banner_editor_type"
    const val HOME_BUTTON_EDITOR_TYPE = "home_button_editor_type"
    const val HOME_CARD_EDITOR_TYPE = "home_card_editor_type"
    /**
     * This is private, so callers can send this event only through
     * putCheckingEventHomeJoinedEditorType.
     */
    private const val HOME_JOINED_EDITOR_TYPE = "home_joined_editor_type"

    const val EDITOR_TYPE_PARAM = "editor_type"
    const val IMAGE_SOURCE_PARAM = "image_source"

    private const val GENERATE_IMAGE = "generate_image"
    private const val GENERATED_STATUS_PARAM = "generated_status"
    private const val SUCCESS_EVENT_VALUE = "success"
    private const val FAILED_EVENT_VALUE = "failed"

    private const val EXISTED = "existed"
    private const val DOWNLOAD_EXIT_PARAM = "download_exit"

    private const val DOWNLOAD = "download"
    private const val DOWNLOAD_STATUS_PARAM = "download_status"

    private const val TIME_TO_GENERATE = "time_to_generate"
    private const val TIME_START_PER_TURN = "time_start_per_turn"
    private const val TIME_FINISH_PER_TURN = "time_finish_per_turn"
    private const val GENERATE_TIME_PARAM = "generate_time"

    const val UPLOAD_IMAGE = "upload_image"
    private const val UPLOAD_STATUS_PARAM = "upload_status"

    /**
     * Stays null until init runs. Both log methods check it first, so any event sent before init
     * is lost, not queued.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    const val EXPAND_EVENT_VALUE = "expand"
    const val CAMERA_EVENT_VALUE = "camera"
    const val REMOVE_OBJECT_EVENT_VALUE = "remove_object"
    const val ENHANCE_EVENT_VALUE = "enhance"
    const val HAIR_STYLE_EVENT_VALUE = "hair_style"
    const val DEMO_IMAGE_EVENT_VALUE = "demo_image"
    const val LIBRARY_IMAGE_EVENT_VALUE = "library_image"
    const val RATING_VALUE_PARAM = "rating_value"

    // HOME

    const val HOME_SCREEN_JOINED = "joined_homepage"

    /**
     * Only the first call, while the field is still null, creates the instance, and later calls
     * keep it. A null context on that first call throws from the !! assertion.
     */
    fun init(context: Context?) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
        }
    }

    /**
     * Logs the event with no parameter bundle.
     */
    fun logEventOnlyEventName(eventName: String) {
        if (firebaseAnalytics == null) return
        firebaseAnalytics?.logEvent(eventName, null)
    }

    /**
     * Wraps the one name and value pair in a Bundle as a string extra, whatever the value holds.
     */
    fun logEventWithParameter(eventName: String, parameterName: String, parameterValue: String) {
        if (firebaseAnalytics == null) return
        val bundle = Bundle().apply {
            putString(parameterName, parameterValue)
        }
        firebaseAnalytics?.logEvent(eventName, bundle)
    }

    /**
     * Builds a local time stamp with no zero padding and the day before the month. For example,
     * day 5 in month index 2 at 9:07:03 gives "time_start_per_turn: 5:3:<year>/9:7:3".
     */
    private fun getDateTimeCheckingEvent(state: String): String {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1 //0-index, add 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)

        return "$state: $day:$month:$year/$hour:$minute:$second"
    }

    /**
     * Pairs with the Failed variant below. Both use the same event and parameter, and only the
     * value differs, success or failed.
     */
    fun putCheckingEventGeneratedStatusSuccess() {
        logEventWithParameter(
            GENERATE_IMAGE,
            GENERATED_STATUS_PARAM,
            SUCCESS_EVENT_VALUE
        )
    }

    fun putCheckingEventGeneratedStatusFailed() {
        logEventWithParameter(
            GENERATE_IMAGE,
            GENERATED_STATUS_PARAM,
            FAILED_EVENT_VALUE
        )
    }

    /**
     * Sends an empty value, so only the event name and the parameter name carry meaning.
     */
    fun putCheckingEventDownloadExit() {
        logEventWithParameter(
            EXISTED,
            DOWNLOAD_EXIT_PARAM,
            ""
        )
    }

    fun putCheckingEventDownloadStatusSuccess() {
        logEventWithParameter(
            DOWNLOAD,
            DOWNLOAD_STATUS_PARAM,
            SUCCESS_EVENT_VALUE
        )
    }

    fun putCheckingEventDownloadStatusFailed() {
        logEventWithParameter(
            DOWNLOAD,
            DOWNLOAD_STATUS_PARAM,
            FAILED_EVENT_VALUE
        )
    }

    /**
     * Start and finish use the same event and parameter. Only the state prefix inside the stamp
     * tells them apart, and no elapsed time is worked out here.
     */
    fun putCheckingEventGenTimeStart() {
        logEventWithParameter(
            TIME_TO_GENERATE,
            GENERATE_TIME_PARAM,
            getDateTimeCheckingEvent(TIME_START_PER_TURN)
        )
    }

    fun putCheckingEventGenTimeFinish() {
        logEventWithParameter(
            TIME_TO_GENERATE,
            GENERATE_TIME_PARAM,
            getDateTimeCheckingEvent(TIME_FINISH_PER_TURN)
        )
    }

    fun putCheckingEventUploadImageStatusEditSuccess() {
        logEventWithParameter(
            UPLOAD_IMAGE,
            UPLOAD_STATUS_PARAM,
            SUCCESS_EVENT_VALUE
        )
    }

    fun putCheckingEventUploadImageStatusEditFailed() {
        logEventWithParameter(
            UPLOAD_IMAGE,
            UPLOAD_STATUS_PARAM,
            FAILED_EVENT_VALUE
        )
    }

    /**
     * Passes editorType through unchanged and unchecked as the value of the joined editor event.
     */
    fun putCheckingEventHomeJoinedEditorType(
        editorType: String,
    ) {
        logEventWithParameter(
            HOME_JOINED_EDITOR_TYPE,
            EDITOR_TYPE_PARAM,
            editorType,
        )
    }
}
