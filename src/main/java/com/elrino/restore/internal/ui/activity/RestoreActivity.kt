package com.elrino.restore.internal.ui.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.module.RestoreModule
import app.restore.RestoreViewModel
import app.restore.collectEvents
import kotlinx.coroutines.launch
import restore.ui.RestoreScreenContent

/**
 * Restore screen: the Compose content draws the original and restored images and forwards its
 * clicks to the view model. The view model comes from the restore module's factory, so it keeps the intent's KEY_BUNDLE_PATH_IMAGE_ORIGIN in its saved state.
 */
class RestoreActivity : AppCompatActivity() {
    /**
     * Created on first use, not at construction, because the activity's view model store can only
     * be read once the activity is attached to its application.
     */
    val viewModel: RestoreViewModel by lazy { ViewModelProvider(this, RestoreModule.factory)[RestoreViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { RestoreScreenContent(this) }
        // The view model sends an event for each failure up to its retry limit: the service notice shows for a moment.
        lifecycleScope.launch { viewModel.collectEvents(viewModel.serviceNotice) }
    }

    /** Leaves the restore screen for the main screen below it. */
    fun openMainScreen() {
        // This only finishes and starts nothing, so the main screen has to be under this one in
        // the back stack.
        finish()
    }

    companion object {
        /** Action kind that no RestoreActions branch handles: it yields the view model. */
        const val DEFAULT_VALUE = -1
    }
}
