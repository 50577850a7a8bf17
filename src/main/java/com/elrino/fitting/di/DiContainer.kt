/*
 * Holds the fitting module's shared objects and keeps its preferences in step with remote config.
 * AppContainer builds the preferences and a background coroutine scope at once, and creates the
 * network repository and the style database repository only on first access. RemoteConfigHolder
 * writes into the same preferences file that FittingPrefs reads, so a sync changes what apiKey and
 * numberFreeGen return. SessionObserver reads that key back through VslFittingModule.container, so
 * the module's container must exist before the observer's onStart runs.
 */
package com.elrino.fitting.di

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.fitting.FittingRepository
import com.elrino.common.data.sharedpref.FittingAdConst
import com.elrino.fitting.VslFittingModule
import com.elrino.fitting.data.local.database.FittingStyleDatabase
import com.elrino.fitting.repository.StyleRepository
import com.elrino.fitting.repository.StyleRepositoryImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** What the fitting module shares between its screens. */
interface DiContainer {
    val prefs: FittingPrefs
    val scope: CoroutineScope
    val fittingRepository: FittingRepository
    val remoteConfigHolder: RemoteConfigHolder
    val styleRepository: StyleRepository
}

class AppContainer(application: Application) : DiContainer {
    override val prefs = FittingPrefs(application)
    /**
     * SupervisorJob keeps one failed child from cancelling the others, and all work runs on the IO
     * dispatcher.
     */
    override val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    override val fittingRepository: FittingRepository by lazy { ServiceFactory.getService<FittingRepository>() }
    /**
     * Reading sharedPreferences.value here opens the lazily created preferences file as soon as
     * the container is built.
     */
    override val remoteConfigHolder = RemoteConfigHolder(RemoteConfigHolder.Prefs(prefs.sharedPreferences.value))
    override val styleRepository: StyleRepository by lazy { StyleRepositoryImpl(FittingStyleDatabase.getInstance(application).styleDao()) }
}

/** Copies the fitting keys of remote config (reward switches, free times, API key) into the module's preferences; [styles] is the style JSON (fitting_style). */
class RemoteConfigHolder(val prefs: Prefs) {
    class Prefs(val sharedPreferences: SharedPreferences)

    fun sync(remoteConfig: FirebaseRemoteConfig) {
        val edit = prefs.sharedPreferences.edit()
        for (key in listOf("show_fitting_gen_o_reward", "show_fitting_gen_o_reward_high",
            FittingAdConst.PRE_SHOW_REWARD_FITTING_GEN_RESULT, FittingAdConst.PRE_SHOW_REWARD_FITTING_GEN_RESULT_HIGH)) {
            val value = remoteConfig.getValue(key)
            // Only values fetched from the server are written. A default or static value leaves
            // whatever was stored before.
            if (value.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) edit.putBoolean(key, value.asBoolean())
        }
        /**
         * A count of zero or less is ignored, so the stored count stays (1 in FittingPrefs when
         * never set). A long beyond Int range is truncated by toInt.
         */
        remoteConfig.getLong("fitting_gen_free_times").takeIf { it > 0 }?.let { edit.putInt("number_free_gen_fitting", it.toInt()) }
        remoteConfig.getString("service_api_key").takeIf { it.isNotEmpty() }?.let { edit.putString("KEY_API_KEY", it) }
        /**
         * All writes go through one editor and one asynchronous apply.
         */
        edit.apply()
    }

    fun styles(remoteConfig: FirebaseRemoteConfig): String? = remoteConfig.getString("fitting_style").takeIf { it.isNotBlank() }
}

/** On each app start (process foreground) the API key held in preferences is handed to the AI service again. */
class SessionObserver(val scope: CoroutineScope, val fittingRepository: FittingRepository) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        AiServiceConfig.apiKey = VslFittingModule.container.prefs.apiKey
    }
}

/** The module's public API for the host. */
interface CommonApi {
    val sdkVersion: String
}

class CommonApiImpl : CommonApi {
    override val sdkVersion: String = "1.0.0-alpha01"
}
