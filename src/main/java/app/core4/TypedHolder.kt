/*
 * Lets one object serve many unrelated callback and helper roles. Each instance pairs an integer
 * kind with a single payload, and every method casts that payload to the one type it needs. The
 * constructor that is called decides the payload, and so decides which methods will work. Calling
 * a method whose cast does not match the payload throws ClassCastException. The
 * notification-bundle getters all read values through getRawString, and updateState changes the
 * flow payload with a compare-and-set retry loop.
 */
package app.core4

import accessibility.AccessibilityCommand
import accessibility.NodeInfo
import accessibility.NodeProviderLegacy
import accessibility.NodeProviderModern
import analytics.EventConnector
import app.callback2.StatusCallback
import app.crash.CrashGuard
import bits.BitGrid
import category.DeviceCategories
import common.IoUtils
import common.ValueHolder
import config.ConfigBuilder
import config.ConfigBundle
import config.MutableConfig
import config.ReadableConfig
import config.UseCaseConfig
import datastore.CacheState
import datastore.CorruptionException
import datastore.CorruptionHandler
import datastore.DataState
import datastore.FinalState
import datastore.ReadFailure
import datastore.UninitializedState
import device.UiModes
import ean.Ean13Writer
import encoding.BarcodeWriter
import events.ProducedEvent
import files.FileStore
import flow.FlowFactory
import flow.MutableValueFlow
import geometry.PositionCalculator
import handlers.CompatHandler
import handlers.PlatformHandler
import handlers.ReferrerHandler
import http.HeaderMap
import layout.EntryMapper
import layout.EntryMode
import layout.EntryValue
import layout.MappedEntry
import layout.SourceEntry
import logging.Logger
import logs.LogRange
import menu.MenuCallback
import menu.MenuTree
import misc.Helpers
import model.EntryTable
import options.ConfigOptions
import panels.PanelHost
import panels.PanelState
import pointer.PointerChange
import pointer.PointerEventData
import pointer.PointerSnapshot
import reporting.AppEventLogger
import results.CallbackResult
import signals.CompletionSignal
import support.AppSetIdState
import support.EnumOrdinals
import timestamp.TimeStampService
import viewcompat.ContentBuilder
import viewcompat.ContentPayload
import viewstate.JsonStates
import viewstate.OutputMappings
import android.content.ClipData
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.Window
import androidx.collection.MutableIntList
import androidx.collection.MutableIntObjectMap
import androidx.collection.n_2
import androidx.lifecycle.v0_2
import androidx.viewpager2.widget.ViewPager2
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.elrino.firstopen.vsltemplate4.onboarding.ob5.VslTemplate4Onboarding5Activity
import com.facebook.FacebookSdk
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.internal.ads.At
import com.google.android.gms.internal.ads.Mi_2
import com.google.android.gms.internal.ads.Yc_2
import com.google.android.gms.internal.ads.hh_2
import com.google.android.gms.internal.ads.i5_2
import com.google.android.gms.internal.ads.ox
import com.google.android.gms.internal.ads.yw
import com.google.android.gms.internal.measurement.Z1
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.behavior.SwipeDismissBehavior
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.util.EnumMap
import java.util.Locale
import java.util.MissingFormatArgumentException
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Which of these interfaces actually works depends on the payload set at construction, because
 * each override reads payload as exactly one type.
 */
open class TypedHolder : ConfigBuilder, AppEventLogger, StatusCallback, AccessibilityCommand, InstallReferrerStateListener, EntryMapper, ContentBuilder, OnCompleteListener<Any?>, yw, CorruptionHandler, BarcodeWriter, MenuCallback {
    /**
     * Fixed at construction. The Int constructor uses it to choose a default payload, and perform
     * reads it to choose between swipe-dismiss and pager handling.
     */
    @JvmField
    val kind: Int

    /**
     * The one object that every method works on. It is public to Java callers and mutable, so
     * replacing it changes which methods will succeed.
     */
    @JvmField
    var payload: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Any kind not listed below, including 0, gets n_2 built with null. Kind 14 leaves the
        // payload null.
        payload = when (kind) {
            14 -> null
            19 -> StringBuilder()
            6 -> CopyOnWriteArrayList<Any>()
            9 -> FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
            26 -> Ean13Writer(0)
            24 -> FlowFactory.mutableStateFlow(UninitializedState)
            // On API level 26 and above the modern node provider is used, otherwise the legacy
            // one. Both are given this instance.
            15 -> if (Build.VERSION.SDK_INT >= 26) NodeProviderModern(this) else NodeProviderLegacy(this)
            // On API level 28 and above a PlatformHandler built with 26 is used, otherwise a
            // CompatHandler.
            29 -> if (Build.VERSION.SDK_INT >= 28) PlatformHandler(26) else CompatHandler()
            else -> n_2(null)
        }
    }

    /**
     * Only valid when payload is a MutableValueFlow, as built for kind 24. The cast to CacheState
     * throws if the flow holds anything else.
     */
    val state: CacheState
        get() = (this.payload as MutableValueFlow).getValue() as CacheState

    /**
     * Binds the config to ConfigTarget and gives it a name if it has none. A config already bound
     * to a different class is rejected before anything is written.
     */
    constructor(b: MutableConfig) {
        this.kind = 0
        this.payload = b

        // An IllegalArgumentException from retrieveOption is treated the same as the option being
        // absent.
        val existingClass = try { b.retrieveOption(ConfigOptions.TARGET_CLASS) } catch (e: IllegalArgumentException) { null }
        val safeTarget = existingClass as Class<*>?

        if (safeTarget != null) {
            val targetClass: Any = ConfigTarget::class.java
            if (safeTarget != targetClass) {
                throw IllegalArgumentException("Invalid target class configuration for $this: $safeTarget")
            }
        }

        // Written even when the stored class already matches, so after this line the option holds
        // ConfigTarget's class either way.
        b.insertOption(ConfigOptions.TARGET_CLASS, ConfigTarget::class.java)

        val existingName = try { b.retrieveOption(ConfigOptions.TARGET_NAME) } catch (e: IllegalArgumentException) { null }
        if (existingName == null) {
            // The name is the canonical class name, a dash and a random UUID, so two holders built
            // on fresh configs get different names.
            val uniqueId = "${ConfigTarget::class.java.canonicalName}-${UUID.randomUUID()}"
            b.insertOption(ConfigOptions.TARGET_NAME, uniqueId)
        }
    }

    constructor(data: ClipData, i: Int) {
        this.kind = 13
        this.payload = i5_2.f(data, i)
    }

    constructor(bundle: Bundle) {
        this.kind = 11
        // Copies the bundle, so later puts or removes on the caller's bundle do not reach the
        // notification getters below.
        this.payload = Bundle(bundle)
    }

    constructor(source: HeaderMap) {
        this.kind = 8
        val map = LinkedHashMap<Any?, Any?>()
        for (entry in source.headers.entries) {
            // Each header's values are copied into a new mutable list, so setCacheControl edits
            // this map and not the source. LinkedHashMap keeps the headers in their original
            // order.
            map[entry.key] = (entry.value as Collection<*>).toMutableList()
        }
        this.payload = map
    }

    constructor(client: InstallReferrerClient, handler: ReferrerHandler) {
        this.kind = 10
        // Only the client is kept. onInstallReferrerSetupFinished reads it back to query the
        // referrer and end the connection.
        this.payload = client
    }

    constructor(store: FileStore) {
        this.kind = 16
        // readCachedSettings reads this file from the store's files directory.
        this.payload = File(store.filesDir as File, "com.crashlytics.settings.json")
    }

    constructor(timeStampService: TimeStampService) {
        this.kind = 17
        this.payload = timeStampService
    }

    /**
     * Pairs any payload with any kind, so the caller must keep the two consistent; for example,
     * perform expects kind 4 to hold a SwipeDismissBehavior.
     */
    constructor(o: Any?, i: Int) {
        this.kind = i
        this.payload = o
    }

    constructor(produceNewData: (CorruptionException) -> Any?) {
        this.kind = 25
        // handleCorruption calls this function to produce replacement data.
        this.payload = produceNewData
    }

    /**
     * Builds a converted copy of the payload's entry table. Each entry's data goes through the
     * function held in x, while its offset and length are kept. The result also carries a sorted
     * key list.
     */
    override fun map(x: ValueHolder): hh_2 {
        val table = payload as EntryTable
        @Suppress("UNCHECKED_CAST")
        val entries = table.entries as MutableIntObjectMap<SourceEntry>
        // The capacity is size plus two because key 0 and the anchor key may both be added after
        // the loop.
        val keys = MutableIntList(entries.size + 2)
        val newMap = MutableIntObjectMap<MappedEntry>(entries.size)

        entries.forEach { key, value ->
            keys.add(key)
            @Suppress("UNCHECKED_CAST")
            newMap[key] = MappedEntry((x.value as Function1<Any?, Any?>).invoke(value.data) as EntryValue, value.offset, value.length)
        }

        // Key 0 and the anchor key are always part of the sorted key list
        if (!entries.containsKey(0)) {
            // Example: entries with keys 5 and 3 and anchor 7 give keys [5,3], then [0,5,3], then
            // [0,5,3,7], which sorts to [0,3,5,7].
            keys.add(0, 0)
        }
        if (!entries.containsKey(table.anchorKey)) {
            keys.add(table.anchorKey)
        }
        keys.sort()

        return hh_2(keys, newMap, table.anchorKey, EntryMode.DEFAULT)
    }

    override fun setExtras(bundle: Bundle) {
        i5_2.v(this.payload as ContentInfo.Builder, bundle)
    }

    /**
     * Needs payload to be a ContentInfo.Builder, a type that exists from API level 31. setExtras,
     * setLinkUri and setFlags also pass this same builder to i5_2.
     */
    override fun build(): ContentPayload {
        val contentInfo = (this.payload as ContentInfo.Builder).build()
        val wrapped = v0_2(contentInfo)
        return ContentPayload(wrapped)
    }

    override fun c(p0: Any?) {
        val lock = payload as Mi_2
        // Locks on the payload itself, so the U0 calls made here and in G never run at the same
        // time on that object.
        synchronized(lock) {
            lock.U0(At(p0 as CallbackResult?, 17))
        }
    }

    override fun getConfig(): ReadableConfig {
        return this.payload as MutableConfig
    }

    override fun setLinkUri(uri: Uri) {
        i5_2.u(this.payload as ContentInfo.Builder, uri)
    }

    /**
     * Finds the panel whose menu is the root of the closed menu and closes it. For a submenu, the
     * host is first told the panel closed with the root menu, then the panel is closed with true.
     * For a root menu, z is passed through.
     */
    override fun onCloseMenu(l: MenuTree, z: Boolean) {
        val d = l.rootMenu()
        // True when l is a submenu, that is, when its root menu is a different object.
        val z2 = d != l
        val menuBeingBuilt = if (z2) d else l
        val delegate = payload as PanelHost

        val panels = delegate.panels
        // A null panel list counts as empty, so no panel is found and nothing is closed.
        val len = panels?.size ?: 0
        var panel: PanelState? = null
        for (i in 0..<len) {
            val left = panels?.get(i)
            // Compares by identity, so only the exact menu instance matches.
            if (left != null && left.menu === menuBeingBuilt) {
                panel = left
                break
            }
        }
        if (panel != null) {
            if (z2) {
                delegate.callOnPanelClosed(panel.featureId, panel, d)
                delegate.closePanel(panel, true)
            } else {
                delegate.closePanel(panel, z)
            }
        }
    }

    /**
     * Acts only for a root menu on a host that has an action bar, and skips the window callback
     * once the host is destroyed. Every path returns true.
     */
    override fun onOpenSubMenu(l: MenuTree): Boolean {
        if (l == l.rootMenu()) {
            val b = payload as PanelHost
            if (b.hasActionBar) {
                val cb: Window.Callback? = b.window.getCallback()
                if (cb != null && !b.isDestroyed) {
                    cb.onMenuOpened(108, l)
                }
            }
        }
        return true
    }

    override fun encode(str: String, requestedFormat: Int, hints: EnumMap<*, *>): BitGrid {
        // Only format 15 is accepted; any other format throws with the format's name in the
        // message.
        if (requestedFormat != 15) throw IllegalArgumentException("Can only encode UPC-A, but got ".plus(
            Helpers.formatName(
                requestedFormat
            )
        ))
        // Encode as EAN-13 with a leading zero
        return (payload as Ean13Writer).encode("0$str", 8, hints)
    }

    /**
     * Kind 4 treats payload as a SwipeDismissBehavior. Any other kind expects view to be a
     * ViewPager2 and payload a Yc_2 whose e field is the pager.
     */
    override fun perform(view: View): Boolean {
        if (kind == 4) {
            val behavior = (payload as SwipeDismissBehavior<*>)
            // When behavior.v(view) is false, the view is left untouched and false is returned.
            return if (behavior.v(view)) {
                val isRtl = view.getLayoutDirection() == 1
                val originalDirection = behavior.d_3
                // Moves the view left for mode 0 in right-to-left layouts or mode 1 in
                // left-to-right layouts, and right otherwise. Example: width 300, mode 0,
                // left-to-right gives +300.
                val direction = (originalDirection == 0 && isRtl) || (originalDirection == 1 && !isRtl)
                val translate = if (direction) -view.getWidth() else view.getWidth();
                view.offsetLeftAndRight(translate)
                // After moving one full width sideways, the view is also made fully transparent.
                view.setAlpha(0.0f)
                true
            } else {
                false
            }
        }
        // The next index comes from the view argument but is set on the pager held by the payload.
        // Nothing changes while that pager's r flag is false, yet true is still returned.
        val nextItem = (view as ViewPager2).currentItem + 1
        val pager = (payload as Yc_2).e as ViewPager2
        if (pager.r) {
            pager.c(nextItem)
        }
        return true
    }

    override fun setFlags(i: Int) {
        i5_2.t(payload as ContentInfo.Builder, i)
    }

    override fun handleCorruption(p0: CorruptionException): Any? {
        // Returns whatever the stored function produces for this exception. Anything the function
        // throws propagates to the caller.
        @Suppress("UNCHECKED_CAST")
        return (payload as (CorruptionException) -> Any?).invoke(p0)
    }

    override fun getUseCaseConfig(): UseCaseConfig {
        // The live config is passed to ConfigBundle.from, and the result is wrapped in a
        // TargetConfig.
        return TargetConfig(ConfigBundle.from(payload as MutableConfig))
    }

    fun onActivityResult(i: Int, i2: Int, intent: Bundle?): Boolean {
        return false
    }

    /**
     * On success the id is stored on the state. On failure the stack trace is logged, using a
     * placeholder Throwable when the task reports no exception. The signal is completed with true
     * in both cases, so anything waiting on it resumes even without an id.
     */
    override fun onComplete(task: Task<Any?>) {
        val b = payload as AppSetIdState
        if (task.isSuccessful) {
            val appSetId = (task.result as AppSetIdInfo).id
            b.appSetId = appSetId
        } else {
            Helpers.logMessage("App Set ID is not available. Unexpected exception occurred: " + Log.getStackTraceString(task.exception ?: Throwable("Task failed with unknown exception.")), 0, 1, true)
        }
        (b.signal as CompletionSignal).complete(true)
    }

    override fun G(throwable: Throwable) {
        val lock = payload as Mi_2
        // Only the message, which may be null, is passed on; the throwable's stack trace is not.
        val message = throwable.message
        synchronized(lock) {
            lock.U0(ox(message, 5))
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }

    override fun onInstallReferrerSetupFinished(i: Int) {
        // Returns at once if CrashGuard reports this instance as crashing. Otherwise, anything
        // thrown in the body below goes to CrashGuard.handleThrowable.
        if (CrashGuard.isCrashing(this))
            return
        val referrerClient = payload as InstallReferrerClient
        try {
            // Code 0 saves a referrer that mentions fb or facebook and then sets the updated flag.
            // Code 2 only sets the flag. Any other code sets nothing, but still reaches
            // endConnection.
            if (i == 0) {
                val response: ReferrerDetails
                try {
                    response = referrerClient.getInstallReferrer()
                } catch (e: RemoteException) {
                    return
                }
                val referrerUrl = response.getInstallReferrer()
                // The match is case-sensitive because ignoreCase is false, so a referrer
                // containing only FB is not saved.
                if (referrerUrl != null && (referrerUrl.contains("fb", false) || referrerUrl.contains("facebook", false))) {
                    val sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    sharedPreferences.edit().putString("install_referrer", referrerUrl).apply()
                }
                // Record has set install referrer api called and try to end connection
                val sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                sharedPreferences.edit().putBoolean("is_referrer_updated", true).apply()
            } else if (i == 2) {
                // api not available on the device
                // Record has set install referrer api called
                val sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                sharedPreferences.edit().putBoolean("is_referrer_updated", true).apply()
            }

            // end connection
            try {
                // Errors from ending the connection are swallowed here, so they never reach the
                // outer CrashGuard handler.
                referrerClient.endConnection()
            } catch (ex: Exception) {
            }
        } catch (throwable: Throwable) {
            CrashGuard.handleThrowable(this, throwable)
        }
    }

    /**
     * onStarted, onFailed and onFinished all advance the onboarding activity to its next screen,
     * so a failure does not stop the flow.
     */
    override fun onStarted(source: String) {
        (payload as VslTemplate4Onboarding5Activity).openNextScreen()
    }

    /**
     * Forwards the bundle unchanged to the connector, together with the fixed strings clx and _ae.
     */
    override fun logAppEvent(p0: Bundle) {
        (payload as EventConnector).logEvent("clx", "_ae", p0)
    }

    override fun onFailed(source: String) {
        (payload as VslTemplate4Onboarding5Activity).openNextScreen()
    }

    override fun onFinished(source: String) {
        (payload as VslTemplate4Onboarding5Activity).openNextScreen()
    }

    fun onSessionEvent(p0: Int, p1: NodeInfo?, p2: String?, p3: Bundle?) {
        
    }

    fun findSession(p0: Int): NodeInfo? {
        return null
    }

    fun findSessionByIndex(p0: Int): NodeInfo? {
        return null
    }

    companion object {
        @JvmStatic
        fun hasGcmNotificationFlag(intent: Bundle): Boolean {
            // True when either the short key or its gcm.notification.e form holds exactly "1".
            // Unlike getBoolean, "true" does not count here.
            return "1" == intent.getString("gcm.n.e") || "1" == intent.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        fun stripGcmPrefix(key: String): String {
            // Drops the six-character prefix, so gcm.n.title becomes title. Any other key is
            // returned unchanged.
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }
    }
    /**
     * Parse an int value stored in a notification field
     */
    fun getInteger(key: String): Int? {
        // A missing or empty value gives null without logging; only a non-numeric value logs a
        // warning. Example: "12" gives 12, while "x" logs and gives null.
        val intentValue = getRawString(key)
        if (!TextUtils.isEmpty(intentValue)) {
            try {
                val intValue = Integer.parseInt(intentValue)
                return intValue
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripGcmPrefix(key) + "(" + intentValue + ") into an int"
                )
                return null
            }
        }

        return null
    }

    fun getJsonArray(key: String): JSONArray? {
        // Follows the same rules as getInteger: a missing or empty value gives null silently, and
        // malformed JSON logs a warning and gives null.
        val array = getRawString(key)
        if (!TextUtils.isEmpty(array)) {
            try {
                return JSONArray(array)
            } catch (e: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key " + stripGcmPrefix(key) + ": " + array + ", falling back to default"
                )
                return null
            }
        }

        return null
    }

    /**
     * A literal value under baseKey wins. Otherwise baseKey_loc_key names a string resource, which
     * is formatted with the JSON array under baseKey_loc_args when one exists. Every failure
     * returns null so the caller can use its default.
     */
    fun getLocalizedString(resources: Resources, packageName: String, baseKey: String): String? {
        // First try reading the message directly
        val rawString = getRawString(baseKey)
        if (!TextUtils.isEmpty(rawString)) {
            return rawString
        }

        // If that's not available, try using the resource key
        val locKey = getRawString(baseKey + "_loc_key")
        if (TextUtils.isEmpty(locKey)) {
            return null
        }

        // getIdentifier returns 0 when packageName has no string resource with that name.
        val locKeyInt = resources.getIdentifier(locKey, "string", packageName)
        if (locKeyInt == 0) {
            Log.w(
                "NotificationParams",
                stripGcmPrefix("${baseKey}_loc_key") + " resource not found: $baseKey Default value will be used."
            )
            return null
        }

        val locArgsJson = getJsonArray(baseKey + "_loc_args")
        var locArgs: Array<String?>? = null
        if (locArgsJson != null) {
            locArgs = arrayOfNulls(locArgsJson.length())
            for (j in locArgs.indices) {
                // Each array element is turned into text. Example: ["a",3] gives the arguments "a"
                // and "3".
                locArgs[j] = locArgsJson.optString(j)
            }
        }

        return if (locArgs == null) {
            resources.getString(locKeyInt)
        } else {
            try {
                // Throws MissingFormatArgumentException when the resource has more placeholders
                // than arguments; surplus arguments are ignored by the formatter.
                resources.getString(locKeyInt, *locArgs)
            } catch (e: MissingFormatArgumentException) {
                Log.w(
                    "NotificationParams",
                    "Missing format argument for ${stripGcmPrefix(baseKey)}: ${locArgs.contentToString()} Default value will be used.",
                    e
                )
                null
            }
        }
    }

    /**
     * Tries the key as given first. If it is absent and starts with gcm.n., the gcm.notification.
     * form is tried instead; for example, a missing gcm.n.title falls back to
     * gcm.notification.title. Bundle.getString returns null for values that are not strings.
     */
    fun getRawString(key: String): String? {
        var notificationFieldKey = key
        val bundle = payload as Bundle

        if (!bundle.containsKey(notificationFieldKey)) {
            if (notificationFieldKey.startsWith("gcm.n.")) {
                val oldStyleKey =
                    if (!key.startsWith("gcm.n.")) key else key.replace("gcm.n.", "gcm.notification.")
                if (bundle.containsKey(oldStyleKey)) {
                    notificationFieldKey = oldStyleKey
                } else {
                    return null
                }
            } else {
                return null
            }
        }

        return bundle.getString(notificationFieldKey)
    }

    /**
     * Keeps only keys that start with google.c.a., plus the key from. The loop reads keys from the
     * source while removing from the copy, so it never changes the set it iterates.
     */
    fun getAnalyticsBundle(): Bundle {
        val source = payload as Bundle
        val bundle = Bundle(source)
        for (key in source.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    /**
     * Builds one change per pointer, pairing the current data with the snapshot the payload
     * returns for that pointer's id. A pointer with no snapshot reports its own current uptime and
     * position as previous, and previous down as false.
     */
    fun produce(event: ValueHolder, calculator: PositionCalculator): ProducedEvent {
        val changes = n_2((event.value as ArrayList<*>).size)
        val pointers = event.value as ArrayList<*>
        for (i in 0 until pointers.size) {
            val data = pointers[i] as PointerEventData
            val previousData = payload as n_2
            val previous = previousData.b(data.id) as PointerSnapshot?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (previous == null) {
                previousUptime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                // Snapshots hold screen positions and are converted through the calculator at each
                // event, so the previous position is expressed in the current local coordinates.
                previousPosition = calculator.screenToLocal(previous.screenPosition)
                previousUptime = previous.uptime
                previousDown = previous.down
            }
            changes.e(
                PointerChange(
                    data.id, data.uptime, data.position, data.down, data.pressure,
                    previousUptime, previousPosition, previousDown,
                    data.type, data.historical, data.scrollDelta, data.originalPosition
                ),
                data.id
            )
            // Only pointers that are still down are remembered for the next event
            if (data.down) {
                previousData.e(PointerSnapshot(data.uptime, data.screenPosition, data.down), data.id)
            } else {
                previousData.f(data.id)
            }
        }
        val result = ProducedEvent()
        result.changes = changes
        result.source = event
        return result
    }

    fun getBoolean(key: String) : Boolean {
        val stringValue = getRawString(key)
        // "1" or "true" in any letter case gives true. A missing key gives null, which
        // parseBoolean treats as false.
        return if ("1" == stringValue || java.lang.Boolean.parseBoolean(stringValue)) {
            true
        } else false
    }

    /**
     * Runs the lookup on the IO dispatcher and returns a Result, so a failure comes back as a
     * value instead of being thrown.
     */
    suspend fun awaitValue() = withContext(Dispatchers.IO) {
        runCatching { (payload as TimeStampService).getTimestamp() }
    }

    fun flushLog(p: LogRange) {
        // The builder's whole text is passed along with the range's start and end to the object
        // obtained from Z1.j().n().
        val b = (payload as StringBuilder).toString()
        val l = Z1.j().n()
        l.g(b, 0, p.start, p.end)
    }


    /**
     * Returns null when the file is missing, cannot be read or holds invalid JSON. Errors are
     * logged, not thrown, and closeQuietly runs on every path through finally.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }

        var cachedSettings: JSONObject? = null
        var cachedSettingsStream: FileInputStream? = null
        try {
            val cacheFile = payload as File
            if (!cacheFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
            } else {
                cachedSettingsStream = FileInputStream(cacheFile)
                val cachedSettingsString = IoUtils.streamToString(cachedSettingsStream)
                cachedSettings = JSONObject(cachedSettingsString)
            }
        } catch (ex: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", ex)
        } finally {
            IoUtils.closeQuietly(cachedSettingsStream, "Error while closing settings cache file.")
        }

        return cachedSettings
    }

    fun setCacheControl(input: String) {
        // Lower-casing with Locale.ROOT gives cache-control whatever the device locale. Any value
        // list under that key is replaced by a list holding only input.
        val key = "Cache-Control".lowercase(Locale.ROOT)
        @Suppress("UNCHECKED_CAST")
        val b = payload as LinkedHashMap<String, Any>
        b.put(key, mutableListOf(input))
    }

    /**
     * Updates without locking: it reads the flow, chooses the next state and retries if another
     * thread changed the value in between. Failure and uninitialized states are replaced outright,
     * data states only by a higher version, and this method never moves out of a final state.
     * Example: current version 3 and new version 2 keeps version 3.
     */
    fun updateState(newState: CacheState) {
       while (true) {
           val f = payload as MutableValueFlow
           val oldState = f.getValue()
           val oldState2 = oldState as CacheState
           val cb = when (oldState2) {
               is ReadFailure -> newState
              
               UninitializedState -> newState
               is DataState -> if (newState.version > oldState2.version) newState else oldState
               is FinalState -> oldState
               else -> throw NoWhenBranchMatchedException()
           }
           // compareAndSet fails if the value changed after it was read, and the loop then
           // recomputes against the newer state.
           if (f.compareAndSet(oldState, cb)) {
               return
           }
       }
    }


    fun buildDeviceInfo(root: View): JSONObject {
        var noOutputDevice = false
        val deviceInfo = JsonStates.createState(0, 0, 0, 0)
        val uiModeManager = UiModes.uiModeManager
        // UI mode type 4 maps to TELEVISION. Every other type, and a missing UiModeManager, maps
        // to 2.
        val deviceType = if (uiModeManager != null) {
            when (uiModeManager.currentModeType) {
                1 -> 2
                4 -> DeviceCategories.TELEVISION
                else -> 2
            }
        } else {
            2
        }

        // noOutputDevice becomes true only when the category's entry in OutputMappings.table is 1.
        when (OutputMappings.table[EnumOrdinals.ordinalOf(deviceType)]) {
            1 -> noOutputDevice = true
            else -> {}
        }

        try {
            // A JSONException is logged, and the object is still returned without the field.
            deviceInfo.put("noOutputDevice", noOutputDevice)
        } catch (e: JSONException) {
            Logger.error("Error with setting output device status", e)
        }

        return deviceInfo
    }

}
