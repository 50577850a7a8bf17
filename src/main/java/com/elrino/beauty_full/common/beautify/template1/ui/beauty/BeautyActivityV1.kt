/*
 * Preview screen of the first template. It gives the base preview activity a Koin view model,
 * config and navigator, and names BeautyEditActivityV1 as the screen to open for editing. Each
 * resume restarts two analytics timers. trackScreen picks where the user goes next, based on
 * whether the photo picker started this screen.
 */
package com.elrino.beauty_full.common.beautify.template1.ui.beauty

import app.analytics7.EventTimer
import android.app.Activity
import android.content.Intent
import callbacks.AppCallbacks
import com.elrino.beauty_full.common.beautify.template1.ui.edit.BeautyEditActivityV1
import com.elrino.beauty_full.common.beautify.template1.ui.photo.BeautifySelectPhotoActivity
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.beauty.BeautyEditorViewModel
import app.beauty.BeautyPreviewActivity
import app.config2.ConfigBundle

class BeautyActivityV1: BeautyPreviewActivity() {
    companion object {

        const val DEFAULT_FLAG = 0
    }

    override val viewModel: BeautyEditorViewModel by viewModel()

    private val navigator: AppCallbacks by lazy { get() }

    override val config: ConfigBundle by inject()

    override fun getNavigator(): AppCallbacks = navigator

    override fun getActivityClass() = BeautyEditActivityV1::class.java

    override fun onResume() {
        super.onResume()
        EventTimer.lock.recreate().mark("choose_option")
        EventTimer.lock.recreate().mark("download")
    }

    override fun trackScreen(extra: String?) {
        super.trackScreen(extra)
        // Started from the picker: only a non-null extra sets RESULT_OK for the caller before
        // closing.
        when (intent.getBooleanExtra("KEY_BUNDLE_FROM_PICK_PHOTO", false)) {
            true -> {
                if (extra != null) {
                    setResult(Activity.RESULT_OK)
                }
            }

            // Not started from the picker: opens a fresh picker, flagged as not a photo change,
            // before this screen ends.
            false -> {
                val intent = Intent(
                    this,
                    BeautifySelectPhotoActivity::class.java
                )
                intent.putExtra("KEY_BUNDLE_FROM_CHANGE_PHOTO", false)
                startActivity(intent)
            }
        }
        // Reached on both branches, so every trackScreen call ends this activity after
        // super.trackScreen returns.
        finish()
    }
}
