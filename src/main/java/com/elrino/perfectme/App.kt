package com.elrino.perfectme

import android.app.Application

/**
 * The application. It runs, before any screen, the set-up that the rest of the code expects to
 * have happened (README, "The start").
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: App
            private set
    }
}
