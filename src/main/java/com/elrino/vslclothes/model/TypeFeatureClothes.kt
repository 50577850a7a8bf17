/*
 * Closed set of two constants, HAIR and OUTFIT, compared by identity.
 */
package com.elrino.vslclothes.model

enum class TypeFeatureClothes {
    HAIR,
    OUTFIT
}
