/*
 * Maps beauty tool names and params to the option and style strings in ParamValues.
 */
package com.elrino.beautify.core.utils.extensions

import com.elrino.beautify.core.domain.model.BeautyModel
import com.elrino.beautify.core.utils.constance.event.ParamValues
import java.util.Locale

fun BeautyModel.beautyParamToStyle(toolBeauty: String?): String {
    if (toolBeauty == null) {
        return this.name.lowercase()
    }
    // toolBeauty is matched case-sensitively. For "v line", an unknown param returns name without
    // lowercasing, while unknown tools fall back to the lowercased name.
    return when (toolBeauty) {
        "v line" -> when (this.param) {
            "1" -> ParamValues.STYLE_VLINE_OVAL
            "2" -> ParamValues.STYLE_VLINE_HEART
            "3" -> ParamValues.STYLE_VLINE_DIAMOND
            "4" -> ParamValues.STYLE_VLINE_BASE
            else -> this.name
        }

        "teeth" -> ParamValues.STYLE_TEETH_WHITEN
        "skin" -> ParamValues.STYLE_SKIN_GLOW
        else -> this.name.lowercase()
    }
}

fun String.toBeautyOptionParam(): String {
    // Lowercases with Locale.ROOT so matching does not depend on the device locale. "V Line" gives
    // "v_line", and unknown names come back lowercased.
    val lowerName = this.lowercase(Locale.ROOT)
    return when (lowerName) {
        "skin" -> ParamValues.OPTION_SKIN
        "v line" -> ParamValues.OPTION_VLINE
        "eyes" -> ParamValues.OPTION_EYES
        "lips" -> ParamValues.OPTION_LIPS
        "teeth" -> ParamValues.OPTION_TEETH
        "smile" -> ParamValues.OPTION_SMILE
        else -> this.lowercase(Locale.ROOT)
    }
}
