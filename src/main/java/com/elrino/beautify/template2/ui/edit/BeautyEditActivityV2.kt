/*
 * Edit screen that takes its view model and module config from Koin and lets the configured
 * callbacks wrap the base exit, explore-more and save actions. Each override hands the callback a
 * lambda that runs the base implementation, so that behavior happens only if and when the callback
 * invokes it.
 */
package com.elrino.beautify.template2.ui.edit

import androidx.appcompat.app.AppCompatActivity
import com.elrino.beautify.core.analytics.EventTimeTracker
import com.elrino.beautify.core.ui.edit.BaseEditActivity
import com.elrino.beautify.template2.config.module.BeautyModuleConfigV2
import com.elrino.beautify.template2.config.module.callback.BeautifyCallbackV2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BeautyEditActivityV2 : BaseEditActivity() {
    override val viewModel: BeautyEditViewmodelV2 by viewModel()
    override val moduleConfig: BeautyModuleConfigV2 by inject()
    private val callbackConfig: BeautifyCallbackV2 by lazy {
        moduleConfig.callbacks
    }


    override fun onExit(isFromDialog: Boolean) {
        callbackConfig.onExitEditStyle(
            this,
            isFromDialog
        ) {
            super.onExit(isFromDialog)
        }
    }


    override fun onExploreMore(activity: AppCompatActivity, imagePathOrigin: String) {
        callbackConfig.onExploreMore(
            activity,
            imagePathOrigin
        ) {
            super.onExploreMore(activity, imagePathOrigin)
        }
    }

    override fun onSaveStyleEdit(isFromExit: Boolean) {
        callbackConfig.onSaveEditStyle(
            this,
            false
        ) {
            super.onSaveStyleEdit(isFromExit)
        }

    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, so the choose_style timer
        // restarts each time.
        EventTimeTracker.getInstance().markEventStartTime("choose_style")
    }
}
