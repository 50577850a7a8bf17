/*
 * Runs one deferred call chosen by an integer kind, casting each of the four stored slots to the
 * type that branch expects. A task built with the wrong slot types therefore fails with
 * ClassCastException only when run, not when built. Kinds 2 to 4 forward camera capture events, 6
 * schedules a transport event and reports the outcome, 7 releases an audio track and counts down a
 * shared executor, and 8 releases a texture view surface. Kinds 9 to 17 forward to ad SDK helpers,
 * and 18 to 20 run guarded reflective or prediction work. Any kind outside 0 to 20 takes the else
 * branch, which the secondary constructor reaches with kind 21 after reordering its arguments.
 */
package ads.dispatch

import Pg.O0_2
import android.app.Activity
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.AudioTrack
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.Surface
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.W_2
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.a1_2
import com.applovin.impl.h2_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.y1_2
import com.applovin.impl.z1_2
import com.applovin.sdk.AppLovinAd
import com.facebook.internal.L_2
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import org.json.JSONObject
import java.io.File
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.ExecutorService

/**
 * Runnable that performs one of several deferred calls, chosen by [kind].
 * What [target] and the three arguments hold depends on the kind. Every kind
 * from 21 on continues an interstitial once the activity is resumed, or
 * reports that it could not be shown in the background.
 */
class DispatchTask(
    val target: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val kind: Int,
) : Runnable {

    /** Builds the kind-21 task. */
    constructor(
        host: o5.f,
        context: Context,
        callback: Cm.b,
        listener: gg.a,
    ) : this(host, callback, context, listener, 21)

    /**
     * Branches share no state inside this class, but kind 1 removes an entry from its owner's set
     * and kind 7 decrements a global counter on every run, so running those tasks twice is not
     * harmless.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // case 0: MintegralMediationAdapter.b_3.init via O0_2 wrapper.
                val sdk = MintegralMediationAdapter.b_3
                val callback = thirdArg as hg.b
                val ctx = secondArg as Context
                // The listener wraps the same context and callback that the init call receives,
                // plus a false flag and the selector 4.
                val initListener = O0_2(ctx, false, callback, 4)
                @Suppress("UNCHECKED_CAST")
                val settings = firstArg as Map<String, String>
                // The settings cast is unchecked, so a map holding other key or value types fails
                // only when the SDK reads an entry, not at this line.
                sdk.init(settings, ctx, initListener)
            }
            1 -> {
                // case 1: remove the entry from the pending set, then combine its
                // future with the second argument's one and attach the callback.
                val owner = target as C.w_2
                val pending = owner.p
                val entry = firstArg as C.c0_2
                // The entry leaves the pending set before anything else runs, so it is no longer
                // pending even if a later call in this branch throws.
                pending.remove(entry)
                val first = owner.z(entry)
                val deferrable: L.D_2 = secondArg as J.V_2
                // a() runs on the deferrable before its e field is read on the next line, and that
                // order is kept.
                deferrable.a()
                // The list holds exactly two futures: the one derived from the entry and the one
                // wrapped from the deferrable's e field. Copying it into an ArrayList gives the
                // combiner a list it can change.
                val list = Arrays.asList<Jh.c_2>(first, O.f.d(deferrable.e))
                val newList = ArrayList(list)
                val executor = I2.c_2.o()
                val combined = O.j_2(newList, false, executor)
                val callbackExecutor = I2.c_2.o()
                combined.f(thirdArg as C.e_2, callbackExecutor)
            }
            2 -> {
                // case 2: forward capture completion to the wrapped callback.
                val adapter = target as C.k_2
                (adapter.b as CameraCaptureSession.CaptureCallback).onCaptureCompleted(
                    firstArg as CameraCaptureSession,
                    secondArg as CaptureRequest,
                    thirdArg as TotalCaptureResult,
                )
            }
            3 -> {
                // case 3: forward capture progress to the wrapped callback.
                val adapter = target as C.k_2
                (adapter.b as CameraCaptureSession.CaptureCallback).onCaptureProgressed(
                    firstArg as CameraCaptureSession,
                    secondArg as CaptureRequest,
                    thirdArg as CaptureResult,
                )
            }
            4 -> {
                // case 4: forward capture failure to the wrapped callback.
                val adapter = target as C.k_2
                (adapter.b as CameraCaptureSession.CaptureCallback).onCaptureFailed(
                    firstArg as CameraCaptureSession,
                    secondArg as CaptureRequest,
                    thirdArg as CaptureFailure,
                )
            }
            5 -> {
                // case 5: J.A_2.E(I6.c_2, ExecutorService, u.n_2).
                val track = target as J.A_2
                track.E(
                    firstArg as I6.c_2,
                    secondArg as ExecutorService,
                    thirdArg as u.n_2,
                )
            }
            6 -> {
                // case 6: schedule the event on its registered transport backend.
                val request = firstArg as Kf.j_2
                val callback = secondArg as Hf.g_2
                val event = thirdArg as Kf.i_2
                val scheduler = target as Pf.a
                val logger = Pf.a.f
                try {
                    // The backend is looked up by the request's a field, and a null result means
                    // no backend is registered under that name.
                    val backend = scheduler.c.a(request.a)
                    if (backend == null) {
                        val msg = "Transport backend '" + request.a + "' is not registered"
                        logger.warning(msg)
                        // The missing backend is reported through the callback, not thrown, so the
                        // caller hears about it the same way as any other failure.
                        callback.c(IllegalArgumentException(msg))
                    } else {
                        // The backend decorates the event first, and the decorated event is
                        // wrapped with the scheduler and request into a job passed to scheduler.e.
                        // callback.c(null) is called once k returns.
                        val decorated = (backend as If.d).a(event)
                        (scheduler.e as Rf.h_2).k(C.Z_2(scheduler, request, 2, decorated))
                        callback.c(null)
                    }
                } catch (e: Exception) {
                    // Any exception from lookup, decoration or scheduling is logged and passed to
                    // the callback, so it never escapes run.
                    logger.warning("Error scheduling event " + e.message)
                    callback.c(e)
                }
            }
            7 -> {
                // case 7: release the audio track, notify the listener and shut the
                // shared executor down once its last user is gone.
                val audioTrack = target as AudioTrack
                val listener = firstArg as Oi.c_2?
                val handler = secondArg as Handler?
                val config = thirdArg as S2.i_2?
                try {
                    // Flush and release sit inside try, so the listener notice and the counter
                    // update in finally run even if either call throws.
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    if (listener != null) {
                        // A non-null listener needs a non-null handler, because the !! throws
                        // otherwise. The post is skipped when the handler's looper thread is no
                        // longer alive.
                        if (handler!!.looper.thread.isAlive) {
                            handler.post(
                                L.K_2(14, listener, config),
                            )
                        }
                    }
                    // Counter l0 and executor k0 are only changed under lock j0. For example, with
                    // two users l0 goes 2 to 1 to 0, and only the run that reaches 0 shuts k0 down
                    // and sets it to null.
                    synchronized(S2.w_2.j0) {
                        S2.w_2.l0--
                        if (S2.w_2.l0 == 0) {
                            S2.w_2.k0.shutdown()
                            S2.w_2.k0 = null
                        }
                    }
                }
            }
            8 -> {
                // case 8: TextureViewImpl surface release + state cleanup.
                val textureView = target as X.q_2
                Cm.b.k("TextureViewImpl", "Safe to release surface.")
                // Any pending release is completed through g() and cleared before the surface
                // itself is released.
                val pendingRelease = textureView.l
                if (pendingRelease != null) {
                    pendingRelease.g()
                    textureView.l = null
                }
                (firstArg as Surface).release()
                // Identity checks clear g and h only while they still point at the objects
                // captured in this task, so a newer value set after the task was queued is left in
                // place.
                if (textureView.g === secondArg as C1.l_2?) textureView.g = null
                if (textureView.h === thirdArg as J.Y_2?) textureView.h = null
            }
            9 -> {
                // Kinds 9 to 17 only cast the slots and pass them to a static helper of the
                // target's type, and the slot order differs per kind: kind 11, for example, passes
                // secondArg, then thirdArg, then firstArg.
                val adView = firstArg as com.applovin.impl.adview.a
                val act = secondArg as Activity
                val placement = thirdArg as String
                a1_2.b(target as a1_2, adView, act, placement)
            }
            10 -> {
                val first = firstArg as com.applovin.impl.h_2.b
                val code = secondArg as String
                val message = thirdArg as String
                com.applovin.impl.h_2.a(target as com.applovin.impl.h_2, first, code, message)
            }
            11 -> {
                val ctx = secondArg as Context
                val observer = thirdArg as AppLovinFullscreenAdViewObserver
                val viewer = firstArg as ViewGroup
                h2_2.c(target as h2_2, ctx, observer, viewer)
            }
            12 -> {
                val ad = firstArg as AppLovinAd
                val adView = secondArg as AppLovinAdView
                val errorCode = thirdArg as AppLovinAdViewDisplayErrorCode
                // In this kind the target slot holds the event listener itself.
                l2_2.r(target as AppLovinAdViewEventListener, ad, adView, errorCode)
            }
            13 -> {
                MaxFullscreenAdImpl.j(
                    target as MaxFullscreenAdImpl,
                    firstArg as Activity,
                    secondArg as Context,
                    thirdArg as com.applovin.impl.mediation.d.b,
                )
            }
            14 -> {
                MaxFullscreenAdImpl.c(
                    target as MaxFullscreenAdImpl,
                    firstArg as String,
                    secondArg as String,
                    thirdArg as Activity,
                )
            }
            15 -> {
                val file = firstArg as File
                com.applovin.impl.sdk.c_2.b(
                    target as com.applovin.impl.sdk.c_2,
                    file,
                    secondArg as com.applovin.impl.sdk.c_2.c_3,
                    thirdArg as com.applovin.impl.sdk.c_2.a,
                )
            }
            16 -> {
                // In kind 16 the target slot holds a String label, not an object.
                val label = target as String
                val sdk = firstArg as com.applovin.impl.sdk.j_2
                val imageView = secondArg as ImageView
                val uri = thirdArg as Uri
                ImageViewUtils.c(label, sdk, imageView, uri)
            }
            17 -> {
                val source = target as z1_2
                val name = firstArg as String
                val token = secondArg as y1_2
                val json = thirdArg as JSONObject
                z1_2.a(source, name, token, json)
            }
            18 -> {
                val wrapper = target as df.j_2
                val completionHandler = firstArg as Runnable
                val skuType = secondArg as df.r
                @Suppress("UNCHECKED_CAST")
                val skuIds = thirdArg as ArrayList<Any?>
                // If pf.a.b reports the class, the branch returns with no work. Any Throwable
                // after this point goes to pf.a.a with the class and is not rethrown.
                if (pf.a.b(df.j_2::class.java)) return
                try {
                    // Proxy implementing the listener interface held by the wrapper.
                    val handlerProxy = Proxy.newProxyInstance(
                        wrapper.e.classLoader,
                        arrayOf(wrapper.e),
                        df.i_2(wrapper, completionHandler),
                    )
                    // The call arguments are built by wrapper.k from the SKU type and the list of
                    // ids.
                    val processedArgs = wrapper.k.a(skuType, skuIds)
                    val ownerClass = wrapper.b
                    val method = wrapper.i
                    var client: Any? = null
                    // Reading the client has its own guard: if the wrapper instance is reported or
                    // reading a_3 throws, client stays null and df.s.q is still called with null.
                    if (!pf.a.b(wrapper)) {
                        try {
                            client = wrapper.a_3
                        } catch (t: Throwable) {
                            pf.a.a(wrapper, t)
                        }
                    }
                    // The proxy built above, which holds the completion runnable, is passed as the
                    // last argument, so results of the reflective call reach it through the proxy.
                    df.s.q(ownerClass, client, method, processedArgs, handlerProxy)
                } catch (t: Throwable) {
                    pf.a.a(df.j_2::class.java, t)
                }
            }
            19 -> {
                val wrapper = target as df.k_2
                val completionHandler = firstArg as Runnable
                val productType = secondArg as df.r
                @Suppress("UNCHECKED_CAST")
                val productIds = thirdArg as ArrayList<Any?>
                if (pf.a.b(df.k_2::class.java)) return
                try {
                    // Unlike kind 18, the proxy's handler receives the completion runnable inside
                    // a one-element array.
                    val handlerProxy = Proxy.newProxyInstance(
                        wrapper.n.classLoader,
                        arrayOf(wrapper.n),
                        df.i_2(wrapper, arrayOf<Any?>(completionHandler)),
                    )
                    val processedArgs = wrapper.e(productType, productIds)
                    // When e returns null, the reflective call is skipped, so the proxy is built
                    // but never passed on, and the completion runnable is not handed any further.
                    if (processedArgs != null) {
                        val ownerClass = wrapper.b
                        val method = wrapper.v
                        var client: Any? = null
                        if (!pf.a.b(wrapper)) {
                            try {
                                client = wrapper.a_3
                            } catch (t: Throwable) {
                                pf.a.a(wrapper, t)
                            }
                        }
                        df.s.q(
                            ownerClass,
                            client,
                            method,
                            processedArgs,
                            handlerProxy,
                        )
                    }
                } catch (t: Throwable) {
                    pf.a.a(df.k_2::class.java, t)
                }
            }
            20 -> {
                val viewData: JSONObject = target as JSONObject
                val buttonText: String = firstArg as String
                val predictor: jf.g_2 = secondArg as jf.g_2
                val pathId: String = thirdArg as String
                if (pf.a.b(jf.g_2::class.java)) return
                try {
                    try {
                        // The app id is lowercased with the default locale before it is used for
                        // both feature extraction and text building.
                        val appId: String = L_2
                            .n(com.facebook.s.a())
                            .lowercase(Locale.getDefault())
                        val features = jf.a.c(appId, viewData)
                        val text: String = jf.a.e(buttonText, predictor.d, appId)
                        if (features != null) {
                            // A null result from the model makes run return at once, so nothing is
                            // recorded for this path.
                            val predictions: Array<String> = gf.e_2
                                .f(
                                    gf.c_2.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(features),
                                    arrayOf(text),
                                )
                                ?: return
                            // Only the first prediction is used. It is always recorded against
                            // pathId, and it is passed on with the button text and features only
                            // when it is not "other".
                            val predicted: String = predictions[0]
                            jf.b.a(pathId, predicted)
                            if (predicted != "other") {
                                jf.a.j(predicted, buttonText, features)
                            }
                        }
                    } catch (e: Exception) {
                        // Prediction failures are ignored.
                    }
                } catch (t: Throwable) {
                    // The inner catch swallows every Exception, so only other Throwables, such as
                    // errors, reach this handler and pf.a.a.
                    pf.a.a(jf.g_2::class.java, t)
                }
            }
            else -> {
                // Continue with the ad when the activity is resumed; otherwise close
                // the loading dialog and report the failure.
                val adapter = target as o5.f
                val ctx = secondArg as Context
                // A context that is a q.j_2 uses its own lifecycle, and any other context falls
                // back to W_2.i.f. The current state is then compared with RESUMED.
                val isInForeground = (if (ctx is q.j_2) ctx.lifecycle else W_2.i.f)
                    .b()
                    .a(androidx.lifecycle.s.RESUMED)
                val callback = firstArg as Cm.b
                if (isInForeground) {
                    // When adapter.g is set, callback.A() runs at once, and a jf.f task of kind 2
                    // is posted 1,500 ms later on a Handler bound to the calling thread's looper.
                    if (adapter.g) {
                        callback.A()
                        Handler().postDelayed(jf.f(2, adapter, ctx), 1_500L)
                    }
                    // In this branch ctx must be an Activity, because the cast throws otherwise
                    // before the listener is called.
                    val activity = ctx as Activity
                    (thirdArg as gg.a).e(activity)
                } else {
                    // The loading dialog is dismissed only while it is showing and the activity is
                    // not destroyed. An exception from dismiss is printed and does not stop the
                    // failure report below.
                    val dialog = adapter.c
                    if (dialog != null && dialog.isShowing) {
                        if (!(ctx as Activity).isDestroyed) {
                            try {
                                adapter.c!!.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    Log.e("AcmeAdmob", "showInterstitialAd:   show fail in background after show loading ad")
                    // The failure reaches the callback as an error built from code 0, the message
                    // and a source label.
                    callback.u(
                        Wf.a(
                            0,
                            " show fail in background after show loading ad",
                            "AcmeAd",
                            null,
                        ),
                    )
                }
            }
        }
    }
}
