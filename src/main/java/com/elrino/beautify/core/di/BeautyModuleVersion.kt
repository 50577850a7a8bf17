/*
 * Because StringDef has source retention, lint can limit annotated strings to the two version
 * constants.
 */
package com.elrino.beautify.core.di

import androidx.annotation.StringDef

@StringDef(
    VERSION_1_1_0,
    VERSION_1_2_0
)
@Retention(AnnotationRetention.SOURCE)
annotation class BeautyModuleVersion
