/*
 * Starts the edit activity with the parcelable argument under KEY_EDIT_FITTING_ARG.
 */
package com.elrino.fitting.ui.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle

/** Opens the fitting edit screen with the photo to dress. */
object FittingLauncher {
    fun launch(context: Context, arg: EditFittingArg) {
        val intent = Intent(context, VslEditFittingsActivity::class.java)
        intent.putExtras(Bundle().apply { putParcelable("KEY_EDIT_FITTING_ARG", arg) })
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as the application.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
