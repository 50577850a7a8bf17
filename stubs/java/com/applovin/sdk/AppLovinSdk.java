// Stand-in for the AppLovin SDK (not served here): the SDK handle; the mediation debugger has no UI here.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public static AppLovinSdk getInstance(Context context) { return INSTANCE; }

    public void showMediationDebugger() {}
}
