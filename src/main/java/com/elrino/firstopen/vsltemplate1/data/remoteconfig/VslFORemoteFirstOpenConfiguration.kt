/*
 * Each remote first-open key is declared once through flag or layout, and both helpers register
 * the key in keys as they build it. As a result, sync walks exactly the declared keys and copies
 * each into the vsl_fo_remote_first_open prefs file. Each public property re-reads that file
 * through the base getters on every access, so a value changes only after init and a later sync.
 * Boolean flags default to true except pass_lfo_criteria, and layout keys default to LAYOUT_1.
 */
package com.elrino.firstopen.vsltemplate1.data.remoteconfig

import com.elrino.firstopen.core.data.remoteconfig.BaseRemoteConfiguration
import com.elrino.firstopen.core.data.remoteconfig.RemoteKeys
import com.elrino.firstopen.core.data.remoteconfig.RemoteValue
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Template 1's remote first-open flags (the same keys templates 2-4 read), kept in their own prefs file. */
val vslRemoteFirstOpen: VslFORemoteFirstOpenConfiguration
    get() = VslFORemoteFirstOpenConfiguration

object VslFORemoteFirstOpenConfiguration : BaseRemoteConfiguration() {
    override val prefsName: String = "vsl_fo_remote_first_open"

    /**
     * This must stay declared above the key properties, because object properties initialise in
     * textual order. A flag or layout call that runs before this list exists would fail while the
     * object is being created.
     */
    private val keys = mutableListOf<RemoteKeys<*>>()
    /**
     * A default of true means a flag Firebase never delivered reads as on; for example, an
     * unsynced show_101_spl_a_banner makes splashBanner true.
     */
    private fun flag(key: String, default: Boolean = true) = RemoteKeys.BooleanKey(key, default).also { keys += it }
    /**
     * When parsed, "layout_2" or "LAYOUT_2" reads as LAYOUT_2, and any other string reads as
     * LAYOUT_1.
     */
    private fun layout(key: String) =
        RemoteKeys.StringEnumKey(key, RemoteValue.LayoutNative.LAYOUT_1).also { keys += it }

    /**
     * Each key is built and registered once, at object creation, and the getter below that names
     * it reuses the same instance on every read.
     */
    private val splashBannerKey = flag("show_101_spl_a_banner")
    private val splashBannerHighKey = flag("show_101_spl_a_banner_high")
    private val splashInterKey = flag("show_102_spl_a_inter")
    private val splashInterHighKey = flag("show_102_spl_a_inter_high")
    private val lfo1NativeKey = flag("show_201_lfo1_n_native")
    private val lfo1NativeHighKey = flag("show_201_lfo1_n_native_high")
    private val lfo1LayoutKey = layout("layout_native_ads_language_1")
    private val lfo2EnableKey = flag("enable_language_dup")
    private val lfo2NativeKey = flag("show_202_lfo2_n_native")
    private val lfo2NativeHighKey = flag("show_202_lfo2_n_native_high")
    private val lfo2NativeHigh1Key = flag("show_202_lfo2_n_native_high1")
    private val lfo2NativeHigh2Key = flag("show_202_lfo2_n_native_high2")
    private val lfo2LayoutKey = layout("layout_native_ads_language_2")
    private val ob1NativeKey = flag("show_301_onb1_n_native")
    private val ob1NativeHighKey = flag("show_301_onb1_n_native_high")
    private val ob1LayoutKey = layout("layout_native_ads_onb1")
    private val ob2NativeKey = flag("show_302_onb2_n_native")
    private val ob2NativeHighKey = flag("show_302_onb2_n_native_high")
    private val ob2LayoutKey = layout("layout_native_ads_onb2")
    private val obFullScrKey = flag("show_303_onb3_n_native")
    private val obFullScrHighKey = flag("show_303_onb3_n_native_high")
    private val obFullScrHigh1Key = flag("show_303_onb3_n_native_high1")
    private val obFullScrHigh2Key = flag("show_303_onb3_n_native_high2")
    private val ob4NativeKey = flag("show_304_onb4_n_native")
    private val ob4NativeHighKey = flag("show_304_onb4_n_native_high")
    private val ob4LayoutKey = layout("layout_native_ads_onb4")
    /** Off until remote config says so: a user who finished LFO sees it again while onboarding can still show. */
    private val passLfoCriteriaKey = flag("pass_lfo_criteria", false)

    /**
     * These getters have no backing field, so every read goes to the prefs file; before init they
     * return the key's default.
     */
    val splashBanner get() = get(splashBannerKey)
    val splashBannerHigh get() = get(splashBannerHighKey)
    val splashInter get() = get(splashInterKey)
    val splashInterHighFloor get() = get(splashInterHighKey)
    val lfo1NativeLanguage get() = get(lfo1NativeKey)
    val lfo1NativeLanguageHigh get() = get(lfo1NativeHighKey)
    val lfo1LayoutNativeAd get() = get(lfo1LayoutKey)
    val lfo2Enable get() = get(lfo2EnableKey)
    val lfo2showNativeAllPrice get() = get(lfo2NativeKey)
    val lfo2showNativeHigh get() = get(lfo2NativeHighKey)
    val lfo2showNativeHigh1 get() = get(lfo2NativeHigh1Key)
    val lfo2showNativeHigh2 get() = get(lfo2NativeHigh2Key)
    val lfo2LayoutNativeAd get() = get(lfo2LayoutKey)
    val obShowNativeOb1 get() = get(ob1NativeKey)
    val obShowNativeHighOB1 get() = get(ob1NativeHighKey)
    val ob1LayoutNativeAd get() = get(ob1LayoutKey)
    val obShowNativeOb2 get() = get(ob2NativeKey)
    val obShowNativeHighOB2 get() = get(ob2NativeHighKey)
    val ob2LayoutNativeAd get() = get(ob2LayoutKey)
    val obShowNativeAllPriceOBFullScr get() = get(obFullScrKey)
    val obShowNativeHighOBFullScr get() = get(obFullScrHighKey)
    val obShowNativeHighOBFullScr1 get() = get(obFullScrHigh1Key)
    val obShowNativeHighOBFullScr2 get() = get(obFullScrHigh2Key)
    val obShowNativeOb4 get() = get(ob4NativeKey)
    val obShowNativeHighOB4 get() = get(ob4NativeHighKey)
    val ob4LayoutNativeAd get() = get(ob4LayoutKey)
    /**
     * This reads false until a sync has stored a true value for pass_lfo_criteria.
     */
    val passLFOCriteria get() = get(passLfoCriteriaKey)

    override fun sync(remoteConfig: FirebaseRemoteConfig) {
        // saveToLocal skips keys whose Firebase source is static, so such a key keeps the string
        // stored by an earlier sync instead of being reset to its default.
        keys.forEach { saveToLocal(remoteConfig, it) }
    }
}
