/*
 * Edit screen of the second template. Each of continueAction, finishWithImage and returnResult
 * passes its base implementation to the navigator as a callback, so the default step runs only if
 * and when the navigator calls it. onStart restarts the "choose_style" timer.
 */
package com.elrino.beauty_full.common.beautify.template2.ui.edit

import app.analytics7.EventTimer
import app.beautify3.BeautifyEditActivity
import callbacks.AppCallbacks
import configv2.BeautyConfigV2
import editv2.EditViewModelV2
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BeautyEditActivityV2 : BeautifyEditActivity() {


    companion object {
        const val DEFAULT_FLAG = 0
    }

    override val viewModel: EditViewModelV2 by viewModel()

    override val config: BeautyConfigV2 by inject()

    private val navigator: AppCallbacks by lazy { get() }

    // The navigator decides when the default action runs
    override fun continueAction() {
        // The false flag is handed to the navigator unchanged, as it is in beforeReturnResult.
        navigator.beforeContinue(this, false) {
            super.continueAction()
        }
    }

    override fun finishWithImage(activity: AppCompatActivity, imagePathOrigin: String) {
        // The same activity and path go to both the navigator and the deferred super call, so the
        // base sees the arguments the navigator was given.
        navigator.beforeFinishWithImage(activity, imagePathOrigin) {
            super.finishWithImage(activity, imagePathOrigin)
        }
    }

    override fun returnResult() {
        navigator.beforeReturnResult(this, false) {
            super.returnResult()
        }
    }

    override fun onStart() {
        super.onStart()
        EventTimer.lock.recreate().mark("choose_style")
    }
}
