/*
 * Turns a module pattern from a subclass into a scaled, centred BitMatrix. A companion object
 * holds a set of static helpers alongside it: argument and ad-session state checks, span
 * replacement, trace-section and trace-enabled probing, component dependency-graph validation with
 * cycle detection, building ad preload requests, locating a metadata table in a font buffer, and
 * integer clamping and hash mixing. encode reads getDefaultMargin and then encodeToPattern, and
 * does the layout from their results. Companion fields cache results between calls: the reflected
 * trace method and tag, and the perf-logcat flag.
 */
package barcode

import supplier.PlainValue
import supplier.SerializableValue
import supplier.ValueHolder
import eventparams.EventParamsBuilder
import components.Component
import components.CycleException
import components.DependencyNode
import components.TypeWithFlag
import database.DatabaseBuilder
import adrequest.AdPreloadRequest
import app.analytics5.EventLogger
import app.analytics5.FeatureTracker
import app.analytics5.TimingTracker
import app.ads.onboarding.OnboardingAdFullScreen
import app.ads5.AdGate
import app.interstitial.AdUnitIdDouble
import app.interstitial.AdUnitIdSingle
import app.interstitial.AdUnitIdTriple
import app.timing.AdLayout
import adconfig.AdConfig
import adconfig.ContentAdAllIdsFlag1
import adconfig.ContentAdAllIdsFlag2
import adconfig.ContentAdAllIdsFlag4
import adconfig.ContentAdOptionFlag1
import adconfig.ContentAdOptionFlag2
import adconfig.ContentAdOptionFlag4
import adconfig.FullScreen2FloorOptionFlag
import adconfig.FullScreen2FloorOptionFlag1
import adconfig.FullScreen2FloorOptionFlag2
import adconfig.FullScreenOptionFlag
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Trace
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import fontscale.FontScaleLookup
import density.DefaultFontScale
import density.DisplayConfig
import tracing.TraceCompat
import perf.PerfLogger
import di.KoinContext
import encoding.EncodeHintType
import encoding.Writer
import bitmatrix.BitMatrix
import emojimeta.MetadataReader
import adsession.AdSession
import eventlog.AppEventLogger
import sdkmodule.ModuleState
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Arrays
import java.util.EnumMap
import java.util.HashMap
import java.util.HashSet

/**
 * Subclasses supply encodeToPattern and may override getDefaultMargin; the scaling and centring in
 * encode are shared by all of them.
 */
abstract class OneDimensionalWriter : Writer {
    /**
     * Produces a matrix that is at least 200 pixels wide and exactly 200 tall. Each pattern entry
     * becomes a column band `multiple` pixels wide, and true entries are set over the full height.
     */
    override fun encode(contents: String, width: Int, hints: EnumMap<EncodeHintType, *>): BitMatrix {
        val minDimension = 200
        val minHeight = 1
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        } else {
            val defaultMargin: Int = getDefaultMargin()
            val hint: EncodeHintType = EncodeHintType.MARGIN
            // The MARGIN hint value is converted with toString and parsed, so a value that is not
            // an integer string makes parseInt throw NumberFormatException.
            val margin = if (hints.containsKey(hint)) Integer.parseInt(hints[hint].toString()) else defaultMargin
            val code = this.encodeToPattern(contents)
            // The margin is added once to the pattern length, and encode uses the sum only to
            // choose the scale factor.
            val inputWidth = code.size + margin
            val outputWidth = Math.max(minDimension, inputWidth)
            val outputHeight = Math.max(minHeight, minDimension)
            // Integer division, so leftover pixels are split between both sides by leftPadding.
            // Example: 67 entries plus margin 10 gives 77, so the width is 200, multiple is 2 and
            // leftPadding is (200-134)/2 = 33. With 240 entries the width is 250, multiple is 1
            // and leftPadding is 5.
            val multiple: Int = outputWidth / inputWidth
            var leftPadding = (outputWidth - (code.size * multiple)) / 2
            val output = BitMatrix(outputWidth, outputHeight)

            for (inputX in code.indices) {
                if (code[inputX]) {
                    // encode writes only true entries; a false entry just advances the x position
                    // by one band.
                    output.setRegion(leftPadding, 0, multiple, outputHeight)
                }
                leftPadding += multiple
            }

            return output
        }
    }

    /**
     * Returns one entry per module. encode turns each true entry into a set band and skips each
     * false one.
     */
    abstract fun encodeToPattern(contents: String): BooleanArray

    /**
     * Used by encode when the hints carry no MARGIN entry.
     */
    open fun getDefaultMargin(): Int {
        return 10
    }

    companion object {
        /**
         * Lazily filled by isTraceEnabled below API 29, so the reflective lookup of
         * Trace.isTagEnabled happens once and later calls reuse it.
         */
        @JvmField
        var isTraceEnabledMethod: Method? = null

        /**
         * Read by reflection from Trace.TRACE_TAG_APP and passed to the cached method. It is
         * written before the method lookup, so it can be set while isTraceEnabledMethod is still
         * null.
         */
        @JvmField
        var traceTagApp: Long = 0

        /**
         * Stays null until isPerfLogcatEnabled reads the manifest flag successfully, and then
         * holds that answer for every later call.
         */
        @JvmField
        var sEnabled: Boolean? = null

        /**
         * Volatile, so a write on one thread is seen by reads on other threads without locking.
         */
        @JvmField
        @Volatile
        var loggingEnabled: Boolean = false

        @JvmStatic
        fun createScreenConfig(context: Context): DisplayConfig {
            // Uses the density and font scale from the current resources. When FontScaleLookup
            // returns null for the scale, a DefaultFontScale built from the same scale is used
            // instead.
            val scale = context.resources.configuration.fontScale
            return DisplayConfig(
                context.resources.displayMetrics.density,
                scale,
                FontScaleLookup.lookup(scale) ?: DefaultFontScale(scale)
            )
        }

        @JvmStatic
        fun checkNotNull(any: Any?, tag: String) {
            // The tag becomes the exception message, so callers pass the name of the argument
            // being checked.
            if (any == null) throw IllegalArgumentException(tag)
        }

        @JvmStatic
        fun checkNotEmpty(text: String?, tag: String) {
            // TextUtils.isEmpty is true for null and for zero length. A string of only spaces
            // passes.
            if (TextUtils.isEmpty(text)) throw IllegalArgumentException(tag)
        }

        // Replaces an identical exclusive-exclusive span of the same type before setting the new one.
        @JvmStatic
        fun setUniqueSpan(
            stringBuilder: SpannableStringBuilder,
            any: Any?,
            start: Int,
            end: Int
        ) {
            // Looks up spans by the runtime class of `any`, so only spans of exactly that kind are
            // considered. A null `any` fails at the `!!`.
            for (obj in stringBuilder.getSpans(
                start,
                end,
                any!!::class.java
            )) {
                // A span is removed only if it has the same start, the same end and flag value 33.
                // Partly overlapping spans and spans with other flags stay in place.
                if (stringBuilder.getSpanStart(obj) == start && stringBuilder.getSpanEnd(obj) == end && stringBuilder.getSpanFlags(
                        obj
                    ) == 33
                ) {
                    stringBuilder.removeSpan(obj)
                }
            }
            // The new span is set with the same flag value, so a later call on the same range
            // finds it and replaces it instead of stacking a duplicate.
            stringBuilder.setSpan(any, start, end, 33)
        }

        @JvmStatic
        fun fillRuns(
            target: BooleanArray,
            offset: Int,
            runs: IntArray,
            initialColor: Boolean
        ): Int {
            // Writes alternating colours, starting with initialColor, one run after another.
            // Example: offset 0, runs [2,1,3] and true give true,true,false,true,true,true, and
            // the method returns 6.
            var length = 0
            var color = initialColor
            var index = offset
            for (run in runs) {
                for (step in 0 until run) {
                    // target must hold offset plus the sum of runs, or the write throws
                    // ArrayIndexOutOfBoundsException. A run of 0 writes nothing but still flips
                    // the colour.
                    target[index++] = color
                }
                length += run
                color = !color
            }
            return length
        }

        @JvmStatic
        fun ensureNotFinished(adSession: AdSession) {
            // Lets callers reject any further use of a session once it is finished.
            if (adSession.finished) {
                throw IllegalStateException("AdSession is finished")
            }
        }

        @JvmStatic
        fun beginTraceSection(str: String) {
            // Names longer than 127 characters are cut to 127, because Trace.beginSection throws
            // for longer section names.
            Trace.beginSection(
                if (str.length <= 127) str else str.substring(
                    0,
                    127
                )
            )
        }

        @JvmStatic
        fun ensureStarted(adSession: AdSession) {
            // started is checked first, so a session that was never started reports "not started"
            // even if it is also marked finished.
            if (adSession.started) {
                ensureNotFinished(adSession)
                return
            }
            throw IllegalStateException("AdSession is not started")
        }

        @JvmStatic
        fun buildDatabase(
            context: Context,
            klass: Class<*>,
            str: String
        ): DatabaseBuilder {
            // isBlank rejects names made only of whitespace as well as empty names.
            if (!str.isBlank()) {
                return DatabaseBuilder(
                    context,
                    klass,
                    str
                )
            }
            throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
        }

        // Throws when a single-value type has several providers or when the components depend on each other in a cycle.
        @JvmStatic
        fun checkDependencyGraph(list: ArrayList<Component?>) {
            // Keys each provided type together with a flag that is true for providers whose kind
            // is not 0. This keeps single providers and multi providers of the same type in
            // separate buckets.
            val hashMap = HashMap<TypeWithFlag, HashSet<DependencyNode>>(list.size)
            for (component2 in list) {
                val componentDependencyGraphNode = DependencyNode(component2)
                for (dependencyEdge in component2!!.types) {
                    val isSingle = component2.kind == 0
                    val key = TypeWithFlag(
                        dependencyEdge,
                        !isSingle
                    )
                    if (!hashMap.containsKey(key)) {
                        hashMap[key] = HashSet()
                    }
                    val dependencyNodeHashSet1 = hashMap[key]!!
                    // A second provider of a type in the kind-0 bucket throws. Providers of other
                    // kinds may share a bucket without limit.
                    if (!dependencyNodeHashSet1.isEmpty()) {
                        if (isSingle) {
                            throw IllegalArgumentException("Multiple components provide " + dependencyEdge + ".")
                        }
                    }
                    dependencyNodeHashSet1.add(componentDependencyGraphNode)
                }
            }
            for (dependencyNodeHashSet2 in hashMap.values) {
                for (componentDependencyGraphNode2 in dependencyNodeHashSet2) {
                    for (dependencyEdge2 in componentDependencyGraphNode2.component!!.edges) {
                        // Only edges with cardinality 0 create graph links. Edges with any other
                        // cardinality are left out of the cycle check.
                        if (dependencyEdge2.cardinality == 0) {
                            // An edge of kind 2 is matched against the multi-provider bucket of
                            // its type; other edge kinds are matched against the single bucket.
                            val isSetEdge = dependencyEdge2.kind == 2
                            val dependencyKey = TypeWithFlag(
                                dependencyEdge2.type,
                                isSetEdge
                            )
                            if (hashMap.containsKey(dependencyKey)) {
                                // Every provider in the matched bucket is linked both ways, so
                                // each node knows what it needs and what needs it.
                                for (componentDependencyGraphNode3 in hashMap[dependencyKey]!!) {
                                    componentDependencyGraphNode2.dependencies.add(componentDependencyGraphNode3)
                                    componentDependencyGraphNode3.dependents.add(componentDependencyGraphNode2)
                                }
                            }
                        }
                    }
                }
            }
            val dependencyNodeHashSet3 = HashSet<DependencyNode>()
            for (collection in hashMap.values) {
                dependencyNodeHashSet3.addAll(collection)
            }
            val dependencyNodeHashSet4 = HashSet<DependencyNode>()
            for (componentDependencyGraphNode4 in dependencyNodeHashSet3) {
                // The starting set holds the nodes that nothing depends on.
                if (componentDependencyGraphNode4.dependents.isEmpty()) {
                    dependencyNodeHashSet4.add(componentDependencyGraphNode4)
                }
            }
            var i = 0
            // Repeatedly takes a node, detaches it from the nodes it depends on, and queues any
            // node left with no dependents. Example: if A needs B and B needs A, neither starts
            // empty, the loop never runs, i stays 0 and the check below throws.
            while (!dependencyNodeHashSet4.isEmpty()) {
                val next = dependencyNodeHashSet4.iterator().next()
                dependencyNodeHashSet4.remove(next)
                i++
                for (componentDependencyGraphNode5 in next.dependencies!!) {
                    componentDependencyGraphNode5.dependents.remove(next)
                    if (componentDependencyGraphNode5.dependents.isEmpty()) {
                        dependencyNodeHashSet4.add(componentDependencyGraphNode5)
                    }
                }
            }
            // The count of removed nodes is compared with the number of components passed in. A
            // shortfall means some nodes could never be freed.
            if (i != list.size) {
                val arrayList = ArrayList<Any?>()
                for (componentDependencyGraphNode6 in dependencyNodeHashSet3) {
                    // Only nodes that still have both dependents and dependencies are listed in
                    // the message.
                    if (componentDependencyGraphNode6.dependents.isNotEmpty() && componentDependencyGraphNode6.dependencies!!.isNotEmpty()) {
                        arrayList.add(componentDependencyGraphNode6.component)
                    }
                }
                throw CycleException("Dependency cycle detected: " + Arrays.toString(arrayList.toTypedArray<Any?>()))
            }
        }

        @JvmStatic
        fun createPreloadAd(
            index: Int,
            requiredAdCount: Int,
            adUnitIds: List<String>
        ): AdPreloadRequest {
            // Pairs the chosen ids with the option flag so that every branch of the `when` yields
            // the same shape.
            val processAdUnitId = fun(ids: List<String>, flag: Boolean): Pair<List<String>, Boolean> {
                return Pair(ids, flag)
            }

            // Indexes 0, 1 and 3 each read their own pair of flags. When a branch's all-ids flag
            // is off, only the last id is kept, and on an empty list last() throws
            // NoSuchElementException. Every other index, 2 included, uses all ids with the option
            // false.
            val adUnitsInfo = when (index) {
                0 -> processAdUnitId(
                    if (AdConfig.flags.isEnabled(ContentAdAllIdsFlag1)) adUnitIds else listOf(adUnitIds.last()),
                    AdConfig.flags.isEnabled(ContentAdOptionFlag1)
                )

                1 -> processAdUnitId(
                    if (AdConfig.flags.isEnabled(ContentAdAllIdsFlag2)) adUnitIds else listOf(adUnitIds.last()),
                    AdConfig.flags.isEnabled(ContentAdOptionFlag2)
                )

                3 -> processAdUnitId(
                    if (AdConfig.flags.isEnabled(ContentAdAllIdsFlag4)) adUnitIds else listOf(adUnitIds.last()),
                    AdConfig.flags.isEnabled(ContentAdOptionFlag4)
                )

                else -> processAdUnitId(adUnitIds, false)
            }
            val finalAdUnits = adUnitsInfo.first
            val isSelfClick = adUnitsInfo.second
            // Reached with an empty list only through the branch that keeps all ids.
            if (finalAdUnits.isEmpty()) {
                throw Throwable("No ad unit id provided")
            }
            // Two ids build a double, three build a triple. One id, or four or more, builds a
            // single from the first id only.
            val adUnitId = when (finalAdUnits.size) {
                2 -> AdUnitIdDouble(finalAdUnits[0], finalAdUnits[1])
                3 -> AdUnitIdTriple(finalAdUnits[0], finalAdUnits[1], finalAdUnits[2])
                else -> AdUnitIdSingle(finalAdUnits[0])
            }
            // The preload key ends with index + 1, so index 0 yields the key that ends in _1.
            return AdPreloadRequest(
                adUnitId,
                requiredAdCount,
                null,
                true,
                "PRELOAD_KEY_OB_CONTENT_BY_INDEX_" + (index + 1),
                isSelfClick
            )
        }

        @JvmStatic
        fun findPreloadAd(preloadKey: String): AdPreloadRequest? {
            // Returns null when the AdGate config holds no OnboardingAdFullScreen item. Otherwise
            // the first such item is used.
            val onboardingAdFullScreen = AdGate.Companion.getInstance().config.items
                .firstOrNull { item -> item is OnboardingAdFullScreen } as? OnboardingAdFullScreen?
                ?: return null
            val processAdUnitId =
                fun(adUnitId: String, flag: Boolean): Pair<String, Boolean> {
                    return Pair(adUnitId, flag)
                }


            // The three named keys read ad unit ids at positions 1, 2 and 0. Any other key falls
            // through to position 3, so that path needs at least four ids or the list access
            // throws.
            val pair = when (preloadKey) {
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1" -> {
                    processAdUnitId(
                        onboardingAdFullScreen.adConfig.adUnitIds[1],
                        AdConfig.flags.isEnabled(FullScreen2FloorOptionFlag1)
                    )
                }

                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2" -> {
                    processAdUnitId(
                        onboardingAdFullScreen.adConfig.adUnitIds[2],
                        AdConfig.flags.isEnabled(FullScreen2FloorOptionFlag2)
                    )
                }

                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR" -> {
                    processAdUnitId(
                        onboardingAdFullScreen.adConfig.adUnitIds[0],
                        AdConfig.flags.isEnabled(FullScreen2FloorOptionFlag)
                    )
                }

                else -> {
                    processAdUnitId(
                        onboardingAdFullScreen.adConfig.adUnitIds[3],
                        AdConfig.flags.isEnabled(FullScreenOptionFlag)
                    )
                }
            }
            val finalAdUnits = AdUnitIdSingle(pair.first)
            val isSelfClick = pair.second
            // Always builds a single ad unit id. The second argument is the layout id for
            // LAYOUT_1, and the caller's key is passed through unchanged.
            return AdPreloadRequest(
                finalAdUnits,
                onboardingAdFullScreen.adConfig.getLayoutId(AdLayout.LAYOUT_1),
                null, true, preloadKey, isSelfClick
            )
        }

        @JvmStatic
        fun isPerfLogcatEnabled(context: Context): Boolean {
            // After the first successful read, the cached answer is returned with no package
            // manager call.
            val bool = sEnabled
            if (bool != null) {
                return bool
            }
            try {
                // Flag 128 asks for the application's metaData bundle to be filled in.
                val bundle = context.packageManager.getApplicationInfo(
                        context.packageName, 128
                    ).metaData
                // A missing key counts as false.
                val enabled = bundle.getBoolean("firebase_performance_logcat_enabled", false)
                sEnabled = enabled
                return enabled
            } catch (e: PackageManager.NameNotFoundException) {
                PerfLogger.getLogger().log("No perf logcat meta data found " + e.message)
                return false
            } catch (e2: NullPointerException) {
                PerfLogger.getLogger().log("No perf logcat meta data found " + e2.message)
                return false
            }
        }

        @JvmStatic
        val isTraceEnabled: Boolean
            get() {
                val z = false
                // From API 29 the check goes through TraceCompat; older versions fall back to
                // reflection on Trace.
                return if (Build.VERSION.SDK_INT >= 29) {
                    TraceCompat.isEnabled()
                } else {
                    try {
                        // The field and the method are looked up once and kept in the companion
                        // fields for later calls.
                        if (isTraceEnabledMethod == null) {
                            traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                            isTraceEnabledMethod =
                                Trace::class.java.getMethod(
                                    "isTagEnabled",
                                    java.lang.Long.TYPE
                                )
                        }
                        // Calls the static method with the cached tag and casts its result to
                        // Boolean.
                        isTraceEnabledMethod!!.invoke(null, traceTagApp) as Boolean
                    } catch (e: Exception) {
                        // A failure inside isTagEnabled is unwrapped: a RuntimeException cause is
                        // rethrown as it is, and any other cause is wrapped. Lookup and access
                        // failures are only logged.
                        if (e is InvocationTargetException) {
                            val cause: Throwable? = e.cause
                            throw if (cause is RuntimeException) cause
                            else RuntimeException(cause)
                        } else {
                            Log.v(
                                "Trace",
                                "Unable to call isTagEnabled via reflection",
                                e
                            )
                        }
                        // Reports false when reflection could not be used.
                        z
                    }
                }
            }

        @JvmStatic
        fun isHardwareConfig(config: Bitmap.Config?): Boolean {
            // Bitmap.Config.HARDWARE exists from API 26. The version check comes first and
            // short-circuits, so older versions never touch the constant.
            return Build.VERSION.SDK_INT >= 26 && config === Bitmap.Config.HARDWARE
        }

        @JvmStatic
        fun logGenerateResult(
            status: String,
            waitTime: Long,
            failReason: String
        ) {
            // The feature and style are added before joining, so both joined strings include this
            // entry.
            FeatureTracker.addFeature("remove_background")
            FeatureTracker.addStyle("remove_background")
            val featureName =
                "feature_name" to FeatureTracker.joinFeatures() ;

            // These checks run after the tracker additions, so a failure here still leaves the
            // tracker changed.
            if (!ModuleState.initialized) {
                throw IllegalStateException("Module must be initialized first")
            }
            val koinApp = KoinContext.koinApplication
                ?: throw IllegalStateException("KoinApplication has not been started")
            // Resolves the event logger from the root scope; fails if it is not registered.
            koinApp.koin.rootScope.get<AppEventLogger>(null, AppEventLogger::class, null)

            // The event carries the fixed SDK version and an empty option, together with the
            // caller's status, failure reason and wait time. It also carries timing parameters
            // built from TimingTracker.lockSecond.
            EventLogger.logEvent(
                "generate_result",
                featureName,
                "sdk_version" to "1.3.1-alpha08",
                "option" to "",
                "style" to FeatureTracker.joinStyles(),
                "status" to status,
                "failed_reason" to failReason,
                "time_to_action" to waitTime,
                EventParamsBuilder.timing(
                    TimingTracker.lockSecond,
                    "generate_result_time_to_solution",
                    "time_to_solution"
                )
            )
        }

        /**
         * Values that are already wrapped are returned as they are, so wrapping is never nested.
         * Other Serializable values go into SerializableValue, and everything else goes into
         * PlainValue.
         */
        @JvmStatic
        fun ValueHolder._toSerializable(): ValueHolder    = when (this) {
            is PlainValue, is SerializableValue -> this
            is Serializable -> SerializableValue(this)
            else -> PlainValue(this)
        }

        // Finds the 'meta' table of the font and returns a reader for its 'Emji'/'emji' entry.
        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(duplicate: MappedByteBuffer): MetadataReader {
            // Works on a duplicate so the caller's buffer position and byte order stay unchanged,
            // even after the switch to little-endian below.
            val duplicate = duplicate.duplicate()
            duplicate.order(ByteOrder.BIG_ENDIAN)
            duplicate.position(duplicate.position() + 4)
            // The table count is read as an unsigned 16-bit value, and more than 100 tables is
            // treated as unreadable.
            val short = duplicate.short.toInt() and 0xffff
            if (short > 100) {
                throw IOException("Cannot read metadata.")
            } else {
                // Skips the rest of the header so the loop starts at the first 16-byte directory
                // entry.
                duplicate.position(duplicate.position() + 6)
                var i = 0
                var j: Long = -1
                while (true) {
                    // Running past every entry without a match leaves j at -1, which the check
                    // below turns into an IOException.
                    if (i >= short) {
                        j = -1
                        break
                    }
                    // read tag
                    val tag = duplicate.int
                    // skip checksum
                    duplicate.position(duplicate.position() + 4)
                    // read offset
                    j = duplicate.int.toLong() and 4294967295L
                    // skip size
                    duplicate.position(duplicate.position() + 4)
                    // On a match, j holds that table's absolute offset.
                    if (1835365473 == tag) {
                        break
                    }
                    i++
                }
                if (j == -1L) {
                    throw IOException("Cannot read metadata.")
                }
                // The net effect is to move to absolute position j.
                duplicate.position(duplicate.position() + (j - duplicate.position()).toInt())
                // Skips 12 bytes of the table header and reads its entry count as unsigned 32-bit.
                duplicate.position(duplicate.position() + 12)
                val entryCount: Long = 4294967295L and duplicate.int.toLong()
                var entryIndex = 0
                while (true) {
                    if (entryIndex >= entryCount) {
                        break
                    }
                    // Each entry is 12 bytes: a tag, an offset relative to j, and a size that is
                    // read and ignored.
                    val entryTag = duplicate.int
                    val entryOffset = 4294967295L and duplicate.int.toLong()
                    // skip size
                    duplicate.int
                    // Two tag constants are accepted, and both branches build the reader the same
                    // way; any other tag moves on to the next entry.
                    if (1164798569 != entryTag) {
                        if (1701669481 == entryTag) {
                            // The entry offset is relative to the table start j.
                            duplicate.position((entryOffset + j).toInt())
                            val metadataReader = MetadataReader()
                            // The data from here on is read little-endian, unlike the big-endian
                            // font directory above it.
                            duplicate.order(ByteOrder.LITTLE_ENDIAN)
                            // The first int at this position is a root offset that is relative to
                            // this position.
                            val rootOffset = duplicate.getInt(duplicate.position())
                            metadataReader.tableStart = duplicate.position() + rootOffset
                            metadataReader.data = duplicate
                            val tableStart: Int =
                                metadataReader.tableStart - duplicate.getInt(metadataReader.tableStart)
                            metadataReader.vtableStart = tableStart
                            // The 16-bit value at vtableStart is stored as the vtable length.
                            metadataReader.vtableLength = duplicate.getShort(tableStart).toInt()
                            return metadataReader
                        }
                        entryIndex++
                    } else {
                        duplicate.position((entryOffset + j).toInt())
                        val byteBuffer: ByteBuffer
                        val remote: MetadataReader = MetadataReader()
                        byteBuffer = duplicate
                        byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                        val rootOffset = byteBuffer.getInt(byteBuffer.position())
                        remote.tableStart = byteBuffer.position() + rootOffset
                        remote.data = byteBuffer
                        val tableStart: Int =
                            remote.tableStart - byteBuffer.getInt(remote.tableStart)
                        remote.vtableStart = tableStart
                        remote.vtableLength = byteBuffer.getShort(tableStart).toInt()
                        return remote
                    }
                }
                // Reached when no entry carries either accepted tag.
                throw IOException("Cannot read metadata.")
            }
        }

        @JvmStatic
        fun clampToInt(value: Long): Int {
            // Saturates instead of wrapping: 3_000_000_000L gives Int.MAX_VALUE, and -5L stays -5.
            return if (value > Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else if (value < Int.MIN_VALUE) {
                Int.MIN_VALUE
            } else {
                value.toInt()
            }
        }

        // MurmurHash3 mixing step for a single int.
        @JvmStatic
        fun mixHash(h: Int): Int {
            // The multiply is done in Long and then truncated, which keeps the low 32 bits, the
            // same result as a wrapping Int multiply.
            var hash = (h * 0xCC9E2D51L).toInt() // Cast to int to truncate.
            hash = hash shl 15 or (hash ushr 17) // Integer.rotateLeft(hash, 15);
            hash = (hash * 0x1B873593L).toInt()
            // Returns the mixed value alone, without combining it into any running hash or
            // applying a final step.
            return hash
        }
    }
}
