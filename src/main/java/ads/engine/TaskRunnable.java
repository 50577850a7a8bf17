/*
 * Runs one of many unrelated deferred jobs, picked by an integer task type, so that one Runnable
 * class can be posted to any executor, handler or scheduler. Each instance carries two untyped
 * slots, target and payload, and their runtime types depend entirely on taskType. run() casts them
 * for the chosen case, so a wrong pairing fails with ClassCastException only when the task runs.
 * The jobs include signal and billing callbacks, resource-load completion, foreground-work
 * promotion, file operations that answer an AdMessage, scheduler queue draining, disk caching and
 * coroutine resumption. Instances share no state with each other; any locking is done on the
 * objects passed in.
 */
package ads.engine;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.work.ListenableWorker;

import com.adjust.sdk.scheduler.SingleThreadCachedScheduler;
import com.google.android.gms.internal.ads.K7_2;
import com.google.android.gms.internal.measurement.Z1;
import com.google.android.gms.internal.play_billing.p0_2;
import com.google.android.gms.internal.play_billing.p_2;
import com.google.android.gms.internal.play_billing.r;
import com.google.android.gms.internal.play_billing.u_2;
import com.google.android.gms.internal.play_billing.v_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.zip.GZIPInputStream;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.AnalyticsBundleFactory;
import billing.BillingConnection;
import billing.BillingStatus;
import billing.BillingStatuses;
import billing.ProductDetailsListener;
import billing.ProductDetailsResult;
import collector.SignalsCallback;
import concurrent.ListenableResult;
import constraints.ConstraintListener;
import coroutines.CancellableContinuation;
import coroutines.CompletionState;
import futures.SettableResult;
import ipc.ParamsBuilder;
import loader.CallbackEntry;
import loader.CallbackException;
import loader.CallbackList;
import loader.LoadJob;
import model.WorkSpecRecord;
import purchases.BillingCallback;
import request.ResourceRequest;
import runtime.ServiceRegistry;
import serialization.SerializerHolder;
import service.ConnectionTask;
import service.ServiceConnectionManager;
import service.SignalsResult;
import session.SessionEvent;
import signals.DiskCacheTask;
import signals.DiskCachingManager;
import signals.PreferenceStore;
import signals.SignalCacheEntry;
import signals.WebViewHolder;
import storage.FileOps;
import tasks.DeferredTask;
import text.ParcelWriter;
import trackers.StateTracker;
import util.BoundedInputStream;
import util.ImageLoadCallbacks;
import work.ExecutionTracker;
import work.ForegroundTask;
import work.ForegroundUpdater;
import workcore.ForegroundDetails;
import workcore.WorkLogger;

/**
 * Immutable task descriptor; the three final fields are fixed at construction and read only by
 * run() and runAndFinish().
 */
public final class TaskRunnable implements Runnable {
   /**
    * Selects the branch in run(). Values 0 to 22 have their own cases, and every other value,
    * including negatives, goes to the default foreground-work branch.
    */
   public final int taskType;
   /**
    * Primary object the task acts on, such as a LoadJob, scheduler, session id string or service
    * binder, depending on taskType.
    */
   public final Object target;
   /**
    * Secondary input, such as a request, message, listener list, Context or future, depending on
    * taskType.
    */
   public final Object payload;

   /**
    * Stores the values in declaration order: task type, then target, then payload.
    */
   public TaskRunnable(int taskType, Object target, Object payload) {
      this.taskType = taskType;
      this.target = target;
      this.payload = payload;
   }

   /**
    * Takes payload first and task type last, so callers must match this positional order exactly;
    * the boolean is not stored.
    */
   public TaskRunnable(Object payload, boolean flag, Object target, int taskType) {
      this.taskType = taskType;
      this.payload = payload;
      this.target = target;
   }

   /**
    * Completion step for task type 20. Delivers a finished resource to one ResourceRequest, but
    * only if that request is still registered on the LoadJob, then releases one pending slot on
    * the job.
    */
   private void runAndFinish() {
      ResourceRequest request = (ResourceRequest) payload;
      // The verifier check runs before either lock is taken.
      request.verifier.check();
      // Takes the request lock and then the job monitor, in that order. Any code that takes the
      // same two locks in the opposite order could deadlock against this.
      synchronized (request.lock) {
         synchronized ((LoadJob) this.target) {
            // The callback list is read while the job monitor is held, so registration changes
            // made under that monitor cannot interleave with the membership test.
            CallbackList entries = ((LoadJob) this.target).callbacks;
            ResourceRequest requestCopy = (ResourceRequest) payload;
            // getClass() throws NullPointerException here if the job has no callback list, before
            // any resource is touched.
            entries.getClass();
            // Builds a probe entry pairing this request with the direct executor. The contains()
            // test below succeeds only if CallbackEntry equality matches an entry that is already
            // registered.
            CallbackEntry key = new CallbackEntry(requestCopy, ImageLoadCallbacks.directExecutor);
            // A request that was already removed, for example a cancelled one, skips delivery
            // entirely, but the pending count below is still decremented.
            if (entries.items.contains(key)) {
               ((LoadJob) this.target).resource.acquire();
               // The resource is acquired just before delivery, so the receiving request holds its
               // own reference to it.
               LoadJob state = (LoadJob) this.target;
               ResourceRequest requestForFlush = (ResourceRequest) this.payload;
               state.getClass();

               try {
                  // Passes the resource, its data source and the alternate key captured on the
                  // job.
                  requestForFlush.deliverResult(state.resource, state.dataSource, state.alternateKey);
               } catch (Throwable e) {
                  // Any failure inside delivery is wrapped and rethrown. When that happens, the
                  // callback removal and the pending decrement after it do not run.
                  throw new CallbackException(e);
               }

               ((LoadJob) this.target).removeCallback((ResourceRequest) this.payload);
            }

            ((LoadJob) this.target).decrementPending();
         }
      }
   }

   /**
    * Dispatches on taskType. Each case reads target and payload in its own way, and most cases end
    * with break so control leaves the switch.
    */
   @Override
   public void run() {
      int taskType = this.taskType;
      switch (taskType) {
         // Signal collection result. A non-empty signal map is serialized to JSON, so {a=1} is
         // delivered as {"a":1}. An empty map with no error is reported as success with an empty
         // string, and an empty map with an error reports that error as a failure.
         case 19:
            HashMap iterator = (HashMap) ((SignalsResult) target).signals;
            int signalCount = iterator.size();
            SignalsCallback callback = (SignalsCallback) payload;
            if (signalCount > 0) {
               JSONObject jsonObject = new JSONObject(iterator);
               callback.onSignalsCollected(jsonObject.toString());
            } else {
               String error = (String) ((SignalsResult) target).error;
               if (error == null) {
                  callback.onSignalsCollected("");
               } else {
                  callback.onSignalsCollectionFailed(error);
               }
            }
            break;
         case 20:
            runAndFinish();
            break;
         case 21:
            // Every listener receives the tracker's current state in currentValue before update()
            // is called. The state is read again on each pass.
            for (ConstraintListener listener : (ArrayList<ConstraintListener>) this.payload) {
               Object event = ((StateTracker) target).state;
               listener.currentValue = event;
               listener.update(listener.callback, event);
            }
            break;
         case 22:
            // Runs the wrapped runnable and then always asks the tracker to schedule the next
            // task. The finally block keeps the chain moving even if the runnable throws, and the
            // exception still propagates afterwards.
            ExecutionTracker tracker = (ExecutionTracker) this.payload;
            Runnable runnable = (Runnable) target;
            try {
               runnable.run();
            } finally {
               tracker.scheduleNext();
            }
            break;
         default:
            // Foreground promotion for work marked important. It needs a non-null
            // ForegroundDetails from the payload future before anything else happens.
            ForegroundTask work = (ForegroundTask) target;

            ForegroundDetails foregroundInfo;
            WorkLogger logger;
            String tag;
            WorkSpecRecord spec;
            // Any failure while obtaining the details, including a missing value, fails
            // work.future and ends the task without touching the worker.
            try {
               foregroundInfo = (ForegroundDetails) ((SettableResult) payload).get();
               if (foregroundInfo == null) {
                  throw new IllegalStateException(
                          "Worker was marked important (" + work.spec.name + ") but did not provide ForegroundInfo"
                  );
               }
               logger = WorkLogger.get();
               tag = ForegroundTask.TAG;
               spec = work.spec;
            } catch (Throwable e) {
               work.future.setException(e);
               return;
            }

            ListenableWorker worker = work.worker;

            try {
               logger.debug(tag, "Updating notification for " + spec.name);
               // The worker is flagged as running in foreground before the update is handed off to
               // the updater's executor.
               worker.setRunInForeground(true);
               SettableResult result = work.future;
               ForegroundUpdater workSpec = work.updater;
               Context workbCntext = work.context;
               UUID id = worker.getId();
               workSpec.getClass();
               // A fresh SettableResult is given to a DeferredTask of kind 9 on the updater's task
               // executor, and work.future is then set to that result through setFuture.
               SettableResult result2 = new SettableResult();
               workSpec.taskExecutor.execute(new DeferredTask(workSpec, result2, id, foregroundInfo, workbCntext, 9, false));
               result.setFuture(result2);
            } catch (Throwable e) {
               work.future.setException(e);
            }
            break;
         case 0:
            // Builds the Controller.create message. The device info gets os_name set to android,
            // and filepath is the storage base path joined with a fixed suffix.
            AdParams info = Z1.j().getDeviceInfo().info;
            AdParams adParams1 = new AdParams();
            p0_2.k(info, "os_name", "android");
            p0_2.k(adParams1, "filepath", ((String) Z1.j().getStorage().basePath) + "7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5");
            p0_2.l(adParams1, "info", info);
            p0_2.o(0, "m_origin", adParams1);
            // The post-increment uses the current id and then advances the counter: if
            // nextMessageId is 5, this message gets 5 and the next message gets 6.
            p0_2.o(((MessageQueue2) this.target).nextMessageId++, "m_id", adParams1);
            p0_2.k(adParams1, "m_type", "Controller.create");
            AdMessage message = new AdMessage(adParams1);

            // Creates and initializes the web view that receives the message. A RuntimeException
            // here is logged and triggers AdNavigator.shutdown() instead of propagating.
            try {
               Context context = (Context) this.payload;
               (new AdWebView(context, 1, message)).initialize();
            } catch (RuntimeException e) {
               String errorText = e.toString() + ": during WebView initialization.";
               String logText = errorText + " Disabling AdColony.";
               Z1.j().getLogger().log(logText, 0, 0, false);
               AdNavigator.shutdown();
            }
            break;
         case 1:
            String adSessionId = (String) this.payload;

            try {
               // An unknown session id makes the task do nothing. Any RuntimeException during
               // lookup or dispatch is swallowed.
               AdSessionHolder adSession = (AdSessionHolder) Z1.j().adSessions.get(adSessionId);
               if (adSession != null) {
                  String friendlyObstructionClassName = (String) this.target;
                  SessionEvent friendlyObstructionParams = new SessionEvent();
                  // The class name is attached to the event only when either the session id or the
                  // class name passes the registry check. Otherwise an event with no message is
                  // dispatched.
                  if (AdSessionRegistry.isValid(adSessionId) || AdSessionRegistry.isValid(friendlyObstructionClassName)) {
                     friendlyObstructionParams.message = friendlyObstructionClassName;
                  }

                  adSession.dispatch(friendlyObstructionParams);
               }
            } catch (RuntimeException e) {
            }
            break;
         case 2:
            ReplyTask replyTask = (ReplyTask) this.target;
            // Sends a reply built from the payload parameters to the message held by the reply
            // task.
            replyTask.responder.createReply((AdParams) this.payload).send();
            break;
         case 3:
            ExecutorHolder executorHolder = (ExecutorHolder) this.target;
            ((ArrayList) executorHolder.responses).add((ApiResponse) this.payload);
            break;
         case 4:
            // File-write request. Path, data and encoding come from the message, and encoding
            // "utf8" selects UTF-8 mode in FileOps.writeFile.
            FileTaskHolder fileTaskHolder1 = (FileTaskHolder) this.target;
            // getClass() throws NullPointerException here if the holder has no owner, before any
            // file work happens.
            fileTaskHolder1.owner.getClass();
            AdMessage message1 = (AdMessage) this.payload;
            AdParams adParams = message1.params;
            String path = adParams.getString("filepath");
            String data = adParams.getString("data");
            boolean utf8 = adParams.getString("encoding").equals("utf8");
            // Storage availability is checked before any filesystem access; the same order is used
            // in cases 5 to 8.
            Z1.j().getStorage().checkAvailability();
            AdParams adParams2 = new AdParams();

            try {
               FileOps.writeFile(path, data, utf8);
               p0_2.p(adParams2, "success", true);
               message1.createReply(adParams2).send();
            } catch (IOException e) {
               // An IOException still produces a reply, with success set to false, so the sender
               // always gets an answer.
               AnalyticsBundleFactory.replyWithBoolean(adParams2, "success", false, message1, adParams2);
            }

            // finish() runs after both the success path and the IOException path.
            FileOps.finish(fileTaskHolder1.owner);
            break;
         case 5:
            FileTaskHolder fileTaskHolder3 = (FileTaskHolder) this.target;
            fileTaskHolder3.owner.getClass();
            AdMessage message3 = (AdMessage) this.payload;
            String folderPath = message3.params.getString("filepath");
            Z1.j().getStorage().checkAvailability();
            AdParams listing = new AdParams();
            // File.list() returns null when the path is not a directory or cannot be read, and
            // that leads to a failure reply. An existing empty folder gives an empty array and a
            // success reply with no entries.
            String[] fileNames = (new File(folderPath)).list();
            if (fileNames != null) {
               androidx.lifecycle.v0_2 entries = new androidx.lifecycle.v0_2(9);
               for(String fileName : fileNames) {
                  AdParams entry = new AdParams();
                  p0_2.k(entry, "filename", fileName);
                  // Each entry is checked through its full child path. For folder "a" and name
                  // "b", ParcelWriter.concat builds the path that isDirectory() tests to set
                  // is_folder.
                  String childPath = ParcelWriter.concat(folderPath, fileName);
                  if ((new File(childPath)).isDirectory()) {
                     p0_2.p(entry, "is_folder", true);
                  } else {
                     p0_2.p(entry, "is_folder", false);
                  }

                  entries.n(entry);
               }

               p0_2.p(listing, "success", true);
               p0_2.j(listing, "entries", entries);
               message3.createReply(listing).send();
            } else {
               AnalyticsBundleFactory.replyWithBoolean(listing, "success", false, message3, listing);
            }

            FileOps.finish(fileTaskHolder3.owner);
            break;
         case 6:
            FileTaskHolder fileTaskHolder5 = (FileTaskHolder) this.target;
            fileTaskHolder5.owner.getClass();
            AdMessage message5 = (AdMessage) this.payload;
            AdParams adParams3 = message5.params;
            String oldFilepath = adParams3.getString("filepath");
            String newFilepath = adParams3.getString("new_filepath");
            Z1.j().getStorage().checkAvailability();
            AdParams adParams4 = new AdParams();

            try {
               // renameTo reports failure by returning false rather than throwing, so both
               // outcomes send a reply. The catch covers exceptions such as a SecurityException.
               if ((new File(oldFilepath)).renameTo(new File(newFilepath))) {
                  p0_2.p(adParams4, "success", true);
                  message5.createReply(adParams4).send();
               } else {
                  p0_2.p(adParams4, "success", false);
                  message5.createReply(adParams4).send();
               }
            } catch (Exception e) {
               AnalyticsBundleFactory.replyWithBoolean(adParams4, "success", false, message5, adParams4);
            }

            FileOps.finish(fileTaskHolder5.owner);
            break;
         case 7:
            FileTaskHolder fileTaskHolder6 = (FileTaskHolder) this.target;
            fileTaskHolder6.owner.getClass();
            AdMessage message6 = (AdMessage) this.payload;
            AdParams adParams5 = message6.params;
            String filepath = adParams5.getString("filepath");
            Z1.j().getStorage().checkAvailability();
            AdParams adParams12 = new AdParams();

            // File-read request. Reads from byte offset "offset", stops after "size" bytes of the
            // source, and can gunzip the data. The result is either returned inline as "data" or
            // written to output_filepath.
            try {
               int offset;
               int sizeLimit;
               boolean gunzip;
               String outputFilepath;
               InputStream fileStream;
               try {
                  offset = adParams5.getInt("offset");
                  sizeLimit = adParams5.getInt("size");
                  gunzip = adParams5.getBoolean("gunzip");
                  outputFilepath = adParams5.getString("output_filepath");
                  fileStream = new FileInputStream(filepath);
               } catch (IOException e) {
                  AnalyticsBundleFactory.replyWithBoolean(adParams12, "success", false, message6, adParams12);
                  FileOps.finish(fileTaskHolder6.owner);
                  break;
               }

               int counter;
               try {
                  BoundedInputStream boundedInputStream = new BoundedInputStream();
                  InputStream stream = boundedInputStream;
                  boundedInputStream.source = fileStream;
                  // skip() may consume fewer bytes than requested, so it repeats until the whole
                  // offset is consumed: an offset of 3000 might take 2048 and then 952.
                  while (offset > 0) {
                     // Skipping goes through the raw file stream, so the skipped bytes do not
                     // count against the size limit set next.
                     offset -= (int) fileStream.skip((long) offset);
                  }

                  boundedInputStream.limit = sizeLimit;
                  // The gzip wrapper sits on top of the bounded stream, so the size limit counts
                  // compressed input bytes, not decompressed output.
                  if (gunzip) {
                     stream = new GZIPInputStream(stream, 1024);
                  }

                  // An empty output path means the data is returned inline in the reply.
                  // available() only sizes the builder's initial capacity.
                  if (outputFilepath.equals("")) {
                     int available = stream.available();
                     StringBuilder stringBuilder = new StringBuilder(available);
                     byte[] input = new byte[1024];

                     int count;
                     while ((count = stream.read(input, 0, 1024)) >= 0) {
                        // ISO-8859-1 maps each byte to exactly one char, so the builder length
                        // equals the number of bytes read: 10 bytes give size 10.
                        stringBuilder.append(new String(input, 0, count, "ISO-8859-1"));
                     }

                     p0_2.o(stringBuilder.length(), "size", adParams12);
                     p0_2.k(adParams12, "data", stringBuilder.toString());
                  } else {
                     FileOutputStream fileOutputStream = new FileOutputStream(outputFilepath);
                     byte[] buffer = new byte[1024];
                     counter = 0;

                     int read;
                     // Copies in 1024-byte chunks. counter totals the bytes after any
                     // decompression, and that total is reported as size.
                     while ((read = stream.read(buffer, 0, 1024)) >= 0) {
                        fileOutputStream.write(buffer, 0, read);
                        counter += read;
                     }

                     fileOutputStream.close();
                     p0_2.o(counter, "size", adParams12);
                  }

                  stream.close();
                  p0_2.p(adParams12, "success", true);
                  message6.createReply(adParams12).send();
               } catch (IOException e) {
                  AnalyticsBundleFactory.replyWithBoolean(adParams12, "success", false, message6, adParams12);
               }
            } catch (OutOfMemoryError e) {
               Z1.j().getLogger().log("Out of memory error - disabling AdColony.", 0, 0, false);
               Z1.j().disable();
               AnalyticsBundleFactory.replyWithBoolean(adParams12, "success", false, message6, adParams12);
            }

            FileOps.finish(fileTaskHolder6.owner);
            break;
         case 8:
            FileTaskHolder fileTaskHolder2 = (FileTaskHolder) this.target;
            fileTaskHolder2.owner.getClass();
            AdMessage message2 = (AdMessage) this.payload;
            String directoryPath = message2.params.getString("filepath");
            Z1.j().getStorage().checkAvailability();
            AdParams adParams11 = new AdParams();

            try {
               // mkdir() creates only the last path element and returns false if it already exists
               // or its parent is missing. Both outcomes send a reply.
               if ((new File(directoryPath)).mkdir()) {
                  p0_2.p(adParams11, "success", true);
                  message2.createReply(adParams11).send();
               } else {
                  p0_2.p(adParams11, "success", false);
                  message2.createReply(adParams11).send();
               }
            } catch (Exception e) {
               AnalyticsBundleFactory.replyWithBoolean(adParams11, "success", false, message2, adParams11);
            }

            FileOps.finish(fileTaskHolder2.owner);
            break;
         case 9:
            String text = (String) this.target;
            Context context = (Context) this.payload;
            // A duration of 0 is Toast.LENGTH_SHORT. Toast.makeText needs a thread with a Looper,
            // normally the main thread.
            Toast.makeText(context, text, 0).show();
            break;
         case 10:
            SingleThreadCachedScheduler singleScheduler = (SingleThreadCachedScheduler) this.target;
            // Runs the submitted runnable first and then drains queued runnables one at a time on
            // this same thread.
            singleScheduler.tryExecuteRunnable((Runnable) this.payload);

            // The loop ends only by return, so this case never falls through into case 11.
            while(true) {
               List runnableQueue = singleScheduler.queue;

               Runnable nextRunnable;
               synchronized (runnableQueue) {
                  // On teardown the drain stops at once and leaves any remaining entries in the
                  // queue.
                  if (singleScheduler.isTeardown) {
                     return;
                  }

                  if (singleScheduler.queue.isEmpty()) {
                     // Clearing the processing flag while the queue lock is held lets the next
                     // submitter see that no drain is running.
                     singleScheduler.isThreadProcessing = false;
                     return;
                  }

                  // The head is taken under the lock, but it runs outside the lock, so other
                  // threads can enqueue while it executes.
                  nextRunnable = (Runnable)singleScheduler.queue.get(0);
                  singleScheduler.queue.remove(0);
               }

               singleScheduler.tryExecuteRunnable(nextRunnable);
            }
         case 11:
            DiskCacheTask diskCachingManagerTask = (DiskCacheTask)this.payload;
            SignalCacheEntry signalResponseDiskCacheModel = (SignalCacheEntry)this.target;
            DiskCachingManager cacheManager = diskCachingManagerTask.manager;
            String cacheKey = diskCachingManagerTask.key;
            cacheManager.getClass();
            // Caching is skipped when the key is empty or the manager is disabled.
            if (!TextUtils.isEmpty(cacheKey) && !cacheManager.isDisabled()) {
               JSONObject cacheJson = new JSONObject();
               boolean emptyResponse = false;
               try {
                  JSONObject requestJson = new JSONObject();
                  // The cached JSON nests params and the serialized signal map under "sr". The
                  // encoded response goes under "rs", with the write time in milliseconds under
                  // "ts_ms".
                  requestJson.put("params", signalResponseDiskCacheModel.params);
                  requestJson.put("signal_dictionary", SerializerHolder.instance.converter.toJson(signalResponseDiskCacheModel.signals));
                  cacheJson.put("sr", requestJson);
                  String response = signalResponseDiskCacheModel.response;
                  if (TextUtils.isEmpty(response)) {
                     emptyResponse = true;
                  } else {
                     // Flag 10 combines Base64.URL_SAFE and Base64.NO_WRAP, so the stored text has
                     // no line breaks and uses URL-safe characters.
                     cacheJson.put("rs", Base64.encodeToString(DiskCachingManager.encode(response).getBytes(StandardCharsets.UTF_8), 10));
                     ServiceRegistry.instance.clock.getClass();
                     cacheJson.put("ts_ms", System.currentTimeMillis());
                  }
               } catch (JSONException e) {
                  // A JSON failure is reported and not rethrown, so the write below may still run
                  // with the object built so far.
                  ServiceRegistry.instance.errorReporter.report("DiskCachingManager.createStringToWrite", e);
               }

               // Without a response nothing is written.
               String serialized = emptyResponse ? "" : cacheJson.toString();
               // The store is loaded, and the commit then happens under the store lock, so
               // concurrent cache writes are serialized.
               if (!TextUtils.isEmpty(serialized)) {
                  PreferenceStore store = cacheManager.store;
                  store.ensureLoaded();
                  Object storeLock = store.lock;
                  synchronized (storeLock) {
                     store.editor.putString(cacheKey, serialized).commit();
                  }
               }
            }
            break;
         case 12:
            K7_2 javaScriptExecutor = (K7_2) this.payload;
            String commandString = (String) this.target;
            WebViewHolder adGmaSubsSdk = (WebViewHolder) javaScriptExecutor.c;
            WebView wv = adGmaSubsSdk.webView;
            // Evaluates the script string from target in the held WebView. The null callback means
            // the script's result is discarded.
            wv.evaluateJavascript(commandString, null);
            break;
         case 13:
            // Billing timeout. The timeout status is recorded on the connection before the
            // listener is told, so both see the same status object.
            BillingStatus billingResult = BillingStatuses.timeout;
            BillingConnection billingClient = (BillingConnection)this.payload;
            billingClient.recordResult(24, 3, billingResult);
            BillingCallback responseListener = (BillingCallback)this.target;
            responseListener.onResult(billingResult);
            break;
         case 14:
            Future futureTask = (Future)this.payload;
            // Cancels with interruption only if the task has not finished yet. The timeout
            // callback runs only in that case, and a null callback is allowed.
            if (!futureTask.isDone() && !futureTask.isCancelled()) {
               futureTask.cancel(true);
               u_2.h("BillingClient", "Async task is taking too long, cancel it!");
               Runnable timeoutCallback = (Runnable)this.target;
               if (timeoutCallback != null) {
                  timeoutCallback.run();
               }
            }
            break;
         case 15:
            // Product-details timeout. The timeout status is recorded first, then the listener
            // receives that status with a ProductDetailsResult built from the same value for both
            // fields.
            BillingStatus timeoutResult = BillingStatuses.timeout;
            BillingConnection client = (BillingConnection)this.payload;
            client.recordResult(24, 7, timeoutResult);
            ProductDetailsListener productDetailsResponseListener = (ProductDetailsListener)this.target;
            p_2 billingHolder = r.b;
            v_2 detailsList = v_2.e;
            ProductDetailsResult productDetailsResult = new ProductDetailsResult(detailsList, detailsList);
            productDetailsResponseListener.onProductDetailsResponse(timeoutResult, productDetailsResult);
            break;
         case 16:
            final CancellableContinuation cancellableContinuation = (CancellableContinuation)this.payload;

            try {
               // Resumes the continuation with the future's value. get() wraps failures, so the
               // catch unwraps the cause: an ExecutionException wrapping an IOException resumes
               // with an IOException failure.
               cancellableContinuation.resumeWith(Result.constructor_impl(((ListenableResult)target).get()));
            } catch (Throwable throwable) {
               Throwable cause = throwable.getCause();
               if (cause == null) {
                  cause = throwable;
               }

               // A cancelled future cancels the continuation instead of resuming it with a
               // failure. A CancellationException usually has no cause, so the exception itself is
               // passed.
               if (throwable instanceof CancellationException) {
                  cancellableContinuation.cancel(cause);
               } else {
                  Result.Companion result = Result.Companion;
                  cancellableContinuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(cause)));
               }
            }
            break;
         case 17:
            CompletionState completionState = (CompletionState)this.payload;
            CancellableContinuation continuation = (CancellableContinuation)this.target;
            Unit unit = Unit.INSTANCE;
            // Resumes the continuation with Unit in the given completion state.
            continuation.resumeOn(completionState, unit);
            break;
         case 18:
            ServiceConnectionManager connectionManager = (ServiceConnectionManager)this.payload;
            IBinder service = (IBinder)this.target;

            // The manager's monitor guards every change to service and state made by this binder
            // callback.
            synchronized (connectionManager) {
               // A null binder fails the connection instead of building a service wrapper.
               if (service == null) {
                  connectionManager.fail(0, "Null service connection");
               } else {
                  try {
                     connectionManager.service = new ParamsBuilder(service);
                  } catch (RemoteException remoteException) {
                     connectionManager.fail(0, remoteException.getMessage());
                     return;
                  }

                  // State is set to 2 only after the service wrapper exists. A ConnectionTask of
                  // kind 0 is then queued on the scheduler.
                  connectionManager.state = 2;
                  ScheduledExecutorService scheduledExecutor = (ScheduledExecutorService)connectionManager.executors.scheduler;
                  scheduledExecutor.execute(new ConnectionTask(connectionManager, 0));
               }
            }
      }
   }
}
