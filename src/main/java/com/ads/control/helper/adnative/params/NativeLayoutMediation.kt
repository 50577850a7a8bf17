package com.ads.control.helper.adnative.params

import androidx.annotation.LayoutRes
import java.io.Serializable

/** Layout to use when a native ad comes from [mediation]. */
data class NativeLayoutMediation(val mediation: AdNativeMediation, @LayoutRes val layoutId: Int) : Serializable
