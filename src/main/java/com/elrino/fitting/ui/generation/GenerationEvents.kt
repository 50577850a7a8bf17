package com.elrino.fitting.ui.generation

import android.app.Activity
import android.content.Intent
import com.elrino.fitting.R
import com.elrino.fitting.extension.showToast
import com.elrino.fitting.ui.edit.EditFittingArg
import com.elrino.fitting.ui.edit.FittingLauncher

/**
 * The generation screen ends on the first event: RESULT_OK on success, a toast otherwise; either way
 * the try-on editor opens on the picked photo ([inputPath]) in its place.
 */
internal fun VslGenerationActivity.onGenerationEvent(isSuccess: Boolean, inputPath: String) {
    if (isSuccess) {
        // Only success sets a result; on failure the caller gets the default RESULT_CANCELED.
        setResult(Activity.RESULT_OK, Intent().putExtra(KEY_GENERATE_RESULT, true))
    } else {
        showToast(R.string.vsl_fitting_generate_failed)
    }
    // The editor starts before finish, so it replaces this screen on both outcomes.
    FittingLauncher.launch(this, EditFittingArg(inputPath))
    finish()
}

const val KEY_GENERATE_RESULT = "KEY_GENERATE_RESULT"
