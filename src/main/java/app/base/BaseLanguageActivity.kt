package app.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import app.removeobject.handlers.EraseBackCallback
import C0.c_2
import com.google.android.gms.internal.measurement.t1_2
import java.util.Locale
import k.l_2
import org.koin.android.ext.android.get
import settings.LanguageProvider
import systemui.SystemUiHelper
import u0.o_2

/**
 * Subclasses supply their content and view setup; the saved language is applied before any
 * resources are read.
 */
abstract class BaseLanguageActivity : l_2() {

    open val themeResId: Int = 2131100882

    private val languageProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<LanguageProvider>()
    }

    // Applies the saved app language to the base context
    final override fun attachBaseContext(newBase: Context?) {
        // A code such as "pt-BR" becomes Locale("pt", "BR"); a code without a dash is used as the
        // language alone.
        val locale = if (newBase != null) {
            languageProvider.languageCode.run {
                if (contains("-")) {
                    // Destructuring needs at least two parts, so a code ending in a dash throws
                    // here; parts after the second are ignored.
                    split("-").let { (lang, country) -> Locale(lang, country) }
                } else {
                    Locale(this)
                }
            }
        } else {
            null
        }
        if (newBase != null && locale != null) {
            // The default locale is set as well, so formatting done outside this context follows
            // the same language.
            Locale.setDefault(locale)
            val configuration = Configuration(newBase.resources.configuration)
            configuration.setLocale(locale)
            // The configuration is copied rather than changed, so the incoming context's resources
            // keep their own locale.
            super.attachBaseContext(newBase.createConfigurationContext(configuration))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    abstract fun setContent(content: o_2)
    abstract fun setupViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Repeated in onResume so the system UI settings are applied again after returning from
        // other screens.
        SystemUiHelper.applySystemUi(this, false, true, true)
        t1_2.x(this, themeResId)

        l.a.a(this, c_2(-1822112606, true, { composer: o_2, _: Int ->
            setContent(composer)
            setupViews()
        }))
        // Registered after the content is set, so the callback is added once per creation.
        onBackPressedDispatcher.b(EraseBackCallback(this, 3))
    }

    final override fun onResume() {
        super.onResume()
        SystemUiHelper.applySystemUi(this, false, true, true)
        t1_2.x(this, themeResId)
    }
}
