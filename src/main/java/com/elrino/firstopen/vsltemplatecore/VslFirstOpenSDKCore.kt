package com.elrino.firstopen.vsltemplatecore

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.elrino.firstopen.utils.FirebaseAnalyticsUtils
import com.elrino.firstopen.vsltemplatecore.config.SystemConfig

/**
 * State shared by a template's first-open screens: the app's template config, and the action that
 * opens the app's main screen when the flow ends.
 */
abstract class VslFirstOpenSDKCore {
    abstract val TAG: String

    lateinit var application: Application
        private set

    /**
     * Null until the splash assigns configTemplate. Reading configTemplate before then throws.
     */
    private var config: VslCoreTemplateConfig? = null

    /** Set by the splash after remote config is in; its system config is stored on the way. */
    var configTemplate: VslCoreTemplateConfig
        get() = config ?: throw IllegalStateException("$TAG: no template config yet; the splash sets it after fetching remote config")
        set(value) {
            config = value
            // Every assignment saves the system config again, so the saved copy always follows the
            // latest template.
            saveSystemConfig(value.systemConfig)
        }

    /** The host app's last screen step, set by the splash to its nextScreen. */
    var nextAction: ((Context, Bundle?) -> Unit)? = null

    /** True once a splash with every view the template needs has been created. */
    var ready = false

    open fun init(application: Application) {
        // Must run before anything reads application. The lateinit throws until then.
        this.application = application
        FirebaseAnalyticsUtils.init(application)
    }

    abstract fun saveSystemConfig(systemConfig: SystemConfig)

    /** Hands over to the host app; without a registered next action nothing opens. */
    open fun startMain(context: Context, bundle: Bundle?) {
        // Read once into a local so that the null check and the call see the same action.
        val action = nextAction
        if (action == null) {
            Log.e(TAG, "startMain without a next action: no splash registered one")
            return
        }
        action(context, bundle)
    }

    fun logInfo(message: String) {
        // Only an explicit logEnabled == false silences logging. With no config yet, or a null
        // flag, messages are logged.
        if (config?.systemConfig?.logEnabled != false) Log.i(TAG, message)
    }
}
