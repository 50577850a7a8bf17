/*
 * Runs one deferred job chosen by an integer kind, with two untyped slots, target and payload,
 * that run() casts to whatever that kind expects. The jobs cover several areas: building, filling
 * and tearing down ad view containers in answer to controller messages; file delete, read, exists
 * and bundle-unpack requests that reply with a success flag; heartbeat timeout checks; appending
 * click signals to URLs; billing and IPC timeouts; draining a task queue in batches; and running
 * work under a thread policy. The creator must pair each kind with objects of the matching types,
 * because a mismatch only shows up as a ClassCastException when run() executes. Kinds not matched
 * by a case fall through to the default branch.
 */
package ads.engine;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.adjust.sdk.scheduler.AsyncTaskExecutor;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.Bw;
import com.google.android.gms.internal.ads.Dq;
import com.google.android.gms.internal.ads.Fs;
import com.google.android.gms.internal.ads.K7_2;
import com.google.android.gms.internal.ads.Mq;
import com.google.android.gms.internal.ads.N4_2;
import com.google.android.gms.internal.ads.v7_2;
import com.google.android.gms.internal.ads.vk;
import com.google.android.gms.internal.ads.z7_2;
import com.google.android.gms.internal.measurement.B1_2;
import com.google.android.gms.internal.measurement.C1_2;
import com.google.android.gms.internal.measurement.Z1;
import com.google.android.gms.internal.play_billing.p0_2;

import app.ads.consent.Analytics;
import billing.BillingClientImpl;
import billing.BillingResult;
import billing.BillingResults;
import billing.PurchaseHistoryListener;
import billing.PurchasesUpdatedListener;
import client.HeartbeatTask;
import client.RequestSettings;
import common.BillingCallback;
import common.DisplayInfo;
import common.FileStore;
import app.sidesheet.StringFormatter;
import app.state.GlobalState;
import coroutines.ExceptionHandlers;
import dispatch.DispatchHelper;
import dispatch.TaskLimiter;
import foreground.ForegroundTask;
import futures.FutureResult;
import imaging.ImageLoadCallbacks;
import ipc.IpcException;
import listeners.VideoAdListener;
import loader.RequestException;
import loader.RequestKey;
import loader.RequestQueue;
import loader.RequestSet;
import app.ads.client.AdLogger;
import messaging.MessengerClient;
import messaging.MessengerRequest;
import request.RequestHolder;
import results.SettableResult;
import rewards.Reward;
import scheduler.InterstitialReportWorker2;
import services.ServiceRegistry;
import session.AdSessionStore;
import tagging.ClickHandler;
import tagging.HolderWithQueue;
import tasks.SideSheetListener;
import tasks.TaskQueue;
import threads.GuardedThread;
import app.ui.common.Clock;
import util.AnalyticsBundleFactory;
import viewability.ViewabilityTask;
import worker.InterstitialReportWorker;
import workitems.AppWorkItem;
import zones.ZoneHolder;
import zones.ZoneRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A single Runnable type serves many unrelated jobs by switching on kind, so one instance carries
 * exactly one job and the meaning of target and payload changes with kind.
 */
public final class CommandTask implements Runnable {

    /**
     * Holds the main input of the job; kind 25 also overwrites it with each queued runnable it
     * takes, so a re-dispatched task resumes from the next runnable.
     */
    public Object payload;
    /**
     * The object the job acts on or reports to; it never changes after construction.
     */
    public final Object target;
    /**
     * Selects the branch in run(); values with no case of their own go to the default branch.
     */
    public final int kind;


    /**
     * Always builds a kind 19 task, so the billing client becomes the payload and the callback the
     * target for the service-timeout report.
     */
    public CommandTask(BillingClientImpl billingClientImpl, BillingCallback billingCallback, SideSheetListener sideSheetListener) {
        this.kind = 19;
        this.payload = billingClientImpl;
        this.target = billingCallback;
    }

    /**
     * Argument order is payload first and kind last, unlike the three-argument constructor below,
     * so callers must not mix the two up.
     */
    public CommandTask(Object payload, boolean z10, Object obj, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = obj;
    }

    /**
     * Kind-first order, with target before payload.
     */
    public CommandTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Both paths are made canonical first, so ".." segments and symbolic links resolve before the
     * prefix test. A separator is added to the base so that "/data/ads" does not accept
     * "/data/adsx/f", and a target equal to the base itself returns false because "/data/ads" does
     * not start with "/data/ads/". An IOException from canonicalization propagates to the caller.
     */
    private static boolean isWithinDirectory(String directory, String path) throws IOException {
        String basePath = new File(directory).getCanonicalPath();
        String targetPath = new File(path).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix);
    }

    /**
     * Takes the request's lock before the queue's lock, so other code that needs both must use the
     * same order or risk deadlock. The failure, with code 5, is reported only while the request is
     * still registered in the queue's callback set, and the pending count then drops once per run.
     * If onLoadFailed throws, the wrapped RequestException propagates before the decrement runs.
     */
    private void cancelPendingRequest() {
        RequestHolder request = (RequestHolder) this.payload;
        // Throws at once if the request has already been recycled, before any lock is taken.
        request.stateVerifier.throwIfRecycled();
        synchronized (request.requestLock) {
            synchronized ((RequestQueue) this.target) {
                RequestSet callbacks = ((RequestQueue) this.target).callbacks;
                RequestHolder current = (RequestHolder) this.payload;
                // contains() can only succeed if an equal key, pairing this request with the
                // direct executor, was registered.
                RequestKey requestKey = new RequestKey(current, ImageLoadCallbacks.directExecutor);
                // only report the failure if the request is still registered
                if (callbacks.entries.contains(requestKey)) {
                    RequestQueue queue = (RequestQueue) this.target;
                    RequestHolder failed = (RequestHolder) this.payload;
                    try {
                        failed.onLoadFailed(queue.exception, 5);
                    } catch (Throwable th) {
                        // Any throwable from the failure callback is rethrown wrapped, which also
                        // skips the decrement below.
                        throw new RequestException(th);
                    }
                }
                ((RequestQueue) this.target).decrementPendingCallbacks();
            }
        }
    }

    @Override
    public void run() {
        // Counts the runnables executed in one batch; only kind 25 uses it.
        int i = 0;
        switch (this.kind) {
            case 0: {
                // Adds a square overlay, four density-independent pixels on each side, to the
                // activity's container.
                Context context = (Context) this.payload;
                BeautyEditActivity activity = (BeautyEditActivity) this.target;
                activity.overlay = new EditOverlay(activity, context);
                float density = activity.density;
                // The side is truncated to whole pixels: at density 2.75 it is (int) 11.0 = 11 px.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (density * 4.0f),
                        (int) (density * 4.0f));
                // The top margin is the inset minus the overlay's own size, so the overlay's
                // bottom edge sits on the inset line; with an inset of 60 px and an 11 px side the
                // margin is 49 px.
                layoutParams.setMargins(0, activity.container.topInset - (int) (activity.density * 4.0f), 0, 0);
                layoutParams.gravity = 0;
                activity.container.addView(activity.overlay, layoutParams);
                return;
            }
            case 1: {
                // Destroys the child registered under the message's id, using the handler's
                // container.
                AdContainerView adContainerView = ((AdViewCommandHandler) this.target).container;
                AdMessage adMessage = (AdMessage) this.payload;
                int viewId = adMessage.params.getInt("id");
                AppService service = Z1.j();
                // The id is removed from both maps before the check, so an id that is present in
                // only one map is still dropped from that map and then reported as missing.
                View view = (View) adContainerView.views.remove(Integer.valueOf(viewId));
                StatusBarType statusBarType = (StatusBarType) adContainerView.nodes.remove(Integer.valueOf(viewId));
                if (statusBarType != null && view != null) {
                    // For this kind of node the module is unregistered from the service's registry
                    // before the view comes out of the container.
                    if (statusBarType instanceof AdAction) {
                        ModuleRegistry registry = service.uploadSource();
                        AdAction adAction = (AdAction) statusBarType;
                        registry.unregisterModule(((AdWebView) adAction).getAdcModuleId());
                    }
                    adContainerView.removeView(statusBarType);
                } else {
                    service.identity();
                    String text = sg.bigo.ads.ad.interstitial.e.k_2.b(viewId, "");
                    AdSessionStore.reportMissing(adMessage.origin, text);
                }
                return;
            }
            case 2: {
                // Looks up the session entry by the message's id; nothing happens when no entry or
                // listener exists.
                AdViewEntry adViewEntry = (AdViewEntry) ((ConcurrentHashMap) ((AdSessionHolder2) this.target).store.sessions).get(((AdMessage) this.payload).params.getString("id"));
                if (adViewEntry != null) {
                    C1_2 listener = adViewEntry.listener;
                    if (listener != null) {
                        listener.getClass();
                    }
                }
                return;
            }
            case 3: {
                // Builds a new ad container for a session and registers it; when the shared
                // context is null nothing is built and no reply is sent.
                AdSessionStore adSessionStore = ((AdSessionHolder2) this.target).store;
                adSessionStore.getClass();
                Context context = Z1.f;
                if (context != null) {
                    AdMessage adMessage2 = (AdMessage) this.payload;
                    AdParams adParams = adMessage2.params;
                    String sessionId = adParams.getString("ad_session_id");
                    Context applicationContext = context.getApplicationContext();
                    // The application context is used, so the container is not tied to one
                    // activity's context.
                    AdContainerView adContainerView2 = new AdContainerView(applicationContext);
                    adContainerView2.density = 0.0f;
                    adContainerView2.scale = 0.0d;
                    adContainerView2.x = 0;
                    adContainerView2.y = 0;
                    adContainerView2.context = applicationContext;
                    adContainerView2.id = sessionId;
                    // Starts opaque black (0xFF000000 as signed ARGB); the "transparent" flag
                    // below swaps it for a fully transparent colour.
                    adContainerView2.setBackgroundColor(-16777216);
                    adContainerView2.entries = new HashMap<>();
                    adContainerView2.handlers = new HashMap<>();
                    adContainerView2.nodes = new HashMap<>();
                    adContainerView2.listeners = new HashMap<>();
                    adContainerView2.states = new HashMap<>();
                    adContainerView2.extras = new HashMap<>();
                    adContainerView2.views = new HashMap<>();
                    adContainerView2.children = new ArrayList<>();
                    adContainerView2.pending = new ArrayList<>();
                    AdParams adParams2 = adMessage2.params;
                    if (adParams2.isTrue("transparent")) {
                        adContainerView2.setBackgroundColor(0);
                    }
                    adContainerView2.moduleKey = adParams2.getInt("id");
                    adContainerView2.width = adParams2.getInt("width");
                    adContainerView2.height = adParams2.getInt("height");
                    adContainerView2.moduleId = adParams2.getInt("module_id");
                    adContainerView2.viewabilityEnabled = adParams2.isTrue("viewability_enabled");
                    // A module key of 1 marks the container as interstitial, and a nonzero
                    // requested width below clears that again.
                    adContainerView2.interstitial = adContainerView2.moduleKey == 1;
                    AppService service = Z1.j();
                    // The display is used only when both sizes are zero. If just one is zero the
                    // other branch runs, so width 320 with height 0 gives layout params of 320 by
                    // 0.
                    if (adContainerView2.width == 0 && adContainerView2.height == 0) {
                        Rect rect;
                        // A fullscreen container takes the full-screen bounds and any other takes
                        // the window bounds.
                        if (adContainerView2.fullscreen) {
                            service.display();
                            rect = DisplayInfo.fullScreenBounds();
                        } else {
                            service.display();
                            rect = DisplayInfo.windowBounds();
                        }
                        adContainerView2.width = rect.width();
                        adContainerView2.height = rect.height();
                    } else {
                        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(adContainerView2.width, adContainerView2.height);
                        adContainerView2.setLayoutParams(layoutParams2);
                    }
                    // each handler is registered for its command and kept by the container
                    AdViewCommandHandler videoCreate = new AdViewCommandHandler(adContainerView2, 0);
                    Z1.f("VideoView.create", videoCreate);
                    adContainerView2.children.add(videoCreate);
                    AdViewCommandHandler videoDestroy = new AdViewCommandHandler(adContainerView2, 1);
                    Z1.f("VideoView.destroy", videoDestroy);
                    adContainerView2.children.add(videoDestroy);
                    AdViewCommandHandler webCreate = new AdViewCommandHandler(adContainerView2, 2);
                    Z1.f("WebView.create", webCreate);
                    adContainerView2.children.add(webCreate);
                    AdViewCommandHandler webDestroy = new AdViewCommandHandler(adContainerView2, 3);
                    Z1.f("WebView.destroy", webDestroy);
                    adContainerView2.children.add(webDestroy);
                    AdViewCommandHandler textCreate = new AdViewCommandHandler(adContainerView2, 4);
                    Z1.f("TextView.create", textCreate);
                    adContainerView2.children.add(textCreate);
                    AdViewCommandHandler textDestroy = new AdViewCommandHandler(adContainerView2, 5);
                    Z1.f("TextView.destroy", textDestroy);
                    adContainerView2.children.add(textDestroy);
                    AdViewCommandHandler imageCreate = new AdViewCommandHandler(adContainerView2, 6);
                    Z1.f("ImageView.create", imageCreate);
                    adContainerView2.children.add(imageCreate);
                    AdViewCommandHandler imageDestroy = new AdViewCommandHandler(adContainerView2, 7);
                    Z1.f("ImageView.destroy", imageDestroy);
                    adContainerView2.children.add(imageDestroy);
                    // Records the same eight command names registered above, in the same order.
                    adContainerView2.pending.add("VideoView.create");
                    adContainerView2.pending.add("VideoView.destroy");
                    adContainerView2.pending.add("WebView.create");
                    adContainerView2.pending.add("WebView.destroy");
                    adContainerView2.pending.add("TextView.create");
                    adContainerView2.pending.add("TextView.destroy");
                    adContainerView2.pending.add("ImageView.create");
                    adContainerView2.pending.add("ImageView.destroy");
                    Context viewContext = adContainerView2.context;
                    // The video view starts hidden (8 is View.GONE) and is the first child added
                    // to the container.
                    VideoView videoView = new VideoView(viewContext);
                    adContainerView2.videoView = videoView;
                    videoView.setVisibility(8);
                    adContainerView2.addView(adContainerView2.videoView);
                    adContainerView2.setClipToPadding(false);
                    if (adContainerView2.viewabilityEnabled) {
                        boolean advancedViewability = adMessage2.params.isTrue("advanced_viewability");
                        // The viewability check is posted 200 ms later, and only when viewability
                        // is enabled.
                        UiThread.postDelayed(new ViewabilityTask(8, adContainerView2, advancedViewability), 200L);
                    }
                    ((HashMap) adSessionStore.entries).put(sessionId, adContainerView2);
                    // Tests the width as sent in the message, not the value filled in from the
                    // display. Zero means the container is attached to the existing session entry;
                    // any other width forces interstitial to false.
                    if (adParams.getInt("width") == 0) {
                        AdViewEntry adViewEntry2 = (AdViewEntry) ((ConcurrentHashMap) adSessionStore.sessions).get(sessionId);
                        if (adViewEntry2 == null) {
                            AdSessionStore.reportMissing(adMessage2.origin, sessionId);
                            return;
                        }
                        adViewEntry2.container = adContainerView2;
                    } else {
                        adContainerView2.interstitial = false;
                    }
                    // A success reply goes out only when every step above completed.
                    AdParams adParams3 = new AdParams();
                    p0_2.p(adParams3, "success", true);
                    adMessage2.reply(adParams3).send();
                }
                return;
            }
            case 4: {
                // Tears down the container registered under the message's session id, or reports
                // the id as missing.
                AdSessionStore adSessionStore2 = ((AdSessionHolder2) this.target).store;
                adSessionStore2.getClass();
                AdMessage adMessage3 = (AdMessage) this.payload;
                String sessionId = adMessage3.params.getString("ad_session_id");
                AdContainerView adContainerView3 = (AdContainerView) ((HashMap) adSessionStore2.entries).get(sessionId);
                if (adContainerView3 == null) {
                    AdSessionStore.reportMissing(adMessage3.origin, sessionId);
                } else {
                    adSessionStore2.destroyContainer(adContainerView3);
                }
                return;
            }
            case 5: {
                // Passes a video-complete event, and optionally a reward, to the listener of the
                // named zone.
                ZoneRegistry zones = ((AppService) this.target).zones;
                AdParams adParams4 = ((AdMessage) this.payload).params;
                int rewardAmount = adParams4.getInt("reward_amount");
                String rewardName = adParams4.getString("reward_name");
                boolean isTrue = adParams4.isTrue("success");
                String zoneId = adParams4.getString("zone_id");
                zones.getClass();
                ZoneHolder zoneHolder = ZoneRegistry.find(zoneId);
                if (zoneHolder != null) {
                    VideoAdListener videoAdListener = zoneHolder.listener;
                    if (videoAdListener != null) {
                        // Completion is reported whenever a listener exists; the reward follows
                        // only when "success" is true, so success false with amount 5 triggers the
                        // completion call alone.
                        videoAdListener.onVideoComplete();
                        if (isTrue) {
                            Reward reward = new Reward(rewardName, rewardAmount);
                            zoneHolder.listener.onRewarded(reward);
                        }
                    }
                }
                return;
            }
            case 6: {
                // The inner params, holding session type, session id and event, are turned into a
                // string and carried as the "message" field of the outer params, which go to the
                // controller's custom-message command.
                AdParams adParams5 = new AdParams();
                AdParams adParams6 = new AdParams();
                OmidManager omidManager = (OmidManager) this.target;
                p0_2.o(omidManager.sessionType, "session_type", adParams6);
                p0_2.k(adParams6, "session_id", omidManager.sessionId);
                p0_2.k(adParams6, "event", (String) this.payload);
                p0_2.k(adParams5, "type", "iab_hook");
                p0_2.k(adParams5, "message", adParams6.toString());
                new AdMessage(0, "CustomMessage.controller_send", adParams5).send();
                return;
            }
            case 7: {
                B1_2 dialogHolder = (B1_2) this.target;
                dialogHolder.b_3 = true;
                dialogHolder.d_3 = ((AlertDialog.Builder) this.payload).show();
                return;
            }
            case 8:
                ((Session) this.payload).start();
                ((AppService) this.target).logger().enable();
                return;
            case 9: {
                AdMessage adMessage5 = (AdMessage) this.payload;
                // Deletes the file at the requested path and replies with whether the delete
                // succeeded.
                String filePath = adMessage5.params.getString("filepath");
                File file = new File(filePath);
                FileTaskHolder fileTaskHolder = (FileTaskHolder) this.target;
                fileTaskHolder.fileStore.getClass();
                Z1.j().fileSystem().prepare();
                AdParams adParams9 = new AdParams();
                if (FileStore.delete(file)) {
                    AnalyticsBundleFactory.putAndReply(adParams9, "success", true, adMessage5, adParams9);
                } else {
                    AnalyticsBundleFactory.putAndReply(adParams9, "success", false, adMessage5, adParams9);
                }
                // The store is released after the reply in both the success and the failure
                // branch.
                FileStore.release(fileTaskHolder.fileStore);
                return;
            }
            case 10: {
                FileTaskHolder fileTaskHolder2 = (FileTaskHolder) this.target;
                fileTaskHolder2.fileStore.getClass();
                AdMessage adMessage6 = (AdMessage) this.payload;
                AdParams adParams10 = adMessage6.params;
                String filePath = adParams10.getString("filepath");
                String encoding = adParams10.getString("encoding");
                // Only the exact string "utf8" selects UTF-8 decoding; a null encoding or a value
                // such as "UTF-8" reads without it.
                boolean utf8 = encoding != null && encoding.equals("utf8");
                Z1.j().fileSystem().prepare();
                AdParams adParams11 = new AdParams();
                try {
                    StringBuilder data = FileStore.read(filePath, utf8);
                    p0_2.p(adParams11, "success", true);
                    p0_2.k(adParams11, "data", data.toString());
                    adMessage6.reply(adParams11).send();
                } catch (IOException unused) {
                    AnalyticsBundleFactory.putAndReply(adParams11, "success", false, adMessage6, adParams11);
                }
                FileStore.release(fileTaskHolder2.fileStore);
                return;
            }
            case 11: {
                FileTaskHolder fileTaskHolder3 = (FileTaskHolder) this.target;
                fileTaskHolder3.fileStore.getClass();
                AdMessage adMessage7 = (AdMessage) this.payload;
                String filePath = adMessage7.params.getString("filepath");
                Z1.j().fileSystem().prepare();
                AdParams adParams12 = new AdParams();
                // Any exception, including one thrown by the existence check itself, produces
                // result false and success false rather than ending the task.
                try {
                    p0_2.p(adParams12, "result", new File(filePath).exists());
                    p0_2.p(adParams12, "success", true);
                    adMessage7.reply(adParams12).send();
                } catch (Exception e3) {
                    p0_2.p(adParams12, "result", false);
                    AnalyticsBundleFactory.putAndReply(adParams12, "success", false, adMessage7, adParams12);
                    e3.printStackTrace();
                }
                FileStore.release(fileTaskHolder3.fileStore);
                return;
            }
            case 12: {
                FileTaskHolder fileTaskHolder4 = (FileTaskHolder) this.target;
                FileStore fileStore = fileTaskHolder4.fileStore;
                // Unpacks a bundle file into separate files under the target directory, replies
                // with the size of each file, and then deletes the bundle.
                AdMessage adMessage8 = (AdMessage) this.payload;
                fileStore.getClass();
                AdParams adParams13 = adMessage8.params;
                String filePath = adParams13.getString("filepath");
                // The bundle is read directly from this path, while output names come from the
                // "bundle_filenames" array by index and are not read from the bundle.
                String bundlePath = adParams13.getString("bundle_path");
                androidx.lifecycle.v0_2 fileNames = p0_2.f(adParams13, "bundle_filenames");
                Z1.j().fileSystem().prepare();
                AdParams adParams14 = new AdParams();
                try {
                    File bundleFile = new File(bundlePath);
                    RandomAccessFile randomAccessFile = new RandomAccessFile(bundleFile, "r");
                    // Sized to the 32-byte name field of each table entry; the bytes read into it
                    // are not used to name the output.
                    byte[] header = new byte[32];
                    // The header's first int is skipped; the second gives the number of entries to
                    // unpack.
                    randomAccessFile.readInt();
                    int fileCount = randomAccessFile.readInt();
                    androidx.lifecycle.v0_2 fileSizes = new androidx.lifecycle.v0_2(9);
                    byte[] buffer = new byte[1024];
                    int index = 0;
                    while (true) {
                        // The bundle is closed and deleted and the success reply sent only after
                        // every entry has been written.
                        if (index >= fileCount) {
                            randomAccessFile.close();
                            bundleFile.delete();
                            p0_2.p(adParams14, "success", true);
                            p0_2.j(adParams14, "file_sizes", fileSizes);
                            adMessage8.reply(adParams14).send();
                            break;
                        }
                        // each entry is 44 bytes after an 8-byte header: 32-byte name, then three ints
                        randomAccessFile.seek((index * 44) + 8);
                        randomAccessFile.read(header);
                        randomAccessFile.readInt();
                        int offset = randomAccessFile.readInt();
                        int size = randomAccessFile.readInt();
                        // Sizes are appended in entry order, so the index of each size matches the
                        // index of its file name in the reply.
                        synchronized ((JSONArray) fileSizes.b_3) {
                            ((JSONArray) fileSizes.b_3).put(size);
                        }
                        String outputPath;
                        try {
                            // The name is appended straight onto the directory path, so that path
                            // must end with a separator: "/x/ads/" + "a.png" gives "/x/ads/a.png",
                            // but "/x/ads" + "a.png" gives "/x/adsa.png", which the check below
                            // rejects.
                            outputPath = filePath + ((JSONArray) fileNames.b_3).get(index);
                        } catch (JSONException unused2) {
                            String message = "Couldn't extract file name at index " + index
                                    + " unpacking ad unit bundle at " + bundlePath;
                            Z1.j().logger().log(message, 0, 0, false);
                            p0_2.p(adParams14, "success", false);
                            adMessage8.reply(adParams14).send();
                            break;
                        }
                        // Stops the unpack with a failure reply when the resolved output path
                        // falls outside the target directory; files written before this point stay
                        // on disk.
                        if (!isWithinDirectory(filePath, outputPath)) {
                            String message = "Invalid file name at index " + index
                                    + " unpacking ad unit bundle at " + bundlePath;
                            Z1.j().logger().log(message, 0, 0, false);
                            randomAccessFile.close();
                            p0_2.p(adParams14, "success", false);
                            adMessage8.reply(adParams14).send();
                            break;
                        }
                        randomAccessFile.seek(offset);
                        FileOutputStream fileOutputStream = new FileOutputStream(outputPath);
                        // Copies the data in 1024-byte chunks and then the remainder, so a size of
                        // 2500 is copied as two full chunks followed by 452 bytes.
                        int chunks = size / 1024;
                        int remainder = size % 1024;
                        for (int chunk = 0; chunk < chunks; chunk++) {
                            randomAccessFile.read(buffer, 0, 1024);
                            fileOutputStream.write(buffer, 0, 1024);
                        }
                        randomAccessFile.read(buffer, 0, remainder);
                        fileOutputStream.write(buffer, 0, remainder);
                        fileOutputStream.close();
                        index++;
                    }
                } catch (IOException unused3) {
                    AnalyticsBundleFactory.logMessage(StringFormatter.concat("Failed to find or open ad unit bundle at path: ", bundlePath), 0, 0, true);
                    AnalyticsBundleFactory.putAndReply(adParams14, "success", false, adMessage8, adParams14);
                } catch (OutOfMemoryError unused4) {
                    Z1.j().logger().log("Out of memory error - disabling AdColony.", 0, 0, false);
                    Z1.j().disable();
                    AnalyticsBundleFactory.putAndReply(adParams14, "success", false, adMessage8, adParams14);
                }
                // Releases the file store after every outcome caught above, including the early
                // exits from the loop.
                FileStore.release(((FileTaskHolder) this.target).fileStore);
                return;
            }
            case 13: {
                HeartbeatMonitor heartbeatMonitor = (HeartbeatMonitor) this.target;
                // The pending handle is cleared first, so that field is null even when the check
                // below stops the task early.
                heartbeatMonitor.pendingTask = null;
                if (Z1.p()) {
                    AppService service = Z1.j();
                    Clock clock = (Clock) this.payload;
                    // A timeout is declared only when no time remains and heartbeats are enabled.
                    // With zero remaining but heartbeats disabled the next branch runs, and the
                    // heartbeat is rescheduled unless the service is stopped.
                    if (clock.remaining() == 0L && service.config.heartbeatEnabled) {
                        service.onHeartbeatTimeout();
                        StringBuilder sb3 = new StringBuilder("Controller heartbeat timeout occurred. ");
                        sb3.append("Timeout set to: " + clock.timeout + " ms. ");
                        sb3.append("Interval set to: " + service.heartbeatInterval + " ms. ");
                        sb3.append("Heartbeat last reply: ");
                        // The last reply may be absent, in which case the report ends with "null".
                        androidx.lifecycle.v0_2 lastReply = (androidx.lifecycle.v0_2) heartbeatMonitor.lastReply;
                        if (lastReply != null) {
                            sb3.append(((AdParams) lastReply.b_3).toString());
                        } else {
                            sb3.append("null");
                        }
                        String report = sb3.toString();
                        Z1.j().logger().log(report, 0, 0, true);
                        // Resets after the report so the monitor starts from a clean state.
                        heartbeatMonitor.reset();
                    } else if (service.stopped) {
                        heartbeatMonitor.reset();
                    } else {
                        // Keeps the heartbeat running by posting its task again after the
                        // configured interval.
                        UiThread.postDelayed((HeartbeatTask) heartbeatMonitor.heartbeatTask, service.heartbeatInterval);
                    }
                }
                return;
            }
            case 14:
                ((AsyncTaskExecutor) ((TaskQueue) this.target).executor).onPostExecute(this.payload);
                return;
            case 15: {
                // Only the first element of the array is used; a null element means nothing is
                // queued.
                vk vkVar = ((vk[]) this.target)[0];
                if (vkVar != null) {
                    HolderWithQueue holderWithQueue = (HolderWithQueue) this.payload;
                    Mq queue = holderWithQueue.queue;
                    Bw entry = Fs.D(vkVar);
                    synchronized (queue) {
                        // addFirst puts the wrapped entry at the head of the queue, ahead of
                        // entries already waiting, and the queue's lock is held while it is added.
                        queue.a.addFirst(entry);
                    }
                }
                return;
            }
            case 16: {
                ClickHandler clickHandler = (ClickHandler) this.payload;
                // The target holds the click URL as a string and the payload the handler that
                // opens it.
                Uri parse = Uri.parse((String) this.target);
                try {
                    v7_2 flag = z7_2.jc;
                    // When the feature flag is on and the alternate helper is present it appends
                    // the signals; in every other case the default signals object does.
                    if ((Boolean) RequestSettings.instance.config.get(flag)) {
                        Dq dq = clickHandler.SignalsHelper;
                        if (dq != null) {
                            parse = dq.a(parse, clickHandler.context, clickHandler.webView, null);
                        } else {
                            parse = clickHandler.signals.a(parse, clickHandler.context, clickHandler.webView, null);
                        }
                    } else {
                        parse = clickHandler.signals.a(parse, clickHandler.context, clickHandler.webView, null);
                    }
                } catch (N4_2 e5) {
                    AdLogger.error("Failed to append the click signal to URL: ", e5);
                    ServiceRegistry.instance.crashReporter.report("TaggingLibraryJsInterface.recordClick", e5);
                }
                clickHandler.opener.open(parse.toString(), null, null, null);
                return;
            }
            case 17:
                ((ClickHandler) ((K7_2) this.payload).c).webView.evaluateJavascript((String) this.target, null);
                return;
            case 18: {
                BillingClientImpl billingClientImpl = (BillingClientImpl) this.payload;
                BillingResult billingResult = (BillingResult) this.target;
                // Delivers the billing result with a null purchase list, or logs when no listener
                // is set in the broadcast manager.
                if ((PurchasesUpdatedListener) billingClientImpl.broadcastManager.listener != null) {
                    ((PurchasesUpdatedListener) billingClientImpl.broadcastManager.listener).onPurchasesUpdated(billingResult, null);
                } else {
                    com.google.android.gms.internal.play_billing.u_2.h("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            }
            case 19: {
                // The shared timeout result is logged through the client before the callback
                // receives it.
                BillingResult timeoutResult = BillingResults.serviceTimeout;
                ((BillingClientImpl) this.payload).logResult(24, 4, timeoutResult);
                ((BillingCallback) this.target).onResult(timeoutResult);
                return;
            }
            case 20: {
                // Same timeout report as kind 19 with a different logging code, answered with an
                // empty purchase list instead of a single callback.
                BillingResult timeoutResult = BillingResults.serviceTimeout;
                ((BillingClientImpl) this.payload).logResult(24, 9, timeoutResult);
                com.google.android.gms.internal.play_billing.p_2 listFactory = com.google.android.gms.internal.play_billing.r.b;
                com.google.android.gms.internal.play_billing.v_2 emptyPurchases = com.google.android.gms.internal.play_billing.v_2.e;
                ((PurchaseHistoryListener) this.target).onQueryPurchasesResponse(timeoutResult, emptyPurchases);
                return;
            }
            case 21: {
                Toast toast;
                Analytics analytics = (Analytics) this.target;
                if (analytics.context != null && GlobalState.enabled) {
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 120 dp at density 3.0 gives a
                    // minimum of 360 px per side.
                    float applyDimension = TypedValue.applyDimension(
                            1, 120.0f, analytics.context.getResources().getDisplayMetrics());
                    Log.e("ElrinoAdmob", "Native sizeMin: " + (applyDimension));
                    NativeAdView nativeAdView = (NativeAdView) this.payload;
                    Log.e("ElrinoAdmob", "Native w/h media : " + nativeAdView.getMediaView().getWidth() + "/" + nativeAdView.getMediaView().getHeight());
                    // Fails if either side is below the minimum; a media view that has not been
                    // laid out yet reports 0 and so always triggers the toast.
                    if (nativeAdView.getMediaView().getWidth() < (applyDimension) || nativeAdView.getMediaView().getHeight() < (applyDimension)) {
                        // Duration 0 is Toast.LENGTH_SHORT.
                        toast = Toast.makeText(analytics.context, "Size media native not valid", 0);
                        toast.show();
                    }
                }
                return;
            }
            case 22: {
                InterstitialReportWorker logger = InterstitialReportWorker.get();
                String tag = InterstitialReportWorker2.TAG;
                AppWorkItem work = (AppWorkItem) this.payload;
                // The scheduler takes an array, so the single work item is wrapped in one.
                AppWorkItem[] items = {work};
                logger.debug(tag, StringFormatter.concat("Scheduling work ", work.id));
                ((InterstitialReportWorker2) this.target).scheduler.schedule(items);
                return;
            }
            case 23: {
                MessengerClient messengerClient = (MessengerClient) this.payload;
                int requestId = ((MessengerRequest) this.target).requestId;
                // Holding the client's lock makes the pending-request check and the removal one
                // step; if the response arrived first, the request is already gone and nothing
                // happens.
                synchronized (messengerClient) {
                    MessengerRequest request = (MessengerRequest) messengerClient.pendingRequests.get(requestId);
                    if (request != null) {
                        Log.w("MessengerIpcClient", "Timing out request: " + requestId);
                        messengerClient.pendingRequests.remove(requestId);
                        request.fail(new IpcException("Timed out waiting for response", null));
                        // After a timeout removes a request, the client checks whether it has
                        // become idle.
                        messengerClient.checkIdle();
                    }
                }
                return;
            }
            case 24:
                cancelPendingRequest();
                return;
            case 25: {
                TaskLimiter limiter;
                // run queued tasks in batches of 16 before yielding back to the dispatcher
                do {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable th) {
                        ExceptionHandlers.handle(kotlin.coroutines.h_2.a, th);
                    }
                    limiter = (TaskLimiter) this.target;
                    Runnable next = limiter.nextTask();
                    if (next == null) {
                        return;
                    }
                    this.payload = next;
                } while (++i < 16 || !DispatchHelper.needsDispatch(limiter.dispatcher, limiter));
                DispatchHelper.dispatch(limiter.dispatcher, limiter, this);
                return;
            }
            case 26: {
                GuardedThread guardedThread = (GuardedThread) this.target;
                // With network prevention on, StrictMode is set to kill the process on any network
                // access from this thread, before the task runs.
                if (guardedThread.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath()
                            .build());
                }
                try {
                    ((Runnable) this.payload).run();
                } catch (Throwable th) {
                    // Throwables are logged only when error-level logging is on for that tag;
                    // either way they are swallowed and the thread keeps running.
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", th);
                    }
                }
                return;
            }
            default: {
                // Any kind without its own case gets here: the worker's foreground-info future is
                // handed to the payload's settable result.
                FutureResult foregroundInfoAsync = ((ForegroundTask) this.target).worker.getForegroundInfoAsync();
                ((SettableResult) this.payload).setFuture(foregroundInfoAsync);
                return;
            }
        }
    }
}
