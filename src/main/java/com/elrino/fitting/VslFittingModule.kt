/*
 * Acts as the fitting feature's single entry point for the host app. init must be called first: it
 * stores the config, builds the dependency container once, wires the AI service with the API and
 * integrity settings, starts Firebase and registers the analytics plugins. After that,
 * syncRemoteConfig pushes remote values into the container and refreshes the API key.
 * startEntryPoint saves the language and opens the fitting screen. Callbacks from the screens are
 * forwarded to the host's listener, and nothing is forwarded while no listener is set.
 */
package com.elrino.fitting

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.fitting.analytics.AnalyticsMediator
import com.elrino.fitting.analytics.plugin.ConsoleAnalyticsPlugin
import com.elrino.fitting.analytics.plugin.FirebaseAnalyticsPlugin
import com.elrino.fitting.listener.OnFittingImageSubmitListener
import com.elrino.fitting.listener.OnLogGenerateResult
import com.elrino.fitting.ui.edit.EditFittingArg
import com.elrino.fitting.di.AppContainer
import com.elrino.fitting.di.CommonApi
import com.elrino.fitting.di.CommonApiImpl
import com.elrino.fitting.di.DiContainer
import com.elrino.fitting.ui.edit.FittingLauncher
import com.elrino.fitting.di.SessionObserver
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

object VslFittingModule {
    /**
     * Public, so it can be assigned directly as well as through setLogGenerateResult.
     */
    var listenerLogGenerateResult: OnLogGenerateResult? = null
    /**
     * Set by setFittingResultListener; while it is null, every forwarding call below does nothing.
     */
    private var listener: OnFittingImageSubmitListener? = null

    private fun initAnalytics(context: Context) {
        // ========================================
        // ĐĂNG KÝ PLUGINs
        // ========================================

        // 1. Console Logger
        val analyticsMediator = AnalyticsMediator.getInstance().addPlugin(ConsoleAnalyticsPlugin())

        // 2. Firebase Analytics
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        analyticsMediator.addPlugin(FirebaseAnalyticsPlugin(firebaseAnalytics))
    }

    /**
     * Reads both config and container, so init must assign them before calling it.
     */
    private fun setupAiService(context: Application) {
        with(config.apiConfig) {
            AiServiceConfig.setUpData(
                projectName,
                applicationId,
                container.prefs.apiKey,
                context
            )
             // Observes the whole process lifecycle rather than a single activity, using the
             // container's scope and repository.
             ProcessLifecycleOwner.get().lifecycle.addObserver(
                 SessionObserver(
                     scope = container.scope,
                     fittingRepository = container.fittingRepository
                 )
             )
        }

        with(config.integrityConfig) {
            AiServiceConfig.setupIntegrity(
                cloudProjectNumber,
                requestHash,
                context,
                urlIntegrity
            )
        }
    }

    private var commonApiInstance: CommonApi? = null

    /**
     * Double-checked creation: the unlocked read skips the lock once an instance exists, and the
     * second check inside the lock stops two threads from each creating a CommonApiImpl.
     */
    fun getCommonApi(): CommonApi {
        return commonApiInstance ?: synchronized(this) {
            commonApiInstance ?: CommonApiImpl().also { commonApiInstance = it }
        }
    }

    /**
     * Built only by the first init; later calls keep the same container.
     */
    internal lateinit var container: DiContainer
    internal lateinit var config: VslFittingConfig

    @Synchronized
    fun init(application: Application, config: VslFittingConfig) {
        // Replaced on every call, but the AI service setup runs only with the first container, so
        // api or integrity values from a later config are not applied there.
        this.config = config
        if (!VslFittingModule::container.isInitialized) {
            container = AppContainer(application)
            setupAiService(application)
        }
        // Firebase is initialized before initAnalytics, which fetches a FirebaseAnalytics
        // instance.
        FirebaseApp.initializeApp(application.applicationContext)
        val applicationContext = application.applicationContext
        initAnalytics(applicationContext)
    }

    // region support back to Dev task
    internal fun notifyImageGenerated(
        pathOrigin: String,
        optionType: String,
        activity: Activity,
        path: String,
        styleList: String
    ) {
        // The activity is passed inside a WeakReference, so the listener gets no strong reference
        // to it through this argument.
        listener?.onImageGenerated(WeakReference(activity), path, pathOrigin, optionType, styleList)
    }

    internal fun onBackClick() {
        listener?.onBackClick()
    }

    internal fun onBackNavigation(activity: Activity, pathOrigin: String) {
        listener?.onBackNavigation(WeakReference(activity), pathOrigin)
    }

    internal fun onExploreMore(activity: Activity, pathOrigin: String, pathAfterGenerated: String) {
        // Unlike the other callbacks, this one passes the Activity directly.
        listener?.onExploreMore(activity, pathOrigin, pathAfterGenerated)
    }

    internal fun onGenFittingClick(option: String, style: String) {
        // The first argument is always the fixed feature name "fitting".
        listener?.onGenFittingClick("fitting", option, style)
    }

    fun refreshApiKey() {
        // Copies the key currently held in the container prefs into AiServiceConfig; this needs
        // init to have built the container.
        AiServiceConfig.apiKey = container.prefs.apiKey
    }

    // endregion

    // region api for Dev

    fun syncRemoteConfig(
        remoteConfig: FirebaseRemoteConfig
    ) = with(container) {
        // Requires a prior init, because container is lateinit.
        remoteConfigHolder.sync(remoteConfig)
        // The try-on styles of the edit and collection screens come with remote config.
        remoteConfigHolder.styles(remoteConfig)?.let { json -> scope.launch { styleRepository.insertDataFromJson(json) } }
        // Both reward flags are read with a default of true, so if a key is missing its ad is
        // enabled.
        config.idAdsRewardConfig?.shouldLoadRewardFittingAd?.invoke(
            remoteConfigHolder.prefs.sharedPreferences.getBoolean("show_fitting_gen_o_reward_high", true),
            remoteConfigHolder.prefs.sharedPreferences.getBoolean("show_fitting_gen_o_reward", true)
        )
        // Runs after sync, so a key that sync stored in prefs reaches AiServiceConfig.
        refreshApiKey()
    }

    fun setFittingResultListener(listener: OnFittingImageSubmitListener?) {
        // Passing null clears the listener and stops all forwarding.
        VslFittingModule.listener = listener
    }

    fun setLogGenerateResult(listenerLogGenerateResult: OnLogGenerateResult) {
        this.listenerLogGenerateResult = listenerLogGenerateResult
    }

    fun startEntryPoint(
        context: Context,
        argEdit: EditFittingArg,
        arg: EntryPointArg,
    ) {
        // Saved before launching, so the language is already in prefs when the screen starts.
        container.prefs.languageCode = arg.languageCode
        FittingLauncher.launch(context, argEdit)
    }
    // endregion
}
