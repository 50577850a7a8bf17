/*
 * Defines the closed set of analytics events for the beautify flow, as cases of one sealed
 * interface that extends TrackingEvent. Each case gives a fixed event name string and a params map
 * built from its constructor values, so code that receives a BeautifyEventV1 can read both without
 * knowing which case it holds. Params are built in three ways: an eager property fixed at
 * construction, a getter that builds a fresh map on every read, or buildMap with keys that are
 * left out when null. Because the interface is sealed, a when over it can be exhaustive, and
 * adding a case forces such branches to handle it.
 */
package com.elrino.beautify.template1.domain.model

import com.elrino.beautify.core.domain.model.TrackingEvent

/**
 * Sealed, so every implementation sits in this file and the compiler can check that a when
 * expression covers every case.
 */
sealed interface BeautifyEventV1 : TrackingEvent {
    data object BeautifyChangePhotoPopup : BeautifyEventV1 {
        /**
         * Data objects carry no state, so their params are fixed for the life of the process; this
         * empty map is what gets reported, not a missing value.
         */
        override val params: Map<String, Any> = emptyMap()
        override val name: String = "beautify_changePhoto_pop_up"
    }

    /**
     * The status string is passed through unchanged; nothing here limits it to known values, so
     * the caller decides the spelling.
     */
    data class BeautifyConfirmChangePhotoPopup(val status: String) : BeautifyEventV1 {
        override val params: Map<String, Any> = mapOf("status" to status)
        override val name: String = "beautify_confirm_changePhoto_pop_up"
    }

    /**
     * Data class equality and hashCode use only the constructor fields, not name or params
     * declared in the body; since both are derived from those fields, equal instances still report
     * the same event.
     */
    data class BeautifyDownload(
        val status: String,
        val saveFailReason: String? = null
    ) : BeautifyEventV1 {
        override val name: String = "beautify_download"
        /**
         * buildMap drops save_fail_reason entirely when it is null, because the map's value type
         * is non-null Any. For example, BeautifyDownload("fail") yields {status=fail}, while
         * BeautifyDownload("fail", "io") yields {status=fail, save_fail_reason=io}.
         */
        override val params: Map<String, Any> = buildMap {
            put("status", status)
            if (saveFailReason != null) put("save_fail_reason", saveFailReason)
        }
    }

    data object BeautifyExitPopup : BeautifyEventV1 {
        override val params: Map<String, Any> = emptyMap()
        override val name: String = "beautify_exit_pop_up"
    }

    data class BeautifyConfirmExitPopup(val status: String) : BeautifyEventV1 {
        override val params: Map<String, Any> = mapOf("status" to status)
        override val name: String = "beautify_confirm_exit_pop_up"
    }

    data object BeautifyBackClick : BeautifyEventV1 {

        override val params: Map<String, Any> = emptyMap()

        override val name: String = "beautify_back_click"
    }

    data class ChooseImage(
        val source: String,
        val status: String,
        val timeToAction: Long
    ) : BeautifyEventV1 {

        override val name: String = "choose_image"

        /**
         * A getter rather than a stored value, so a new map is built on each read of params; the
         * contents never change between reads because every field is a val. The screen entry is a
         * constant and is not taken from any argument.
         */
        override val params: Map<String, Any>
            get() {
                return mapOf(
                    "source" to source,
                    "status" to status,
                    "time_to_action" to timeToAction,
                    "screen" to "select_photo"
                )
            }
    }

    data class ChooseFeature(
        val timeToAction: Long
    ): BeautifyEventV1 {
        override val name: String = "choose_feature"

        override val params: Map<String, Any>
            get() {
                return mapOf(
                    "time_to_action" to timeToAction
                )
            }
    }

    data object ChangePhotoClick : BeautifyEventV1 {

        /**
         * Unlike the other parameterless objects, this one always carries a constant screen entry.
         */
        override val params: Map<String, Any> = mapOf("screen" to "edit")

        override val name: String = "change_photo_click"
    }

    data object SelectBack : BeautifyEventV1 {
        override val params: Map<String, Any> = emptyMap()
        override val name: String = "select_back"
    }

    data class BeautifyOption(
        val option: String
    ) : BeautifyEventV1 {
        override val params: Map<String, Any> = mapOf("option" to option)
        override val name: String = "beautify_option"
    }

    data class Generate(
        val option: String,
        val timeToAction: Long,
        val style: String,
    ) : BeautifyEventV1 {
        /**
         * Built once at construction, and mapOf keeps insertion order, so iteration yields option,
         * time_to_action, then style.
         */
        override val params: Map<String, Any> = mapOf(
            "option" to option,
            "time_to_action" to timeToAction,
            "style" to style
        )
        override val name: String = "generate"
    }

    /**
     * failedReason is a required non-null String, unlike GenerateImage, where the reason is
     * optional. Callers must pass some string even on success, and it is always sent under
     * failed_reason.
     */
    data class GenerateResult(
        val option: String,
        val style: String,
        val status: String,
        val timeToAction: Long,
        val failedReason: String
    ) : BeautifyEventV1 {

        override val name: String = "generate_result"

        override val params: Map<String, Any>
            get() {
                return mapOf(
                    "option" to option,
                    "style" to style,
                    "status" to status,
                    "time_to_action" to timeToAction,
                    "failed_reason" to failedReason
                )
            }
    }

    data class Edited(
        val option: String,
        val style: String
    ) : BeautifyEventV1 {
        /**
         * editor_type is hard-coded to beautify_plus for every instance; only option and style
         * vary.
         */
        override val params: Map<String, Any> = mapOf(
            "editor_type" to "beautify_plus",
            "option" to option,
            "style" to style
        )
        override val name: String = "edited"
    }

    data class Download(
        val option: String,
        val style: String,
        val timeToAction: Long,
        val timeToSolution: Long
    ) : BeautifyEventV1 {

        override val name: String = "download"

        /**
         * Distinct from BeautifyDownload: this one reports timing and style under the name
         * download, and always tags screen as edit.
         */
        override val params: Map<String, Any> = mapOf(
            "time_to_action" to timeToAction,
            "time_to_solution" to timeToSolution,
            "option" to option,
            "screen" to "edit",
            "style" to style
        )
    }

    data object EditShowErrorPopup : BeautifyEventV1 {
        override val params: Map<String, Any> = emptyMap()
        override val name: String = "edit_show_error_pop_up"
    }

    data object EditShowBackPopup : BeautifyEventV1 {
        override val params: Map<String, Any> = emptyMap()
        override val name: String = "edit_show_back_pop_up"
    }

    data object ResultExitPopup : BeautifyEventV1 {
        override val params: Map<String, Any> = emptyMap()
        override val name: String = "result_back_pop_up"
    }

    data object ResultExit : BeautifyEventV1 {
        override val params: Map<String, Any> = emptyMap()
        override val name: String = "result_exit"
    }

    /**
     * Only status varies; the name is fixed, so different outcomes are told apart by the status
     * value alone.
     */
    data class ResultDownload(val status: String) : BeautifyEventV1 {
        override val params: Map<String, Any> = mapOf("status" to status)
        override val name: String = "result_download"
    }

    data class ResultConfirmExit(val status: String) : BeautifyEventV1 {
        override val params: Map<String, Any> = mapOf("status" to status)
        override val name: String = "result_confirm_back_pop_up"
    }

    data class EditConfirmErrorPopup(val status: String) : BeautifyEventV1 {
        override val params: Map<String, Any> = mapOf("status" to status)
        override val name: String = "edit_confirm_error_pop_up"
    }

    data class EditConfirmBackPopup(val status: String) : BeautifyEventV1 {
        override val params: Map<String, Any> = mapOf("status" to status)
        override val name: String = "edit_confirm_back_pop_up"
    }

    data class Beautify(
        val option: String
    ) : BeautifyEventV1 {
        override val params: Map<String, Any> = mapOf(
            "editor_type" to "beautify_plus",
            "option" to option
        )
        override val name: String = "beautify"
    }

    data class BackToBeautifyV1(
        val option: String
    ) : BeautifyEventV1 {
        override val params: Map<String, Any> = mapOf(
            "option" to option
        )
        override val name: String = "back_to_beautify"
    }

    data class Upload(
        val option: String
    ) : BeautifyEventV1 {
        /**
         * The constructor argument is sent under image_source, not option, and status is always
         * the literal success, whatever the caller passed.
         */
        override val params: Map<String, Any> = mapOf(
            "status" to "success",
            "image_source" to option
        )
        override val name: String = "upload"
    }

    data class UploadImage(
        val source: String
    ) : BeautifyEventV1 {
        override val params: Map<String, Any> = mapOf("image_source" to source)
        override val name: String = "upload_image"
    }

    /**
     * Each Generate case shares its params key with the matching Apply case (eye_style here and in
     * ApplyEye), so only the event name tells generation from application.
     */
    data class GenerateEye(val style: String) : BeautifyEventV1 {
        override val params: Map<String, Any> = mapOf("eye_style" to style)
        override val name: String = "generate_eye"
    }

    data class GenerateLip(val style: String) : BeautifyEventV1 {
        override val params: Map<String, Any> = mapOf("lip_style" to style)
        override val name: String = "generate_lip"
    }

    data class GenerateSkin(val style: String) : BeautifyEventV1 {
        override val params: Map<String, Any> = mapOf("skin_style" to style)
        override val name: String = "generate_skin"
    }

    data class GenerateSmile(val style: String) : BeautifyEventV1 {
        override val params: Map<String, Any> = mapOf("smile_style" to style)
        override val name: String = "generate_smile"
    }

    data class GenerateTeeth(val style: String) : BeautifyEventV1 {
        override val params: Map<String, Any> = mapOf("teeth_style" to style)
        override val name: String = "generate_teeth"
    }

    data class GenerateVline(val style: String) : BeautifyEventV1 {
        override val params: Map<String, Any> = mapOf("vline_style" to style)
        override val name: String = "generate_vline"
    }

    /**
     * Same single-key shape as GenerateEye; a caller that logs both for one style produces two
     * events that differ only in name.
     */
    data class ApplyEye(val style: String) : BeautifyEventV1 {
        override val params: Map<String, Any> = mapOf("eye_style" to style)
        override val name: String = "apply_eye"
    }

    data class ApplyLip(val style: String) : BeautifyEventV1 {
        override val params: Map<String, Any> = mapOf("lip_style" to style)
        override val name: String = "apply_lip"
    }

    data class ApplySkin(val style: String) : BeautifyEventV1 {
        override val params: Map<String, Any> = mapOf("skin_style" to style)
        override val name: String = "apply_skin"
    }

    data class ApplySmile(val style: String) : BeautifyEventV1 {
        override val params: Map<String, Any> = mapOf("smile_style" to style)
        override val name: String = "apply_smile"
    }

    data class ApplyTeeth(val style: String) : BeautifyEventV1 {
        override val params: Map<String, Any> = mapOf("teeth_style" to style)
        override val name: String = "apply_teeth"
    }

    data class ApplyVline(val style: String) : BeautifyEventV1 {
        override val params: Map<String, Any> = mapOf("vline_style" to style)
        override val name: String = "apply_vline"
    }

    /**
     * Carries the same params as BackToBeautifyV1 but is reported under back_to_beautify_click, so
     * the two are separate events downstream.
     */
    data class ClickBackToBeautifyV1(
        val option: String
    ) : BeautifyEventV1 {
        override val params: Map<String, Any> = mapOf(
            "option" to option
        )
        override val name: String = "back_to_beautify_click"
    }

    /**
     * Back and BackClick build identical params from screen and differ only in name.
     */
    data class Back(
        val screen: String
    ) : BeautifyEventV1 {
        override val params: Map<String, Any> = mapOf(
            "screen" to screen
        )
        override val name: String = "back"
    }

    data class TimeToGenerate(
        val duration: Long
    ) : BeautifyEventV1 {
        /**
         * The duration is sent under generate_time exactly as given; this code sets no unit, so
         * the caller's unit is what gets recorded.
         */
        override val params: Map<String, Any> = mapOf("generate_time" to duration)
        override val name: String = "time_to_generate"
    }

    data class BackClick(
        val screen: String
    ) : BeautifyEventV1 {
        override val params: Map<String, Any> = mapOf("screen" to screen)
        override val name: String = "back_click"
    }

    data class GenerateImage(
        val status: String,
        val failReason: String? = null
    ) : BeautifyEventV1 {
        override val name: String = "generate_image"
        /**
         * Uses generated_status rather than status as the key. generate_fail_reason is added only
         * when failReason is non-null, so GenerateImage("success") reports a single entry.
         */
        override val params: Map<String, Any> = buildMap {
            put("generated_status", status)
            if (failReason != null) put("generate_fail_reason", failReason)
        }
    }

    data class ChooseOption(
        val option: String,
        val timeToAction: Long
    ) : BeautifyEventV1 {

        override val name: String = "choose_option"

        /**
         * Getter-based like ChooseImage, so each read of params builds a new two-entry map from
         * the stored fields.
         */
        override val params: Map<String, Any>
            get() {
                return mapOf(
                    "option" to option,
                    "time_to_action" to timeToAction
                )
            }
    }

    data class ChooseStyle(
        val option: String,
        val style: String,
        val timeToAction: Long
    ) : BeautifyEventV1 {

        override val name: String = "choose_style"

        /**
         * Three entries in insertion order: option, style, time_to_action; rebuilt on each access.
         */
        override val params: Map<String, Any>
            get() {
                return mapOf(
                    "option" to option,
                    "style" to style,
                    "time_to_action" to timeToAction
                )
            }
    }

    /**
     * params is a constructor parameter defaulting to an empty map, and every subclass below calls
     * SpecialEvent() with no argument, so all of them report empty params and differ only by name.
     * Being a nested sealed class, a when over BeautifyEventV1 can match all of these in one
     * branch.
     */
    sealed class SpecialEvent(
        override val params: Map<String, Any> = emptyMap()
    ) : BeautifyEventV1 {

        /**
         * The all-features variant is reported as edit_beauty_plus rather than a beautify_ name,
         * and its download counterpart is download_beauty_plus.
         */
        data object BeautifyAll : SpecialEvent() {

            override val name: String = "edit_beauty_plus"
        }

        data object BeautifyEyes : SpecialEvent() {
            override val name: String = "beautify_eyes"
        }

        data object BeautifyLips : SpecialEvent() {
            override val name: String = "beautify_lips"
        }

        data object BeautifySkin : SpecialEvent() {
            override val name: String = "beautify_skin"
        }

        data object BeautifySmile : SpecialEvent() {
            override val name: String = "beautify_smile"
        }

        data object BeautifyTeeth : SpecialEvent() {
            override val name: String = "beautify_teeth"
        }

        data object BeautifyVline : SpecialEvent() {
            override val name: String = "beautify_vline"
        }

        /**
         * The Download objects give one event name per feature, with no params; DownloadAll covers
         * the combined case.
         */
        data object DownloadAll : SpecialEvent() {
            override val name: String = "download_beauty_plus"
        }

        data object DownloadTeeth : SpecialEvent() {
            override val name: String = "download_teeth"
        }

        data object DownloadEyes : SpecialEvent() {
            override val name: String = "download_eyes"
        }

        data object DownloadLips : SpecialEvent() {
            override val name: String = "download_lips"
        }

        data object DownloadSkin : SpecialEvent() {
            override val name: String = "download_skin"
        }

        data object DownloadSmile : SpecialEvent() {
            override val name: String = "download_smile"
        }

        data object DownloadVline : SpecialEvent() {
            override val name: String = "download_vline"
        }

        /**
         * The Edit objects mirror the Beautify and Download sets feature by feature, also with
         * empty params.
         */
        data object EditEyes : SpecialEvent() {
            override val name: String = "edit_eyes"
        }

        data object EditLips : SpecialEvent() {
            override val name: String = "edit_lips"
        }

        data object EditSkin : SpecialEvent() {
            override val name: String = "edit_skin"
        }

        data object EditSmile : SpecialEvent() {
            override val name: String = "edit_smile"
        }

        data object EditTeeth : SpecialEvent() {
            override val name: String = "edit_teeth"
        }

        data object EditVline : SpecialEvent() {
            override val name: String = "edit_vline"
        }
    }
}
