package app.launcher

import android.app.Application
import com.elrino.beauty_full.VslBeautyFullEntry
import com.elrino.beauty_full.api.config.VslBeautyFullConfig
import com.elrino.beauty_full.di.apiModule
import com.elrino.beauty_full.di.commonModule
import com.elrino.beauty_full.di.getConfigModule
import com.elrino.beauty_full.di.getViewModelModule
import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.perfectme.utils.all_feature.ImageManager
import com.elrino.perfectme.di.moduleConfigModule
import com.elrino.perfectme.di.viewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** What the host callbacks need: the app's Koin (image prefs, reward store, SharedPref) and the all-feature SDK. */
object HostTestSupport {
    fun start(app: Application) {
        com.elrino.tools.ToolTestSupport.initFirebase(app)
        // Stops the App's own Koin so this set of modules replaces it.
        stopKoin()
        startKoin { androidContext(app); modules(viewModelModule.value, moduleConfigModule.value, module { single { SharedPref(app) } }) }
        // The config comes from moduleConfigModule and is passed on to the SDK modules and
        // initialize.
        val config = GlobalContext.get().get<VslBeautyFullConfig>()
        // the SDK keeps its first initialisation for the process: its modules go into each test's Koin
        loadKoinModules(listOf(commonModule, apiModule, getConfigModule(config), getViewModelModule()))
        VslBeautyFullEntry.initialize(app, config)
    }

    /** The hub reads the current image for the process: a later test must not find this one's. */
    fun stop() {
        // Cleared before stopKoin, and only while a Koin context exists.
        if (GlobalContext.getOrNull() != null) ImageManager.currentImage = ""
        stopKoin()
    }
}
