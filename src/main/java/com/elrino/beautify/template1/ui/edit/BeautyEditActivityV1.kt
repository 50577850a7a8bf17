/*
 * Hosts the V1 beauty edit screen on BaseEditActivity, getting its view model and module config
 * from Koin.
 */
package com.elrino.beautify.template1.ui.edit

import com.elrino.beautify.core.analytics.EventTimeTracker
import com.elrino.beautify.core.ui.edit.BaseEditActivity
import com.elrino.beautify.template1.config.module.BeautyModuleConfigV1
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class BeautyEditActivityV1 : BaseEditActivity() {
    override val viewModel by viewModel<BeautyEditViewmodelV1>()
    override val moduleConfig: BeautyModuleConfigV1 by inject()
    override fun onResume() {
        super.onResume()
        // Restarts the "choose_style" timer on every resume; onBeautifyEffectApply in the view
        // model reads this duration.
        EventTimeTracker.getInstance().markEventStartTime("choose_style")
    }
}
