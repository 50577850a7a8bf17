/*
 * Limits annotated Strings to the seven tool tag constants, and lint checks this at source level
 * only.
 */
package com.elrino.beautify.core.domain.model

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    EYES,
    V_LINE,
    LIPS_COLOR,
    SMILE,
    TEETH,
    DENOISE,
    SKIN,
)
annotation class ToolsBeautyComponent
