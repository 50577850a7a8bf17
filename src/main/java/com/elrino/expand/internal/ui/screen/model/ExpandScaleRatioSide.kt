package com.elrino.expand.internal.ui.screen.model

/** How far the canvas reaches past the image on each side, as a fraction of the image size. */
internal data class ExpandScaleRatioSide(
    val left: Float,
    val right: Float,
    val up: Float,
    val down: Float,
)
