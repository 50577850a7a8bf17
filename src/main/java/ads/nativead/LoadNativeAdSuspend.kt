/*
 * Builds the callback chain for one native ad request and suspends the caller until a
 * NativeAdLoadCallback resumes the continuation with a LoadResult. The caller's callback is not
 * passed on directly: a copy goes into a fresh LoadCallback that also feeds LoadedAd. That
 * aggregate, the isFirstLoad flag, the current showing count and the ad unit id are then wrapped
 * in turn by RequestCallback and RewardAdCallback. If the ad unit id is listed in a string array
 * resource, it is also reported through AdmobHelper.trackListedAdUnit.
 */
package ads.nativead

import android.content.Context
import android.os.RemoteException
import app.admob.AdmobHelper
import app.ads.client.AdLogger
import app.ads.AdFormat
import app.ads6.AdManager
import app.ads6.OnlyId
import app.ads6.RewardAdCallback
import billing.purchase.BillingLog
import app.callback.LoadCallback
import app.callback.RequestCallback
import app.tasks.g1_2
import com.google.android.gms.internal.ads.Kl_2
import com.google.android.gms.internal.ads.v8_2
import Fj.b
import app.ads.client.i_2
import Wf.d
import Wf.v_2
import java.util.Arrays
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun loadNativeAdSuspend(
    onAdCallback: LoadCallback?,
    applicationContext: Context,
    adRequest: OnlyId,
    currentNumberAdShowing: Int,
    isFirstLoad: Boolean,
) = suspendCancellableCoroutine<LoadResult> { continuation ->

    val resultLoadCallback = LoadCallback().apply {
        // A null caller callback leaves the aggregate empty; otherwise a copy with
        // isCallOnStartToLoad set to false is added instead of the original.
        onAdCallback?.let {
            add(LoadCallback.copy(it, isCallOnStartToLoad = false))
        }
    }
    // The start time is taken here, so the load time reported later counts from the start of this
    // request.
    val reward = NativeAdLoadCallback(
        startTimeMillis = System.currentTimeMillis(),
        continuation = continuation,
        results = resultLoadCallback,
        adRequest = adRequest,
    )
    AdManager.getInstance()
    val adUnitId = adRequest.adUnitId
    val requestCallback = RequestCallback(reward, resultLoadCallback, isFirstLoad)
    val admobHelper = AdmobHelper.getInstance()
    // RewardAdCallback sits outermost and forwards through requestCallback, which in turn reaches
    // the NativeAdLoadCallback.
    val adCallback = RewardAdCallback(requestCallback, currentNumberAdShowing, adUnitId)
    // The resource array is read and turned into a list on every call, and the lookup is an exact
    // string match on the ad unit id.
    if (Arrays.asList(*applicationContext.resources.getStringArray(2130903041)).contains(adUnitId)) {
        AdmobHelper.trackListedAdUnit(applicationContext, 5, adUnitId)
    }
    BillingLog.getInstance()
    if (false) {
        val videoOptionsBuilder = b(11, false)
        videoOptionsBuilder.b_3 = true
        val videoOptions = v_2(videoOptionsBuilder)
        val builder = d(applicationContext, adUnitId)
        builder.b(com.google.android.gms.internal.play_billing.l_2(adCallback, applicationContext, 16, adUnitId))
        builder.c(Kl_2(admobHelper, adCallback, applicationContext, adUnitId))
        try {
            builder.b.t2(v8_2(4, false, -1, true, 1, g1_2(videoOptions), false, 0, 0, false, 0))
        } catch (e: RemoteException) {
            i_2.j("Failed to specify native ad options", e)
        }
        val adLoader = builder.a()
        AdLogger.logAdRequest(AdFormat.NATIVE, applicationContext, adUnitId)
        adLoader.a(admobHelper.buildAdRequest(null, adUnitId).a)
    }
}
