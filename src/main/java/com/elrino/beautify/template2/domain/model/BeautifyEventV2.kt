/*
 * Defines the sealed set of analytics events for this template, each giving the event name and
 * parameter map that TrackingEvent requires. Data classes carry values chosen at use time, while
 * the objects hold fixed parameter maps in private fields.
 */
package com.elrino.beautify.template2.domain.model

import com.elrino.beautify.core.domain.model.TrackingEvent

sealed interface BeautifyEventV2 : TrackingEvent {

    /**
     * Unlike the other data classes, params is built once at construction, and source is always
     * option.
     */
    data class StyleView(val optionName: String) : BeautifyEventV2 {
        override val name: String
            get() = "style_view"

        override val params: Map<String, Any> = mapOf("source" to "option", "option_name" to optionName)

    }

    /**
     * params is rebuilt on each read; time_to_action holds a Long.
     */
    data class ChooseOption(val option: String, val timeToAction: Long) : BeautifyEventV2 {
        override val name: String
            get() = "choose_option"
        override val params: Map<String, Any>
            get() = mapOf("option" to option, "time_to_action" to timeToAction)
    }

    data class ChooseStyle(val option: String, val style: String, val timeToAction: Long) : BeautifyEventV2 {
        override val name: String
            get() = "choose_style"
        override val params: Map<String, Any>
            get() = mapOf(
                "option" to option,
                "style" to style,
                "time_to_action" to timeToAction
            )
    }

    /**
     * Sends the all_feature_view event name, with a fixed map that also carries feature_name and
     * sdk_version.
     */
    data object OnBackToAll : BeautifyEventV2 {
        private val onBackToAllParams = mapOf(
            "feature_name" to "beautify",
            "source" to "option",
            "sdk_version" to "1.2.0"
        )
        override val name: String
            get() = "all_feature_view"
        override val params: Map<String, Any>
            get() = onBackToAllParams
    }

    /**
     * Shares the gen_click name and the same key-value pairs with GenerateClick.
     */
    data object GenClick : BeautifyEventV2 {
        private val genClickParams = mapOf("screen" to "style", "feature_name" to "beautify")
        override val name: String
            get() = "gen_click"

        override val params: Map<String, Any>
            get() = genClickParams
    }

    /**
     * Fixed screen value option marks a back press from the option screen.
     */
    data object BackClick : BeautifyEventV2 {
        private val backClickParams = mapOf("screen" to "option", "feature_name" to "beautify")
        override val name: String
            get() = "back_click"

        override val params: Map<String, Any>
            get() = backClickParams
    }

    /**
     * A plain object, so unlike GenClick it has no data-object toString, equals or hashCode; its
     * map lists the same pairs in a different order.
     */
    object GenerateClick : BeautifyEventV2 {
        private val generateClickParams = mapOf("feature_name" to "beautify", "screen" to "style")
        override val name: String
            get() = "gen_click"

        override val params: Map<String, Any>
            get() = generateClickParams
    }
}
