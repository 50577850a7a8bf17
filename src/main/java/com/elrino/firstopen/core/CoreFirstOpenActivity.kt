package com.elrino.firstopen.core

import android.os.Bundle
import app.locale.LocaleBaseActivity
import com.elrino.firstopen.vsltemplatecore.VslCorePrefsManager

/**
 * Base of the first-open screens: the language stored in the template's prefs is applied to the
 * screen (through [LocaleBaseActivity]), the layout is shown, then [updateUI] binds it.
 */
abstract class CoreFirstOpenActivity : LocaleBaseActivity() {

    abstract fun getVslPrefsManager(): VslCorePrefsManager

    abstract fun updateUI(savedInstanceState: Bundle?)

    /**
     * This is final, so the prefs that set the locale always come from getVslPrefsManager.
     */
    final override fun getAppConfig(): VslCorePrefsManager = getVslPrefsManager()

    /**
     * This is final, so subclasses bind their screens only through updateUI.
     */
    final override fun setupContent(savedInstanceState: Bundle?) = updateUI(savedInstanceState)
}
