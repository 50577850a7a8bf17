/*
 * Groups top-level helpers that hold no state of their own. They cover several jobs: turning theme
 * easing attributes into interpolators, one-time startup wiring into many static holders and the
 * global instance read through im.a.b, composable screens, builders of Pb.a native-ad requests
 * chosen by preload key or index and remote-config flags, and small math, locale, network and
 * purchase-logging utilities. Every composable here follows one protocol: fold the caller's
 * changed bits into a dirty mask, skip or emit nodes, cache values through composer.G/composer.a0,
 * then store a restart object on composer.r(). getModuleApi, getModuleRepository and
 * getModuleController share one rule: they throw until isModuleInitialized is true and the global
 * instance behind im.a.b exists.
 */
package app.binding

import G0.m_2
import Kh.h_2
import N0.J_2
import Pg.A_2
import Pg.D_2
import Q2.l_2
import S4.v_2
import W1.g_2
import We.j_2
import Z0.s
import android.animation.TimeInterpolator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.lifecycle.W_2
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.timestamp.TimeStampRepository
import com.elrino.perfectme.App
import com.google.android.gms.internal.ads.ZB
import com.google.android.gms.internal.measurement.Z1
import com.google.android.gms.internal.play_billing.p0_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.n_2
import f1.i_2
import g1.S_2
import app.di.factories.k_2
import i0.L_2
import i0.N_2
import i0.r
import java.lang.reflect.Method
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale
import ads.engine.Q0_2
import n4.p_2
import o4.q_2
import pl.C_2
import pl.E_2
import pl.z_2
import r0.G_2
import u0.V_2
import u0.o_2
import app.config6.B_2
import app.config6.u_2
import app.config6.w_2
import app.config6.y_2

/**
 * Volatile, so a write on one thread is seen by requireModuleInitialized on any other thread. The
 * three getModule* functions throw IllegalStateException while it is false.
 */
@Volatile
@JvmField
var isModuleInitialized: Boolean = false

/**
 * Returns defaultInterpolator only when the theme lacks the attribute. Any resolved value that is
 * not a string throws. A string of the form cubic-bezier(...) or path(...) becomes a
 * PathInterpolator. Any other string is loaded through AnimationUtils using the attribute's
 * resourceId.
 */
fun resolveThemeInterpolator(context: Context, attrResId: Int, defaultInterpolator: Interpolator): TimeInterpolator {
    val value = TypedValue()
    // resolveRefs is true, so references are followed to the final value before its type is
    // checked.
    if (!context.theme.resolveAttribute(attrResId, value, true)) {
        return defaultInterpolator
    }
    // TypedValue.TYPE_STRING
    if (value.type != 3) {
        // Values such as integers or colors land here, so a theme must give these attributes as
        // string values.
        throw IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
    }
    // A null string becomes the text "null" through Kotlin's nullable toString. That text matches
    // neither function form, so it falls to resource loading.
    val easing = (value.string as CharSequence?).toString()
    if (!isFunctionOf(easing, "cubic-bezier") && !isFunctionOf(easing, "path")) {
        // isFunctionOf needs both the "name(" prefix and the closing ")". For example,
        // "cubic-bezier(0.2,0,0,1" with no final parenthesis takes this resource path rather than
        // throwing.
        return AnimationUtils.loadInterpolator(context, value.resourceId)
    }
    val interpolator: PathInterpolator
    if (isFunctionOf(easing, "cubic-bezier")) {
        // Offset 13 skips "cubic-bezier(" and length - 1 drops ")". For example,
        // "cubic-bezier(0.2,0,0,1)" gives "0.2,0,0,1", which splits into four parts. Kotlin's
        // split keeps trailing empties, so dropLastWhile trims them: "0.2,0,0,1," splits into five
        // parts, and dropping the empty last one leaves four.
        val controlPoints = easing.substring(13, easing.length - 1).split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        // Exactly four values are accepted, so "cubic-bezier(0.2,0,1)" throws and reports 3.
        if (controlPoints.size != 4) {
            throw IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: "
                    + controlPoints.size)
        }
        // Each of the four points must parse as a Float within 0..1 inclusive, checked in
        // parseControlPoint. The y values get the same bound as the x values.
        val x1 = parseControlPoint(0, controlPoints)
        val y1 = parseControlPoint(1, controlPoints)
        val x2 = parseControlPoint(2, controlPoints)
        val y2 = parseControlPoint(3, controlPoints)
        interpolator = PathInterpolator(x1, y1, x2, y2)
    } else {
        if (!isFunctionOf(easing, "path")) {
            throw IllegalArgumentException("Invalid motion easing type: $easing")
        }
        // Offset 5 skips "path(" and length - 1 drops ")". For example, "path(M0,0 L1,1)" yields
        // "M0,0 L1,1".
        val pathData = easing.substring(5, easing.length - 1)
        val path = Path()
        // The path text goes to com.facebook.applinks.b.f. Its result and the empty Path then go
        // to g_2.b, and the Path that comes back feeds the PathInterpolator below.
        val nodes = com.facebook.applinks.b.f(pathData)
        try {
            g_2.b(nodes, path)
        } catch (e: RuntimeException) {
            // Only RuntimeException from g_2.b is wrapped with the path text. Errors, and anything
            // thrown by the call on the previous line, propagate unchanged.
            throw RuntimeException("Error in parsing $pathData", e)
        }
        interpolator = PathInterpolator(path)
    }
    return interpolator
}

/**
 * Copies three values from the api and service configs, plus the application, into Kh.b's static
 * fields before any other step. It then builds a coroutine context and scope and passes them, with
 * a TimeStampRepository, to W_2.i.f. It ends with a fixed series of config and ed.c_2.a calls.
 */
fun initServices(application: App, config: k_2) {
    val apiConfig = H9.a.d().a()
    val serviceConfig = config.d
    val applicationId = serviceConfig.F0()
    val projectName = serviceConfig.y()
    val apiKey = apiConfig.a()
    Kh.b.a_3 = projectName
    Kh.b.b_3 = applicationId
    Kh.b.c = apiKey
    Kh.b.d_3 = application
    val processLifecycle = W_2.i.f
    val context = E_2.e() + wl.d.b
    val scope = E_2.b(context.plus(v_2(z_2.a, 3)))
    val serviceInstances = ServiceFactory.getServiceInstances()
    val timeStampFactory = s(TimeStampRepository::class.java, 1)
    // Uses the map returned by ServiceFactory.getServiceInstances(). An existing
    // TimeStampRepository entry is reused, and the factory built from s(..., 1) runs only when
    // that key is absent. Repeated calls therefore do not replace the registered instance.
    val repository = serviceInstances.computeIfAbsent(TimeStampRepository::class.java, H9.c_2(timeStampFactory)) as TimeStampRepository
    // Y6.a bundles the scope and the repository built just above, so both must exist before this
    // call.
    processLifecycle.a(Y6.a(scope, repository))
    config.d0()
    serviceConfig.P()
    serviceConfig.J()
    val integrityCompanion = ed.c_2.a
    // Three calls to integrityCompanion.a with Nl.b(2) between the first and second. Keep this
    // order if the block is changed.
    integrityCompanion.a()
    Nl.b(2)
    integrityCompanion.a()
    integrityCompanion.a()
}

/**
 * Runs in four phases. First, three lock-guarded container setups that each run once. Next, a
 * once-only UI, ad-id and module setup behind j_2.b_3. Then ads, tracker and revenue wiring that
 * runs on every call. Last, three init calls that receive app and config.
 */
@Throws(J.k_2::class)
fun initSdk(app: App, config: k_2, configProvider: xd.a, trackingConfig: N4.f) {
    val firstActionConfig = Pg.F_2()
    // Locking F9.a's class means two concurrent callers cannot both see F9.a.a_3 false. The flag
    // is set last, so a throw after H9.a.a_3 is assigned leaves the flag false with the context
    // set, and a later call then throws at the context check.
    synchronized(F9.a::class.java) {
        if (!F9.a.a_3) {
            if (H9.a.a_3 != null) {
                throw IllegalStateException("DIContainer \u0111\u00e3 \u0111\u01b0\u1ee3c kh\u1edfi t\u1ea1o tr\u01b0\u1edbc \u0111\u00f3!")
            }
            H9.a.a_3 = app.applicationContext
            H9.a.b = firstActionConfig
            H9.a.c = config
            val eventTracker = S9.c_2.b.m()
            val analytics = Qh.a.a()
            val analyticsPlugin = T9.c_2(analytics)
            (eventTracker.a as ArrayList<Any?>).add(analyticsPlugin)
            val logPlugin = T9.b()
            (eventTracker.a as ArrayList<Any?>).add(logPlugin)
            F9.a.a_3 = true
        }
    }
    val secondActionConfig = Pg.E_2()
    // Same once-only pattern as the block above, using t9.a as the lock and flag and v9.a as the
    // holder.
    synchronized(t9.a::class.java) {
        if (!t9.a.a_3) {
            if (v9.a.a_3 != null) {
                throw IllegalStateException("DIContainer has already been initialized.")
            }
            v9.a.a_3 = app.applicationContext
            v9.a.b = secondActionConfig
            v9.a.c = config
            val eventTracker = B9.d.b.k()
            val analytics = Qh.a.a()
            val analyticsPlugin = C9.c_2(analytics)
            (eventTracker.a as ArrayList<Any?>).add(analyticsPlugin)
            val logPlugin = C9.b()
            (eventTracker.a as ArrayList<Any?>).add(logPlugin)
            t9.a.a_3 = true
        }
    }
    val thirdActionConfig = l_2(10)
    // Third copy of the pattern, with Ba.a as the lock and flag and Da.a as the holder. Da.a.a is
    // the field checked for prior setup here.
    synchronized(Ba.a::class.java) {
        if (!Ba.a.a_3) {
            if (Da.a.a != null) {
                throw IllegalStateException("DIContainer has already been initialized!")
            }
            Da.a.a = app.applicationContext
            Da.a.b = thirdActionConfig
            Da.a.c = config
            val eventTracker = Ka.c_2.b.d()
            val analytics = Qh.a.a()
            val analyticsPlugin = La.c_2(analytics)
            (eventTracker.a as ArrayList<Any?>).add(analyticsPlugin)
            val logPlugin = La.b()
            (eventTracker.a as ArrayList<Any?>).add(logPlugin)
            Ba.a.a_3 = true
        }
    }
    // Unlike the three blocks above, this flag is read and set without a lock. It is set before
    // the work runs, so if anything below throws, the block does not run again on a later call.
    if (!j_2.b_3) {
        j_2.b_3 = true
        val providerApp = configProvider.a_3
        // Each of the builder's five spec fields is cast to its spec type and passed to a kd.a
        // initializer (17 through 21) before any of its values are read below.
        val builder = Q0_2(providerApp)
        val spacingInit = kd.a(17)
        val spacingSpec = builder.b_3 as W8.a
        spacingInit.invoke(spacingSpec)
        val tagInit = kd.a(18)
        val tagSpec = builder.f_3 as W8.c_2
        tagInit.invoke(tagSpec)
        val styleInit = kd.a(19)
        val styleSpec = builder.d_3 as W8.b
        styleInit.invoke(styleSpec)
        val insetInit = kd.a(20)
        val insetSpec = builder.c as u8.b
        insetInit.invoke(insetSpec)
        val sizeInit = kd.a(21)
        val sizeSpec = builder.e as u8.a
        sizeInit.invoke(sizeSpec)
        val spacing = Eg.c_2(spacingSpec.b, spacingSpec.c, spacingSpec.d, false)
        val insets = dg.l_2()
        // The inset values are copied field by field from insetSpec into the new dg.l_2, in the
        // order a, b, c, d.
        insets.a = insetSpec.a
        insets.b = insetSpec.b
        insets.c = insetSpec.c
        insets.d = insetSpec.d
        val style = V8.a(styleSpec.a, styleSpec.b, styleSpec.c, styleSpec.d, styleSpec.e)
        val size = q_2(sizeSpec.a, 14)
        // A null tagSpec.b throws with this message. The non-null assertion on the next line reads
        // the same field again.
        val tag = tagSpec.b ?: throw IllegalStateException("Tag must be initialized first")
        val tagValues = V8.b(tagSpec.a, tag, tagSpec.b!!)
        val uiConfig = V8.c_2(spacing, insets, style, size, tagValues)
        val configCallback = Ac.j_2(configProvider, 17)
        // T8.a takes its 17 callbacks by position. Reordering or inserting one changes which
        // callback each slot receives.
        val callbacks = T8.a(
            Gb.b(20), Q5.d(16), Gb.b(17), Q5.d(15), Gb.b(19), bb.c_2(), Gb.b(18), Mc.d(26), Mc.d(27),
            bb.b(1), bb.b(5), bb.b(0), Q5.d(14), bb.b(2), Xa.l_2(11), Xa.l_2(12), Xa.l_2(10)
        )
        // Every id field is first cleared to "" and then reassigned. The eight checks below read
        // them in the order b_3, c, d, e, f_3, g, h, i, and the first empty one throws
        // IllegalArgumentException naming it.
        val adIds = Kg.c_2()
        adIds.b_3 = ""
        adIds.c = ""
        adIds.d = ""
        adIds.e = ""
        adIds.f_3 = ""
        adIds.g = ""
        adIds.h = ""
        adIds.i = ""
        adIds.c = "ca-app-pub-0000000000000000/1111111111"
        adIds.b_3 = "ca-app-pub-0000000000000000/2222222222"
        adIds.d = "ca-app-pub-0000000000000000/1111111111"
        adIds.e = "ca-app-pub-0000000000000000/2222222222"
        adIds.h = "TODO"
        adIds.i = "TODO"
        adIds.f_3 = "TODO"
        adIds.g = "TODO"
        val idRewardOptionNormal = adIds.b_3 as String
        if (idRewardOptionNormal.length == 0) {
            throw IllegalArgumentException("idRewardOptionNormal is empty")
        }
        val idRewardOptionHigh = adIds.c as String
        if (idRewardOptionHigh.length == 0) {
            throw IllegalArgumentException("idRewardOptionHigh is empty")
        }
        val idRewardAllFeatureHigh = adIds.d as String
        if (idRewardAllFeatureHigh.length == 0) {
            throw IllegalArgumentException("idRewardAllFeatureHigh is empty")
        }
        val idRewardAllFeatureNormal = adIds.e as String
        if (idRewardAllFeatureNormal.length == 0) {
            throw IllegalArgumentException("idRewardAllFeatureNormal is empty")
        }
        val idBannerOptionHigh = adIds.f_3 as String
        if (idBannerOptionHigh.length == 0) {
            throw IllegalArgumentException("idBannerOptionHigh is empty")
        }
        val idBannerOptionNormal = adIds.g as String
        if (idBannerOptionNormal.length == 0) {
            throw IllegalArgumentException("idBannerOptionNormal is empty")
        }
        val idBannerStyleHigh = adIds.h as String
        if (idBannerStyleHigh.length == 0) {
            throw IllegalArgumentException("idBannerStyleHigh is empty")
        }
        val idBannerStyleNormal = adIds.i as String
        if (idBannerStyleNormal.length == 0) {
            throw IllegalArgumentException("idBannerStyleNormal is empty")
        }
        // R8.a receives its ids by position. The reward pair is ordered normal, high and the
        // all-feature pair high, normal, so keep this order when editing.
        val adUnits = R8.a(
            idRewardOptionNormal, idRewardOptionHigh, idRewardAllFeatureHigh, idRewardAllFeatureNormal,
            idBannerOptionHigh, idBannerOptionNormal, idBannerStyleHigh, idBannerStyleNormal
        )
        // Q8.a bundles the UI config, the single callback, the callback set and the ad units.
        // Ac.c_2 then wraps the result, and it becomes the third module below.
        val moduleConfig = Q8.a(uiConfig, configCallback, callbacks, adUnits)
        o8.a()
        val appConfig = n8.a()
        val koinApplication = configProvider.a_3
        val modules = listOf(Y8.b.a, Y8.b.b, Z6.d.r(Ac.c_2(moduleConfig, 19)))
        // Loads into a running Koin instance, otherwise starts Koin with these modules
        val koinStarted = try {
            // The throw only serves as a probe. A null im.a.b throws, any Exception is caught, and
            // the flag becomes false.
            im.a.b ?: throw IllegalStateException("KoinApplication has not been started")
            true
        } catch (e: Exception) {
            false
        }
        if (koinStarted) {
            rf.a.j(modules)
        } else {
            im.a.a.a(H8.a(koinApplication, modules, 0))
        }
        h_2.f(koinApplication)
        // Runs after the start-or-load branch, so these two modules are added only once the first
        // three are in place.
        rf.a.j(listOf(Z6.d.r(ml.l_2(appConfig, 7)), z8.a.a))
        Ql.d.c = Nh.a.a()
        // The instance is re-read here. If neither branch left a non-null im.a.b, initSdk throws
        // at this line.
        val koin = im.a.b ?: throw IllegalStateException("KoinApplication has not been started")
        val startupTask = koin.a_3.b.a(null, B8.e_2::class, null) as B8.e_2
        // The qualifier "io_coroutine_app" selects which C_2 definition is resolved. The resolved
        // C_2 and k8.a(startupTask, null) are then passed to E_2.u with 3.
        val ioScopeQualifier = gf.f.u("io_coroutine_app")
        val koinForScope = im.a.b ?: throw IllegalStateException("KoinApplication has not been started")
        E_2.u(koinForScope.a_3.b.a(null, C_2::class, ioScopeQualifier) as C_2, null, null, k8.a(startupTask, null), 3)
    }
    // Built from seven config.e values and an f9.a of six callbacks, with config itself last. The
    // result is stored in com.bumptech.glide.d.c.
    val adsConfig = f9.c_2(
        config.e.Z(),
        config.e.M(),
        config.e.b0(),
        config.e.g0(),
        config.e.O(),
        f9.a(bb.a(0), bb.a(1), bb.d(), bb.b(3), Xa.l_2(13), bb.b(4)),
        config.e.X(),
        config
    )
    d9.a.c = app
    d9.a.b = Kg.c_2(app)
    com.bumptech.glide.d.c = adsConfig
    // No flag guards this block, so each initSdk call appends another analytics and log plugin
    // pair to oe.c_2.b.r().
    val eventTracker = oe.c_2.b.r()
    val analytics = Qh.a.a()
    val analyticsPlugin = pe.c_2(analytics)
    (eventTracker.a as ArrayList<Any?>).add(analyticsPlugin)
    val logPlugin = pe.b()
    (eventTracker.a as ArrayList<Any?>).add(logPlugin)
    // Runs under W9.e_2.a_3. trackingConfig is replaced on every call, but W9.e_2.b_3 is created
    // only when it is still null. The revenue tracker gets its log plugin before the
    // FirebaseAnalytics plugin, and W9.e_2.b runs only after both are attached.
    synchronized(W9.e_2.a_3) {
        W9.e_2.c = trackingConfig
        if (W9.e_2.b_3 == null) {
            W9.e_2.b_3 = Kf.h_2(app)
        }
        h_2.f(app.applicationContext)
        val applicationContext = app.applicationContext
        val revenueTracker = X9.c_2.b.n()
        val revenueLogPlugin = Y9.b()
        (revenueTracker.a as ArrayList<Any?>).add(revenueLogPlugin)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
        val revenueAnalyticsPlugin = Y9.c_2(firebaseAnalytics)
        (revenueTracker.a as ArrayList<Any?>).add(revenueAnalyticsPlugin)
        W9.e_2.b(Pi.c_2.e())
    }
    val loadCallback = A_2(11)
    val configCallback = i6.c_2(config, 25)
    val actionConfig = Pg.C_2()
    config.F0()
    config.y()
    config.P()
    config.J()
    config.d0()
    // The final three calls run in this order: Wd.a.n, r7.a.k, then Z6.d.p. Each receives app and
    // config along with its own callbacks.
    Wd.a.n(loadCallback, actionConfig, c8.a(config, 1), app, config, configCallback)
    r7.a.k(app, config, D_2(), n_2(config), p_2(config, 29), c8.a(config, 0))
    Z6.d.p(app, config, Pg.C_2(), A_2(15), Ak.k_2(config, 24), d8.a(config))
}

/**
 * Red, green and blue stay as 0..255 integers, while alpha is scaled to 0..1 with three decimals.
 * Locale.US keeps the decimal point as ".". For example, 0x80FF0000 gives alpha 128/255 = 0.50196,
 * so the result is "rgba(255,0,0,0.502)".
 */
fun toRgbaString(color: Int): String {
    val components = arrayOf<Any>(Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0)
    return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", *components)
}

/**
 * Each I6.c_2 argument supplies the parameter class in b_3 and the value in c, in the same order.
 * getDeclaredMethod finds only methods declared on clazz itself, not inherited ones. Passing a
 * null receiver works for static methods, while an instance method raises NullPointerException.
 * Exceptions thrown by the target arrive wrapped in InvocationTargetException.
 */
internal fun invokeStaticMethod(clazz: Class<*>, methodName: String, vararg args: I6.c_2): Any? {
    val paramTypes = args.map { it.b_3 as Class<*> }.toTypedArray()
    val paramValues = args.map { it.c }.toTypedArray()
    val method: Method = clazz.getDeclaredMethod(methodName, *paramTypes)
    return method.invoke(null, *paramValues)
}

// True for bytes that are not UTF-8 continuation bytes (0x80..0xBF)
fun isNotContinuationByte(value: Byte): Boolean {
    // Kotlin bytes are signed, so 0xBF is -65 and returns false, while 0xC0 is -64 and returns
    // true. ASCII bytes 0x00..0x7F are non-negative and also return true.
    return value > -65
}

/**
 * Fills its box with a pointer-input modifier and passes a draw block to Cg.a.a. The draw block
 * receives both bitmaps, two icon bitmaps loaded once from drawables, and three remembered
 * holders. The gesture block from Ya.a writes to those same holders, which start as false, null
 * and null.
 */
fun ImageCompareCanvas(
    modifier: m_2?,
    bitmap: Bitmap?,
    secondBitmap: Bitmap?,
    primaryEnabled: Boolean,
    secondaryEnabled: Boolean,
    onReport: () -> Unit,
    composer: o_2,
    changed: Int,
) {
    composer.S(341530065)
    // Each parameter takes a 3-bit slot starting at bit 1. A slot the caller left at 0 is filled
    // by the composer comparison, which adds 4 for true and 2 for false; nonzero slots pass
    // through unchanged. For example, composer.h(bitmap) returning true adds 32 to the 0x30 slot.
    var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(bitmap)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(secondBitmap)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        // The slots at 0xc00 and 0x6000 compare the two fixed drawable ids that are loaded further
        // down, not any parameter.
        dirty = dirty or (if (composer.d(2131231552)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.d(2131231588)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.g(primaryEnabled)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.g(secondaryEnabled)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onReport)) 8388608 else 4194304)
    }
    // The mask keeps bit 0 and the low bit of all eight slots. 4793490 is
    // 2+16+128+1024+8192+65536+524288+4194304, which holds only when every slot has its low value
    // and bit 0 is clear. Only then, and when composer.x() also returns true, is the body replaced
    // by composer.L().
    if ((0x492493 and dirty) == 4793490 && composer.x()) {
        composer.L()
    } else {
        val context = composer.k(S_2.b) as Context
        composer.Q(1158408044)
        var cachedIcon = composer.G()
        val empty = u0.l_2.a
        // The drawable loads only while the cached value is the u0.l_2.a marker. A drawable that
        // is not a BitmapDrawable stores null, and since null differs from the marker, it is not
        // reloaded on later passes.
        if (cachedIcon === empty) {
            val drawable = context.getDrawable(2131231552)
            cachedIcon = (drawable as? BitmapDrawable)?.bitmap
            composer.a0(cachedIcon)
        }
        val iconBitmap = cachedIcon as Bitmap?
        composer.p(false)
        composer.Q(1158410731)
        var cachedSecondIcon = composer.G()
        if (cachedSecondIcon === empty) {
            val drawable = context.getDrawable(2131231588)
            cachedSecondIcon = (drawable as? BitmapDrawable)?.bitmap
            composer.a0(cachedSecondIcon)
        }
        val secondIconBitmap = cachedSecondIcon as Bitmap?
        composer.p(false)
        composer.Q(1158413522)
        var active = composer.G()
        // Each holder comes from u0.d.I inside its own composer.Q key. Because it is stored once,
        // the gesture and draw blocks keep receiving the same holder objects across passes.
        if (active === empty) {
            active = u0.d.I(false)
            composer.a0(active)
        }
        val activeState = active as V_2
        composer.p(false)
        composer.Q(1158415416)
        var position = composer.G()
        if (position === empty) {
            position = u0.d.I(null)
            composer.a0(position)
        }
        val positionState = position as V_2
        composer.p(false)
        composer.Q(1158417432)
        var bounds = composer.G()
        if (bounds === empty) {
            bounds = u0.d.I(null)
            composer.a0(bounds)
        }
        val boundsState = bounds as V_2
        composer.p(false)
        // Emits the box node. composer.l or composer.d0 is chosen by composer.O, then policy,
        // local map and modifier are set through u0.d.R. The key hash is written only when
        // composer.O is true or the stored value differs. Every node in this file repeats this
        // sequence.
        val boxPolicy = i0.n_2.e(G0.a.a, false)
        val keyHash = composer.P
        val localMap = composer.m()
        val boxModifier = G0.o_2.d(modifier, composer)
        val nodeFactory = i_2.b
        composer.U()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.d0()
        }
        u0.d.R(boxPolicy, i_2.f, composer)
        u0.d.R(localMap, i_2.e, composer)
        val setKeyHash = i_2.i
        if (composer.O || composer.G() != keyHash) {
            ZB.o(keyHash, composer, keyHash, setKeyHash)
        }
        u0.d.R(boxModifier, i_2.c, composer)
        val fillModifier = androidx.compose.foundation.layout.a.a_3.b()
        composer.Q(973140275)
        val primaryBits = dirty and 0x70000
        val secondaryBits = 0x380000 and dirty
        // Each test needs a slot to read exactly 4, shifted into place: 8388608 for onReport,
        // 131072 for primaryEnabled and 1048576 for secondaryEnabled. The 3-bit masks also require
        // the slot's third bit to be clear. The holders are not tested because they stay the same
        // objects.
        val gestureChanged = (if ((dirty and 0x1c00000) == 8388608) 1 else 0) or
                ((if (primaryBits == 131072) 1 else 0) or (if (secondaryBits == 1048576) 1 else 0))
        var gesture = composer.G()
        if (gestureChanged != 0 || gesture === empty) {
            gesture = Ya.a(positionState, activeState, boundsState, primaryEnabled, secondaryEnabled, onReport, null)
            composer.a0(gesture)
        }
        val gestureBlock = gesture as Function2<Any?, Any?, Any?>
        composer.p(false)
        val pointerModifier = Z0.t_2.a(fillModifier, Unit, gestureBlock)
        composer.Q(973170066)
        // The non-short-circuit `or` means all four composer.h calls run on every pass. onReport
        // is left out because J7.a does not receive it.
        val drawChanged = composer.h(bitmap) or composer.h(secondBitmap) or composer.h(iconBitmap) or
                (secondaryBits == 1048576) or composer.h(secondIconBitmap) or (primaryBits == 131072)
        var draw = composer.G()
        if (drawChanged || draw === empty) {
            draw = J7.a(bitmap, secondBitmap, iconBitmap, secondaryEnabled, secondIconBitmap, activeState, positionState, primaryEnabled, boundsState, 1)
            composer.a0(draw)
        }
        val drawBlock = draw as Function1<Any?, Unit>
        composer.p(false)
        Cg.a.a(pointerModifier, drawBlock, composer, 0)
        // Closes the box node opened with composer.U above.
        composer.p(true)
    }
    val scope = composer.r()
    // When composer.r() returns non-null, J7.b is stored with the caller's original changed value,
    // not with dirty.
    if (scope != null) {
        scope.d_3 = J7.b(modifier, bitmap, secondBitmap, primaryEnabled, secondaryEnabled, onReport, changed, 2)
    }
}

/**
 * Builds a centered outer box holding a rounded card column. The column has an end-aligned close
 * icon, a title and message chosen by dialogType, and a row with a decline button and a gradient
 * apply box. The apply box shows an extra icon only for ADS_REWARD, then the label.
 */
fun PremiumRewardDialogContent(
    dialogType: de.a,
    onDeclineClick: () -> Unit,
    onCloseClick: () -> Unit,
    onApplyClick: () -> Unit,
    modifier: m_2?,
    composer: o_2,
    changed: Int,
) {
    composer.S(-1680682161)
    var dirty = if ((changed and 6) == 0) (if (composer.f(dialogType)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onDeclineClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onCloseClick)) 256 else 128)
    }
    // The modifier slot is forced to 0x6000 rather than compared, so the skip test below expects
    // 9362 = 2+16+128+1024+8192.
    val dirtyAll = (if ((changed and 0xc00) == 0) dirty or (if (composer.h(onApplyClick)) 2048 else 1024) else dirty) or 0x6000
    val resultModifier: m_2?
    if ((dirtyAll and 0x2493) == 9362 && composer.x()) {
        composer.L()
        resultModifier = modifier
    } else {
        val companion = G0.j_2.a
        val outerModifier = androidx.compose.foundation.layout.b.d(androidx.compose.foundation.layout.c_2.b, he.n_2.a(9), 0.0f, 2)
        val center = G0.a.e
        val outerPolicy = i0.n_2.e(center, false)
        val outerKeyHash = composer.P
        val outerLocalMap = composer.m()
        val outerMaterialized = G0.o_2.d(outerModifier, composer)
        val nodeFactory = i_2.b
        composer.U()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.d0()
        }
        val setMeasurePolicy = i_2.f
        u0.d.R(outerPolicy, setMeasurePolicy, composer)
        val setLocalMap = i_2.e
        u0.d.R(outerLocalMap, setLocalMap, composer)
        val setKeyHash = i_2.i
        if (composer.O || composer.G() != outerKeyHash) {
            ZB.o(outerKeyHash, composer, outerKeyHash, setKeyHash)
        }
        val setModifier = i_2.c
        u0.d.R(outerMaterialized, setModifier, composer)
        val fillMaxWidth = androidx.compose.foundation.layout.c_2.a_3
        val widthModifier = androidx.compose.foundation.layout.c_2.e(fillMaxWidth)
        val colors = (composer.k(he.l_2.b_3) as he.m_2).a_3
        val cardShape = m0.e_2.a(he.n_2.a(16))
        val cardModifier = androidx.compose.foundation.a.b(widthModifier, colors.p, cardShape)
        val verticalCenter = i0.j_2.c
        val horizontalCenter = G0.a.n
        val columnPolicy = r.a(verticalCenter, horizontalCenter, composer, 54)
        val columnKeyHash = composer.P
        val columnLocalMap = composer.m()
        val columnMaterialized = G0.o_2.d(cardModifier, composer)
        composer.U()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.d0()
        }
        u0.d.R(columnPolicy, setMeasurePolicy, composer)
        u0.d.R(columnLocalMap, setLocalMap, composer)
        if (composer.O || composer.G() != columnKeyHash) {
            ZB.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        u0.d.R(columnMaterialized, setModifier, composer)
        val closeIcon = Cg.a.v(2131232101, composer, 0)
        val end = G0.a.o
        val closeModifier = androidx.compose.foundation.layout.b.f(HorizontalAlignElement(end), 0.0f, he.n_2.a(9),
            he.n_2.a(8), 0.0f, 9)
        composer.Q(530205195)
        // 256 is 4 in the onCloseClick slot at bits 6..8. Bb.b(onCloseClick, 27) is rebuilt only
        // then or on the first pass.
        val closeChanged = (dirtyAll and 0x380) == 256
        var onClose = composer.G()
        val empty = u0.l_2.a
        if (closeChanged || onClose === empty) {
            onClose = Bb.b(onCloseClick, 27)
            composer.a0(onClose)
        }
        val closeAction = onClose as () -> Unit
        composer.p(false)
        Cm.b.a(closeIcon, null, androidx.compose.foundation.a.e(closeModifier, closeAction), null, null, 0.0f, null, composer, 48, 120)
        // Compiler-generated enum switch table for the dialog type
        val switchMap = ge.b.`$SwitchMap$de$a`
        val titleGroup: Int
        val titleRes: Int
        // Only a table entry of 1 selects the first title; every other entry, including any 0,
        // falls to the else strings. The message and apply-label choices below use the same rule,
        // so all three stay in step.
        when (switchMap[dialogType.ordinal]) {
            1 -> {
                titleGroup = 530209973
                titleRes = 2131952753
            }
            else -> {
                titleGroup = 530212816
                titleRes = 2131952757
            }
        }
        // Each branch pairs its own group key with its resource id, so both the key and the id
        // must change together.
        val title = Mi.a.r(composer, titleGroup, titleRes, composer, false)
        val typography = he.q_2.b
        android.support.v4.media.session.a.a(0, 44, null, null, title, (composer.k(typography) as he.p_2).b.a, composer, x1.f(3), false)
        val messageGroup: Int
        val messageRes: Int
        when (switchMap[dialogType.ordinal]) {
            1 -> {
                messageGroup = 530223159
                messageRes = 2131952752
            }
            else -> {
                messageGroup = 530226066
                messageRes = 2131952756
            }
        }
        val message = Mi.a.r(composer, messageGroup, messageRes, composer, false)
        val messageStyle = n1.C_2.a((composer.k(typography) as he.p_2).c.d, J_2.c(4286151808L), 0L, null, null, 0L, 0L, null, null,
            16777214)
        android.support.v4.media.session.a.a(384, 40, null, 2, message, messageStyle, composer, x1.f(3), false)
        p0_2.d(androidx.compose.foundation.layout.c_2.b(companion, he.n_2.a(10)), composer)
        val rowModifier = androidx.compose.foundation.layout.b.d(HorizontalAlignElement(horizontalCenter), he.n_2.a(24), 0.0f, 2)
            .s(fillMaxWidth)
        val rowPolicy = L_2.a(i0.j_2.a, G0.a.j, composer, 0)
        val rowKeyHash = composer.P
        val rowLocalMap = composer.m()
        val rowMaterialized = G0.o_2.d(rowModifier, composer)
        composer.U()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.d0()
        }
        u0.d.R(rowPolicy, setMeasurePolicy, composer)
        u0.d.R(rowLocalMap, setLocalMap, composer)
        if (composer.O || composer.G() != rowKeyHash) {
            ZB.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        u0.d.R(rowMaterialized, setModifier, composer)
        val declineModifier = androidx.compose.foundation.layout.c_2.b(N_2.a(), he.n_2.a(48))
        val pillShape = m0.e_2.a
        // Shifting by 3 moves the onDeclineClick slot (bits 4..5) down to bits 1..2, so the callee
        // sees it as its first parameter. For example, 32 >> 3 = 4, and 4 and 0xe = 4.
        r0.A_2.a(onDeclineClick, declineModifier, false, pillShape, r0.b.a(Ba.a.c(2131100877, composer), composer), null, null, null, null,
            C0.h_2.b(-1082119681, Pa.g_2(dialogType, 2), composer), composer, ((dirtyAll shr 3) and 0xe) or 0x30000000)
        p0_2.d(androidx.compose.foundation.layout.c_2.d(he.n_2.a(8)), composer)
        val applyBase = Yl.b.i(androidx.compose.foundation.layout.c_2.b(N_2.a(), he.n_2.a(48)), pillShape)
        // The three gradient colors are listed in order; reordering them changes the gradient
        // direction.
        val gradientColors = listOf(
            N0.s(Ba.a.c(2131100876, composer)),
            N0.s(Ba.a.c(2131100875, composer)),
            N0.s(Ba.a.c(2131100874, composer)),
        )
        val applyBackground = androidx.compose.foundation.a.a(applyBase, ri.d.h(gradientColors, 0.0f, 0.0f, 14), null, 0.0f, 6)
        composer.Q(782350346)
        // 2048 is 4 in the onApplyClick slot at bits 9..11. It is the only case besides the first
        // pass that rebuilds the click action.
        val applyChanged = (dirtyAll and 0x1c00) == 2048
        var onApply = composer.G()
        if (applyChanged || onApply === empty) {
            onApply = Bb.b(onApplyClick, 28)
            composer.a0(onApply)
        }
        val applyAction = onApply as () -> Unit
        composer.p(false)
        val applyModifier = androidx.compose.foundation.a.e(applyBackground, applyAction)
        val applyPolicy = i0.n_2.e(center, false)
        val applyKeyHash = composer.P
        val applyLocalMap = composer.m()
        val applyMaterialized = G0.o_2.d(applyModifier, composer)
        composer.U()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.d0()
        }
        u0.d.R(applyPolicy, setMeasurePolicy, composer)
        u0.d.R(applyLocalMap, setLocalMap, composer)
        if (composer.O || composer.G() != applyKeyHash) {
            ZB.o(applyKeyHash, composer, applyKeyHash, setKeyHash)
        }
        u0.d.R(applyMaterialized, setModifier, composer)
        val contentModifier = androidx.compose.foundation.layout.b.d(companion, he.n_2.a(16), 0.0f, 2)
        val contentPolicy = L_2.a(verticalCenter, G0.a.k, composer, 54)
        val contentKeyHash = composer.P
        val contentLocalMap = composer.m()
        val contentMaterialized = G0.o_2.d(contentModifier, composer)
        composer.U()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.d0()
        }
        u0.d.R(contentPolicy, setMeasurePolicy, composer)
        u0.d.R(contentLocalMap, setLocalMap, composer)
        if (composer.O || composer.G() != contentKeyHash) {
            ZB.o(contentKeyHash, composer, contentKeyHash, setKeyHash)
        }
        u0.d.R(contentMaterialized, setModifier, composer)
        composer.Q(193077127)
        // The icon and its 8-unit spacer sit inside group 193077127, which is opened and closed on
        // every pass whether or not dialogType is ADS_REWARD.
        if (dialogType == de.a.ADS_REWARD) {
            Cm.b.a(Cg.a.v(2131232098, composer, 0), null, androidx.compose.foundation.layout.c_2.c(companion, he.n_2.a(24)),
                null, null, 0.0f, null, composer, 48, 120)
            p0_2.d(androidx.compose.foundation.layout.c_2.d(he.n_2.a(8)), composer)
        }
        composer.p(false)
        val applyLabelGroup: Int
        val applyLabelRes: Int
        when (switchMap[dialogType.ordinal]) {
            1 -> {
                applyLabelGroup = 193095476
                applyLabelRes = 2131952751
            }
            else -> {
                applyLabelGroup = 193098767
                applyLabelRes = 2131952755
            }
        }
        val applyLabel = Mi.a.r(composer, applyLabelGroup, applyLabelRes, composer, false)
        val applyStyle = n1.C_2.a((composer.k(typography) as he.p_2).a.b, Ba.a.c(2131100881, composer), 0L, null, null, 0L, 0L, null, null,
            16777214)
        android.support.v4.media.session.a.a(3456, 48, null, 1, applyLabel, applyStyle, composer, null, true)
        // These five closes match the five composer.U calls in reverse order: content row, apply
        // box and button row close here, then the card column and outer box close after the bottom
        // spacer.
        composer.p(true)
        composer.p(true)
        composer.p(true)
        p0_2.d(androidx.compose.foundation.layout.c_2.b(companion, he.n_2.a(24)), composer)
        composer.p(true)
        composer.p(true)
        resultModifier = companion
    }
    // de.k_2 captures every argument plus the caller's changed value, with resultModifier in place
    // of modifier.
    composer.r()?.d_3 = de.k_2(dialogType, onDeclineClick, onCloseClick, onApplyClick, resultModifier, changed, 1)
}

/**
 * Shows a 48-unit clickable box. When selected, it is clipped to m0.e_2.a and given a background
 * color, and the icon is sized 48, padded 10, then fills the box. Otherwise the icon only fills
 * it. Every icon uses the content description "More Application".
 */
fun ShareItem(
    iconRes: Int,
    isSelected: Boolean,
    onClickItemShare: () -> Unit,
    modifier: m_2?,
    composer: o_2,
    changed: Int,
) {
    composer.S(749224881)
    var dirty = if ((changed and 6) == 0) (if (composer.d(iconRes)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(isSelected)) 32 else 16)
    }
    // The modifier slot is forced to 0xc00, so the skip value 1170 is 2+16+128+1024.
    val dirtyAll = (if ((changed and 0x180) == 0) dirty or (if (composer.h(onClickItemShare)) 256 else 128) else dirty) or 0xc00
    val resultModifier: m_2?
    if ((dirtyAll and 0x493) == 1170 && composer.x()) {
        composer.L()
        resultModifier = modifier
    } else {
        val companion = G0.j_2.a
        val sizeModifier = androidx.compose.foundation.layout.c_2.c(companion, Xa.o_2.a(48))
        composer.Q(-1683767516)
        val selectedModifier = if (isSelected) {
            androidx.compose.foundation.a.b(Yl.b.i(companion, m0.e_2.a), Ba.a.c(2131100743, composer), J_2.a_3)
        } else {
            companion
        }
        composer.p(false)
        val clickModifier = androidx.compose.foundation.a.e(sizeModifier.s(selectedModifier), onClickItemShare)
        val boxPolicy = i0.n_2.e(G0.a.a, false)
        val keyHash = composer.P
        val localMap = composer.m()
        val boxModifier = G0.o_2.d(clickModifier, composer)
        val nodeFactory = i_2.b
        composer.U()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.d0()
        }
        u0.d.R(boxPolicy, i_2.f, composer)
        u0.d.R(localMap, i_2.e, composer)
        val setKeyHash = i_2.i
        if (composer.O || composer.G() != keyHash) {
            ZB.o(keyHash, composer, keyHash, setKeyHash)
        }
        u0.d.R(boxModifier, i_2.c, composer)
        val iconModifier = androidx.compose.foundation.layout.a.a_3.a(companion, G0.a.e)
            .s(if (isSelected) {
                androidx.compose.foundation.layout.b.b(androidx.compose.foundation.layout.c_2.c(companion,
                    Xa.o_2.a(48 as Number)), Xa.o_2.a(10 as Number))
                    .s(androidx.compose.foundation.layout.c_2.b)
            } else {
                androidx.compose.foundation.layout.c_2.b
            })
        // The mask 0xe passes the iconRes slot through as Cg.a.v's first-parameter flag.
        Cm.b.a(Cg.a.v(iconRes, composer, dirtyAll and 0xe), "More Application", iconModifier, null, null, 0.0f, null, composer, 48, 120)
        composer.p(true)
        resultModifier = companion
    }
    // Ua.d takes its arguments in a different order from this function's parameters: iconRes,
    // changed, resultModifier, onClickItemShare, isSelected.
    composer.r()?.d_3 = Ua.d(iconRes, changed, resultModifier, onClickItemShare, isSelected)
}

/**
 * Hands a top-bar lambda (K7.p_2) and a content lambda (Ua.f) to G_2.a. Its insets are all zero,
 * combined with insetsHolder.f. Rebuilding the lambdas with C0.h_2.b under fixed keys keeps their
 * group identity stable across passes.
 */
fun ResultScreen(
    controller: H5.n_2?,
    uiState: Ua.h_2,
    onBackClickAction: () -> Unit,
    onBackHome: () -> Unit,
    onContinueEdit: () -> Unit,
    onShare: Function1<Any?, Unit>,
    modifier: m_2?,
    composer: o_2,
    changed: Int,
) {
    composer.S(-236041025)
    var dirty = if ((changed and 6) == 0) (if (composer.h(controller)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(uiState)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onBackClickAction)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onBackHome)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(onContinueEdit)) 16384 else 8192)
    }
    // The modifier slot is forced to 0x180000, so the skip value 599186 sums the low values of the
    // six slots from 2 to 65536, plus 524288.
    val dirtyAll = (if ((0x30000 and changed) == 0) dirty or (if (composer.h(onShare)) 131072 else 65536) else dirty) or 0x180000
    val resultModifier: m_2?
    if ((0x92493 and dirtyAll) == 599186 && composer.x()) {
        composer.L()
        resultModifier = modifier
    } else {
        val companion = G0.j_2.a
        val topBar = C0.h_2.b(1760502907, K7.p_2(uiState, onBackClickAction, 3, onBackHome), composer)
        val noInsets = i0.z_2(0, 0, 0, 0)
        val insetsHolder = i0.c_2.e(composer)
        // 0x180000 >> 18 = 6, and 6 and 0xe = 6, so the callee's first-parameter flag always reads
        // 6 here.
        G_2.a(companion, topBar, null, null, null, 0, 0L, 0L, i0.a(noInsets, insetsHolder.f),
            C0.h_2.b(687285776, Ua.f(uiState, onContinueEdit, controller, onShare), composer), composer, ((dirtyAll shr 18) and 0xe) or 0x30000030,
            252)
        resultModifier = companion
    }
    composer.r()?.d_3 = Pa.d(controller, uiState, onBackClickAction, onBackHome, onContinueEdit, onShare, resultModifier, changed, 1)
}

/**
 * Lays out a 48-high row padded 16 on a fixed background color: a back icon, the title text and a
 * home icon. Each icon's click action is cached and rebuilt only when its own callback slot reads
 * 4.
 */
fun ResultTopBar(
    backIconRes: Int,
    homeIconRes: Int,
    title: String,
    modifier: m_2?,
    onBackAction: () -> Unit,
    onBackHome: () -> Unit,
    composer: o_2,
    changed: Int,
) {
    composer.S(-1708928433)
    var dirty = if ((changed and 6) == 0) (if (composer.d(backIconRes)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.d(homeIconRes)) 32 else 16)
    }
    // The modifier slot is forced to 0xc00, so the skip value 74898 is 2+16+128+1024+8192+65536.
    var dirtyWithTitle = (if ((changed and 0x180) == 0) dirty or (if (composer.f(title)) 256 else 128) else dirty) or 0xc00
    if ((changed and 0x6000) == 0) {
        dirtyWithTitle = dirtyWithTitle or (if (composer.h(onBackAction)) 16384 else 8192)
    }
    val dirtyAll = if ((0x30000 and changed) == 0) dirtyWithTitle or (if (composer.h(onBackHome)) 131072 else 65536) else dirtyWithTitle
    val resultModifier: m_2?
    if ((dirtyAll and 0x12493) == 74898 && composer.x()) {
        composer.L()
        resultModifier = modifier
    } else {
        val companion = G0.j_2.a
        val barModifier = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.b.d(df.s.w(androidx.compose.foundation.a.b(androidx.compose.foundation.layout.c_2.a_3,
            Ba.a.c(2131100742, composer), J_2.a_3)), Xa.o_2.a(16), 0.0f, 2), Xa.o_2.a(48))
        val rowPolicy = L_2.a(i0.j_2.d, G0.a.k, composer, 54)
        val keyHash = composer.P
        val localMap = composer.m()
        val rowModifier = G0.o_2.d(barModifier, composer)
        val nodeFactory = i_2.b
        composer.U()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.d0()
        }
        u0.d.R(rowPolicy, i_2.f, composer)
        u0.d.R(localMap, i_2.e, composer)
        val setKeyHash = i_2.i
        if (composer.O || composer.G() != keyHash) {
            ZB.o(keyHash, composer, keyHash, setKeyHash)
        }
        u0.d.R(rowModifier, i_2.c, composer)
        val backIcon = Cg.a.v(backIconRes, composer, dirtyAll and 0xe)
        composer.Q(1378991276)
        // 16384 is 4 in the onBackAction slot at bits 12..14.
        val backChanged = (dirtyAll and 0xe000) == 16384
        var onBack = composer.G()
        val empty = u0.l_2.a
        if (backChanged || onBack === empty) {
            onBack = Bb.b(onBackAction, 14)
            composer.a0(onBack)
        }
        val backAction = onBack as () -> Unit
        composer.p(false)
        r0.v_2.a(backIcon, "Back To Before", androidx.compose.foundation.a.e(companion, backAction), 0L, composer, 48, 8)
        r0.Q_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            (composer.k(Xa.r.b) as Xa.q_2).a.a, composer, (dirtyAll shr 6) and 0xe, 0, 65534)
        val homeIcon = Cg.a.v(homeIconRes, composer, (dirtyAll shr 3) and 0xe)
        composer.Q(1379001514)
        val homeChanged = (dirtyAll and 0x70000) == 131072
        var onHome = composer.G()
        if (homeChanged || onHome === empty) {
            onHome = Bb.b(onBackHome, 15)
            composer.a0(onHome)
        }
        val homeAction = onHome as () -> Unit
        composer.p(false)
        r0.v_2.a(homeIcon, "Back To Home", androidx.compose.foundation.a.e(companion, homeAction), 0L, composer, 48, 8)
        composer.p(true)
        resultModifier = companion
    }
    composer.r()?.d_3 = Pa.h_2(backIconRes, homeIconRes, title, resultModifier, onBackAction, onBackHome, changed)
}

fun scaleToFit(bitmap: Bitmap, maxWidth: Float, maxHeight: Float): Pair<Float, Float> {
    val width = bitmap.width.toFloat()
    val height = bitmap.height.toFloat()
    // Takes the smaller ratio so both sides fit while keeping the aspect ratio. For example, a
    // 200x100 bitmap in a 100x100 box gives min(0.5, 1.0) = 0.5, so the result is (100, 50).
    val scale = Math.min(maxWidth / width, maxHeight / height)
    return Pair(width * scale, height * scale)
}

fun requireModuleInitialized() {
    if (!isModuleInitialized) {
        throw IllegalStateException("Module must be initialized first")
    }
}

fun m_2.clickableSingle(onClick: () -> Unit): m_2 {
    return G0.o_2.b(this, g1.n_2.g, Bb.c_2(true, null, null, onClick))
}

/**
 * Mode 0 takes the larger ratio, so the result covers the destination; mode 1 takes the smaller,
 * so it fits inside; any other mode throws Qk.n_2(0). For example, with a 100x50 source and a
 * 200x200 destination, mode 0 gives 4.0 and mode 1 gives 2.0. A zero source side yields Infinity.
 */
fun computeScale(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scaleMode: Int): Double {
    val widthRatio = dstWidth.toDouble() / srcWidth
    val heightRatio = dstHeight.toDouble() / srcHeight
    val mode = C.s.m(scaleMode)
    val scale: Double
    if (mode != 0) {
        if (mode != 1) {
            throw Qk.n_2(0)
        }
        scale = Math.min(widthRatio, heightRatio)
    } else {
        scale = Math.max(widthRatio, heightRatio)
    }
    return scale
}

/**
 * Adds each module before walking its f list, depth first. The LinkedHashSet keeps first-insertion
 * order and ignores repeats, but a repeat's f list is still walked again. A cycle through f would
 * recurse until StackOverflowError.
 */
fun collectModules(modules: List<pm.a>, result: LinkedHashSet<pm.a>) {
    for (module in modules) {
        result.add(module)
        collectModules(module.f, result)
    }
}

/**
 * Takes entry 0 of the native config's a_3 as the only id. The layout comes from
 * nativeConfig.a(remoteConfig.h()), and the high-floor flag from ec.j_2. A shorter a_3 throws
 * IndexOutOfBoundsException.
 */
fun nativeLfo2FloorAd(): Pb.a {
    val nativeConfig = bc.a.c.g().b.b
    val adUnit = Nb.c_2(nativeConfig.a_3[0] as String)
    val remoteConfig = ec.a.a
    val layoutId = nativeConfig.a(remoteConfig.h())
    val highFloorEnabled = remoteConfig.c(ec.j_2.c)
    return Pb.a(adUnit, layoutId, null, true, "PRELOAD_KEY_NATIVE_LFO2_2FLOOR", highFloorEnabled)
}

/**
 * Same build as above, with entry 1 and the ec.h_2 flag.
 */
fun nativeLfo2Floor1Ad(): Pb.a {
    val nativeConfig = bc.a.c.g().b.b
    val adUnit = Nb.c_2(nativeConfig.a_3[1] as String)
    val remoteConfig = ec.a.a
    val layoutId = nativeConfig.a(remoteConfig.h())
    val highFloorEnabled = remoteConfig.c(ec.h_2.c)
    return Pb.a(adUnit, layoutId, null, true, "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1", highFloorEnabled)
}

/**
 * Same build, with entry 2 and the ec.i_2 flag.
 */
fun nativeLfo2Floor2Ad(): Pb.a {
    val nativeConfig = bc.a.c.g().b.b
    val adUnit = Nb.c_2(nativeConfig.a_3[2] as String)
    val remoteConfig = ec.a.a
    val layoutId = nativeConfig.a(remoteConfig.h())
    val highFloorEnabled = remoteConfig.c(ec.i_2.c)
    return Pb.a(adUnit, layoutId, null, true, "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2", highFloorEnabled)
}

/**
 * Same build, with entry 3 and the ec.g_2 flag. This is the highest index of the four, so a_3
 * needs at least four entries.
 */
fun nativeLfo2AllPriceAd(): Pb.a {
    val nativeConfig = bc.a.c.g().b.b
    val adUnit = Nb.c_2(nativeConfig.a_3[3] as String)
    val remoteConfig = ec.a.a
    val layoutId = nativeConfig.a(remoteConfig.h())
    val highFloorEnabled = remoteConfig.c(ec.g_2.c)
    return Pb.a(adUnit, layoutId, null, true, "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE", highFloorEnabled)
}

/**
 * The three known keys pick nativeAd entries 0, 1 and 2 with flags wc.t_2, wc.r and wc.s. Any
 * other key uses the last entry with wc.z_2 and is passed through as the preload key. For example,
 * "X" with four entries uses index 3. The layout is always uc.b.a(0).
 */
fun onboardingNativeAd(key: String): Pb.a {
    val onboardingConfig = tc.a.c.g().c.a_3[0] as bd.e_2
    when (key) {
        "PRELOAD_KEY_NATIVE_OB1_2FLOOR" -> {
            val adUnit = Nb.c_2(onboardingConfig.nativeAd.a_3[0] as String)
            val layoutId = uc.b.a(0)
            val remoteConfig = wc.a.a
            val highFloorEnabled = remoteConfig.c(wc.t_2.c)
            return Pb.a(adUnit, layoutId, null, true, key, highFloorEnabled)
        }
        "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1" -> {
            val adUnit = Nb.c_2(onboardingConfig.nativeAd.a_3[1] as String)
            val layoutId = uc.b.a(0)
            val remoteConfig = wc.a.a
            val highFloorEnabled = remoteConfig.c(wc.r.c)
            return Pb.a(adUnit, layoutId, null, true, key, highFloorEnabled)
        }
        "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2" -> {
            val adUnit = Nb.c_2(onboardingConfig.nativeAd.a_3[2] as String)
            val layoutId = uc.b.a(0)
            val remoteConfig = wc.a.a
            val highFloorEnabled = remoteConfig.c(wc.s.c)
            return Pb.a(adUnit, layoutId, null, true, key, highFloorEnabled)
        }
        else -> {}
    }
    val adUnit = Nb.c_2(onboardingConfig.nativeAd.a_3.last() as String)
    val layoutId = uc.b.a(0)
    val remoteConfig = wc.a.a
    val highFloorEnabled = remoteConfig.c(wc.z_2.c)
    return Pb.a(adUnit, layoutId, null, true, key, highFloorEnabled)
}

/**
 * Fails in two distinct ways: "Module must be initialized first" while the flag is false, then
 * "KoinApplication has not been started" while im.a.b is null. Otherwise it resolves U7.a without
 * a qualifier.
 */
fun getModuleApi(): U7.a {
    requireModuleInitialized()
    val koin = im.a.b ?: throw IllegalStateException("KoinApplication has not been started")
    return koin.a_3.b.a(null, U7.a::class, null) as U7.a
}

fun Context.wrapWithLocale(languageCode: String): Context {
    val locale: Locale
    // "pt-BR" becomes Locale("pt", "BR") and "en" becomes Locale("en"). Only the first two parts
    // are used, so "zh-Hant-TW" gives language "zh" and country "Hant".
    if (languageCode.contains("-")) {
        val parts = languageCode.split("-")
        locale = Locale(parts[0], parts[1])
    } else {
        locale = Locale(languageCode)
    }
    // Changes the process-wide default, so later locale-dependent formatting anywhere follows it,
    // not just this context.
    Locale.setDefault(locale)
    val resources = this.resources
    val configuration = Configuration(resources?.configuration)
    configuration.setLocale(locale)
    // Returns a new context built on the copied configuration; the receiver's own resources keep
    // their old locale.
    return createConfigurationContext(configuration)
}

/**
 * Same guard as getModuleApi, resolving U7.b.
 */
fun getModuleRepository(): U7.b {
    requireModuleInitialized()
    val koin = im.a.b ?: throw IllegalStateException("KoinApplication has not been started")
    return koin.a_3.b.a(null, U7.b::class, null) as U7.b
}

fun parseControlPoint(index: Int, parts: Array<String>): Float {
    // Non-numeric text throws NumberFormatException from toFloat before the range check runs.
    val value = parts[index].toFloat()
    // Both ends are inclusive, so 0 and 1 pass, while -0.1 or 1.5 throw with the value in the
    // message.
    if (value < 0.0f || value > 1.0f) {
        throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: "
                + value)
    }
    return value
}

fun onboardingContentAd(index: Int, layoutId: Int, adUnitIds: List<String>): Pb.a {
    val selection: Pair<List<String>, Boolean>
    // Indexes 0, 1 and 3 each read two flags. The first keeps all ids, or only the last one when
    // it is false; the second sets highFloorEnabled. Any other index, such as 2, keeps all ids
    // with false. With every id gone, last() throws NoSuchElementException before the count check.
    if (index != 0) {
        if (index != 1) {
            if (index != 3) {
                selection = Pair(adUnitIds, false)
            } else {
                val remoteConfig = wc.a.a
                val ids = if (!remoteConfig.c(wc.v_2.c)) listOf(adUnitIds.last()) else adUnitIds
                selection = Pair(ids, remoteConfig.c(B_2.c))
            }
        } else {
            val remoteConfig = wc.a.a
            val ids = if (!remoteConfig.c(u_2.c)) listOf(adUnitIds.last()) else adUnitIds
            selection = Pair(ids, remoteConfig.c(app.config6.A_2.c))
        }
    } else {
        val remoteConfig = wc.a.a
        val ids = if (!remoteConfig.c(wc.t_2.c)) listOf(adUnitIds.last()) else adUnitIds
        selection = Pair(ids, remoteConfig.c(wc.z_2.c))
    }
    val (ids, highFloorEnabled) = selection
    val idArray = ids.toTypedArray()
    val count = idArray.size
    // Throws a plain Throwable, which a catch of Exception will not intercept.
    if (count == 0) {
        throw Throwable("No ad unit id provided")
    }
    val adUnit: Nb.e_2
    // Exactly two ids go to Nb.b and exactly three to Nb.d. One id, or four or more, uses only
    // idArray[0]. For example, index 1 with wc flag u_2 false and ids [a, b, c] reduces to [c],
    // giving Nb.c_2(c).
    if (count != 2) {
        if (count != 3) {
            adUnit = Nb.c_2(idArray[0])
        } else {
            adUnit = Nb.d(idArray[0], idArray[1], idArray[2])
        }
    } else {
        adUnit = Nb.b(idArray[0], idArray[1])
    }
    // The key counts from 1, so index 0 gives "PRELOAD_KEY_OB_CONTENT_BY_INDEX_1".
    val preloadKey = "PRELOAD_KEY_OB_CONTENT_BY_INDEX_" + (index + 1)
    return Pb.a(adUnit, layoutId, null, true, preloadKey, highFloorEnabled)
}

fun onboardingFullScreenNativeAd(preloadKey: String): Pb.a? {
    // Picks the first a_3 entry that is a bd.c_2 and casts it to bd.e_2. Returns null when none
    // exists.
    val fullScreenConfig = tc.a.c.g().c.a_3.firstOrNull { it is bd.c_2 } as bd.e_2?
    var result: Pb.a? = null
    if (fullScreenConfig != null) {
        // The three named keys map to indexes 1, 2 and 0 with flags w_2, wc.x_2 and y_2. Every
        // other key takes index 3 with wc.q_2, so e().a_3 needs four entries. The cast on the next
        // line throws if the chosen entry is not a String.
        val selection: Pair<Any?, Boolean> = when (preloadKey) {
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1" -> Pair(fullScreenConfig.e().a_3[1], wc.a.a.c(w_2.c))
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2" -> Pair(fullScreenConfig.e().a_3[2], wc.a.a.c(wc.x_2.c))
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR" -> Pair(fullScreenConfig.e().a_3[0], wc.a.a.c(y_2.c))
            else -> Pair(fullScreenConfig.e().a_3[3], wc.a.a.c(wc.q_2.c))
        }
        val adUnitId = selection.component1() as String
        val highFloorEnabled = selection.component2()
        val adUnit = Nb.c_2(adUnitId)
        // The layout is always LAYOUT_1, whichever key was given.
        val layoutId = fullScreenConfig.e().a(Sb.f.LAYOUT_1)
        result = Pb.a(adUnit, layoutId, null, true, preloadKey, highFloorEnabled)
    }
    return result
}

fun getModuleController(): U7.c_2 {
    requireModuleInitialized()
    val koin = im.a.b ?: throw IllegalStateException("KoinApplication has not been started")
    return koin.a_3.b.a(null, U7.c_2::class, null) as U7.c_2
}

fun isFunctionOf(value: String, name: String): Boolean {
    // "path()" matches with empty arguments, while "path(1", "pathx(1)" and "path" do not.
    return value.startsWith("$name(") && value.endsWith(")")
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(ConnectivityManager::class.java)
    // With no active network, or no capabilities for it, the result is false.
    val activeNetwork = connectivityManager.activeNetwork ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
    // Only Wi-Fi, cellular or Ethernet transports count; a network offering only another
    // transport, such as Bluetooth, returns false. Internet and validation capabilities are not
    // checked, so a connected but offline Wi-Fi network still returns true.
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
}

fun logFacebookPurchase(context: Context, currencyCode: String, valueMicros: Double) {
    val logger = com.facebook.appevents.k_2(context, null)
    // Dividing by 1E06 turns micros into units, so 4990000.0 becomes 4.99. BigDecimal.valueOf goes
    // through Double.toString, so it keeps "4.99" rather than the binary expansion.
    val amount = BigDecimal.valueOf(valueMicros / 1E06)
    // An unknown currency code throws IllegalArgumentException here, before any guard below runs.
    val currency = Currency.getInstance(currencyCode)
    // Purchase logging guarded by the SDK's crash shield
    if (!pf.a.b(logger)) {
        // If pf.a.b returns true for the logger or its class, the method returns without logging.
        // A throw from the class check goes to pf.a.a(logger, ...), and one from the outer check
        // also reaches pf.a.a(logger, ...).
        var outerError: Throwable? = null
        var innerError: Throwable? = null
        try {
            if (pf.a.b(logger)) {
                return
            }
            try {
                if (pf.a.b(com.facebook.appevents.k_2::class.java)) {
                    return
                }
            } catch (e: Throwable) {
                innerError = e
            }
        } catch (e: Throwable) {
            outerError = e
        }
        if (outerError == null) {
            if (innerError == null) {
                try {
                    // Passes the amount and currency with null and false for the remaining
                    // arguments, then returns at once on success.
                    logger.h(amount, currency, null, false, null)
                    return
                } catch (e: Throwable) {
                    try {
                        // A logging failure is passed to pf.a.a with the class. Only if that
                        // handler itself throws does the error fall through to the logger-level
                        // handler.
                        pf.a.a(com.facebook.appevents.k_2::class.java, e)
                        return
                    } catch (handlerError: Throwable) {
                        innerError = handlerError
                    }
                }
            }
            try {
                pf.a.a(logger, innerError)
                return
            } catch (e: Throwable) {
                outerError = e
            }
        }
        pf.a.a(logger, outerError)
    }
}

fun resolveInteger(context: Context, attrResId: Int, defaultValue: Int): Int {
    val value = Z1.x(attrResId, context)
    // TypedValue.TYPE_INT_DEC
    return if (value != null && value.type == 16) value.data else defaultValue
}
