package app.locale

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.elrino.firstopen.vsltemplatecore.VslCorePrefsManager as AppPreferences
import androidx.activity.enableEdgeToEdge
import java.util.Locale
import windowutil.WindowAttributesHelper

/**
 * LocaleBaseActivity — base activity that manages locale configuration and standard setup.
 *
 * This abstract class applies the stored language to the base context, sets up
 * Edge-to-Edge display and window attributes, shows the layout from [getLayoutRes]
 * and registers a back-press callback.
 *
 * ## Helpful View Utilities
 *
 * - [findViewOrThrow]: Safely fetch views with an ID reference
 *
 */
abstract class LocaleBaseActivity : AppCompatActivity() {

    /**
     * Application preferences, including the selected language.
     */
    abstract fun getAppConfig(): AppPreferences

    /**
     * Builds a context whose configuration uses the stored language; also changes the process-wide
     * default locale as a side effect.
     */
    private fun configureLocaleWrapper(context: Context): Context {
        // Before a language is chosen the device language is used.
        val rawLang = getAppConfig().selectedLanguageCode ?: Locale.getDefault().language

        // get Locale (language and country separated by "-")
        val locale = if (rawLang.contains("-")) {
            // Only the first two dash-separated parts are used; a third part is ignored, and a
            // trailing dash leaves an empty country.
            val parts = rawLang.split("-")
            Locale(parts[0], parts[1])
        } else {
            Locale(rawLang)
        }

        // Done before building the configuration so formatting through Locale.getDefault matches
        // the resources.
        Locale.setDefault(locale)
        val config = Configuration(context.resources?.configuration)
        config.setLocale(locale)

        // new context
        return context.createConfigurationContext(config)
    }

    /**
     * The locale must be applied here, before resources are first read; a null base is passed
     * through unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            super.attachBaseContext(configureLocaleWrapper(newBase))
        } ?: run {
            super.attachBaseContext(null)
        }
    }

    /**
     * Called during [onCreate] after the layout from [getLayoutRes] is set.
     *
     * @param savedInstanceState Activity save state, may be null
     */
    abstract fun setupContent(savedInstanceState: Bundle?)

    /**
     * Layout resource shown in [onCreate].
     */
    abstract fun getLayoutRes(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate so the window flags are set before any
        // view is created.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Display cutout attributes exist only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowAttributesHelper.applyDisplayCutout(window.attributes)
        }

        WindowAttributesHelper.hideNavigationBar(this)

        // The layout is set before setupContent, which relies on views being present.
        setContentView(getLayoutRes())
        setupContent(savedInstanceState)

        // Registered with this activity as owner, so the callback is removed when the activity is
        // destroyed.
        // Back does nothing on first-open screens: the flow only moves forward.
        onBackPressedDispatcher.addCallback(this) { }
    }

    /**
     * Final so subclasses cannot skip reapplying the window style whenever focus returns.
     */
    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        WindowAttributesHelper.hideNavigationBar(this)
    }

    // -------------------------------------------------------------------------
    // View Utilities
    // -------------------------------------------------------------------------

    /**
     * Safely fetch a [View] by ID, throwing a descriptive exception if not found.
     *
     * @param id     Resource ID of the view
     * @param idName ID name used in the exception message
     * @return The view instance
     * @throws IllegalAccessException if the view is not found
     */
    fun findViewOrThrow(id: Int, idName: String): View {
        // A missing view gives null, which the non-null assertion turns into an exception that is
        // rethrown with the id name.
        return try {
            findViewById<View>(id)!!
        } catch (e: Exception) {
            throw IllegalAccessException("No id $idName for view")
        }
    }
}
