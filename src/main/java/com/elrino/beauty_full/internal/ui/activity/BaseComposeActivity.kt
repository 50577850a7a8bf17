/*
 * Applies the configured language to this activity's resources before creation, hides the system
 * bars, and shows the subclass's Compose UI inside AppTheme. Back presses go to a subclass hook.
 * commonConfig is first read in attachBaseContext, so Koin must already be able to provide it.
 */
package com.elrino.beauty_full.internal.ui.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.elrino.beauty_full.api.config.VslBeautyFullCommonConfig
import com.elrino.beauty_full.internal.ui.design_system.AppTheme
import com.elrino.beauty_full.utils.ext.hideSystemBar
import org.koin.android.ext.android.inject
import java.util.Locale

abstract class BaseComposeActivity : ComponentActivity() {

    private val commonConfig: VslBeautyFullCommonConfig by inject()

    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            // Only a non-null base gets the localized context; a null one is passed through
            // unchanged.
            super.attachBaseContext(updateResources(newBase, commonConfig.languageCode))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    @Composable
    protected abstract fun UpdateUI()

    protected abstract fun onBackBottomSystemBar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideSystemBar()
        setContent {
            AppTheme {
                UpdateUI()
            }
        }
        // This enabled callback replaces the default back handling, so the activity closes only if
        // onBackBottomSystemBar does it.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackBottomSystemBar()
            }
        })
    }

    // A code such as "pt-BR" is split into language and region.
    private fun updateResources(context: Context, language: String): Context {
        val locale = if (language.contains("-")) {
            val _lang = language.split("-")
            // Only the first two parts are used, so "en-US-x" gives language "en" and region "US".
            Locale(_lang[0], _lang[1])
        } else {
            Locale(language)
        }

        // Also changes the process-wide default locale, not just this context.
        Locale.setDefault(locale)

        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)

        return context.createConfigurationContext(configuration)
    }
}
