/*
 * The completion path logs variant-specific and general events, saves the completed flag and the
 * chosen language, opens the tutorial or main screen based on the saved prefs, then finishes the
 * activity and returns Unit.
 */
package app.beautify.click

import android.content.Intent
import android.os.Bundle
import app.language3.LanguageActivity
import app.onboarding.UiConfigRepository
import com.elrino.firstopen.utils.FirebaseAnalyticsUtils
import com.elrino.firstopen.vsltemplate4.VslTemplate4FirstOpenSDK
import com.elrino.firstopen.vsltemplate4.data.prefs.VslTemplate4PrefsManager
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity

// Arity 0 loads the UI config; any other arity completes the language flow.
class OnboardingCompletion(
    private val activity: LanguageActivity,
    private val arity:    Int,
) : Function0<Any?> {

    override fun invoke(): Any? = when (arity) {

        0 -> UiConfigRepository(activity).loadUiConfig()

        else -> {
            when (activity.variant) {
                0 -> FirebaseAnalyticsUtils.logEventCompleteLFO1()
                else -> FirebaseAnalyticsUtils.logEventCompleteLFO2()
            }
            FirebaseAnalyticsUtils.logEventCompleteLFOFlow()
            // Elapsed time since activity.startTime; for example, a start of 1000 and a current
            // time of 6000 gives 5000.
            val engagementTime = System.currentTimeMillis() - activity.startTime
            when (activity.variant) {
                0 -> FirebaseAnalyticsUtils.logEventLFO1Complete(engagementTime)
                else -> FirebaseAnalyticsUtils.logEventLFO2Complete(engagementTime)
            }
            val prefs = VslTemplate4PrefsManager.getInstance()
            // The language code is saved before the branch, so the main-screen path can read it
            // back through prefs.selectedLanguageCode.
            prefs.setCompletedLFO(true)
            // Throws if no language is selected.
            prefs.setSelectedLanguageCode(activity.uiStateFlow.value.languageSelected!!.languageCode)
            if (prefs.canShowTutorialFlow()) {
                activity.startActivity(Intent(activity, VslTemplate4OnboardingActivity::class.java))
            } else {
                // The launching intent's extras are forwarded to the main screen, or a new Bundle
                // is used when there are none.
                val extras = activity.intent.extras ?: Bundle()
                extras.putString(
                    "ARG_KEY_SELECTED_LANGUAGE_CODE",
                    prefs.selectedLanguageCode
                )
                VslTemplate4FirstOpenSDK.startMain(activity, extras)
            }
            // Finishing after the next screen starts removes the language screen from the back
            // stack.
            activity.finish()
            Unit
        }
    }
}
