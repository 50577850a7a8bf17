package com.elrino.fitting.ui.tutorial

import androidx.lifecycle.ViewModel
import com.elrino.fitting.di.FittingPrefs

/** The upload tutorial only writes its shown flag into the module preferences. */
class VslUploadViewModel(val prefs: FittingPrefs) : ViewModel()
