/*
 * Maps an option key to the BeautyEventV1.SpecialEvent for one of three actions: beautify,
 * download or edit. All three functions accept the same six keys: v_line, eyes, lips, smile, skin
 * and teeth. Any other string gives null, so callers must handle a missing event.
 */
package com.elrino.beautify.template1.utils.extention

import com.elrino.beautify.template1.domain.model.BeautifyEventV1

/**
 * Matching is exact and case-sensitive. For example, "Eyes" or "eyes " falls through to else and
 * returns null.
 */
fun getSpecialBeautifyEvent(option: String): BeautifyEventV1.SpecialEvent? {
    return when (option) {
        "v_line" -> BeautifyEventV1.SpecialEvent.BeautifyVline
        "eyes" -> BeautifyEventV1.SpecialEvent.BeautifyEyes
        "lips" -> BeautifyEventV1.SpecialEvent.BeautifyLips
        "smile" -> BeautifyEventV1.SpecialEvent.BeautifySmile
        "skin" -> BeautifyEventV1.SpecialEvent.BeautifySkin
        "teeth" -> BeautifyEventV1.SpecialEvent.BeautifyTeeth
        else -> null
    }
}

/**
 * Uses the same keys as getSpecialBeautifyEvent, so a new option must be added to all three
 * functions.
 */
fun getSpecialDownloadEvent(option: String): BeautifyEventV1.SpecialEvent? {
    return when (option) {
        "v_line" -> BeautifyEventV1.SpecialEvent.DownloadVline
        "eyes" -> BeautifyEventV1.SpecialEvent.DownloadEyes
        "lips" -> BeautifyEventV1.SpecialEvent.DownloadLips
        "smile" -> BeautifyEventV1.SpecialEvent.DownloadSmile
        "skin" -> BeautifyEventV1.SpecialEvent.DownloadSkin
        "teeth" -> BeautifyEventV1.SpecialEvent.DownloadTeeth
        else -> null
    }
}

fun getSpecialEditEvent(option: String): BeautifyEventV1.SpecialEvent? {
    return when (option) {
        "v_line" -> BeautifyEventV1.SpecialEvent.EditVline
        "eyes" -> BeautifyEventV1.SpecialEvent.EditEyes
        "lips" -> BeautifyEventV1.SpecialEvent.EditLips
        "smile" -> BeautifyEventV1.SpecialEvent.EditSmile
        "skin" -> BeautifyEventV1.SpecialEvent.EditSkin
        "teeth" -> BeautifyEventV1.SpecialEvent.EditTeeth
        else -> null
    }
}
