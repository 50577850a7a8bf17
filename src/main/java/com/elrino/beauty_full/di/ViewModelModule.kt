/*
 * Declares the share and all-feature view models in a Koin module created once; getViewModelModule
 * hands back that same instance on every call.
 */
package com.elrino.beauty_full.di

import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureViewModel
import com.elrino.beauty_full.internal.ui.activity.share.ShareViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

private val viewModelModule = module {
    viewModelOf(::ShareViewModel)
    viewModelOf(::AllFeatureViewModel)
}

fun getViewModelModule() = viewModelModule
