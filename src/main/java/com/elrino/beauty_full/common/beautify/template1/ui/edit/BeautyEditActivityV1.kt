/*
 * Edit screen of the first template. It supplies the shared edit activity with its view model and
 * injected config, and restarts the "choose_style" timer on every resume.
 */
package com.elrino.beauty_full.common.beautify.template1.ui.edit

import app.analytics7.EventTimer
import app.beautify3.BeautifyEditActivity
import app.beautify3.BeautifyViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.config2.ConfigBundle

class BeautyEditActivityV1: BeautifyEditActivity() {

    override val viewModel: BeautifyViewModel by viewModel()

    override val config: ConfigBundle by inject()

    override fun onResume() {
        super.onResume()
        EventTimer.lock.recreate().mark("choose_style")
    }

}
