/*
 * Returns the VslClothesConfig singleton from any CreationExtras, ignoring the extras themselves.
 */
@file:JvmName("VslViewModelProviderKt")

package com.elrino.vslclothes.di

import androidx.lifecycle.viewmodel.CreationExtras
import com.elrino.vslclothes.VslClothesConfig

fun CreationExtras.dataApplication(): VslClothesConfig = VslClothesConfig
