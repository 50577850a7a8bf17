/*
 * Wires the restore module to its host app. init stores the host context in AppModule and casts
 * the host object to RestoreActionConfig, and factory later builds RestoreViewModel from both.
 * init must run before the first view model is created, because the initializer reads
 * AppModule.context and requireActionConfig and throws IllegalStateException when either is
 * missing.
 */
package app.module

import android.content.Context
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.restore.AppModule
import app.restore.AppPrefs
import app.restore.RestoreViewModel
import app.restore.RewardAdUtils
import app.restore.UiConfig
import app.upload.RestoreActionConfig
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.restore.RestoreRepository

/** The restore module's container: host callbacks and the view model factory. */
object RestoreModule {
    var actionConfig: RestoreActionConfig? = null
        private set

    fun init(context: Context, moduleApi: Any) {
        AppModule.context = context
        // A moduleApi that does not implement RestoreActionConfig throws ClassCastException here,
        // after the context has already been set.
        actionConfig = moduleApi as RestoreActionConfig
    }

    fun requireActionConfig(): RestoreActionConfig =
        actionConfig ?: throw IllegalStateException("actionConfig not initialized. Call init(context, moduleApi) first.")

    val factory = viewModelFactory {
        initializer {
            val context = AppModule.context
                ?: throw IllegalStateException("AppContext not initialized. Call init(context, moduleApi) first.")
            // Each view model gets its own AppPrefs over the "vsl_restore_pref" file, and that
            // same pref object goes to both the view model and RewardAdUtils.
            val pref = AppPrefs(context.getSharedPreferences("vsl_restore_pref", Context.MODE_PRIVATE))
            RestoreViewModel(
                ServiceFactory.getService<RestoreRepository>(),
                createSavedStateHandle(),
                pref,
                UiConfig(),
                requireActionConfig(),
                RewardAdUtils(pref)
            )
        }
    }
}
