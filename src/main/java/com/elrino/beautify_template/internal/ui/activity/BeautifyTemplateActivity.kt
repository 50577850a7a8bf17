/*
 * Hosts the beautify-template Compose screen and drives style generation through
 * BeautifyTemplateViewModel. It applies the saved language to the activity's context and hides the
 * navigation bar on every resume. When the daily generation allowance is used up, a reward ad is
 * shown on create, and choosing a style afterwards only records it. A successful generation, or a
 * back press, navigates to the result screen.
 */
package com.elrino.beautify_template.internal.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import beautify.ui.BeautifyTemplateContent
import app.analytics5.EventLogger
import app.analytics5.FeatureTracker
import app.language.LanguagePrefs
import androidx.activity.addCallback
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.elrino.beauty_full.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.lang.ref.WeakReference
import java.util.Locale
import app.beauty2.UiStyleModel
import navigation.navigateTo
import app.beautify.template.BeautifyTemplateCallback
import app.beautify.template.BeautifyTemplateViewModel
import app.beautify.template.DoneState

internal class BeautifyTemplateActivity : ComponentActivity() {
    internal val viewModel: BeautifyTemplateViewModel by lazy {
        getViewModel<BeautifyTemplateViewModel>()
    }

    /**
     * super.onCreate is not called here. setUpContent calls it and must therefore run before
     * anything else in this method.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setUpContent(savedInstanceState)
        if (!viewModel.canGenerateToday()) {
            viewModel.showRewardAd(WeakReference(this))
        }
    }

    /**
     * Uses the stored language code, falling back to the system language. A tagged code such as
     * "pt-BR" becomes Locale("pt", "BR"). The process-wide default locale is also replaced.
     */
    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            val language = LanguagePrefs(it.applicationContext as android.app.Application).languageCode ?: Locale.getDefault().language

            val locale = if (language.contains("-")) {
                val split = language.split("-")
                Locale(split[0], split[1])
            } else {
                Locale(language)
            }
            Locale.setDefault(locale)

            val configuration = Configuration(newBase.resources.configuration)
            configuration.setLocale(locale)

            val context = newBase.createConfigurationContext(configuration)
            super.attachBaseContext(context)
        } ?: super.attachBaseContext(newBase)
    }

    /**
     * Runs on every resume so the navigation bar is hidden again after the activity returns. A
     * swipe shows the bars only temporarily.
     */
    override fun onResume() {
        super.onResume()
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.hide(WindowInsetsCompat.Type.navigationBars())
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insetsController.isAppearanceLightStatusBars = true
        insetsController.isAppearanceLightNavigationBars = true
    }

    /**
     * Shows the thank-you toast once after returning from reporting, then sets the report-screen
     * flag to true so later starts skip it. A null flag also skips the toast.
     */
    override fun onStart() {
        super.onStart()
        if (viewModel.uiState.value.isReportClicked && viewModel.reportScreen.value == false) {
            Toast.makeText(
                this@BeautifyTemplateActivity, getString(R.string.thank_for_your_feedback),
                Toast.LENGTH_SHORT
            ).show()
            viewModel.setReportScreen(true)
        }
    }

    fun setUpContent(bundle: Bundle?) {
        super.onCreate(bundle)
        enableEdgeToEdge()
        setContent {
            BeautifyTemplateContent(this)
        }
        // A back press navigates to the result screen instead of finishing the activity.
        onBackPressedDispatcher.addCallback(this) { navigateToResult() }

    }

    internal fun generateTemplate(item: UiStyleModel) {
        EventLogger.logEvent("generate")
        val styleNameOrigin = item.styleNameOrigin
        FeatureTracker.logGenClick("beauty_template")
        FeatureTracker.logChooseStyle("", styleNameOrigin, "beauty_template")
        // The "None" style only clears the current result, without generating or using up the
        // daily allowance.
        if (item.styleNameOrigin == "None") {
            viewModel.resetResult()
        } else {
            if (viewModel.canGenerateToday()) {
                val callback = object : BeautifyTemplateCallback(viewModel, this) {
                    override fun onError() {
                        Toast.makeText(
                            this@BeautifyTemplateActivity,
                            getString(R.string.str_no_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onFinish() {
                        // The callback can outlive the activity, so it does nothing once the
                        // activity is destroyed.
                        if (this@BeautifyTemplateActivity.isDestroyed) return
                        viewModel.setState(DoneState)
                        if (viewModel.uiState.value.imageResult != null) {
                            EventLogger.logEvent("gen_success", "feature_name" to "beauty_template")
                            navigateToResult()
                            // The daily count goes up only when generation produced an image.
                            viewModel.incrementGeneratedCount()
                        } else {
                            EventLogger.logEvent("gen_fail", "feature_name" to "beauty_template")
                        }
                    }
                }

                viewModel.generate(item, WeakReference(this), callback)
            } else {
                // With no generations left today, the chosen style is recorded and the state set
                // to done without generating.
                viewModel.updateStyle(item)
                viewModel.setState(DoneState)
            }
        }
    }

    /**
     * The style-exit event and start time are logged only when an origin image exists. The start
     * time is left unchanged for the "KEY_FEATURE_OPEN_ALL" feature. Navigation uses the clear-top
     * and single-top flags, so an existing instance of the target activity is reused.
     */
    private fun navigateToResult() {
        val bitmap = viewModel.uiState.value.imageOrigin
        val activity = WeakReference(this).get()
        if (activity != null) {
            if (bitmap != null) {
                FeatureTracker.logBackFromStyle()
                if (FeatureTracker.getFeatureName() != "KEY_FEATURE_OPEN_ALL") {
                    FeatureTracker.startTime = System.currentTimeMillis()
                }
            }
            activity.navigateTo(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                null,
                true,
                false,
            ) {}
        }
    }
}
