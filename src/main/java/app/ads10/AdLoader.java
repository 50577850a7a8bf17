/*
 * Abstract app-open ad type: subclasses supply the unit id, response info, full-screen callback
 * and show. The static load starts loading for a context and ad unit id, and reports the outcome
 * through the given AppOpenAdLoadCallback.
 */
package app.ads10;

import Pg.q0_2;

import Wf.f;
import Wf.p_2;

import android.app.Activity;
import android.content.Context;

import app.tasks.s;

import com.google.android.gms.ads.appopen.AppOpenAd$AppOpenAdLoadCallback;
import com.google.android.gms.internal.ads.Z7_2;
import com.google.android.gms.internal.ads.n2_2;
import com.google.android.gms.internal.ads.z7_2;

import app.ads.client.b;

import wg.B_2;

public abstract class AdLoader {
    public abstract String getAdUnitId();

    public abstract Wf.s getResponseInfo();

    public abstract void setFullScreenCallback(p_2 fullScreenContentCallback);

    public abstract void show(Activity activity);

    public static void load(Context context, String str, f loadAdRequest, AppOpenAd$AppOpenAdLoadCallback callback) {
        // The message strings state the preconditions: a non-null context and ad unit id, and a
        // caller on the main UI thread.
        B_2.i(context, "Context cannot be null.");
        B_2.i(str, "adUnitId cannot be null.");
        B_2.d("#008 Must be called on the main UI thread.");
        z7_2.a(context);
        // When both flags read true, the four arguments go as a q0_2 task to b.b's execute.
        // Otherwise n2_2 is built with loadAdRequest.a and run on the calling thread.
        if (((Boolean) Z7_2.d.o()).booleanValue() && ((Boolean) s.d.c.a(z7_2.tb)).booleanValue()) {
            b.b.execute(new q0_2((Object) context, (Object) str, (Object) loadAdRequest, (Object) callback, 10));
        } else {
            new n2_2(context, str, loadAdRequest.a, callback).a();
        }
    }
}
