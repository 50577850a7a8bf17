/*
 * Exposes the Mobile Ads SDK as static calls, each of which starts from the shared MobileAdsCore
 * singleton. Most calls take core.lock and forward to core.service, turning a RemoteException into
 * a log entry and, where a value is returned, a fallback such as an empty string or false. Calls
 * guarded by checkState need core.service to be set already, which their messages tie to an
 * earlier initialize() call. WebView and custom tabs registration instead run on the main thread
 * through a QueryInfoGenerator looked up from a context. startPreload checks its configurations,
 * rejects the whole list on any problem, and otherwise builds requests under core.preloadLock and
 * passes them to AdPreloadService.
 */
package com.google.android.gms.ads;

import dynamic.ObjectWrapper;

import sdk.AdInspectorCallback;
import sdk.RequestConfiguration;
import sdk.AdVersion;
import sdk.AdPreloadService;
import sdk.AdFormat;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tasks.PreloadCallbackStub;
import app.tasks.InspectorRequest;
import app.tasks.MobileAdsCore;
import app.tasks.AdSettingsHolder;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.mediation.rtb.RtbAdapter;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.QueryInfoGeneratorProvider;
import com.google.android.gms.internal.ads.QueryInfoGenerator;
import com.google.android.gms.internal.ads.AdConfigKeys;

import app.ads.client.AdRequestUtil;
import app.ads.client.AdLogger;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import preload.PreloadCallback;
import preload.PreloadConfiguration;

import text.Strings;

import common.Preconditions;

import customtabs.CustomTabsCallback;
import customtabs.CustomTabsHost;
import customtabs.CustomTabsSession;

/** This class is used to initialize the Mobile Ads SDK. */
public class MobileAds {
  /** Error domain of the Mobile Ads SDK. */
  @NonNull public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

  private MobileAds() {}

  /** Opts out of mediation adapter initialization. */
  public static void disableMediationAdapterInitialization(@NonNull Context context) {
    MobileAdsCore core = MobileAdsCore.getInstance();
    // Every core.service call in this class runs under core.lock, so these calls never overlap one
    // another.
    synchronized (core.lock) {
      core.ensureContext(context);
      try {
        core.service.disableMediationAdapterInitialization();
      } catch (RemoteException e) {
        // The failure is only logged, so the caller gets no sign that the opt-out did not reach
        // the service.
        AdLogger.logWarning("Unable to disable mediation adapter initialization.");
      }
    }
  }

  /** Gets the {@link InitializationStatus} instance of the SDK. */
  @Nullable
  public static InitializationStatus getInitializationStatus() {
    return MobileAdsCore.getInstance().getInitializationStatus();
  }

  /**
   * Returns the service's version string, with both a null reply and a RemoteException becoming an
   * empty string; the state check fails if core.service is not set.
   */
  private static String getInternalVersion() {
    MobileAdsCore core = MobileAdsCore.getInstance();
    String version;
    synchronized (core.lock) {
      Preconditions.checkState(
          "MobileAds.initialize() must be called prior to getting version string.",
          core.service != null);
      try {
        version = core.service.getVersionString();
        if (version == null) {
          version = "";
        }
      } catch (RemoteException e) {
        AdLogger.logError("Unable to get internal version.", e);
        version = "";
      }
    }
    return version;
  }

  /**
   * Gets the current set of {@link RequestConfiguration}.
   *
   * @see #setRequestConfiguration(RequestConfiguration)
   */
  @NonNull
  public static RequestConfiguration getRequestConfiguration() {
    return MobileAdsCore.getInstance().requestConfiguration;
  }

  /** Gets the current Mobile Ads SDK version. */
  @NonNull
  public static AdVersion getVersion() {
    MobileAdsCore.getInstance();
    // TextUtils.split takes a regular expression, so the dot is escaped; "24.4.0" splits into 24,
    // 4 and 0 and yields AdVersion(24, 4, 0).
    String[] parts = TextUtils.split("24.4.0", "\\.");
    AdVersion version;
    // Any other number of parts, or a part that is not a whole number, falls back to version
    // 0.0.0.
    if (parts.length != 3) {
      version = new AdVersion(0, 0, 0);
    } else {
      try {
        version = new AdVersion(
            Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
      } catch (NumberFormatException e) {
        version = new AdVersion(0, 0, 0);
      }
    }
    return version;
  }

  /** Initializes the Mobile Ads SDK. */
  public static void initialize(@NonNull Context context) {
    MobileAdsCore.getInstance().initialize(context, null);
  }

  /** Initializes the Mobile Ads SDK and reports completion to the given listener. */
  public static void initialize(
      @NonNull Context context, @NonNull OnInitializationCompleteListener completeListener) {
    MobileAdsCore.getInstance().initialize(context, completeListener);
  }


  /** Opens the Ad Inspector. */
  public static void openAdInspector(
      @NonNull Context context, @NonNull AdInspectorCallback callback) {
    MobileAdsCore core = MobileAdsCore.getInstance();
    synchronized (core.lock) {
      core.ensureContext(context);
      try {
        core.service.openAdInspector(new InspectorRequest(0));
      } catch (RemoteException e) {
        AdLogger.logWarning("Unable to open the ad inspector.");
        // The callback hears only about a failed remote call; success is not reported from here.
        if (callback != null) {
          callback.onFailure();
        }
      }
    }
  }

  /** Opens the debug menu for the given ad unit ID. */
  public static void openDebugMenu(@NonNull Context context, @NonNull String adUnitId) {
    MobileAdsCore core = MobileAdsCore.getInstance();
    synchronized (core.lock) {
      // Unlike openAdInspector, this requires core.service to be set already and does not go
      // through ensureContext.
      Preconditions.checkState(
          "MobileAds.initialize() must be called prior to opening debug menu.",
          core.service != null);
      try {
        core.service.openDebugMenu(new ObjectWrapper(context), adUnitId);
      } catch (RemoteException e) {
        AdLogger.logError("Unable to open debug menu.", e);
      }
    }
  }

  /** Enables or disables publisher first-party ID; returns whether the call succeeded. */
  public static boolean putPublisherFirstPartyIdEnabled(boolean enabled) {
    MobileAdsCore core = MobileAdsCore.getInstance();
    synchronized (core.lock) {
      Preconditions.checkState("MobileAds.initialize() must be called prior to enable/disable the "
              + "publisher first-party ID.",
          core.service != null);
      try {
        core.service.setPublisherFirstPartyIdEnabled(enabled);
        return true;
      } catch (RemoteException e) {
        // For enabled set to false, the logged text reads "Unable to disable the publisher
        // first-party ID."
        StringBuilder sb = new StringBuilder();
        sb.append("Unable to ");
        sb.append(enabled ? "enable" : "disable");
        sb.append(" the publisher first-party ID.");
        AdLogger.logError(sb.toString(), e);
        // false tells the caller that the remote call threw; true means it returned without a
        // RemoteException.
        return false;
      }
    }
  }

  /** Registers a custom tabs session with the SDK. */
  @Nullable
  public static CustomTabsSession registerCustomTabsSession(@NonNull Context context, @NonNull CustomTabsHost host,
      @NonNull String url, @Nullable CustomTabsCallback tabsCallback) {
    MobileAdsCore.getInstance();
    // The main-thread check comes before any lookup, so a call from another thread does no work.
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    QueryInfoGenerator queryInfoGenerator = QueryInfoGeneratorProvider.getGenerator(context);
    CustomTabsSession session = null;
    // The method returns null when there is no generator, or when the remote call throws
    // RemoteException or IllegalArgumentException.
    if (queryInfoGenerator == null) {
      AdLogger.logWarning("Internal error, query info generator is null.");
    } else {
      try {
        // Context, host and callback are sent as ObjectWrapper values, and the returned wrapper is
        // unwrapped and cast back to a session.
        session = (CustomTabsSession) ObjectWrapper.unwrap(queryInfoGenerator.generateCustomTabsSession(
            new ObjectWrapper(context), new ObjectWrapper(host), url, new ObjectWrapper(tabsCallback)));
      } catch (RemoteException | IllegalArgumentException e) {
        AdLogger.logError("Unable to register custom tabs session. Error: ", e);
      }
    }

    return session;
  }

  /** Registers the given {@link RtbAdapter} class with the SDK. */
  public static void registerRtbAdapter(
      @NonNull Class<? extends RtbAdapter> rtbAdapterClass) {
    MobileAdsCore core = MobileAdsCore.getInstance();
    synchronized (core.lock) {
      try {
        // The adapter is passed to the service by its canonical class name rather than as a class
        // object.
        core.service.registerRtbAdapter(rtbAdapterClass.getCanonicalName());
      } catch (RemoteException e) {
        AdLogger.logError("Unable to register RtbAdapter", e);
      }
    }
  }

  /** Registers the given WebView with the SDK. */
  public static void registerWebView(@NonNull WebView webView) {
    MobileAdsCore.getInstance();
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    // A null WebView is logged and ignored rather than thrown.
    if (webView == null) {
      AdLogger.logWarning("The webview to be registered cannot be null.");
      return;
    }
    // The generator is looked up from the WebView's own context.
    QueryInfoGenerator queryInfoGenerator = QueryInfoGeneratorProvider.getGenerator(webView.getContext());
    if (queryInfoGenerator == null) {
      AdLogger.logWarning("Internal error, query info generator is null.");
      return;
    }
    try {
      queryInfoGenerator.registerWebView(new ObjectWrapper(webView));
    } catch (RemoteException e) {
      AdLogger.logError("", e);
    }

  }

  /** Sets the app's mute state. */
  public static void setAppMuted(boolean muted) {
    MobileAdsCore core = MobileAdsCore.getInstance();
    synchronized (core.lock) {
      Preconditions.checkState(
          "MobileAds.initialize() must be called prior to setting app muted state.",
          core.service != null);
      try {
        core.service.setAppMuted(muted);
      } catch (RemoteException e) {
        AdLogger.logError("Unable to set app mute state.", e);
      }
    }
  }

  /** Sets the global app volume. */
  public static void setAppVolume(float volume) {
    MobileAdsCore core = MobileAdsCore.getInstance();
    // The range check runs before the lock is taken: 0.0 and 1.0 pass, while 1.5 or -0.1 fail
    // without touching the service.
    Preconditions.checkArgument("The app volume must be a value between 0 and 1 inclusive.",
        volume >= 0.0f && volume <= 1.0f);
    synchronized (core.lock) {
      Preconditions.checkState(
          "MobileAds.initialize() must be called prior to setting the app volume.",
          core.service != null);
      try {
        core.service.setAppVolume(volume);
      } catch (RemoteException e) {
        AdLogger.logError("Unable to set app volume.", e);
      }
    }
  }

  /**
   * Forwards a plugin name to the service; like the public setters, it requires core.service to be
   * set first.
   */
  private static void setPlugin(String plugin) {
    MobileAdsCore core = MobileAdsCore.getInstance();
    synchronized (core.lock) {
      Preconditions.checkState(
          "MobileAds.initialize() must be called prior to setting the plugin.",
          core.service != null);
      try {
        core.service.setPlugin(plugin);
      } catch (RemoteException e) {
        AdLogger.logError("Unable to set plugin.", e);
      }
    }
  }

  /** Replaces the global request configuration of the Mobile Ads SDK. */
  public static void setRequestConfiguration(
      @NonNull RequestConfiguration requestConfiguration) {
    MobileAdsCore core = MobileAdsCore.getInstance();
    // Null is rejected before the lock is taken; the new configuration replaces the old one as a
    // whole, with nothing merged.
    Preconditions.checkArgument("Null passed to setRequestConfiguration.",
        requestConfiguration != null);
    synchronized (core.lock) {
      core.requestConfiguration = requestConfiguration;
    }
  }

  /**
   * Validates the given preload configurations and starts ad preloading for them.
   *
   * <p>Duplicated ad unit ID and ad format combinations, unsupported ad formats, buffer sizes
   * outside 0 to 15 and more configurations per ad format than allowed fail the argument check.
   */
  @Deprecated
  public static void startPreload(
      @NonNull Context context,
      @NonNull List<PreloadConfiguration> preloadConfigs,
      @NonNull PreloadCallback callback) {
    MobileAdsCore core = MobileAdsCore.getInstance();
    // This runs before the flag lookups below that read values through AdConfigKeys.
    AdConfigKeys.initialize(context);
    HashSet<String> errors = new HashSet<>();
    HashMap<String, Integer> keyCounts = new HashMap<>();
    // Count configurations per ad format and ad unit ID.
    for (PreloadConfiguration config : preloadConfigs) {
      // Keys look like INTERSTITIAL#unit-a, so two configurations with the same format and ad unit
      // ID both count toward one key, reaching 2.
      String key = Strings.concat(String.valueOf(config.getAdFormat()), "#", config.adUnitId);
      Integer count = 0;
      if (keyCounts.containsKey(key)) {
        count = keyCounts.get(key);
      }
      keyCounts.put(key, count.intValue() + 1);
    }
    boolean hasError = false;
    // Every duplicate produces the same message, so the scan stops at the first key counted more
    // than once.
    for (Map.Entry<String, Integer> entry : keyCounts.entrySet()) {
      if (entry.getValue().intValue() > 1) {
        errors.add("Preload configurations include duplicated ad unit IDs and ad format combinations");
        hasError = true;
        break;
      }
    }
    HashMap<AdFormat, Integer> formatCounts = new HashMap<>();
    for (PreloadConfiguration config : preloadConfigs) {
      AdFormat format = config.getAdFormat();
      // Unsupported formats are neither counted per format nor buffer-checked; they only add an
      // error.
      if (!MobileAdsCore.SUPPORTED_PRELOAD_FORMATS.contains(config.getAdFormat())) {
        errors.add("PreloadConfiguration ad format is not supported:"
            .concat(String.valueOf(config.getAdFormat())));
      } else {
        Integer count = 0;
        if (formatCounts.containsKey(format)) {
          count = formatCounts.get(format);
        }
        formatCounts.put(format, count.intValue() + 1);
        int bufferSize = config.bufferSize;
        // Buffer sizes 0 to 15 pass and continue to the next configuration; 16 or -1 add a message
        // and fall through to set hasError.
        if (bufferSize > 15) {
          errors.add("Preload configurations' buffer size exceeds the maximum limit 15 for "
              + format.name());
        } else {
          if (bufferSize >= 0) {
            continue;
          }
          errors.add("Preload configurations' buffer size less than 0 for " + format.name());
        }
      }
      // Reached only by unsupported formats and out-of-range buffer sizes; valid configurations
      // skip it through continue.
      hasError = true;
    }
    // Per-format limits come from the SDK's configuration flags.
    EnumMap<AdFormat, Integer> formatLimits = new EnumMap<>(AdFormat.class);
    AdSettingsHolder settings = AdSettingsHolder.INSTANCE;
    formatLimits.put(AdFormat.APP_OPEN_AD,
        (Integer) settings.flags.getValue(AdConfigKeys.PRELOAD_APP_OPEN_LIMIT));
    formatLimits.put(AdFormat.INTERSTITIAL,
        (Integer) settings.flags.getValue(AdConfigKeys.PRELOAD_INTERSTITIAL_LIMIT));
    formatLimits.put(AdFormat.REWARDED,
        (Integer) settings.flags.getValue(AdConfigKeys.PRELOAD_REWARDED_LIMIT));
    for (Map.Entry<AdFormat, Integer> entry : formatCounts.entrySet()) {
      AdFormat format = entry.getKey();
      int count = entry.getValue();
      // A format with no limit entry gets a limit of 0, so any count of it is an error.
      Integer limit = 0;
      if (formatLimits.containsKey(format)) {
        limit = formatLimits.get(format);
      }
      // Example: three REWARDED configurations with a flag limit of 2 add "Preload configurations'
      // size exceeds the maximum limit 2 for REWARDED".
      if (count > limit.intValue()) {
        String formatName = format.name();
        errors.add("Preload configurations' size exceeds the maximum limit " + limit + " for "
            + formatName);
        hasError = true;
      }
    }
    Status status;
    if (hasError) {
      StringBuilder builder = new StringBuilder();
      // Messages come from a HashSet, so repeats collapse into one and their order in the joined
      // text is not fixed.
      Iterator<String> iterator = errors.iterator();
      while (iterator.hasNext()) {
        builder.append(iterator.next());
        if (iterator.hasNext()) {
          builder.append(", ");
        }
      }
      String message = builder.toString();
      AdLogger.logWarning(message);
      // The failure status carries the joined message, which then becomes the argument-check
      // message below.
      status = new Status(13, message, null, null);
    } else {
      status = Status.RESULT_SUCCESS;
    }
    String statusMessage = status.getStatusMessage();
    // Only a status code of 0 or less passes, so any collected error fails the argument check
    // before a single request is built; a null message is replaced by an empty string.
    Preconditions.checkArgument(statusMessage == null ? "" : statusMessage,
        status.getStatusCode() <= 0);
    // One request per configuration is built in list order, and the list is handed to the preload
    // service while preloadLock is held.
    synchronized (core.preloadLock) {
      ArrayList requests = new ArrayList();
      for (PreloadConfiguration config : preloadConfigs) {
        requests.add(AdRequestUtil.buildPreloadRequest(context, config));
      }
      try {
        // The callback is wrapped in a stub named for the IAdPreloadCallback interface; a
        // RemoteException here is only logged, and the callback is not told.
        AdPreloadService.getInstance(context).startPreload(requests,
            new PreloadCallbackStub("com.google.android.gms.ads.internal.client.IAdPreloadCallback",
                callback));
      } catch (RemoteException e) {
        AdLogger.logError("Unable to start preload.", e);
      }
    }
  }
}
