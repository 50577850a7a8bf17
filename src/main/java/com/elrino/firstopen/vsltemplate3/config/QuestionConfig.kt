/*
 * Bundles the screen and item layout resources, the answer choices and two native ad settings used
 * for one question screen.
 */
package com.elrino.firstopen.vsltemplate3.config

import com.elrino.firstopen.vsltemplate3.model.VslTemplate3AnswerModel
import com.elrino.firstopen.vsltemplatecore.config.NativeAdConfig

data class QuestionConfig(
    val layoutId: Int,
    val itemLayoutId: Int,
    val answers: List<VslTemplate3AnswerModel>,
    val nativeAd1: NativeAdConfig,
    val nativeAd2: NativeAdConfig
)
