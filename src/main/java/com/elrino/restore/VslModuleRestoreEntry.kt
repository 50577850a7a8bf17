package com.elrino.restore

import android.content.Context
import app.module.RestoreModule

/** Entry point of the restore module; initialize must run once before the restore screen opens. */
object VslModuleRestoreEntry {
    /**
     * Volatile, so reads outside the lock see the latest value.
     */
    @Volatile
    var isInitialized = false
        private set

    /** Later calls are ignored; moduleApi is the host's service facade the screen reports through. */
    @Synchronized
    @JvmStatic
    fun initialize(context: Context, moduleApi: Any) {
        // With @Synchronized, concurrent first calls run the init only once.
        if (isInitialized) return
        // Application context, so no activity is held by the module.
        RestoreModule.init(context.applicationContext, moduleApi)
        // Set only after init returns; if init throws, a later call tries again.
        isInitialized = true
    }
}
