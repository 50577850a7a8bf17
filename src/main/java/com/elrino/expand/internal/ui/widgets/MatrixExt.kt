package com.elrino.expand.internal.ui.widgets

import android.graphics.Matrix

/** Horizontal translation of the matrix. */
internal fun Matrix.getTranslateX(): Float = FloatArray(9).also { getValues(it) }[Matrix.MTRANS_X]

/** Vertical translation of the matrix. */
internal fun Matrix.getTranslateY(): Float = FloatArray(9).also { getValues(it) }[Matrix.MTRANS_Y]
