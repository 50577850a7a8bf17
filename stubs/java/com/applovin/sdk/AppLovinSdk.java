// Stand-in for the AppLovin SDK (not served here): the SDK handle; its mediation debugger is the plain MaxDebuggerActivity screen.
package com.applovin.sdk;

import android.content.Context;
import android.content.Intent;

import com.applovin.mediation.MaxDebuggerActivity;

public final class AppLovinSdk {
    private final Context context;

    private AppLovinSdk(Context context) { this.context = context.getApplicationContext(); }

    /**
     * A new handle each call, unlike AppLovin's single one.
     */
    public static AppLovinSdk getInstance(Context context) { return new AppLovinSdk(context); }

    public void showMediationDebugger() {
        context.startActivity(new Intent(context, MaxDebuggerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
