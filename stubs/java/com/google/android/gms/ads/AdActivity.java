// Stand-in for Google Mobile Ads (play-services-ads, not usable here): the SDK's full-screen activity (only its class is checked).
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {}
