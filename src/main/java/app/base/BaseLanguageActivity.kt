/*
 * Applies the language code from the injected provider as the activity's locale, then hosts
 * Compose content with the system bars hidden. attachBaseContext runs before onCreate, so
 * resources load in that locale. onCreate installs the subclass composable and sends back presses
 * to setupViews. onResume hides the bars again.
 */
package app.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.elrino.beauty_full.api.config.VslBeautyFullCommonConfig as LanguageProvider
import com.elrino.beauty_full.utils.ext.hideSystemBar
import java.util.Locale
import org.koin.android.ext.android.get

abstract class BaseLanguageActivity : ComponentActivity() {

    /**
     * Resolved from Koin on first use, which is attachBaseContext, so the binding must exist
     * before any subclass starts.
     */
    private val languageProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<LanguageProvider>()
    }

    // Applies the saved app language to the base context
    final override fun attachBaseContext(newBase: Context?) {
        val locale = if (newBase != null) {
            languageProvider.languageCode.run {
                if (contains("-")) {
                    // "pt-BR" becomes Locale("pt", "BR"), and only the first two parts are used;
                    // "en" without a dash takes the single-argument branch.
                    split("-").let { (lang, country) -> Locale(lang, country) }
                } else {
                    Locale(this)
                }
            }
        } else {
            null
        }
        if (newBase != null && locale != null) {
            Locale.setDefault(locale)
            // Copies the current configuration so only the locale changes.
            val configuration = Configuration(newBase.resources.configuration)
            configuration.setLocale(locale)
            super.attachBaseContext(newBase.createConfigurationContext(configuration))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    @Composable
    abstract fun setContent()
    abstract fun setupViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideSystemBar()

        setContent { setContent() }
        // The callback is enabled from the start, so back presses call setupViews instead of the
        // default handling.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = setupViews()
        })
    }

    final override fun onResume() {
        super.onResume()
        hideSystemBar()
    }
}
