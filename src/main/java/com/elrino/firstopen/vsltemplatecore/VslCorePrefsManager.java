/*
 * Reads and writes a template's first-open flags in a SharedPreferences file that install opens.
 * Every accessor goes through prefs(), so any use before install throws IllegalStateException.
 * Writes use apply, so they are queued rather than written at once. The system config is held in
 * memory only and is not persisted.
 */
package com.elrino.firstopen.vsltemplatecore;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import com.elrino.firstopen.vsltemplatecore.config.SystemConfig;

/**
 * First-open progress of one template, in its own preferences file: whether the language screen
 * (LFO) was completed, whether onboarding may still show, and the chosen language.
 */
public abstract class VslCorePrefsManager {
    /**
     * These strings are the keys stored on disk, so renaming one loses progress already saved
     * under the old key.
     */
    private static final String KEY_COMPLETED_LFO = "ARG_KEY_SHOW_LFO";
    private static final String KEY_SHOW_ONBOARDING = "ARG_KEY_SHOW_ONBOARDING";
    private static final String KEY_LANGUAGE_CODE = "ARG_KEY_SELECTED_LANGUAGE_CODE";

    private SharedPreferences prefs;
    private SystemConfig systemConfig;

    public void install(Application application, String prefsName) {
        prefs = application.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    private SharedPreferences prefs() {
        if (prefs == null) throw new IllegalStateException(getClass().getSimpleName() + " is used before install(); init the first-open SDK in Application.onCreate");
        return prefs;
    }

    public boolean isCompletedLFO() {
        return prefs().getBoolean(KEY_COMPLETED_LFO, false);
    }

    public void setCompletedLFO(boolean completed) {
        prefs().edit().putBoolean(KEY_COMPLETED_LFO, completed).apply();
    }

    /** True until the first-open flow has reached main once. */
    public boolean getCanShowOnboarding() {
        // Defaults to true, so on a fresh install onboarding may show.
        return prefs().getBoolean(KEY_SHOW_ONBOARDING, true);
    }

    public void setCanShowOnboarding(boolean canShow) {
        prefs().edit().putBoolean(KEY_SHOW_ONBOARDING, canShow).apply();
    }

    public String getSelectedLanguageCode() {
        // Returns null until a language has been saved.
        return prefs().getString(KEY_LANGUAGE_CODE, null);
    }

    public void setSelectedLanguageCode(String languageCode) {
        prefs().edit().putString(KEY_LANGUAGE_CODE, languageCode).apply();
    }

    public SystemConfig getSystemConfig() {
        return systemConfig;
    }

    public void setSystemConfig(SystemConfig systemConfig) {
        this.systemConfig = systemConfig;
    }
}
