/*
 * Registers the Koin definitions for the makeup template screen. initialize reuses the running
 * Koin, or starts one that provides only the application Context. It loads templateModule only
 * when MakeupStyleLoader does not resolve yet, so repeated calls do not register the module a
 * second time.
 */
package beautifytemplate

import android.content.Context
import app.beautify.template.BeautifyTemplateViewModel
import app.beautify2.BeautifyRepository
import app.makeup.api.MakeupApi
import app.makeup.styles.MakeupStyleComponents
import app.makeup.styles.MakeupStyleLoader
import com.elrino.aigenerate.network.client.RetrofitClient
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import prefs.AdFlagPrefs

/** Entry of the makeup templates module: registers its screen's dependencies (once). */
object VslBeautifyTemplate {
    @Volatile
    var isInitialized = false
        private set

    /**
     * The loader and repository are singletons, while each viewModel request builds a new
     * BeautifyTemplateViewModel; every get() resolves from the Koin graph.
     */
    private val templateModule = module {
        single { MakeupStyleLoader(MakeupStyleComponents(AdFlagPrefs(get()), get())) }
        single { BeautifyRepository(RetrofitClient.getInstance().getRetrofit(MAKEUP_URL).create(MakeupApi::class.java)) }
        viewModel { BeautifyTemplateViewModel(get(), get(), AdFlagPrefs(get()), get()) }
    }

    /** Registers the module in the running Koin (starting one if there is none yet). */
    fun initialize(context: Context) {
        isInitialized = true
        // applicationContext keeps an activity passed in here from being held by the singleton
        // Context definition.
        val koin = GlobalContext.getOrNull() ?: startKoin { modules(module { single<Context> { context.applicationContext } }) }.koin
        // The presence of MakeupStyleLoader stands in for the whole module having been loaded.
        if (koin.getOrNull<MakeupStyleLoader>() == null) loadKoinModules(templateModule)
    }

    private const val MAKEUP_URL = "https://makeup-core.example"
}
