/*
 * Answers onboarding-flow questions by combining two stored booleans, ARG_KEY_SHOW_LFO and
 * ARG_KEY_SHOW_ONBOARDING, with switches read from remote config.
 */
package app.prefs2;

import app.config.ConfigDefaults;
import app.config.EnableOnboarding1Screen;
import app.config.EnableOnboarding2Screen;
import app.config.EnableOnboarding3Screen;
import app.config.EnableOnboarding4Screen;
import app.config.PassLfoCriteria;

import navigation.ActivityNavigator;

import preferences.AppPreferences;

public final class AppFlowPreferences extends AppPreferences {
    public static volatile AppFlowPreferences instance;
    public static final ActivityNavigator cache = new ActivityNavigator(6);

    /**
     * True while ARG_KEY_SHOW_LFO is unset (default false), or while ARG_KEY_SHOW_ONBOARDING is
     * still true (default true) and remote PassLfoCriteria is off.
     */
    public final boolean shouldShowLfo() {
        return !sharedPreferences().getBoolean("ARG_KEY_SHOW_LFO", false) || (sharedPreferences().getBoolean("ARG_KEY_SHOW_ONBOARDING", true) && !ConfigDefaults.remoteConfig.readBoolean(PassLfoCriteria.INSTANCE));
    }

    /**
     * Needs the onboarding flag still true plus at least one of the four remote onboarding-screen
     * switches; the reads stop at the first switch that is on.
     */
    public final boolean shouldShowPremiumOffer() {
        return sharedPreferences().getBoolean("ARG_KEY_SHOW_ONBOARDING", true) && (ConfigDefaults.remoteConfig.readBoolean(EnableOnboarding1Screen.INSTANCE) || ConfigDefaults.remoteConfig.readBoolean(EnableOnboarding2Screen.INSTANCE) || ConfigDefaults.remoteConfig.readBoolean(EnableOnboarding3Screen.INSTANCE) || ConfigDefaults.remoteConfig.readBoolean(EnableOnboarding4Screen.INSTANCE));
    }

    /**
     * True only when both clauses of shouldShowLfo fail, so whenever this returns true
     * shouldShowLfo returns false.
     */
    public final boolean isLfoDismissed() {
        return sharedPreferences().getBoolean("ARG_KEY_SHOW_LFO", false) && !sharedPreferences().getBoolean("ARG_KEY_SHOW_ONBOARDING", true);
    }
}
