/*
 * Declares version strings at top level, and JvmName fixes the name of the Java facade class.
 */
@file:JvmName("BeautyModuleQualifierKt")

package com.elrino.beautify.core.di

const val VERSION_1_1_0 = "1.1.0"

const val VERSION_1_2_0 = "1.2.0"
