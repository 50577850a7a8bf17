package com.elrino.firstopen.vsltemplate2.config

import com.elrino.firstopen.vsltemplate2.model.VslTemplate2AnswerModel
import com.elrino.firstopen.vsltemplatecore.config.NativeAdConfig

/**
 * Layouts, answer options and the native ad slots of the two question screens.
 */
data class QuestionConfig(
    val layoutId: Int,
    val itemLayoutId: Int,
    val answers: List<VslTemplate2AnswerModel>,
    val nativeAd1: NativeAdConfig,
    val nativeAd2: NativeAdConfig
)
