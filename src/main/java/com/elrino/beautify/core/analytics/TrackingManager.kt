package com.elrino.beautify.core.analytics

/** Starts the module's event timing when the module is initialised. */
object TrackingManager {
    var isInitialized = false
        private set

    fun init() {
        // The session timer counts from module start until the first image is chosen.
        EventTimeTracker.getInstance().markEventStartTime("choose_image")
        // Set only after the start time has been marked.
        isInitialized = true
    }
}
