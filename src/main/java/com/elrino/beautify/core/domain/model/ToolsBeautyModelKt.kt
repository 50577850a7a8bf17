/*
 * Tag strings for each beauty tool, the allowed values of ToolsBeautyComponent.
 */
package com.elrino.beautify.core.domain.model

const val EYES = "eyes"
const val V_LINE = "v line"
const val LIPS_COLOR = "lips"
const val SMILE = "smile"
const val TEETH = "teeth"
const val DENOISE = "denoise"
const val SKIN = "skin"
