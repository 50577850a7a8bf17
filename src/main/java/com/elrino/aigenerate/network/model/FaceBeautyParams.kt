package com.elrino.aigenerate.network.model

/**
 * Face beauty options for one image; null options are left out of the request.
 */
class FaceBeautyParams(
    imagePath: String,
    eyesBigVale: Int? = null,
    vLineValue: Int? = null,
    smileValue: Int? = null,
    lipStrength: String? = null,
    teethStrength: Boolean? = null,
    smoothStrength: Boolean? = null,
    denoiseStrength: Boolean? = null,
) {
    /**
     * A plain class, so two instances with the same options are neither equal nor share a hash.
     */
    val pathImageOrigin = imagePath
    val eyes = eyesBigVale
    val vLine = vLineValue
    val smile = smileValue
    val lipsColor = lipStrength
    val teethWhitening = teethStrength
    val smooth = smoothStrength
    val denoise = denoiseStrength

    /**
     * Written by hand because a plain class has no generated toString.
     */
    override fun toString() = "FaceBeautyParams(pathImageOrigin=$pathImageOrigin, eyes=$eyes, vLine=$vLine, smile=$smile, " +
        "lipsColor=$lipsColor, teethWhitening=$teethWhitening, smooth=$smooth, denoise=$denoise)"
}

/** Art generation input: the local image and the chosen style id. */
data class AlleDorParams(val pathImageOrigin: String, val styleId: String)
