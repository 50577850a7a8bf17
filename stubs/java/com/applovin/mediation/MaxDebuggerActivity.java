// Stand-in for the AppLovin SDK (not served here): the mediation debugger screen; no mediated network is integrated here, so it shows the consent flag the app gave.
package com.applovin.mediation;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.applovin.sdk.AppLovinPrivacySettings;

public final class MaxDebuggerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText("MAX Mediation Debugger\n\nNetworks: none integrated\nUser consent: "
                + AppLovinPrivacySettings.hasUserConsent(this));
        setContentView(text);
    }
}
