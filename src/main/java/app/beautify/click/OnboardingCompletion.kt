package app.beautify.click

import android.content.Intent
import app.ads.AdManagerHolder
import app.bundle.BundleFactory
import app.config.ui.VslTemplate4LanguageModel
import app.language3.LanguageActivity
import app.onboarding.UiConfigRepository
import app.prefs2.AppFlowPreferences
import app.tracking.AnalyticsBundleFactory
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.google.android.gms.internal.measurement.Z1

// Arity 0 loads the UI config; any other arity completes the language flow.
class OnboardingCompletion(
    private val activity: LanguageActivity,
    private val arity:    Int,
) : Function0<Any?> {

    /**
     * Arity is fixed at construction, so each instance always takes the same branch on every call.
     */
    override fun invoke(): Any? = when (arity) {

        0 -> UiConfigRepository(activity).loadUiConfig()

        else -> {
            when (activity.variant) {
                // Variant 0 is logged as the first LFO and every other variant as the second, both
                // here and in the event name below.
                0 -> Z1.a_3?.a(null, "complete_lfo1")
                else -> Z1.a_3?.a(null, "complete_lfo2")
            }
            Z1.a_3?.a(null, "complete_lfo_flow")
            val evt = when (activity.variant) {
                0 -> "lfo1_complete"
                else -> "lfo2_complete"
            }
            // Engagement time is the current time minus the activity start time; started at 1000
            // ms and completed at 4500 ms gives 3500.
            val bundle = BundleFactory.fromParams(
                AnalyticsBundleFactory.create(
                    "engagement_time",
                    System.currentTimeMillis(),
                    activity.startTime
                )
            )
            Z1.a_3?.a(bundle, evt)
            // Completion is marked before the language is saved, so a crash in the save below
            // still leaves the flow marked complete.
            AppFlowPreferences.cache.appPreferences().markLfoComplete()
            val prefs = AppFlowPreferences.cache.appPreferences()
            // Throws if no language is selected or the selection is not a
            // VslTemplate4LanguageModel.
            prefs.saveLanguageCode(
                (activity.uiStateFlow.state.value.selectedLanguage!! as VslTemplate4LanguageModel)
                    .languageCode
            )
            if (AppFlowPreferences.cache.appPreferences().shouldShowVslOnboarding()) {
                activity.startActivity(
                    Intent(activity, VslTemplate4OnboardingActivity::class.java)
                )
            } else {
                // Falls back to an empty bundle when the activity was launched without extras.
                val extras = activity.intent.extras ?: BundleFactory.empty()
                val navigator = AdManagerHolder.instance
                // The language code is read back from preferences, so the next screen gets the
                // value just saved above.
                extras.putString(
                    "ARG_KEY_SELECTED_LANGUAGE_CODE",
                    AppFlowPreferences.cache.appPreferences().getSelectedLanguageCode()
                )
                navigator.showNextScreen(activity, extras)
            }
            // The activity finishes on both branches, so pressing back never returns to language
            // selection.
            activity.finish()
            Unit
        }
    }
}
