package com.elrino.firstopen.vsltemplate4.data.prefs;

import android.app.Application;
import com.elrino.firstopen.vsltemplate4.data.remoteconfig.VslTemplate4RemoteFirstOpenConfiguration;
import com.elrino.firstopen.vsltemplatecore.VslCorePrefsManager;

/**
 * One shared instance per process, through getInstance or Companion.
 */
public final class VslTemplate4PrefsManager extends VslCorePrefsManager {
    /** Kotlin callers reach the instance as VslTemplate4PrefsManager.Companion.instance. */
    public static final Holder Companion = new Holder();
    /**
     * volatile so the double-checked getInstance sees a fully built instance.
     */
    private static volatile VslTemplate4PrefsManager instance;

    public static VslTemplate4PrefsManager getInstance() {
        if (instance == null) {
            synchronized (VslTemplate4PrefsManager.class) {
                // Checked again under the lock so racing threads create only one instance.
                if (instance == null) instance = new VslTemplate4PrefsManager();
            }
        }
        return instance;
    }

    public void install(Application application) {
        super.install(application, "vsl_template4_prefs");
    }

    /**
     * True until LFO completes, or afterwards while onboarding may still show and the remote LFO
     * criteria are not passed.
     */
    public boolean canShowLFO() {
        return !isCompletedLFO()
            || (getCanShowOnboarding() && !VslTemplate4RemoteFirstOpenConfiguration.INSTANCE.getPassLFOCriteria());
    }

    /** Onboarding may still show and at least one of its four screens is enabled remotely. */
    public boolean canShowTutorialFlow() {
        VslTemplate4RemoteFirstOpenConfiguration remote = VslTemplate4RemoteFirstOpenConfiguration.INSTANCE;
        // With every OB screen off remotely, there is no tutorial flow to show even if onboarding
        // may still show.
        return getCanShowOnboarding() && (remote.getObEnableOB1Screen() || remote.getObEnableOB2Screen()
            || remote.getObEnableOB3Screen() || remote.getObEnableOB4Screen());
    }

    /**
     * LFO done and onboarding no longer showing.
     */
    public boolean isCompletedTutorialFlow() {
        return isCompletedLFO() && !getCanShowOnboarding();
    }

    public static final class Holder {
        /**
         * Private so Companion stays the only Holder.
         */
        private Holder() {
        }

        public VslTemplate4PrefsManager getInstance() {
            return VslTemplate4PrefsManager.getInstance();
        }
    }
}
