package com.elrino.fitting.ui.generation

import android.app.Activity
import android.content.Intent
import com.elrino.fitting.R
import com.elrino.fitting.extension.showToast

/** The generation screen ends on the first event: RESULT_OK on success, a toast otherwise. */
internal fun VslGenerationActivity.onGenerationEvent(isSuccess: Boolean) {
    if (isSuccess) {
        setResult(Activity.RESULT_OK, Intent().putExtra(KEY_GENERATE_RESULT, true))
    } else {
        showToast(R.string.vsl_fitting_generate_failed)
    }
    finish()
}

const val KEY_GENERATE_RESULT = "KEY_GENERATE_RESULT"
