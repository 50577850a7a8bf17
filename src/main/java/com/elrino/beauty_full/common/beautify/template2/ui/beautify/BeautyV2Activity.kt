/*
 * Preview screen of the second template. It matches the first template's preview but uses its own
 * view model and BeautyConfigV2, and opens BeautyEditActivityV2 for editing. Its timers restart in
 * onStart rather than onResume, and the screen stays open after tracking.
 */
package com.elrino.beauty_full.common.beautify.template2.ui.beautify

import app.analytics7.EventTimer
import callbacks.AppCallbacks
import com.elrino.beauty_full.common.beautify.template2.ui.edit.BeautyEditActivityV2
import configv2.BeautyConfigV2
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.beauty.BeautyPreviewActivity
import app.config5.SystemConfig
import templatev2.ViewModelV2

class BeautyV2Activity : BeautyPreviewActivity() {

    private val systemConfig: SystemConfig by lazy { get() }

    override val viewModel: ViewModelV2 by viewModel()

    private val navigator: AppCallbacks by lazy { get() }

    override val config: BeautyConfigV2 by inject()

    override fun trackScreen(extra: String?) {
        super.trackScreen(extra)
        // A null extra passes control to the navigator, telling it whether an original image URI
        // is already set in the view model.
        if (extra == null) {
            navigator.onEmptyResult(viewModel.imageState.originalUri.value != null)
        }
    }

    override fun getActivityClass(): Class<*> = BeautyEditActivityV2::class.java

    override fun onStart() {
        super.onStart()
        EventTimer.lock.recreate().mark("choose_option")
        // Both timers restart on each start, so returning from the edit screen resets them too.
        EventTimer.lock.recreate().mark("download")
    }

    override fun getNavigator(): AppCallbacks = navigator
    companion object {
        const val DEFAULT_FLAG = 0
    }
}
