/*
 * Runs one of 27 unrelated jobs on whatever thread executes it, chosen by the int kind and fed
 * from four untyped object slots. Each constructor fills the slots in its own order, and run()
 * casts them back to the types that its branch expects. A slot holding the wrong type therefore
 * fails with a ClassCastException only when the task runs. Kinds 0 to 12 are handled inline, 13 to
 * 26 go to private helpers, and any other value reaches the default branch, which records worker
 * progress. Some branches build and queue further ActionTask or TaskRunnable instances, so the
 * same slot-ordering rules apply to those nested tasks.
 */
package app.upload;

import adapters.AdapterHost;
import adapters.AdapterInitializer;
import adapters.AdapterRegistry;
import adapters.TokenWriter;
import app.ads.client.AdLogger;
import ads.AdFormat;
import ads.AdRequestBase;
import ads.engine.AdContainerView;
import adsdk.AdSessionView;
import adsdk.ColumnInfo;
import adsdk.DatabaseSchema;
import adsdk.EventsDatabase;
import adsdk.FullscreenAd;
import ads.engine.OmidManager;
import adsdk.QueryResults;
import adsdk.QueryStore;
import adsdk.SchemaJson;
import adsdk.SessionContext;
import adsdk.TableQueries;
import adsdk.TableResult;
import availability.ApiAvailability;
import binder.BaseProxy;
import callbacks.LoadCallback;
import common.Preconditions;
import components.BannerAd;
import futures.SettableResult;
import geometry.AnimationBounds;
import hover.HoverHandler;
import insets.InsetsAnimation;
import insets.InsetsAnimationDispatcher;
import menu.CascadingPopup;
import menu.MenuItemEntry;
import menu.MenuModel;
import menu.SubMenuInfo;
import app.keys.NamedEntry;
import model.WorkSpecEntry;
import params.EventParamsBuilder;
import progress.ProgressUpdater;
import registry.AdRegistry;
import app.zalrito.ZalriToRepositoryImpl;
import requests.RequestParams;
import results.ResultTable;
import room.InsertAdapter;
import schema.SchemaListener;
import sdklog.SdkLog;
import signals.SignalCallback;
import app.task.TaskRunnable;
import worker.ProgressData;
import worker.WorkLogger;
import wrappers.ObjectWrapper;

import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.adjust.sdk.InstallReferrer;
import com.adjust.sdk.InstallReferrerReadListener;
import com.adjust.sdk.Util;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.Cd_2;
import com.google.android.gms.internal.ads.Ic_2;
import com.google.android.gms.internal.ads.Ln;
import com.google.android.gms.internal.ads.Oc_2;
import com.google.android.gms.internal.ads.Pm;
import com.google.android.gms.internal.ads.Qb_2;
import com.google.android.gms.internal.ads.Tb_2;
import com.google.android.gms.internal.ads.Us;
import com.google.android.gms.internal.ads.V9_2;
import com.google.android.gms.internal.ads.Wm;
import com.google.android.gms.internal.ads.Yc_2;
import com.google.android.gms.internal.ads.al_2;
import com.google.android.gms.internal.ads.hF;
import com.google.android.gms.internal.ads.j6_2;
import com.google.android.gms.internal.ads.l6_2;
import com.google.android.gms.internal.ads.m6_2;
import com.google.android.gms.internal.ads.n2_2;
import com.google.android.gms.internal.ads.n6_2;
import com.google.android.gms.internal.ads.o6_2;
import com.google.android.gms.internal.ads.od_2;
import com.google.android.gms.internal.ads.p6;
import com.google.android.gms.internal.ads.q6_2;
import com.google.android.gms.internal.ads.rq;
import com.google.android.gms.internal.ads.y5_2;
import com.google.android.gms.internal.ads.yq;
import com.google.android.gms.internal.measurement.Z1;
import com.google.android.gms.internal.measurement.b2_2;
import com.google.android.gms.internal.measurement.l2_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;

/**
 * Runnable that performs one of several unrelated tasks, selected by {@link #kind}.
 */
public final class ActionTask implements Runnable {
    /**
     * Selects the branch in run(). Only 0 through 26 have their own cases, and every other value,
     * negatives included, falls to the default progress-update branch.
     */
    public final int kind;
    /**
     * The four slots are untyped and final. Their meaning depends on both the kind and the
     * constructor that filled them, since the constructors do not all assign them in the same
     * order.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Kind 5 puts settings in third and request in fourth, the reverse of the argument order,
     * because case 5 reads the ConsentSettings from third and the AppRequest from fourth.
     */
    public ActionTask(MeasurementHost host, AtomicReference result, AppRequest request, ConsentSettings settings) {
        this.kind = 5;
        this.first = host;
        this.second = result;
        this.fourth = request;
        this.third = settings;
    }

    /**
     * Kind 1 puts appId in second and extras in third, matching the reads in case 1. The
     * AppRequest goes to fourth, and case 1 uses its eventTimestamp as the start of the backfill
     * window.
     */
    public ActionTask(CoreHolder holder, Bundle extras, String appId, AppRequest request) {
        this.kind = 1;
        this.first = holder;
        this.third = extras;
        this.second = appId;
        this.fourth = request;
    }

    /**
     * Kind 2 keeps the callback in first, the app id in second, the parcel in third and the
     * service in fourth. Case 2 resolves the measurement host through the service before it uses
     * the other slots.
     */
    public ActionTask(AppMeasurementDynamiteService service, com.google.android.gms.internal.measurement.L_2 callback, EventParcel parcel, String appId) {
        this.kind = 2;
        this.first = callback;
        this.third = parcel;
        this.second = appId;
        this.fourth = service;
    }

    /**
     * Stores the objects in argument order, so o1 becomes first and o5 becomes fourth, while the
     * caller supplies the kind.
     */
    public ActionTask(Object o1, Object o2, Object o3, Object o5, int i) {
        this.kind = i;
        this.first = o1;
        this.second = o2;
        this.third = o3;
        this.fourth = o5;
    }

    /**
     * The boolean only selects this overload, and its value is not read. The slots rotate so that
     * o1 ends up in fourth. For example, case 2 passes (host, parcel, appId, callback, 7, false),
     * which gives first=parcel, second=appId, third=callback and fourth=host, exactly what case 7
     * reads.
     */
    public ActionTask(Object o1, Object o2, Object o3, Object o5, int i, boolean z) {
        this.kind = i;
        this.first = o2;
        this.second = o3;
        this.third = o5;
        this.fourth = o1;
    }

    /**
     * The string goes to second, o2 to first, o3 to third and o1 to fourth. This lets a caller
     * pass the owner object first while run() still finds it in fourth.
     */
    public ActionTask(Object o1, String s1, Object o2, Object o3, int i) {
        this.kind = i;
        this.second = s1;
        this.first = o2;
        this.third = o3;
        this.fourth = o1;
    }

    /**
     * Used by kind 13. It reads a field from the object in first, then passes the other three
     * slots, cast to their expected types, to a static call.
     */
    private final void handleCallback() {
        Object payload = ((com.google.firebase.messaging.n_2) this.first).e;
        Ln.c((yq) this.second, (rq) this.third, (Wm) this.fourth);
    }

    /**
     * Used by kind 14. It flushes and releases the track, and the finally block performs its
     * cleanup even when flush or release throws.
     */
    private final void releaseAudioTrack() {
        AudioTrack audioTrack = (AudioTrack) this.first;
        Us listener = (Us) this.second;
        Handler handler = (Handler) this.third;
        androidx.recyclerview.widget.s config = (androidx.recyclerview.widget.s) this.fourth;
        try {
            audioTrack.flush();
            audioTrack.release();
        } finally {
            // The listener notification is posted only when a listener exists and the handler's
            // looper thread is still alive. If the listener is null, the handler is never touched.
            if (listener != null) {
                if (handler.getLooper().getThread().isAlive()) {
                    handler.post(new Pm(25, listener, config));
                }
            }
            // A shared counter is decremented under a shared lock. The caller that brings it to
            // zero shuts down the shared object in hF.d0 and clears the field, so no earlier
            // caller does it while others still hold a count.
            synchronized (hF.c0) {
                if (--hF.e0 == 0) {
                    hF.d0.shutdown();
                    hF.d0 = null;
                }
            }
        }
    }

    /**
     * Used by kind 15. It dispatches the animation start to the view with its bounds, and only
     * then starts the animator.
     */
    private final void startViewAnimation() {
        InsetsAnimation animation = (InsetsAnimation) this.second;
        AnimationBounds bounds = (AnimationBounds) this.third;
        // The order matters: dispatching first means start callbacks on the view see the animation
        // begin before the animator can deliver its first progress update.
        InsetsAnimationDispatcher.dispatchStart((View) this.first, animation, bounds);
        ((ValueAnimator) this.fourth).start();
    }

    /**
     * Used by kind 16. It loads with the request's params and the callback, and an
     * IllegalStateException is reported under the "InterstitialAd.load" label instead of
     * propagating to the thread running this task.
     */
    private final void loadInterstitial() {
        Context context = (Context) this.first;
        String adUnitId = (String) this.second;
        AdRequestBase request = (AdRequestBase) this.third;
        LoadCallback callback = (LoadCallback) this.fourth;
        try {
            new V9_2(context, adUnitId).f(request.params, callback);
        } catch (IllegalStateException ex) {
            Tb_2.a(context).d("InterstitialAd.load", ex);
        }
    }

    /**
     * Used by kind 17. It looks up the ad by id in two registry maps and, when a manager is found
     * in the expected state, attaches the view in first and starts a session with the context in
     * third.
     */
    private final void finishOmidSession() {
        String adId = (String) this.second;
        AdRegistry registry = (AdRegistry) this.fourth;
        try {
            // The id is looked up in both maps. A manager from the fullscreen entry takes
            // priority, and the view entry's manager is used only when the fullscreen one is
            // absent or has none.
            FullscreenAd fullscreenAd = (FullscreenAd) ((ConcurrentHashMap) registry.fullscreenAds).get(adId);
            AdContainerView adView = (AdContainerView) ((Map) registry.viewAds).get(adId);
            OmidManager omidManager = null;
            if (fullscreenAd != null) {
                omidManager = fullscreenAd.omidManager;
            }
            if (omidManager == null && adView != null) {
                omidManager = adView.getOmidManager();
            }
            // A missing manager maps to -1, so only a manager whose state is exactly 2 gets the
            // view registration and session start. Any other state leaves the ad untouched.
            int state = omidManager == null ? -1 : omidManager.state;
            if (omidManager != null && state == 2) {
                omidManager.registerView((AdSessionView) this.first);
                omidManager.startSession((SessionContext) this.third);
            }
        } catch (IllegalArgumentException ex) {
            // An IllegalArgumentException from registering the view or starting the session is
            // logged and swallowed. Other exception types are not caught here.
            SdkLog.log("IllegalArgumentException when creating omid session" + "", 0, 0, true);
        }
    }

    /**
     * Used by kind 18. It runs every named query of every table in the schema and groups rows by
     * table name into the QueryResults in third. It then publishes those results and releases the
     * latch in fourth.
     */
    private final void runQueries() {
        Iterator iterator = ((DatabaseSchema) this.first).tables.iterator();
        while (iterator.hasNext()) {
            TableQueries table = (TableQueries) iterator.next();
            for (Map.Entry entry : (Set<Map.Entry>) table.queries.entrySet()) {
                String query = (String) entry.getValue();
                SQLiteDatabase database = (SQLiteDatabase) this.second;
                ResultTable result = null;
                // try-with-resources closes the cursor even when reading rows throws. rawQuery is
                // given no selection arguments, so each query string must be complete.
                try (Cursor cursor = database.rawQuery(query, null)) {
                    // A null cursor, or one with no rows, leaves result null, so that query adds
                    // nothing to the results.
                    if (cursor != null && cursor.moveToFirst()) {
                        // Column names and types are captured while positioned on the first row.
                        // This matters because getType reports the type of the value in the
                        // current row.
                        result = new ResultTable(1);
                        for (int i = 0; i < cursor.getColumnCount(); i++) {
                            String columnName = cursor.getColumnName(i);
                            int type = cursor.getType(i);
                            result.columns.add(new ColumnInfo(i, columnName, type));
                        }
                        // do/while is used because moveToFirst already positioned the cursor, and
                        // the loop adds one row per position until moveToNext returns false.
                        do {
                            ResultTable.addRow(result, cursor);
                        } while (cursor.moveToNext());
                    }
                } catch (SQLException e) {
                    SdkLog.log(new StringBuilder().append("SQLException on execute query: ").append(e.toString()).toString(), 0, 0, true);
                } catch (Throwable e) {
                    SdkLog.log(new StringBuilder().append("Error on execute query: ").append(e.toString()).toString(), 0, 0, true);
                }
                // Any failed query is logged by the catches above and skipped, leaving result
                // null, so one bad query does not stop the remaining queries or tables.
                if (result != null) {
                    String key = (String) entry.getKey();
                    TableResult tableResult = new TableResult(key, result);
                    QueryResults results = (QueryResults) this.third;
                    String name = table.name;
                    // Results are grouped by table name. For example, if table t has queries a and
                    // b that both return rows, the map ends with t -> [TableResult(a),
                    // TableResult(b)].
                    if (results.resultsByTable.containsKey(name)) {
                        ArrayList list = (ArrayList) results.resultsByTable.get(name);
                        if (list != null) {
                            list.add(tableResult);
                            continue;
                        }
                    }
                    // This handles both a first result for the table and a key mapped to null. The
                    // ArrayList copy of the singleton list keeps the entry mutable for later
                    // appends.
                    results.resultsByTable.put(name, new ArrayList(Collections.singletonList(tableResult)));
                }
            }
        }
        // Results are published and marked ready only after every table is processed, and the
        // latch is counted down last, so a thread waiting on it sees complete results.
        QueryStore store = QueryStore.getInstance();
        store.results = (QueryResults) this.third;
        store.ready = true;
        ((CountDownLatch) this.fourth).countDown();
    }

    /**
     * Used by kind 19. It parses a schema from the JSON in first and, under the events database's
     * lock, opens the database, upgrades it if needed, and tells the listener when the schema is
     * usable.
     */
    private final void storeEvents() {
        DatabaseSchema schema = null;
        SchemaJson json = (SchemaJson) this.first;
        try {
            // If the JSON cannot be parsed, schema stays null and the whole method does nothing,
            // so the listener is never called.
            schema = new DatabaseSchema(json);
        } catch (JSONException e) {
            // An unreadable schema leaves nothing to store.
        }
        if (schema != null) {
            EventsDatabase eventsDatabase = (EventsDatabase) this.fourth;
            SchemaListener listener = (SchemaListener) this.second;
            Context context = (Context) this.third;
            // Locking on the events database object serializes open, upgrade and the ready flag
            // with any other code that synchronizes on the same object.
            synchronized (eventsDatabase) {
                try {
                    // The database is reopened when it was never opened or has been closed, so a
                    // stale closed handle is never used.
                    if (eventsDatabase.database == null || !((SQLiteDatabase) eventsDatabase.database).isOpen()) {
                        eventsDatabase.database = context.openOrCreateDatabase("adc_events_db", 0, null);
                    }
                    // SQLiteDatabase.needUpgrade is true when the schema version is newer than the
                    // stored one. Otherwise the database counts as ready without an upgrade.
                    if (((SQLiteDatabase) eventsDatabase.database).needUpgrade(schema.version)) {
                        boolean upgraded;
                        // Ready after an upgrade requires both a successful upgrade and a non-null
                        // listener field. A failed upgrade leaves ready false, so onSchemaReady is
                        // skipped.
                        if (eventsDatabase.upgrade(schema) && (UpgradeListener) eventsDatabase.listener != null) {
                            upgraded = true;
                        } else {
                            upgraded = false;
                        }
                        eventsDatabase.ready = upgraded;
                        if (eventsDatabase.ready) {
                            ((UpgradeListener) eventsDatabase.listener).getClass();
                            // After a successful upgrade, the shared query store's ready flag is
                            // cleared so that results gathered before the upgrade are not treated
                            // as ready.
                            QueryStore.getInstance().ready = false;
                        }
                    } else {
                        eventsDatabase.ready = true;
                    }
                    if (eventsDatabase.ready) {
                        listener.onSchemaReady(schema);
                    }
                } catch (SQLiteException e2) {
                    // Failures to open or upgrade are logged and swallowed. ready keeps whatever
                    // value it had, and the listener is not called.
                    String message = "Database cannot be opened" + e2.toString();
                    Z1.j().n().g(message, 0, 1, true);
                }
            }
        }
    }

    /**
     * Used by kind 20. It initializes the adapter only when the named adapter is not already
     * registered and the host has not been initialized yet.
     */
    private final void sendIfAbsent() {
        AdapterHost host = (AdapterHost) this.first;
        String adapterName = (String) this.second;
        AdapterInitializer initializer = (AdapterInitializer) this.third;
        od_2 listener = (od_2) this.fourth;
        AdapterRegistry registry = host.registry;
        // The registry loads before its names are read, so the membership check sees the loaded
        // contents.
        registry.load();
        boolean contains;
        // Names are read under the registry's own lock. Only the boolean result escapes the block,
        // and initialization runs outside the lock.
        synchronized (registry.lock) {
            contains = registry.names.contains(adapterName);
        }
        // The initializer receives the host's context wrapped in an ObjectWrapper, the listener
        // from fourth and a null third argument.
        if (!contains && !host.isInitialized()) {
            Context context = host.context;
            initializer.initialize(new ObjectWrapper(context), listener, null);
        }
    }

    /**
     * Used by kind 21. It writes the same source into two deques, first the one in third labeled
     * "to", then the one in fourth labeled "of".
     */
    private final void appendToDeques() {
        TokenWriter writer = (TokenWriter) this.first;
        al_2 source = (al_2) this.second;
        writer.write(source, (ArrayDeque) this.third, "to");
        writer.write(source, (ArrayDeque) this.fourth, "of");
    }

    /**
     * Used by kind 22. It builds a loader from the context, the format, 0 and the request's
     * params, then hands it the signal callback from fourth.
     */
    private final void loadCachedAd() {
        AdRequestBase request = (AdRequestBase) this.third;
        AdFormat format = (AdFormat) this.second;
        Context context = (Context) this.first;
        RequestParams params = request.params;
        new Qb_2(context, format, 0, params).D((SignalCallback) this.fourth);
    }

    /**
     * Used by kind 23. It loads the same way as kind 24 but reports failures under
     * "RewardedAd.loadAdManager".
     */
    private final void loadRewardedAdManager() {
        Context context = (Context) this.first;
        String adUnitId = (String) this.second;
        // The cast requires an AdManagerAdRequest in third. Any other request type fails with a
        // ClassCastException, which the IllegalStateException catch does not cover.
        AdRequestBase request = (AdManagerAdRequest) this.third;
        LoadCallback callback = (LoadCallback) this.fourth;
        try {
            new Ic_2(context, adUnitId).e(request.params, callback);
        } catch (IllegalStateException ex) {
            Tb_2.a(context).d("RewardedAd.loadAdManager", ex);
        }
    }

    /**
     * Used by kind 24. It loads with the request's params and the callback, and reports an
     * IllegalStateException under "RewardedAd.load" instead of throwing.
     */
    private final void loadRewardedAd() {
        Context context = (Context) this.first;
        String adUnitId = (String) this.second;
        AdRequestBase request = (AdRequestBase) this.third;
        LoadCallback callback = (LoadCallback) this.fourth;
        try {
            new Ic_2(context, adUnitId).e(request.params, callback);
        } catch (IllegalStateException ex) {
            Tb_2.a(context).d("RewardedAd.load", ex);
        }
    }

    /**
     * Used by kind 25. It loads a rewarded interstitial with the request's params and callback,
     * and reports an IllegalStateException under its own label.
     */
    private final void loadRewardedInterstitialAd() {
        Context context = (Context) this.first;
        String adUnitId = (String) this.second;
        AdRequestBase request = (AdRequestBase) this.third;
        LoadCallback callback = (LoadCallback) this.fourth;
        try {
            new Oc_2(context, adUnitId).c(request.params, callback);
        } catch (IllegalStateException ex) {
            Tb_2.a(context).d("RewardedInterstitialAd.load", ex);
        }
    }

    /**
     * Used by kind 26. It closes the previously open submenu, if any, and then opens the item's
     * submenu when the item is enabled and has one.
     */
    private final void toggleSubMenu() {
        SubMenuInfo nextInfo = (SubMenuInfo) this.first;
        // The popup's closeImmediately flag is raised only for the duration of the close(false)
        // call and cleared right after, so later closes use the normal path.
        if (nextInfo != null) {
            HoverHandler handler = (HoverHandler) this.fourth;
            ((CascadingPopup) handler.popup).closeImmediately = true;
            nextInfo.menu.close(false);
            ((CascadingPopup) handler.popup).closeImmediately = false;
        }
        // Disabled items, and items without a submenu, are ignored. The action is performed with
        // flag 4 and no extra argument.
        MenuItemEntry item = (MenuItemEntry) this.second;
        if (item.isEnabled() && item.hasSubMenu()) {
            ((MenuModel) this.third).performItemAction(item, null, 4);
        }
    }

    @Override
    public final void run() {
        // Kinds 0 to 12 run inline below, 13 to 26 delegate to the private helpers above, and any
        // other value reaches the default branch.
        switch (this.kind) {
            // Kind 0 collects queued upload batches for one app and always replies through the
            // callback in fourth. When the feature flag is off, the reply is an empty list.
            case 0: {
                ConsentCallback callback = (ConsentCallback) this.fourth;
                Checks checks = ((CoreHolder) this.first).core;
                checks.checkOnWorker();
                boolean enabled = checks.getConfig().isEnabled(null, IdleState.SGTM_CLIENT_UPLOAD);
                String appId = (String) this.second;
                UploadBatches uploadBatches;
                if (!enabled) {
                    List emptyList = Collections.emptyList();
                    uploadBatches = new UploadBatches(emptyList);
                } else {
                    EventParamsBuilder.prepare(checks);
                    LocalStore store = checks.localStore;
                    Checks.ensureInitialized(store);
                    // The batch limit caps how many pending batches the store returns for this app
                    // and consent setting.
                    int limit = (Integer) IdleState.SGTM_BATCH_LIMIT.get(null);
                    List pending = store.getUploadBatches(appId, (ConsentSettings) this.third, limit);
                    ArrayList payloads = new ArrayList();
                    for (PendingBatch batch : (List<PendingBatch>) pending) {
                        // A batch whose destination is in backoff is logged and skipped without
                        // touching its retry state.
                        boolean destinationReady = checks.isDestinationReady(appId, batch.url);
                        long rowId = batch.rowId;
                        if (!destinationReady) {
                            Diagnostics diagnostics = checks.getDiagnostics();
                            Long rowIdValue = Long.valueOf(rowId);
                            String url = batch.url;
                            diagnostics.verbose.logArgs("[sgtm] batch skipped due to destination in backoff. appId, rowId, url", appId, rowIdValue, url);
                            continue;
                        }
                        int retryCount = batch.retryCount;
                        if (retryCount > 0) {
                            int maxRetries = (Integer) IdleState.SGTM_MAX_RETRIES.get(null);
                            long lastUploadMillis = batch.lastUploadMillis;
                            // Retries back off exponentially, capped at a maximum delay.
                            boolean due = false;
                            // A batch past the retry limit is never due, so it is skipped on every
                            // run. For example, with a base of 1000 ms, a retryCount of 3 gives
                            // 1000 × 4 = 4000 ms, and a 3000 ms maximum would lower it to 3000 ms
                            // after lastUploadMillis.
                            if (retryCount <= maxRetries) {
                                long baseDelay = (Long) IdleState.SGTM_RETRY_BASE_MILLIS.get(null);
                                long delay = Math.min(baseDelay * (1L << (retryCount - 1)), ((Long) IdleState.SGTM_RETRY_MAX_MILLIS.get(null)).longValue());
                                // getClass() on the clock only forces a null check. The time
                                // itself comes from System.currentTimeMillis().
                                checks.getClock().getClass();
                                due = System.currentTimeMillis() >= delay + lastUploadMillis;
                            }
                            if (!due) {
                                Diagnostics diagnostics = checks.getDiagnostics();
                                Long rowIdValue = Long.valueOf(rowId);
                                Long lastUploadValue = Long.valueOf(lastUploadMillis);
                                diagnostics.verbose.logArgs("[sgtm] batch skipped waiting for next retry. appId, rowId, lastUploadMillis", appId, rowIdValue, lastUploadValue);
                                continue;
                            }
                        }
                        // Each header entry is copied into the Bundle as a string pair for the
                        // upload payload.
                        Bundle bundle = new Bundle();
                        for (Map.Entry entry : (Set<Map.Entry>) batch.headers.entrySet()) {
                            bundle.putString((String) entry.getKey(), (String) entry.getValue());
                        }
                        byte[] data = batch.payload.c();
                        PayloadInfo payloadInfo = batch.info;
                        String url = batch.url;
                        UploadPayload uploadPayload = new UploadPayload(batch.rowId, data, url, bundle, payloadInfo.code, batch.creationMillis, "");
                        try {
                            // The stored bytes are parsed back into a batch. A parse failure is
                            // caught below, and that batch is skipped with a warning while the
                            // others continue.
                            b2_2 builder = (com.google.android.gms.internal.measurement.a1_2) UploadSource.mergeFrom(com.google.android.gms.internal.measurement.b1_2.o(), uploadPayload.data);
                            // Each event in the batch is rebuilt with the current time passed to
                            // its builder, then written back at the same index i.
                            for (int i = 0; i < ((com.google.android.gms.internal.measurement.b1_2) builder.b).n(); i++) {
                                b2_2 eventBuilder = (com.google.android.gms.internal.measurement.c1) ((com.google.android.gms.internal.measurement.b1_2) builder.b).q(i).f();
                                checks.getClock().getClass();
                                long currentTimeMillis = System.currentTimeMillis();
                                eventBuilder.g();
                                com.google.android.gms.internal.measurement.d1_2.B1((com.google.android.gms.internal.measurement.d1_2) eventBuilder.b, currentTimeMillis);
                                builder.g();
                                com.google.android.gms.internal.measurement.b1_2.x((com.google.android.gms.internal.measurement.b1_2) builder.b, i, (com.google.android.gms.internal.measurement.d1_2) eventBuilder.e());
                            }
                            // The payload bytes are replaced with the rebuilt batch, so the upload
                            // carries the refreshed times rather than the stored bytes.
                            uploadPayload.data = ((com.google.android.gms.internal.measurement.b1_2) builder.e()).c();
                            // A readable description is produced only when the diagnostics tag is
                            // loggable at this level, which avoids the describe work otherwise.
                            if (Log.isLoggable(checks.getDiagnostics().getLogTag(), 2)) {
                                UploadSource source = checks.uploadSource;
                                Checks.ensureInitialized(source);
                                uploadPayload.description = source.describe((com.google.android.gms.internal.measurement.b1_2) builder.e());
                            }
                        } catch (l2_2 e) {
                            Diagnostics diagnostics = checks.getDiagnostics();
                            diagnostics.warn.logValue(appId, "Failed to parse queued batch. appId");
                            continue;
                        }
                        payloads.add(uploadPayload);
                    }
                    uploadBatches = new UploadBatches(payloads);
                }
                // A RemoteException from the callback is logged only, and the batches are not
                // requeued here.
                try {
                    callback.onBatches(uploadBatches);
                    checks.getDiagnostics().verbose.logValues(appId, uploadBatches.batches.size(), "[sgtm] Sending queued upload batches to client. appId, count");
                } catch (RemoteException e) {
                    checks.getDiagnostics().error.logValues(appId, e, "[sgtm] Failed to return upload batches for app");
                }
                return;
            }
            // Kind 1 stores or clears the default event parameters for an app, and may then
            // backfill them onto events already recorded.
            case 1: {
                Checks checks = ((CoreHolder) this.first).core;
                boolean clearWhenEmpty = checks.getConfig().isEnabled(null, IdleState.CLEAR_EMPTY_DEFAULT_PARAMS);
                boolean backfillWithTimestamp = checks.getConfig().isEnabled(null, IdleState.BACKFILL_WITH_TIMESTAMP);
                Bundle params = (Bundle) this.third;
                String appId = (String) this.second;
                // An empty bundle deletes the app's row only when the clear flag is enabled. With
                // the flag off, an empty bundle is saved like any other.
                if (params.isEmpty() && clearWhenEmpty) {
                    LocalStore store = checks.localStore;
                    Checks.ensureInitialized(store);
                    store.checkOnWorker();
                    store.checkInitialized();
                    try {
                        store.getDatabase().execSQL("delete from default_event_params where app_id=?", new String[]{appId});
                    } catch (SQLiteException e) {
                        Diagnostics diagnostics = ((AppService) store.owner).diagnostics;
                        AppService.checkComponent(diagnostics);
                        diagnostics.error.logValue(e, "Error clearing default event params");
                    }
                } else {
                    LocalStore store = checks.localStore;
                    Checks.ensureInitialized(store);
                    store.checkOnWorker();
                    store.checkInitialized();
                    AppService owner = (AppService) store.owner;
                    // The parameters are wrapped in an event named "dep" with zero timestamps,
                    // serialized to bytes, and stored as the app's parameters blob.
                    AnalyticsEvent event = new AnalyticsEvent(owner, "", appId, "dep", 0L, 0L, params);
                    UploadSource source = store.checks.uploadSource;
                    Checks.ensureInitialized(source);
                    byte[] data = source.toProto(event).c();
                    Diagnostics diagnostics = ((AppService) store.owner).diagnostics;
                    AppService.checkComponent(diagnostics);
                    diagnostics.verbose.logValues(appId, Integer.valueOf(data.length), "Saving default event parameters, appId, data size");
                    ContentValues values = new ContentValues();
                    values.put("app_id", appId);
                    values.put("parameters", data);
                    try {
                        SQLiteDatabase database = store.getDatabase();
                        // A -1 return means the insert failed without throwing, so it is logged
                        // like an exception, and backfill still proceeds below.
                        if (database.insertWithOnConflict("default_event_params", null, values, 5) == -1L) {
                            AppService.checkComponent(diagnostics);
                            AppIdentity identity = Diagnostics.safeAppId(appId);
                            diagnostics.error.logValue(identity, "Failed to insert default event parameters (got -1). appId");
                        }
                    } catch (SQLiteException e) {
                        AppService.checkComponent(diagnostics);
                        AppIdentity identity = Diagnostics.safeAppId(appId);
                        diagnostics.error.logValues(identity, e, "Error storing default event parameters. appId");
                    }
                    LocalStore backfillStore = checks.localStore;
                    Checks.ensureInitialized(backfillStore);
                    // The start of the backfill window is the request's eventTimestamp.
                    long since = ((AppRequest) this.fourth).eventTimestamp;
                    AppService backfillOwner = (AppService) backfillStore.owner;
                    // Without the timestamp flag, backfill is allowed only within 15 s of the
                    // request's time. For example, with since = 100000 and now = 116000, 116000 >
                    // 115000, so the branch returns.
                    if (!backfillOwner.config.isEnabled(null, IdleState.BACKFILL_WITH_TIMESTAMP)) {
                        backfillOwner.clock.getClass();
                        if (System.currentTimeMillis() > since + 15000L) {
                            return;
                        }
                    }
                    // Backfill only when the window holds internal events but no regular ones.
                    try {
                        // In LIKE, '!_' with escape '!' matches a literal leading underscore, so
                        // the two counts split names with and without that prefix from since
                        // onward.
                        if (backfillStore.queryLong("select count(*) from raw_events where app_id=? and timestamp >= ? and name not like '!_%' escape '!' limit 1;", new String[]{appId, String.valueOf(since)}, 0L) > 0L
                                || backfillStore.queryLong("select count(*) from raw_events where app_id=? and timestamp >= ? and name like '!_%' escape '!' limit 1;", new String[]{appId, String.valueOf(since)}, 0L) <= 0L) {
                            return;
                        }
                    } catch (SQLiteException e) {
                        Diagnostics backfillDiagnostics = backfillOwner.diagnostics;
                        AppService.checkComponent(backfillDiagnostics);
                        backfillDiagnostics.error.logValue(e, "Error checking backfill conditions");
                        return;
                    }
                    // The backfill window is passed as since only when the timestamp flag is on.
                    // Otherwise a null start is passed.
                    if (backfillWithTimestamp) {
                        LocalStore targetStore = checks.localStore;
                        Checks.ensureInitialized(targetStore);
                        targetStore.backfillDefaultParams(appId, Long.valueOf(since), null, params);
                    } else {
                        LocalStore targetStore = checks.localStore;
                        Checks.ensureInitialized(targetStore);
                        targetStore.backfillDefaultParams(appId, null, null, params);
                    }
                }
                return;
            }
            // Kind 2 bundles an event for a client. If the platform service check fails, it
            // replies at once with empty bytes. Otherwise it queues a kind 7 task on the service.
            case 2: {
                MeasurementHost host = ((AppMeasurementDynamiteService) this.fourth).a.getServiceClient();
                host.checkOnWorker();
                host.checkInitialized();
                AppService owner = (AppService) host.owner;
                BannerAd component = owner.bundleSender;
                AppService.checkService(component);
                // Any nonzero status from the availability check counts as unavailable or
                // outdated.
                int status = ApiAvailability.INSTANCE.isAvailable(12451000, ((AppService) component.owner).context);
                com.google.android.gms.internal.measurement.L_2 callback = (com.google.android.gms.internal.measurement.L_2) this.first;
                if (status != 0) {
                    Diagnostics diagnostics = owner.diagnostics;
                    AppService.checkComponent(diagnostics);
                    diagnostics.warn.log("Not bundling data. Service unavailable or out of date");
                    BundleSender sender = owner.bundleSender;
                    AppService.checkService(sender);
                    sender.sendBundle(callback, new byte[0]);
                } else {
                    EventParcel parcel = (EventParcel) this.third;
                    String appId = (String) this.second;
                    // The rotating constructor maps (host, parcel, appId, callback) to
                    // first=parcel, second=appId, third=callback and fourth=host, which are the
                    // slots kind 7 reads.
                    host.runWithService(new ActionTask(host, parcel, appId, callback, 7, false));
                }
                return;
            }
            // Kind 3 resolves the host on the worker, builds the app request without forcing, and
            // queues a kind 2 TaskRunnable that carries the result reference.
            case 3: {
                MeasurementHost host = ((AppService) ((ServiceRef) this.fourth).owner).getServiceClient();
                host.checkOnWorker();
                host.checkInitialized();
                AppRequest request = host.getAppRequest(false);
                AtomicReference result = (AtomicReference) this.first;
                String origin = (String) this.second;
                String name = (String) this.third;
                host.runWithService(new TaskRunnable(host, result, origin, name, request, 2, false));
                return;
            }
            // Kind 4 asks the connected service for trigger URIs. The callback receives the result
            // reference and fills it.
            case 4: {
                MeasurementHost host = (MeasurementHost) this.first;
                AtomicReference result = (AtomicReference) this.second;
                AppRequest request = (AppRequest) this.third;
                Bundle extras = (Bundle) this.fourth;
                // The request runs while holding the result's monitor, which notifyAll requires.
                // After a remote failure, notifyAll wakes any thread waiting on the result.
                synchronized (result) {
                    try {
                        MeasurementService service = host.service;
                        if (service == null) {
                            Diagnostics diagnostics = ((AppService) host.owner).diagnostics;
                            AppService.checkComponent(diagnostics);
                            diagnostics.error.log("Failed to request trigger URIs; not connected to service");
                        } else {
                            // The idle timer is reset only after a successful call, so a failed
                            // call does not extend the connection's idle time.
                            service.requestTriggerUris(request, extras, new TriggerUrisCallback(result));
                            host.resetIdleTimer();
                        }
                    } catch (RemoteException e) {
                        Diagnostics diagnostics = ((AppService) host.owner).diagnostics;
                        AppService.checkComponent(diagnostics);
                        diagnostics.error.logValue(e, "Failed to request trigger URIs; remote exception");
                        result.notifyAll();
                    }
                }
                return;
            }
            // Kind 5 mirrors kind 4 for upload batches, using the settings from third and the
            // request from fourth.
            case 5: {
                MeasurementHost host = (MeasurementHost) this.first;
                AtomicReference result = (AtomicReference) this.second;
                AppRequest request = (AppRequest) this.fourth;
                ConsentSettings settings = (ConsentSettings) this.third;
                synchronized (result) {
                    try {
                        MeasurementService service = host.service;
                        if (service == null) {
                            Diagnostics diagnostics = ((AppService) host.owner).diagnostics;
                            AppService.checkComponent(diagnostics);
                            diagnostics.error.log("[sgtm] Failed to get upload batches; not connected to service");
                        } else {
                            // The callback holds both the host and the result reference, so the
                            // reply can reach whoever is waiting on the result.
                            service.requestUploadBatches(request, settings, new UploadBatchesCallback(host, result));
                            host.resetIdleTimer();
                        }
                    } catch (RemoteException e) {
                        Diagnostics diagnostics = ((AppService) host.owner).diagnostics;
                        AppService.checkComponent(diagnostics);
                        diagnostics.error.logValue(e, "[sgtm] Failed to get upload batches; remote exception");
                        result.notifyAll();
                    }
                }
                return;
            }
            case 6: {
                MeasurementHost host = ((AppMeasurementDynamiteService) this.fourth).a.getServiceClient();
                host.checkOnWorker();
                host.checkInitialized();
                AppRequest request = host.getAppRequest(false);
                String origin = (String) this.second;
                String name = (String) this.third;
                com.google.android.gms.internal.measurement.L_2 callback = (com.google.android.gms.internal.measurement.L_2) this.first;
                host.runWithService(new TaskRunnable(host, origin, name, request, callback, 3, false));
                return;
            }
            // Kind 7 sends an event to the service for bundling and passes the resulting bytes, or
            // null on failure, to the callback.
            case 7: {
                com.google.android.gms.internal.measurement.L_2 callback = (com.google.android.gms.internal.measurement.L_2) this.third;
                MeasurementHost host = (MeasurementHost) this.fourth;
                byte[] bytes = null;
                try {
                    MeasurementService service = host.service;
                    if (service == null) {
                        AppService owner = (AppService) host.owner;
                        Diagnostics diagnostics = owner.diagnostics;
                        AppService.checkComponent(diagnostics);
                        diagnostics.error.log("Discarding data. Failed to send event to service to bundle");
                        // This return still runs the finally block, so a missing service also
                        // reaches sendBundle, with bytes still null.
                        return;
                    }
                    // bundleEvent gets the parcel from first and the app id from second. Its reply
                    // becomes the bytes passed on in the finally block.
                    bytes = service.bundleEvent((EventParcel) this.first, (String) this.second);
                    host.resetIdleTimer();
                } catch (RemoteException e) {
                    Diagnostics diagnostics = ((AppService) host.owner).diagnostics;
                    AppService.checkComponent(diagnostics);
                    diagnostics.error.logValue(e, "Failed to send event to the service to bundle");
                } finally {
                    // The callback always receives a reply, empty when bundling failed.
                    BundleSender sender = ((AppService) host.owner).bundleSender;
                    AppService.checkService(sender);
                    sender.sendBundle(callback, bytes);
                }
                return;
            }
            // Kind 8 creates an event with origin "auto" at the current time and hands it to the
            // owner together with the string in second.
            case 8: {
                ZalriToRepositoryImpl repository = (ZalriToRepositoryImpl) this.fourth;
                Checks checks = (Checks) repository.owner;
                BundleSender sender = checks.getBundleSender();
                checks.getClock().getClass();
                long currentTimeMillis = System.currentTimeMillis();
                // The event's name comes from first and its parameters from third. checkNotNull
                // stops processing if the event could not be created.
                EventParcel event = sender.createEvent((String) this.first, (Bundle) this.third, "auto", currentTimeMillis, false);
                Preconditions.checkNotNull(event);
                checks.processEvent(event, (String) this.second);
                return;
            }
            // Kind 9 is the ad manager interstitial load. It requires an AdManagerAdRequest in
            // third and reports IllegalStateException under its own label.
            case 9: {
                Context context = (Context) this.first;
                String adUnitId = (String) this.second;
                AdRequestBase request = (AdManagerAdRequest) this.third;
                LoadCallback callback = (LoadCallback) this.fourth;
                try {
                    new V9_2(context, adUnitId).f(request.params, callback);
                } catch (IllegalStateException ex) {
                    Tb_2.a(context).d("AdManagerInterstitialAd.load", ex);
                }
                return;
            }
            // Kind 10 loads an app open ad. The request's params and the callback go to a loader
            // whose call starts the load.
            case 10: {
                Context context = (Context) this.first;
                String adUnitId = (String) this.second;
                AdRequestBase request = (AdRequestBase) this.third;
                AppOpenAd.AppOpenAdLoadCallback callback = (AppOpenAd.AppOpenAdLoadCallback) this.fourth;
                try {
                    RequestParams params = request.params;
                    new n2_2(context, adUnitId, params, callback).a();
                } catch (IllegalStateException ex) {
                    Tb_2.a(context).d("AppOpenAd.load", ex);
                }
                return;
            }
            // Kind 11 invokes the reflected method held in second on the object in first, with the
            // arguments in third.
            case 11: {
                InstallReferrer installReferrer = (InstallReferrer) this.fourth;
                try {
                    installReferrer.invokeI(this.first, (Method) this.second, (Object[]) this.third);
                } catch (Throwable ex) {
                    Object[] objArr = new Object[2];
                    InstallReferrerReadListener installReferrerReadListener = installReferrer.referrerCallback;
                    objArr[0] = ex.getMessage();
                    objArr[1] = ex.getClass().getCanonicalName();
                    // Any Throwable is reported to the referrer listener with its message and
                    // class name instead of propagating.
                    installReferrerReadListener.onFail(Util.formatString("invoke error (%s) thrown by (%s)", objArr));
                }
                return;
            }
            // Kind 12 fetches a cache entry through a remote proxy and completes the future in
            // fourth with a stream or with an exception.
            case 12: {
                Qb_2 loader = (Qb_2) this.first;
                l6_2 client = (l6_2) this.second;
                Cd_2 future = (o6_2) this.fourth;
                Exception exception;
                try {
                    BaseProxy service = (n6_2) client.t();
                    // This choice selects transaction code 2 over 1. Both paths write the same
                    // request and read the same kind of entry from the reply.
                    boolean useSecondary = client.A();
                    m6_2 request = (m6_2) this.third;
                    try {
                        j6_2 entry;
                        if (useSecondary) {
                            Parcel data = service.obtainParcel();
                            y5_2.c(data, request);
                            Parcel reply = service.transact(data, 2);
                            entry = (j6_2) y5_2.a(reply, j6_2.CREATOR);
                            reply.recycle();
                        } else {
                            Parcel data = service.obtainParcel();
                            y5_2.c(data, request);
                            Parcel reply = service.transact(data, 1);
                            entry = (j6_2) y5_2.a(reply, j6_2.CREATOR);
                            reply.recycle();
                        }
                        // An entry without contents fails the future with a RuntimeException and
                        // returns before the stream is opened.
                        if (!entry.d()) {
                            future.b(new RuntimeException("No entry contents."));
                            com.google.android.gms.internal.measurement.B1_2.j((com.google.android.gms.internal.measurement.B1_2) loader.d);
                            return;
                        }
                        ParcelFileDescriptor.AutoCloseInputStream stream = entry.a();
                        p6 input = new p6(loader, stream);
                        // One byte is read to reject an empty stream, which throws an IOException
                        // and fails the future below. The byte is then handed back through unread
                        // before the stream is passed on.
                        int read = input.read();
                        if (read == -1) {
                            throw new IOException("Unable to read from cache.");
                        }
                        input.unread(read);
                        boolean firstFlag;
                        // The first flag and the numeric value are read while holding the entry's
                        // lock, each in its own block.
                        synchronized (entry) {
                            firstFlag = entry.b_3;
                        }
                        boolean secondFlag = entry.l();
                        long entryValue;
                        synchronized (entry) {
                            entryValue = entry.d;
                        }
                        boolean thirdFlag = entry.h();
                        // Success completes the future with the stream, the three flags and the
                        // value, and returns before the failure path.
                        future.a(new q6_2(input, firstFlag, secondFlag, entryValue, thirdFlag));
                        return;
                    } catch (IOException | RemoteException e) {
                        exception = e;
                    }
                } catch (IOException | RemoteException e) {
                    exception = e;
                }
                // Both catch levels route here. An IOException or RemoteException from fetching
                // the proxy or the entry is logged, fails the future, and runs the same call on
                // the loader as the no-contents path.
                AdLogger.error("Unable to obtain a cache service instance.", exception);
                future.b(exception);
                com.google.android.gms.internal.measurement.B1_2.j((com.google.android.gms.internal.measurement.B1_2) loader.d);
                return;
            }
            // Kinds 13 through 26 each delegate to one of the private helpers above and return.
            case 13:
                handleCallback();
                return;
            case 14:
                releaseAudioTrack();
                return;
            case 15:
                startViewAnimation();
                return;
            case 16:
                loadInterstitial();
                return;
            case 17:
                finishOmidSession();
                return;
            case 18:
                runQueries();
                return;
            case 19:
                storeEvents();
                return;
            case 20:
                sendIfAbsent();
                return;
            case 21:
                appendToDeques();
                return;
            case 22:
                loadCachedAd();
                return;
            case 23:
                loadRewardedAdManager();
                return;
            case 24:
                loadRewardedAd();
                return;
            case 25:
                loadRewardedInterstitialAd();
                return;
            case 26:
                toggleSubMenu();
                return;
            // The default branch stores a worker's progress, keyed by the UUID in first, and
            // completes the future in third.
            default: {
                SettableResult future = (SettableResult) this.third;
                UUID id = (UUID) this.first;
                // The UUID's string form is the work spec id used for both the lookup and the
                // progress row.
                String workSpecId = id.toString();
                WorkLogger logger = WorkLogger.get();
                String tag = ProgressUpdater.TAG;
                String idText = String.valueOf(id);
                ProgressData progress = (ProgressData) this.second;
                logger.debug(tag, "Updating progress for " + idText + " (" + progress + ")");
                ProgressUpdater updater = (ProgressUpdater) this.fourth;
                WorkDatabase workDatabase = updater.workDatabase;
                workDatabase.c();
                try {
                    WorkSpecEntry workSpec = workDatabase.v().j(workSpecId);
                    // A missing work spec throws, and the catch below turns that into an
                    // exceptional future instead of an escaped exception.
                    if (workSpec == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    // Only state 2 stores progress. The warning in the else branch treats every
                    // other state as not running.
                    if (workSpec.state == 2) {
                        // The progress row pairs the work spec id with the data and is inserted
                        // through the progress DAO inside its own bracketing calls.
                        NamedEntry nameEntry = new NamedEntry(workSpecId, progress);
                        Yc_2 dao = workDatabase.u();
                        WorkDatabase_Impl db = (WorkDatabase_Impl) dao.b_3;
                        db.b();
                        db.c();
                        try {
                            ((InsertAdapter) dao.c).insert(nameEntry);
                            db.o();
                        } finally {
                            db.k();
                        }
                    } else {
                        // Ignored updates still complete the future normally with null, so the
                        // caller is not failed.
                        WorkLogger.get().warning(tag, "Ignoring setProgressAsync(...). WorkSpec (" + workSpecId + ") is not in a RUNNING state.");
                    }
                    // The future is completed before the later database call, and any Throwable
                    // from this point on goes to the catch.
                    future.set(null);
                    workDatabase.o();
                } catch (Throwable t) {
                    Throwable[] causes = {t};
                    WorkLogger.get().error(ProgressUpdater.TAG, "Error updating Worker progress", causes);
                    // Any failure, including the missing work spec, is logged and set on the
                    // future. The finally call on the database runs either way.
                    future.setException(t);
                } finally {
                    workDatabase.k();
                }
                return;
            }
        }
    }
}
