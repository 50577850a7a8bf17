/*
 * Enumerates the seven feature categories the module can offer.
 */
package com.elrino.beauty_full.api.model

enum class VslBeautyFullCategoryFeature {
    OUT_FIT,
    BEAUTIFY,
    AI_ENHANCE,
    AI_EXPAND,
    HAIRSTYLE,
    AI_FITTING,
    AI_REMOVE
}
