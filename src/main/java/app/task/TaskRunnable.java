/*
 * Runs one of several unrelated jobs on whatever thread executes it: the int kind picks a branch
 * of run(), and the five Object slots carry that branch's arguments, which are cast to the types
 * the branch expects. The caller must fill the slots to match the chosen kind, because a mismatch
 * only shows up as a ClassCastException when run() executes. Branches hand their results back
 * through objects shared with other threads: listeners posted to a handler or executor, an
 * AtomicReference that is filled and then notified, a result callback, or the concurrent maps of a
 * session store. Kinds 0 to 8 each have their own branch, and any other value runs the worker
 * foreground update in the default branch.
 */
package app.task;

import display.DisplayMetrics2;

import app.upload.Checks;
import app.upload.ResultList;
import app.upload.AppRequest;
import app.upload.AppService;
import app.upload.ViewPreloader;
import app.upload.ServiceHolder;
import app.upload.ChecksHolder;
import app.upload.MeasurementCallback;
import app.upload.MeasurementService;
import app.upload.ServiceDiagnostics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import app.tasks.DispatchTask;
import app.tasks.AdSettingsHolder;

import app.ads.client.AdLogger;

import ads.engine.AdColonyContext;
import ads.engine.AdMessage;
import ads.engine.AdParams;
import ads.engine.AdRequestListener;
import ads.engine.AdRequestTask;
import ads.engine.AdSession;
import ads.engine.AdSessionInfo;
import ads.engine.AdSessionRegistry;
import ads.engine.AdSessionState;
import ads.engine.AdWebView;
import ads.engine.AdZone;

import app.semantics.ConfigBuilder;

import com.google.android.gms.internal.ads.Eq;
import com.google.android.gms.internal.ads.Lq;
import com.google.android.gms.internal.ads.Nf_2;
import com.google.android.gms.internal.ads.Rr;
import com.google.android.gms.internal.ads.Tb_2;
import com.google.android.gms.internal.ads.le_2;
import com.google.android.gms.internal.ads.v7_2;
import com.google.android.gms.internal.ads.vl_2;
import com.google.android.gms.internal.ads.wl_2;
import com.google.android.gms.internal.ads.z7_2;
import com.google.android.gms.internal.measurement.C1_2;
import com.google.android.gms.internal.measurement.Z1;
import com.google.android.gms.internal.play_billing.p0_2;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import dispatch.FailureTask;

import foreground.ServiceIntents;

import futures.Failure;
import futures.WorkerHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import relay.ErrorTask;

import store.AdSessionStore;

import time.Clock;

import util.AnalyticsBundleFactory;

import work.ForegroundDetails;

import workutil.WorkerContext;

import options.UploadOptions;

public final class TaskRunnable implements Runnable {
    /**
     * Picks the branch in run(); the values 0 through 8 have dedicated cases and every other value
     * falls through to the default branch.
     */
    public final int kind;
    /**
     * The five slots hold untyped arguments whose meaning depends entirely on kind, for example
     * the consent request parameters in slot three for kind 0 but a String reason for kind 4.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Stores each argument in the slot of the same name, with no checks or copying.
     */
    public TaskRunnable(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    // Same fields, but the value for "fifth" is passed as the leading argument.
    public TaskRunnable(Object fifth, Object first, Object second, Object third, Object fourth, int kind, boolean fifthFirst) {
        // The boolean only separates this overload's signature from the other constructor; its
        // value is never read or stored.
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void run() {
        // Each case reads only the slots it needs and casts them; unused slots may hold anything,
        // including null.
        switch (kind) {
            case 0: {
                // Kind 0 requests a consent info update: slot one is the platform object, then the
                // activity, the parameters, the success listener and the failure listener.
                UserMessagingPlatform2 userMessagingPlatform2 = (UserMessagingPlatform2) first;
                Activity activity = (Activity) second;
                ConsentRequestParameters consentRequestParameters = (ConsentRequestParameters) third;
                ConsentInformation.OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener = (ConsentInformation.OnConsentInfoUpdateSuccessListener) fourth;
                ConsentInformation.OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener = (ConsentInformation.OnConsentInfoUpdateFailureListener) fifth;
                try {
                    ConsentDebugSettings debugSettings = consentRequestParameters.getConsentDebugSettings();
                    // The hashed device id is logged only when no debug settings were given or
                    // they do not mark this device as a test device.
                    if (debugSettings == null || !debugSettings.isTestDevice()) {
                        StringBuilder sb = new StringBuilder("Use new ConsentDebugSettings.Builder().addTestDeviceHashedId(\"");
                        sb.append(VideoCacheManager.getHashedDeviceId(userMessagingPlatform2.deviceId));
                        sb.append("\") to set this as a debug device.");
                        Log.i("UserMessagingPlatform", sb.toString());
                    }
                    // The request is built from the activity and parameters, then turned into a
                    // result, and ConsentFetcher combines that result with the config into the
                    // status data used below.
                    UserMessagingPlatform6 userMessagingPlatform6 = userMessagingPlatform2.requestFactory.create(activity, consentRequestParameters);
                    ConsentInfo consentInfoBuildConsentResult = userMessagingPlatform2.buildConsentResult(userMessagingPlatform6);
                    ConfigBuilder configBuilder = userMessagingPlatform2.config;
                    ConsentData consentData = new ConsentFetcher(configBuilder, consentInfoBuildConsentResult).build();
                    int consentStatus = consentData.status;
                    FittingService fittingService = userMessagingPlatform2.fitting;
                    // commit() writes synchronously, so both the consent status and the
                    // requirement status are persisted before the success listener is queued on
                    // the executor.
                    fittingService.preferences.edit().putInt("consent_status", consentStatus).commit();
                    ConsentInformation.PrivacyOptionsRequirementStatus privacyOptionsRequirementStatus = consentData.requirementStatus;
                    fittingService.preferences.edit().putString("privacy_options_requirement_status", privacyOptionsRequirementStatus.name()).commit();
                    userMessagingPlatform2.imageException.cache.set(consentData.styleService);
                    // Success is delivered on the executor, not on the calling thread, together
                    // with the fetched consent data.
                    userMessagingPlatform2.executors.executor.execute(new BeautyEditActivity(userMessagingPlatform2, onConsentInfoUpdateSuccessListener, 1, consentData));
                } catch (UploadResponse e) {
                    // An UploadResponse is passed to the failure listener unchanged through the
                    // handler; any other RuntimeException is wrapped below in a new UploadResponse
                    // with code 1 whose message carries the full stack trace text.
                    userMessagingPlatform2.handler.post(new FailureTask(4, onConsentInfoUpdateFailureListener, e));
                } catch (RuntimeException e2) {
                    UploadResponse uploadResponse = new UploadResponse(1, "Caught exception when trying to request consent info update: ".concat(String.valueOf(Log.getStackTraceString(e2))));
                    userMessagingPlatform2.handler.post(new ErrorTask(4, onConsentInfoUpdateFailureListener, uploadResponse));
                }
                break;
            }
            // Kind 1 looks up trigger URIs for the request in slot two and the bundle in slot
            // three, and returns them through the callback in slot four.
            case 1: {
                MeasurementCallback measurementCallback = (MeasurementCallback) this.fourth;
                ChecksHolder checksHolder = (ChecksHolder) this.first;
                Checks checks = checksHolder.checks;
                // Initialization is ensured before the lookup, so findTriggerUris always runs on
                // an initialized Checks object.
                checks.ensureInitialized();
                List listFindTriggerUris = checks.findTriggerUris((AppRequest) this.second, (Bundle) this.third);
                try {
                    // A RemoteException while delivering the list is only reported, using the
                    // string in slot five as the identifier; the list is not retried or stored.
                    measurementCallback.onEventsReceived(listFindTriggerUris);
                } catch (RemoteException e3) {
                    checksHolder.checks.getDiagnostics().logger.report((String) this.fifth, e3, "Failed to return trigger URIs for app");
                }
                break;
            }
            case 2: {
                // Kind 2 uses the AtomicReference in slot one as both the result slot and the
                // monitor; notify() needs that monitor to be held, which is why every result is
                // set inside this synchronized block.
                AtomicReference atomicReference = (AtomicReference) this.first;
                synchronized (atomicReference) {
                    try {
                        try {
                            ServiceHolder serviceHolder = (ServiceHolder) this.fifth;
                            MeasurementService measurementService = serviceHolder.remoteService;
                            // When no remote service is connected the failure is logged and the
                            // reference gets an empty list, so a thread woken by notify() finds a
                            // list rather than an unset value.
                            if (measurementService != null) {
                                if (TextUtils.isEmpty(null)) {
                                    atomicReference.set(measurementService.getConditionalPropertiesByOrigin((String) this.second, (String) this.third, (AppRequest) this.fourth));
                                } else {
                                    atomicReference.set(measurementService.getConditionalProperties(null, (String) this.second, (String) this.third));
                                }
                                // onCallCompleted() is called only after a successful remote call,
                                // never on the not-connected or RemoteException paths.
                                serviceHolder.onCallCompleted();
                            } else {
                                ServiceDiagnostics diagnostics = ((AppService) serviceHolder.service).diagnostics;
                                AppService.checkDiagnostics(diagnostics);
                                diagnostics.logger.logError("(legacy) Failed to get conditional properties; not connected to service", null, (String) this.second, (String) this.third);
                                atomicReference.set(Collections.emptyList());
                            }
                        } catch (RemoteException e4) {
                            ServiceDiagnostics diagnostics2 = ((AppService) ((ServiceHolder) this.fifth).service).diagnostics;
                            AppService.checkDiagnostics(diagnostics2);
                            diagnostics2.logger.logError("(legacy) Failed to get conditional properties; remote exception", null, (String) this.second, e4);
                            ((AtomicReference) this.first).set(Collections.emptyList());
                        }
                        ((AtomicReference) this.first).notify();
                    } catch (Throwable th) {
                        ((AtomicReference) this.first).notify();
                        // notify() has already been issued before the rethrow, so a thread waiting
                        // on the reference is still woken when an unexpected Throwable escapes.
                        throw th;
                    }
                }
                break;
            }
            // Kind 3 fetches conditional properties for the origin in slot one and the prefix in
            // slot two; the result starts as an empty list and is sent to the callback in slot
            // four on every exit path.
            case 3: {
                com.google.android.gms.internal.measurement.L_2 resultCallback = (com.google.android.gms.internal.measurement.L_2) this.fourth;
                String propertyPrefix = (String) this.second;
                String origin = (String) this.first;
                ServiceHolder serviceHolder2 = (ServiceHolder) this.fifth;
                AppService appService = (AppService) serviceHolder2.service;
                ArrayList<Bundle> result = new ArrayList<>();
                try {
                    try {
                        MeasurementService measurementService2 = serviceHolder2.remoteService;
                        if (measurementService2 != null) {
                            // Only this call can replace the empty list, so the callback receives
                            // an empty list when the service is not connected or the remote call
                            // throws.
                            result = ResultList.wrap(measurementService2.getConditionalPropertiesByOrigin(origin, propertyPrefix, (AppRequest) this.third));
                            serviceHolder2.onCallCompleted();
                        } else {
                            ServiceDiagnostics diagnostics3 = appService.diagnostics;
                            AppService.checkDiagnostics(diagnostics3);
                            diagnostics3.logger.report(origin, propertyPrefix, "Failed to get conditional properties; not connected to service");
                        }
                        ResultList resultList = appService.resultList;
                        AppService.checkResultList(resultList);
                        resultList.sendResult(resultCallback, result);
                        // The branch returns rather than breaks; the outer Throwable handler sends
                        // the current list once more only when something throws before this point,
                        // and then rethrows.
                        return;
                    } catch (RemoteException e5) {
                        ServiceDiagnostics diagnostics4 = appService.diagnostics;
                        AppService.checkDiagnostics(diagnostics4);
                        diagnostics4.logger.logError("Failed to get conditional properties; remote exception", origin, propertyPrefix, e5);
                        ResultList resultList2 = appService.resultList;
                        AppService.checkResultList(resultList2);
                        resultList2.sendResult(resultCallback, result);
                        return;
                    }
                } catch (Throwable th2) {
                    ResultList resultList3 = appService.resultList;
                    AppService.checkResultList(resultList3);
                    resultList3.sendResult(resultCallback, result);
                    throw th2;
                }
            }
            // Kind 4 builds a precache-canceled analytics event from the source in slot one, an
            // optional cached source, a reason and an optional message.
            case 4: {
                HashMap mapCreate = AnalyticsBundleFactory.create("event", "precacheCanceled");
                mapCreate.put("src", (String) this.first);
                String cachedSource = (String) this.second;
                // The cached source, like the message below, is added only when it is non-empty,
                // so the map never holds empty values for these keys.
                if (!TextUtils.isEmpty(cachedSource)) {
                    mapCreate.put("cachedSrc", cachedSource);
                }
                String reason = (String) this.third;
                // The type defaults to "internal" and is changed only for the listed reasons;
                // "badUrl" gives "network", "noCacheDir" gives "io", "sizeExceeded" gives
                // "policy", and any unlisted reason stays "internal". The reason must be non-null,
                // because a switch on a null String throws NullPointerException.
                String type = "internal";
                switch (reason) {
                    case "contentLengthMissing":
                    case "error":
                    case "inProgress":
                    case "interrupted":
                    case "noop":
                    case "playerFailed":
                        break;
                    case "badUrl":
                    case "downloadTimeout":
                        type = "network";
                        break;
                    case "expireFailed":
                    case "noCacheDir":
                        type = "io";
                        break;
                    case "externalAbort":
                    case "sizeExceeded":
                        type = "policy";
                        break;
                }
                mapCreate.put("type", type);
                mapCreate.put("reason", reason);
                String message = (String) this.fourth;
                if (!TextUtils.isEmpty(message)) {
                    mapCreate.put("message", message);
                }
                // The finished map, including both type and reason, is handed to the object in
                // slot five.
                le_2.i((le_2) this.fifth, mapCreate);
                break;
            }
            // Kind 5 logs the Throwable in slot two to one of two differently named channels,
            // chosen by a boolean flag read from the shared settings holder.
            case 5: {
                v7_2 adConfigKey = z7_2.Aa;
                boolean booleanValue = ((Boolean) AdSettingsHolder.instance.flags.a(adConfigKey)).booleanValue();
                Object attributionHandler = this.first;
                Object error = this.second;
                if (booleanValue) {
                    Tb_2.c(((Nf_2) ((v4.AttributionHandler) attributionHandler).delegate).a).d("AttributionReporting.registerSourceAndPingClickUrl", (Throwable) error);
                } else {
                    Tb_2.a(((Nf_2) ((v4.AttributionHandler) attributionHandler).delegate).a).d("AttributionReportingSampled.registerSourceAndPingClickUrl", (Throwable) error);
                }
                ((Rr) this.third).a((String) this.fourth, (clicks.Callback) this.fifth, null, null);
                break;
            }
            // Kind 6 initializes a mediation adapter: one fixed adapter class name goes straight
            // to the listener's y1(), and every other adapter is initialized through the bridge in
            // slot four.
            case 6: {
                wl_2 adapterWrapper = (wl_2) this.first;
                String adapterClassName = (String) this.second;
                vl_2 adapterListener = (vl_2) this.third;
                Lq adapterBridge = (Lq) this.fourth;
                ArrayList arrayList = (ArrayList) this.fifth;
                try {
                    if (Objects.equals(adapterClassName, "com.google.ads.mediation.admob.AdMobAdapter")) {
                        adapterListener.y1();
                    } else {
                        // The context comes from the wrapper's g field, and the wrapper's f field
                        // is used only when g yields null.
                        Context context = (Context) adapterWrapper.g.get();
                        if (context == null) {
                            context = adapterWrapper.f;
                        }
                        try {
                            adapterBridge.a.A3(new dynamic.WrappedObject(context), adapterListener, arrayList);
                        } catch (Throwable th3) {
                            // Any Throwable from the adapter's initialize call is wrapped in Eq,
                            // so the catch below reports it to the listener and does not propagate
                            // it.
                            throw new Eq(th3);
                        }
                    }
                } catch (Eq eq) {
                    try {
                        // The same message is built for every Eq; for an adapter named "X" it
                        // reads "Failed to initialize adapter. X does not implement the
                        // initialize() method."
                        adapterListener.a("Failed to initialize adapter. " + adapterClassName + " does not implement the initialize() method.");
                    } catch (RemoteException e6) {
                        // A RemoteException while reporting the failure is only logged, so this
                        // path never throws.
                        AdLogger.logError("", e6);
                    }
                } catch (RemoteException e6) {
                    // A RemoteException from the y1() path, by contrast, is rethrown as an
                    // unchecked RequestException.
                    throw new errors.RequestException(e6);
                }
                break;
            }
            // Kind 7 handles a fullscreen ad request for the zone id in slot two; the request is
            // rejected outright when the shared context is disabled or stopped.
            case 7: {
                AdColonyContext adColonyContext = Z1.j();
                boolean disabled = adColonyContext.disabled;
                Object requestListener = this.first;
                if (!disabled && !adColonyContext.stopped) {
                    // A 15000 ms timeout is set first; if it has not expired and Z1.l() returns
                    // true, the request is rejected and no zone lookup happens.
                    Z1.j().timeout.setTimeout(15000L);
                    if (!Z1.j().timeout.expired && Z1.l()) {
                        AdSessionRegistry.rejectRequest((AdRequestListener) requestListener);
                        break;
                    }
                    Map<String, AdZone> map = adColonyContext.zones;
                    String zoneId = (String) this.second;
                    // An unknown zone id gets a fresh AdZone that is used only for this check and
                    // is not added to the zones map.
                    AdZone adZone = map.get(zoneId);
                    if (adZone == null) {
                        adZone = new AdZone(zoneId);
                    }
                    int zoneType = adZone.zoneType;
                    // Zone types 1 and 2 are rejected; every other type is accepted, and a session
                    // is created only when the listener has not been cancelled after acceptance.
                    if (zoneType == 2 || zoneType == 1) {
                        AdSessionRegistry.rejectRequest((AdRequestListener) requestListener);
                    } else {
                        AdSessionRegistry.acceptRequest((AdRequestListener) requestListener);
                        if (!((AdRequestListener) requestListener).cancelled) {
                            AdSessionStore sessionStore = adColonyContext.getSessionStore();
                            long timestamp = ((Clock) this.fifth).now();
                            sessionStore.getClass();
                            // One generated id keys both store maps, is sent as the "id" parameter
                            // and is used to fetch the request task back for scheduling.
                            String strGenerateSessionId = AdSessionRegistry.generateSessionId();
                            String sessionZoneId = (String) this.second;
                            AdSessionInfo adSessionInfo = new AdSessionInfo(strGenerateSessionId, (C1_2) this.third, sessionZoneId);
                            AdParams adParams = new AdParams();
                            p0_2.k(adParams, "zone_id", sessionZoneId);
                            p0_2.p(adParams, "fullscreen", true);
                            Z1.j().getDeviceInfo().getClass();
                            // The requested width and height come from the current display bounds,
                            // and type is always 0.
                            Rect bounds = DisplayMetrics2.getBounds();
                            p0_2.o(bounds.width(), "width", adParams);
                            p0_2.o(bounds.height(), "height", adParams);
                            p0_2.o(0, "type", adParams);
                            p0_2.k(adParams, "id", strGenerateSessionId);
                            UploadOptions uploadOptions = (UploadOptions) this.fourth;
                            // Options are attached to both the session info and the parameters
                            // only when the options object and its inner options are both
                            // non-null.
                            if (uploadOptions != null && uploadOptions.options != null) {
                                adSessionInfo.uploadOptions = uploadOptions;
                                p0_2.l(adParams, "options", (AdParams) uploadOptions.options);
                            }
                            ((ConcurrentHashMap) sessionStore.sessionInfos).put(strGenerateSessionId, adSessionInfo);
                            ((ConcurrentHashMap) sessionStore.requestTasks).put(strGenerateSessionId, new AdRequestTask(sessionStore, strGenerateSessionId, sessionZoneId, timestamp, 1));
                            // Both map entries are stored before this message is sent, so the task
                            // fetched by id on the next line is the one just created.
                            new AdMessage(1, "AdSession.on_request", adParams).send();
                            AdSessionRegistry.scheduleTimeout((Runnable) ((ConcurrentHashMap) sessionStore.requestTasks).get(strGenerateSessionId), timestamp);
                        }
                    }
                    break;
                } else {
                    Z1.j().getLogger().log("The AdColony API is not available while AdColony is disabled.", 0, 0, false);
                    AdSessionRegistry.rejectRequest((AdRequestListener) requestListener);
                    break;
                }
            }
            // Kind 8 builds the session outside the store lock; a RuntimeException from
            // construction is only logged and leaves the session null.
            case 8: {
                AdSession adSessionOrDefault = null;
                Object store = this.fifth;
                try {
                    adSessionOrDefault = new AdSession((Context) this.first, (AdMessage) this.second, (AdSessionState) this.third);
                } catch (RuntimeException e7) {
                    AnalyticsBundleFactory.log("" + e7.toString(), 0, 0, true);
                }
                Object lock = ((AdSessionStore) store).lock;
                synchronized (lock) {
                    // Removing the pending id under the lock decides the outcome: if the id was no
                    // longer pending, the new session is dropped; if construction failed, a
                    // DispatchTask with code 23 is posted for the state; otherwise the session is
                    // stored under that id.
                    if (((ConcurrentHashMap) ((AdSessionStore) store).pendingSessions).remove((String) this.fourth) == null) {
                        return;
                    } else if (adSessionOrDefault == null) {
                        ((AdSessionStore) store).getClass();
                        AdSessionRegistry.post(new DispatchTask((AdSessionState) this.third, 23));
                        return;
                    } else {
                        ((Map) ((AdSessionStore) store).sessions).put((String) this.fourth, adSessionOrDefault);
                    }
                }
                // The omidManager moves from the state to the session here and is cleared on the
                // state below, so the two never keep the same manager.
                adSessionOrDefault.setOmidManager(((AdSessionState) this.third).omidManager);
                AdWebView webView = adSessionOrDefault.getWebView();
                // The preloader is posted only when the session has both a tracker and a web view.
                if (adSessionOrDefault.tracker != null && webView != null) {
                    AdSessionStore sessionStore = Z1.j().getSessionStore();
                    sessionStore.getClass();
                    AdSessionRegistry.post(new ViewPreloader(sessionStore, webView.sessionId, webView, webView.containerView, 17));
                }
                AdSessionState adSessionState = (AdSessionState) this.third;
                adSessionState.omidManager = null;
                adSessionState.setSession(adSessionOrDefault);
                break;
            }
            // Any other kind updates a worker's foreground details; if the holder's result is
            // already a Failure, it skips straight to completing with a null result.
            default: {
                try {
                    WorkerHolder workerHolder = (WorkerHolder) this.first;
                    if (!(workerHolder.result instanceof Failure)) {
                        String workId = ((UUID) this.second).toString();
                        WorkerContext workerContext = (WorkerContext) this.fifth;
                        int stateOf = workerContext.stateTracker.getStateOf(workId);
                        // A state of 0 or a finished state throws, and the catch below turns that
                        // into the holder's exception instead of letting it escape run().
                        if (stateOf == 0 || AnalyticsBundleFactory.isFinishedState(stateOf)) {
                            throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        }
                        // The updater is told first, then an intent built from the same work id
                        // and details starts the service with the context in slot four.
                        workerContext.foregroundUpdater.update(workId, (ForegroundDetails) this.third);
                        Intent intentCreateIntent = ServiceIntents.createIntent((Context) this.fourth, workId, (ForegroundDetails) this.third);
                        ((Context) this.fourth).startService(intentCreateIntent);
                    }
                    // A null result marks success; any Throwable in this branch, including the
                    // state check, is stored with setException instead.
                    workerHolder.setResult(null);
                } catch (Throwable th4) {
                    ((WorkerHolder) this.first).setException(th4);
                }
                break;
            }
        }
    }
}
