/*
 * Runs one of three jobs on a worker thread, chosen by the constructor that set kind: a
 * gzip-compressed HTTP upload for a service network, the same upload for a network client, or an
 * ad request. The six untyped fields are reused, and each job casts them to the types its
 * constructor stored. Each upload opens a connection, adds headers, compresses and streams the
 * body if one was given, then reads the code, headers and body. It disconnects and posts a
 * response task to the runtime worker on success and on failure. The ad path builds a request
 * message and registers a pending ad with a timeout task.
 */
package app.upload;

import adconfig.AdOptions;
import adsdk.AdController;
import adsdk.AdJson;
import adsdk.AdListener;
import ads.engine.AdMessage;
import ads.engine.AdSize;
import adsdk.AdUtils;
import adsdk.PendingAd;
import adsdk.RequestTimeoutTask;
import com.google.android.gms.internal.measurement.Z1;
import com.google.android.gms.internal.play_billing.p0_2;
import core.Component;
import display.ScreenInfo;
import logging.LogLevel;
import session.AdSessionManager;
import timing.Timeout;
import validation.Checks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

public final class HttpUploadTask implements Runnable {
    // 0: upload for the service network, 1: upload for the network client, 2: ad request
    public final int kind;
    /**
     * Owner of the runtime for kinds 0 and 1; for kind 2 it holds the Timeout.
     */
    public final Object host;
    /**
     * URL for the two upload kinds, AdListener for the ad request.
     */
    public final Object target;
    /**
     * Request body bytes, which may be null for no body, or the PendingAd for kind 2.
     */
    public final Object payload;
    /**
     * Response callback for uploads, AdSize for the ad request.
     */
    public final Object handler;
    /**
     * App id for uploads, zone id for the ad request; the app id is checked non-empty before it is
     * stored.
     */
    public final String key;
    /**
     * Extra request headers, which may be null, or the AdOptions for kind 2.
     */
    public final Object extras;

    public HttpUploadTask(NetworkClient client, String appId, URL url, byte[] body, HashMap headers,
            NetworkCallback callback) {
        kind = 1;
        host = client;
        Checks.requireNotEmpty(appId);
        target = url;
        payload = body;
        handler = callback;
        key = appId;
        extras = headers;
    }

    public HttpUploadTask(ServiceNetwork network, String appId, URL url, byte[] body, Map headers,
            ServiceNetworkCallback callback) {
        kind = 0;
        host = network;
        Checks.requireNotEmpty(appId);
        Checks.requireNotNull(url);
        target = url;
        payload = body;
        handler = callback;
        key = appId;
        extras = headers;
    }

    /**
     * Builds a kind 2 task; no argument is validated here, and host receives the Timeout.
     */
    public HttpUploadTask(AdListener listener, String zoneId, PendingAd pendingAd, AdSize size, AdOptions options,
            Timeout timeout) {
        kind = 2;
        target = listener;
        key = zoneId;
        payload = pendingAd;
        handler = size;
        extras = options;
        host = timeout;
    }

    /**
     * Only valid for kind 1 tasks, since host is cast to NetworkClient to reach the worker that
     * delivers the response.
     */
    public void postResponse(int responseCode, IOException error, byte[] body, Map headers) {
        Worker worker = ((MeasurementRuntime) ((NetworkClient) host).owner).worker;
        MeasurementRuntime.checkInitialized(worker);
        worker.post(new NetworkResponseTask(this, responseCode, error, body, headers));
    }

    @Override
    public final void run() {
        // Kind 2 and any unexpected value fall through to requestAd.
        switch (kind) {
            case 0:
                uploadForService();
                return;
            case 1:
                uploadForClient();
                return;
            default:
                requestAd();
        }
    }

    private void uploadForService() {
        String appId = key;
        ServiceNetwork network = (ServiceNetwork) host;
        MeasurementRuntime runtime = (MeasurementRuntime) network.owner;
        Worker worker = runtime.worker;
        MeasurementRuntime.checkInitialized(worker);
        // Uploads block on network I/O and must run on the runtime's worker thread.
        worker.checkOnWorkerThread();
        OutputStream outputStream = null;
        HttpURLConnection connection = null;
        // Stays 0 if the failure happens before a status is read, and the callback receives that
        // 0.
        int responseCode = 0;
        // Stays null when the failure comes before the headers are read.
        Map<String, List<String>> responseHeaders = null;
        byte[] responseBody;
        try {
            connection = openConnection();
            Map headers = (Map) extras;
            if (headers != null) {
                for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                    connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                }
            }
            byte[] body = (byte[]) payload;
            if (body != null) {
                ServiceNetwork compressor = network.service.network;
                MeasurementService.checkReady(compressor);
                // Compression is delegated to the service's own network component, which must be
                // ready first.
                byte[] compressed = compressor.gzip(body);
                Logger logger = runtime.logger;
                MeasurementRuntime.checkInitialized(logger);
                LogLevel verbose = logger.verbose;
                int length = compressed.length;
                verbose.logArg(length, "Uploading data. size");
                // setDoOutput(true) turns the connection's default GET into a POST; without a body
                // none of this runs and the request is sent when the status is first read.
                connection.setDoOutput(true);
                connection.addRequestProperty("Content-Encoding", "gzip");
                // The declared length must equal the bytes written; for example a body compressed
                // to 300 bytes is sent with Content-Length 300.
                connection.setFixedLengthStreamingMode(length);
                connection.connect();
                outputStream = connection.getOutputStream();
                outputStream.write(compressed);
                outputStream.close();
                // already closed; later failures must not close it again
                outputStream = null;
            }
            // For statuses of 400 or more, HttpURLConnection throws from getInputStream inside
            // readResponse, so the status is already stored and reaches the callback with the
            // error.
            responseCode = connection.getResponseCode();
            responseHeaders = connection.getHeaderFields();
            responseBody = readResponse(connection);
        } catch (IOException e) {
            closeOutput(outputStream, runtime, appId);
            if (connection != null) {
                connection.disconnect();
            }
            Worker resultWorker = runtime.worker;
            MeasurementRuntime.checkInitialized(resultWorker);
            resultWorker.post(new ServiceResponseTask(key, (ServiceNetworkCallback) handler, responseCode, e, null,
                    responseHeaders));
            return;
        } catch (Throwable t) {
            closeOutput(outputStream, runtime, appId);
            if (connection != null) {
                connection.disconnect();
            }
            Worker resultWorker = runtime.worker;
            MeasurementRuntime.checkInitialized(resultWorker);
            resultWorker.post(new ServiceResponseTask(key, (ServiceNetworkCallback) handler, responseCode, null, null,
                    responseHeaders));
            throw t;
        }
        connection.disconnect();
        Worker resultWorker = runtime.worker;
        MeasurementRuntime.checkInitialized(resultWorker);
        resultWorker.post(new ServiceResponseTask(key, (ServiceNetworkCallback) handler, responseCode, null,
                responseBody, responseHeaders));
    }

    /**
     * Same request sequence as the service upload, except that the body is compressed locally with
     * GZIPOutputStream and the result goes through postResponse.
     */
    private void uploadForClient() {
        String appId = key;
        Component client = (NetworkClient) host;
        MeasurementRuntime runtime = (MeasurementRuntime) client.owner;
        Worker worker = runtime.worker;
        MeasurementRuntime.checkInitialized(worker);
        worker.checkOnWorkerThread();
        int responseCode = 0;
        OutputStream outputStream = null;
        Map<String, List<String>> responseHeaders = null;
        HttpURLConnection connection = null;
        byte[] responseBody;
        try {
            connection = openConnection();
            HashMap headers = (HashMap) extras;
            if (headers != null) {
                for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                    connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                }
            }
            byte[] body = (byte[]) payload;
            if (body != null) {
                byte[] compressed;
                try {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    OutputStream gzipStream = new GZIPOutputStream(buffer);
                    gzipStream.write(body);
                    // The gzip stream must be closed before toByteArray, or its final block and
                    // trailer would be missing from the output.
                    gzipStream.close();
                    buffer.close();
                    compressed = buffer.toByteArray();
                } catch (IOException e) {
                    Logger logger = runtime.logger;
                    MeasurementRuntime.checkInitialized(logger);
                    logger.error.logArg(e, "Failed to gzip post request content");
                    // Rethrowing sends the gzip failure into the outer IOException handler, which
                    // reports it to the callback.
                    throw e;
                }
                Logger logger = runtime.logger;
                MeasurementRuntime.checkInitialized(logger);
                LogLevel verbose = logger.verbose;
                int length = compressed.length;
                verbose.logArg(length, "Uploading data. size");
                connection.setDoOutput(true);
                connection.addRequestProperty("Content-Encoding", "gzip");
                connection.setFixedLengthStreamingMode(length);
                connection.connect();
                outputStream = connection.getOutputStream();
                outputStream.write(compressed);
                outputStream.close();
                // already closed; later failures must not close it again
                outputStream = null;
            }
            responseCode = connection.getResponseCode();
            responseHeaders = connection.getHeaderFields();
            responseBody = readResponse(connection);
        } catch (IOException e) {
            closeOutput(outputStream, runtime, appId);
            if (connection != null) {
                connection.disconnect();
            }
            postResponse(responseCode, e, null, responseHeaders);
            return;
        } catch (Throwable t) {
            closeOutput(outputStream, runtime, appId);
            if (connection != null) {
                connection.disconnect();
            }
            postResponse(responseCode, null, null, responseHeaders);
            throw t;
        }
        connection.disconnect();
        postResponse(responseCode, null, responseBody, responseHeaders);
    }

    private HttpURLConnection openConnection() throws IOException {
        // A non-HTTP URL, such as a file URL, gives an IOException, which the uploaders treat as a
        // failed request.
        URLConnection urlConnection = ((URL) target).openConnection();
        if (!(urlConnection instanceof HttpURLConnection)) {
            throw new IOException("Failed to obtain HTTP connection");
        }
        HttpURLConnection connection = (HttpURLConnection) urlConnection;
        connection.setDefaultUseCaches(false);
        // Connect timeout is 60,000 ms and read timeout 61,000 ms.
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(61000);
        // Redirects are not followed, so a 3xx status goes to the callback as is.
        connection.setInstanceFollowRedirects(false);
        connection.setDoInput(true);
        return connection;
    }

    /**
     * Reads the whole response body into memory in 1024-byte chunks; a 2,500-byte body reads as
     * 1024, 1024 and 452.
     */
    private static byte[] readResponse(HttpURLConnection connection) throws IOException {
        InputStream inputStream = null;
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            inputStream = connection.getInputStream();
            byte[] chunk = new byte[1024];
            while (true) {
                int read = inputStream.read(chunk);
                // read returns -1 at end of stream; the loop also stops on 0.
                if (read <= 0) {
                    break;
                }
                buffer.write(chunk, 0, read);
            }
            return buffer.toByteArray();
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * Null means no output stream was opened or it was already closed; a close failure is only
     * logged, so the caller still posts its result.
     */
    private static void closeOutput(OutputStream stream, MeasurementRuntime runtime, String appId) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Logger logger = runtime.logger;
                MeasurementRuntime.checkInitialized(logger);
                // The app id is passed through Logger.safeId before it reaches the error log.
                SafeValue safeAppId = Logger.safeId(appId);
                logger.error.logArgs(safeAppId, e, "Error closing HTTP compressed POST connection output stream. appId");
            }
        }
    }

    private void requestAd() {
        AdController controller = Z1.j();
        boolean disabled = controller.disabled;
        AdListener listener = (AdListener) target;
        // Waits for launch only when the controller is neither disabled nor stopped.
        if (!disabled && !controller.stopped) {
            AdController current = Z1.j();
            // Blocks for up to 15,000 ms waiting for the launch latch.
            current.launchLatch.await(15000L);
            // If the wait timed out and the second check also holds, the listener is told the
            // request was not filled and no request is sent.
            if (!current.launchLatch.released && Z1.l()) {
                AdUtils.notifyRequestNotFilled(listener);
            } else {
                AdUtils.prepareListener(listener);
                // A listener already marked handled sends no request.
                if (!listener.handled) {
                    AdSessionManager manager = controller.getSessionManager();
                    long timeout = ((Timeout) host).getMillis();
                    String id = AdUtils.generateId();
                    Z1.j().getDeviceInfo();
                    float density = ScreenInfo.getDensity();
                    AdJson request = new AdJson();
                    String zoneId = key;
                    p0_2.k(request, "zone_id", zoneId);
                    p0_2.o(1, "type", request);
                    AdSize size = (AdSize) handler;
                    // Pixel sizes are the size times the screen density, truncated to int; 320 by
                    // 50 at density 1.5 gives 480 by 75.
                    p0_2.o((int) (size.width * density), "width_pixels", request);
                    int height = size.height;
                    p0_2.o((int) (height * density), "height_pixels", request);
                    p0_2.o(size.width, "width", request);
                    p0_2.o(height, "height", request);
                    p0_2.k(request, "id", id);
                    AdOptions options = (AdOptions) extras;
                    if (options != null) {
                        AdJson optionsJson = (AdJson) options.json;
                        if (optionsJson != null) {
                            p0_2.l(request, "options", optionsJson);
                        }
                    }
                    PendingAd pendingAd = (PendingAd) payload;
                    // The pending ad is tagged with the zone and size it was requested for.
                    pendingAd.zoneId = zoneId;
                    pendingAd.size = size;
                    ((ConcurrentHashMap) manager.pendingAds).put(id, pendingAd);
                    ((ConcurrentHashMap) manager.timeoutTasks).put(id,
                            new RequestTimeoutTask(manager, id, zoneId, timeout, 0));
                    // The pending ad and its timeout task are already stored under the generated
                    // id when the request message is sent.
                    new AdMessage(1, "AdSession.on_request", request).send();
                    // The timeout task stored just above is scheduled to run after the timeout
                    // from host, in milliseconds.
                    AdUtils.postDelayed((Runnable) ((ConcurrentHashMap) manager.timeoutTasks).get(id), timeout);
                }
            }
        } else {
            // A disabled or stopped controller logs a notice and reports no fill at once, without
            // waiting on the latch.
            Z1.j().getLogger().log("The AdColony API is not available while AdColony is disabled.", 0, 0, false);
            AdUtils.notifyRequestNotFilled(listener);
        }
    }
}
