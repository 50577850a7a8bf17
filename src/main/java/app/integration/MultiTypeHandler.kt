/*
 * Implements several unrelated callback interfaces in one class, and the constructor's kind
 * integer picks, inside every method, which branch runs. A kind value that a method's when does
 * not list falls to that method's else branch. The branches encode session events to UTF-8 bytes,
 * pad views by window insets, build extractor arrays, and load extractor constructors by
 * reflection. Others create registrar components, forward transition events, and in b(enabled)
 * switch on a feature toggle, an uncaught-exception handler with instrument uploads, error-report
 * uploads or ANR monitoring. The instance holds no state besides kind, so any shared state lives
 * in the static objects these branches touch.
 */
package app.integration

import android.util.Log
import android.view.View
import app.view2.OnApplyWindowInsetsListener
import app.view2.WindowInsetsCompat
import com.elrino.beauty_full.common.fitting.ui.photo.VslPickPhotoActivity
import com.elrino.perfectme.ui.screen.home.HomeActivity
import com.facebook.J_2
import com.facebook.internal.L_2
import com.facebook.internal.r
import com.facebook.internal.t_2
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.quanbd.easyanr.ANRDetailActivity
import components.DependencyContainer
import data.InstrumentLoader
import data.SessionEvent
import filters.ReportFileFilter
import instrument.InstrumentRecord
import java.io.File
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * kind is fixed at construction and decides every method's behaviour together. For example, an
 * instance built with 2 makes apply encode a SessionEvent, and for that same instance
 * createExtractors falls to else and returns a PacketExtractor array.
 */
class MultiTypeHandler(val kind: Int) : transform.ValueTransformer, ExtractorsFactory, com.facebook.internal.q_2,
    transitions.TransitionNotifier, functions.ValueFunction, OnApplyWindowInsetsListener,
    registry.ComponentCreator, loaders.ConstructorProvider {
    /**
     * For kind 2 the input must be a SessionEvent, and for any other kind it must be a
     * TrackSample, which is returned unchanged. An input of another type, or null, fails the
     * non-nullable cast instead of producing a value.
     */
    override fun apply(input: Any?): Any {
        when(kind){
            2-> {
                val event = input as SessionEvent
                // The encoder's output is turned into bytes with an explicit UTF-8 charset, so the
                // bytes do not depend on the platform default charset.
                return encoding.EventEncoders.SESSION_EVENT_ENCODER.encode(event).toByteArray(
                    Charset.forName("UTF-8")
                )
            }
            else -> return input as tracks.TrackSample
        }

    }

    /**
     * Every branch hands back the insets it received, or for kind 21 whatever ANRDetailActivity.l
     * returns, so the caller always gets a non-null WindowInsetsCompat.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ) : WindowInsetsCompat{
        when(kind){
            16-> {
                val k = HomeActivity.DEFAULT_CODE
                var isStatusBar = "TYPE_INSETS_STATUS_BAR" == "TYPE_INSETS_STATUS_BAR"
                val systemInsets: graphics.Insets
                if (isStatusBar) {
                    systemInsets = insets.impl.getInsets(1)
                } else {
                    systemInsets = if (("TYPE_INSETS_STATUS_BAR" == "TYPE_INSETS_NAVIGATION_BAR")!!) {
                        insets.impl.getInsets(2)
                    } else {
                        insets.impl.getInsets(7)
                    }
                }
                // setPadding replaces all four padding values, so any padding the view had before
                // is overwritten each time this listener runs.
                view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)
                return insets
            }
            // Kind 21 does nothing itself and returns the result of ANRDetailActivity.l for the
            // same view and insets.
            21-> return ANRDetailActivity.l(view,insets)

            else -> {
                val i = VslPickPhotoActivity.defaultValue
                // Every kind except 16 and 21 reads getInsets(1) directly, without kind 16's
                // selection steps, and copies its four sides into the view's padding.
                val statusBarInsets = insets.impl.getInsets(1)
                view.setPadding(statusBarInsets.left,statusBarInsets.top,statusBarInsets.right,statusBarInsets.bottom)
                return insets
            }
        }
    }
    /**
     * A new one-element array with a new extractor is built on every call, so callers never share
     * extractor instances between calls. Kinds 4, 14, 15 and 28 have their own extractor, and any
     * other kind, such as 0 or 2, gets a PacketExtractor.
     */
    override fun createExtractors(): Array<Extractor> {
        when(kind){
            4-> return arrayOf<Extractor>(container.ContainerExtractor())
            // Kind 28 passes parsers.ParserFactories.DEFAULT and the value 16 to the
            // TrackExtractor constructor.
            28-> return arrayOf<Extractor>(tracks.TrackExtractor(parsers.ParserFactories.DEFAULT,16))
            14-> return arrayOf<Extractor>(stream.StreamExtractor())
            15-> return arrayOf<Extractor>(segments.SegmentExtractor())
            else -> {
                return arrayOf<Extractor>(packets.PacketExtractor())
            }
        }
    }

    /**
     * Classes are looked up by name at runtime, so this method has no compile-time link to the
     * decoder classes. If a class is absent, Class.forName throws ClassNotFoundException to the
     * caller, as the Throws list declares.
     */
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun getExtractorConstructor(): Constructor<out Extractor>? {
        when(kind){
            // Comparing true with invoke's Any? result means that a false, null or non-Boolean
            // return from isAvailable all lead to null.
            0->{
                // The FLAC extractor is only offered when its native library is available
                return if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                        .getMethod("isAvailable").invoke(null)
                ) {
                    // This constructor takes one int parameter, so callers must pass an int
                    // argument when they create the extractor from it.
                    Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                        .asSubclass(Extractor::class.java)
                        .getConstructor(Int::class.javaPrimitiveType!!)
                } else {
                    // Null is only returned for kind 0; for other kinds, lookup failures throw
                    // instead of returning null.
                    null
                }
            }
            else -> {
                // Every kind other than 0 loads the MIDI extractor's no-argument constructor, and
                // this path makes no availability check.
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor::class.java)
                    .getConstructor()
            }
        }

    }

    /**
     * The container is passed through unchanged to the factory chosen by kind. Note that 11, 13
     * and 12 map to TransportRegistrar's c, a and b, which is not in numeric order. Kind 17 goes
     * to FirebaseDynamicLinkRegistrar.a, and any other kind goes to
     * FirebaseInstallationsRegistrar.a.
     */
    override fun createComponent(container: DependencyContainer): Any {
        when(kind){
            11-> return TransportRegistrar.c(container)
            13-> return TransportRegistrar.a(container)
            12-> return TransportRegistrar.b(container)
            17-> return FirebaseDynamicLinkRegistrar.a(container)
            else-> return FirebaseInstallationsRegistrar.a(container)
        }
    }

    /**
     * Exactly one callback runs per call. Kinds 6 to 8 pass target to onStart, onEnd or onCancel,
     * kind 9 calls onPause, and any other kind calls onResume; neither onPause nor onResume
     * receives the target.
     */
    override fun onCompleted(listener: transitions.TransitionCallback, target: transitions.TransitionTarget, isReverse: Boolean){
        when(kind){
            6-> return listener.onStart(target)
            7-> return listener.onEnd(target)
            8-> return listener.onCancel(target)
            9-> return listener.onPause()
            else -> listener.onResume()
        }
    }
    /**
     * Only kind 5 acts on false, by clearing the feature toggle. Kinds 18 and 19 and the else
     * branch do nothing when enabled is false.
     */
    override fun b(enabled: Boolean) {
        when(kind){
            5-> {
                if (enabled) {
                    val instance = analytics.FeatureToggle.INSTANCE
                    // The set is skipped while CrashShieldGuard reports FeatureToggle as crashing,
                    // and a throwable from the set goes to handleThrowable instead of propagating
                    // directly from b.
                    if (!crashshield.CrashShieldGuard.isObjectCrashing(analytics.FeatureToggle::class.java)) {
                        try {
                            analytics.FeatureToggle.enabled.set(true)
                        } catch (th: Throwable) {
                            crashshield.CrashShieldGuard.handleThrowable(analytics.FeatureToggle::class.java, th)
                        }
                    }
                } else {
                    val instance = analytics.FeatureToggle.INSTANCE
                    if (!crashshield.CrashShieldGuard.isObjectCrashing(analytics.FeatureToggle::class.java)) {
                        try {
                            analytics.FeatureToggle.enabled.set(false)
                        } catch (th: Throwable) {
                            crashshield.CrashShieldGuard.handleThrowable(analytics.FeatureToggle::class.java, th)
                        }
                    }
                }
            }
            18->{
                if (enabled) {
                    // Holding LOCK makes the null check and the install one step, so two calls
                    // through this branch cannot both install a handler.
                    synchronized(crash.UncaughtCrashHandler.LOCK) {
                        val sdk =com.facebook.s.a_3

                        // AnalyticsLogger.sendExceptionReports runs before the already-enabled
                        // check, so it runs on every enable call while J_2.c() is true, even when
                        // a handler already exists.
                        if (J_2.c()) {
                            app.upload.AnalyticsLogger.sendExceptionReports()
                        }
                        if (crash.UncaughtCrashHandler.instance != null) {
                            // A repeated enable only logs a warning and leaves the first handler
                            // in place.
                            Log.w("of.a", "Already enabled!")
                        } else {
                            // The current default handler is read before the new one is set and is
                            // passed into UncaughtCrashHandler. Reading it after
                            // setDefaultUncaughtExceptionHandler would hand the new handler
                            // itself.
                            val defaultUncaughtExceptionHandler =
                                Thread.getDefaultUncaughtExceptionHandler()
                            crash.UncaughtCrashHandler.instance = crash.UncaughtCrashHandler(defaultUncaughtExceptionHandler)
                            Thread.setDefaultUncaughtExceptionHandler(crash.UncaughtCrashHandler.instance)
                        }
                    }
                    // Instrument uploads happen only when t_2.b(r.CrashShield) is true, and
                    // CrashShieldGuard.enabled is set only on this path, after any upload batch
                    // has been handed off.
                    if (t_2.b(r.CrashShield)) {
                        exceptions.ExceptionReporter.enabled = true
                        if (J_2.c() && !L_2.D()) {
                            val file: File? = android.support.v4.media.session.a.A()
                            // A null directory and a null listFiles result both become an empty
                            // array, so the loop below simply runs zero times.
                            val listFiles = if(file==null) arrayOf<File>() else
                                file.listFiles(
                                    ReportFileFilter(
                                        7
                                    )
                                )?: arrayOf<File>()
                            val arrayList: MutableList<com.facebook.z_2>

                            arrayList = ArrayList()
                            for (file in listFiles) {
                                // Each matching file is loaded as an InstrumentRecord, and only
                                // records whose isValid is true become POST requests whose body
                                // carries the record's string form under crash_shield.
                                val record: InstrumentRecord = InstrumentLoader.load(file)
                                if (record.isValid()) {
                                    val jSONObject: JSONObject = JSONObject()
                                    /**
                                     * A JSONException skips only the current record, and the loop
                                     * goes on with the next file.
                                     */
                                    try {
                                        jSONObject.put("crash_shield", record.toString())
                                        // The request path is the string form of
                                        // com.facebook.s.b()'s result with /instruments appended.
                                        val format = String.format(
                                            "%s/instruments",
                                            *arrayOf<Any>( com.facebook.s.b())

                                        )
                                        val request = graph.GraphRequestFactory.newPostRequest(
                                            null, format, jSONObject,
                                            com.facebook.c_2(record, 1)
                                        )
                                        arrayList.add(request)
                                    } catch (e: JSONException) {
                                    }
                                }
                            }


                            // All requests go out together in one B_2 batch through A_2's
                            // executeOnExecutor with com.facebook.s.d(). If no record was valid,
                            // nothing is sent.
                            if (!arrayList.isNullOrEmpty()) {
                                val batch = com.facebook.B_2(arrayList)
                                L_2.L(batch)
                                com.facebook.A_2(
                                    batch  ).executeOnExecutor(com.facebook.s.d())
                            }


                        }
                        crashshield.CrashShieldGuard.enabled = true
                    }
                    t_2.b(r.ThreadCheck)
                }
            }
            // Error reports are read and uploaded only when J_2.c() is true and L_2.D() is false;
            // otherwise this branch returns without doing anything.
            19->{
                if (enabled) {
                    val sdk =com.facebook.s.a_3
                    if (J_2.c()) {
                        if (!L_2.D()) {
                            val file : File? = android.support.v4.media.session.a.A()

                            val listFiles: Array<File> = if(file==null) arrayOf<File>() else file.listFiles(
                                ReportFileFilter(8)
                            )
                            val arrayList: MutableList<errors.ErrorReport>

                            arrayList = java.util.ArrayList<errors.ErrorReport>()
                            for (file in listFiles) {
                                val report = errors.ErrorReport()
                                report.filename = file.name
                                // a.D receives the file name rather than a full path. When it
                                // returns null, timestamp and errorMessage are not assigned here.
                                val json = android.support.v4.media.session.a.D(report.filename)
                                if (json != null) {
                                    report.timestamp = json.optLong("timestamp", 0L)
                                    // Passing null as the fallback leaves errorMessage null when
                                    // the key is absent, and such reports are dropped by the check
                                    // below.
                                    report.errorMessage = json.optString("error_message", null as String?)
                                }
                                if (report.errorMessage !== null && report.timestamp !== null) {
                                    arrayList.add(report)
                                }
                            }

                            // Uploads at most 1000 of the sorted error reports
                            arrayList.sortWith(sorting.ReportComparator(1))
                            // For example, 1500 collected reports are sorted by
                            // ReportComparator(1) and only the first 1000 in that order go into
                            // the JSONArray, while 300 reports would all be put in.
                            var max: Int = minOf(arrayList.size, 1000)
                            var toSize: JSONArray = JSONArray()
                            for (i in 0..<max) {
                                toSize.put(arrayList.get(i))
                            }

                            // c_2 is built from the whole sorted list, not only the slice that was
                            // put into the JSONArray.
                            android.support.v4.media.session.a.F(
                                "error_reports", toSize,
                                com.facebook.c_2(arrayList, 2)
                            )
                            return

                        }
                    }
                    return
                }

            }
            else -> {
                // The else branch covers every kind without its own case, such as 0 or 1.
                // started.getAndSet(true) flips the flag before any work starts, so later calls
                // see true and skip everything, even if sendAnrReports or the scheduling threw on
                // the first call.
                if (enabled) {
                    // Starts ANR monitoring only once
                    synchronized(anr.AnrMonitor::class.java) {
                        if (!crashshield.CrashShieldGuard.isObjectCrashing(anr.AnrMonitor::class.java)) {
                            try {
                                if (!anr.AnrMonitor.started.getAndSet(true)) {
                                    if (J_2.c()) {
                                        anr.AnrMonitor.sendAnrReports()
                                    }
                                    if (!crashshield.CrashShieldGuard.isObjectCrashing(anr.AnrWatcher::class.java)) {
                                        try {
                                            // The detection task first runs with no delay, and
                                            // each later run starts 500 ms after the previous one
                                            // finishes, because scheduleWithFixedDelay measures
                                            // the delay from completion.
                                            anr.AnrWatcher.scheduler.scheduleWithFixedDelay(
                                                anr.AnrWatcher.detectionTask, 0L, 500L, TimeUnit.MILLISECONDS
                                            )
                                        } catch (th: Throwable) {
                                            crashshield.CrashShieldGuard.handleThrowable(anr.AnrWatcher::class.java, th)
                                        }
                                    }
                                }
                            } catch (th: Throwable) {
                                crashshield.CrashShieldGuard.handleThrowable(anr.AnrMonitor::class.java, th)
                            }
                        }
                    }
                }
            }
        }

    }

}
