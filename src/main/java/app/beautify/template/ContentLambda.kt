/*
 * Builds the content of several tool screens as a two-argument composable lambda, with kind
 * choosing the screen. Kinds 0, 1, 2 and the default each lay out a column: first a
 * screen-specific body, then a banner ad. The banner appears only when a BannerAdController is
 * present and the screen state's showAds is true. Kind 3 draws a single tool card instead. state,
 * onAction and extra hold different types per kind, so the kind and the values must be paired
 * correctly.
 */
package app.beautify.template

import ads.banner.BannerAdController
import app.beauty3.BeautyFeatureUiState
import app.removebg2.RemoveBgUiState
import app.restore.RestoreUiState
import banners.AdViews
import beautify.BeautifyComponents
import com.google.android.gms.internal.ads.ZB
import home.ToolItem
import resources.Strings
import tools.ToolScreenParts
import widgets.Widgets

/**
 * Kind 0 expects an EditorViewModel, a Function1 and a controller. Kind 1 expects a
 * BeautyFeatureUiState, a Function1 and a controller. Kind 2 and the default expect a Function0 in
 * state and the screen state in onAction. Kind 3 expects a ToolItem with two Function0 callbacks
 * in onAction and extra.
 */
class ContentLambda(
    @JvmField val state: Any?,
    @JvmField val onAction: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Fixes kind 1. A null extra hides the banner.
     */
    constructor(state: BeautyFeatureUiState, extra: BannerAdController?, onAction: Function1<*, *>) :
        this(state, onAction, 1, extra)

    /**
     * p1 is the composer and p2 the changed flags. Each branch skips its body only when p2 and 3
     * equals 2 and composer.x() is true. Example: p2 = 2 may skip, while p2 = 0 or 3 always runs
     * the body.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.kind) {
            0 -> {
                val composer = p1 as u0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    // Column node: measure policy, composition locals and modifier
                    val modifierCompanion = G0.j_2.a
                    val columnPolicy = i0.r.a(i0.j_2.b, G0.a.m, composer, 0)
                    val compoundKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = G0.o_2.d(modifierCompanion, composer)
                    val nodeFactory = f1.i_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    u0.d.R(columnPolicy, f1.i_2.f, composer)
                    u0.d.R(localMap, f1.i_2.e, composer)
                    val setCompositeKeyHash = f1.i_2.i
                    if (composer.O || composer.G() != compoundKeyHash) {
                        ZB.o(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    u0.d.R(materializedModifier, f1.i_2.c, composer)
                    val editorState = state as EditorViewModel
                    val showAds = editorState.showAds
                    // EditorContent receives showAds along with the state. The banner below checks
                    // the same flag and also needs a non-null controller, so a null controller
                    // hides it even when showAds is true.
                    BeautifyComponents.EditorContent(editorState, onAction as Function1<*, *>, showAds, composer, 0)
                    composer.Q(1431951103)
                    val bannerAd = extra as BannerAdController?
                    if (bannerAd != null && editorState.showAds) {
                        com.facebook.applinks.b.a(bannerAd, null, null, composer, 0)
                    }
                    // Closes the composer.Q(1431951103) pair whether or not the banner was added.
                    // The p(true) after it pairs with composer.U().
                    composer.p(false)
                    composer.p(true)
                }
                return Unit
            }
            1 -> {
                val composer = p1 as u0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val modifierCompanion = G0.j_2.a
                    val columnPolicy = i0.r.a(i0.j_2.b, G0.a.m, composer, 0)
                    val compoundKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = G0.o_2.d(modifierCompanion, composer)
                    val nodeFactory = f1.i_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    u0.d.R(columnPolicy, f1.i_2.f, composer)
                    u0.d.R(localMap, f1.i_2.e, composer)
                    val setCompositeKeyHash = f1.i_2.i
                    if (composer.O || composer.G() != compoundKeyHash) {
                        ZB.o(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    u0.d.R(materializedModifier, f1.i_2.c, composer)
                    val featureState = state as BeautyFeatureUiState
                    val items = featureState.items
                    val bannerAd = extra as BannerAdController?
                    val showBanner = bannerAd != null && featureState.showAds
                    composer.Q(1857659824)
                    val callback = onAction as Function1<*, *>
                    // A new ForwardingLambda is built only when composer.f(callback) is true or
                    // composer.G() returns u0.l_2.a. Otherwise the returned object is reused as
                    // the item callback.
                    val callbackChanged = composer.f(callback)
                    var remembered = composer.G()
                    if (callbackChanged || remembered === u0.l_2.a) {
                        remembered = ForwardingLambda(2, callback)
                        composer.a0(remembered)
                    }
                    val onItemSelected = remembered as Function1<*, *>
                    composer.p(false)
                    com.bumptech.glide.d.a(items, showBanner, onItemSelected, composer, 0)
                    composer.Q(1857664312)
                    // Like the other kinds, this banner depends on the controller being present
                    // and on featureState.showAds.
                    if (showBanner) {
                        com.bumptech.glide.d.c(bannerAd, null, null, composer, 0)
                    }
                    composer.p(false)
                    composer.p(true)
                }
                return Unit
            }
            2 -> {
                val composer = p1 as u0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val modifierCompanion = G0.j_2.a
                    val columnPolicy = i0.r.a(i0.j_2.b, G0.a.m, composer, 0)
                    val compoundKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = G0.o_2.d(modifierCompanion, composer)
                    val nodeFactory = f1.i_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    u0.d.R(columnPolicy, f1.i_2.f, composer)
                    u0.d.R(localMap, f1.i_2.e, composer)
                    val setCompositeKeyHash = f1.i_2.i
                    if (composer.O || composer.G() != compoundKeyHash) {
                        ZB.o(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    u0.d.R(materializedModifier, f1.i_2.c, composer)
                    // The roles swap here: onAction carries the RemoveBgUiState, and state is the
                    // Function0 passed to the first child along with showAds.
                    val removeBgState = onAction as RemoveBgUiState
                    val showAds = removeBgState.showAds
                    com.facebook.appevents.m_2.e(state as Function0<*>, showAds, null, composer, 0)
                    composer.Q(-1558699939)
                    val bannerAd = extra as BannerAdController?
                    if (bannerAd != null && removeBgState.showAds) {
                        com.bumptech.glide.d.c(bannerAd, null, null, composer, 0)
                    }
                    composer.p(false)
                    composer.p(true)
                }
                return Unit
            }
            3 -> {
                val composer = p1 as u0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    // This branch creates no column node and no Q/p pairs. The title comes from
                    // tool.titleRes, and onAction and extra become the card's two callbacks.
                    val tool = state as ToolItem
                    val iconRes = tool.iconRes
                    val title = Strings.stringResource(tool.titleRes, composer)
                    Widgets.ToolCard(iconRes, tool.preview, title, null, onAction as Function0<*>, extra as Function0<*>, composer, 0)
                }
                return Unit
            }
            else -> {
                val composer = p1 as u0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val modifierCompanion = G0.j_2.a
                    val columnPolicy = i0.r.a(i0.j_2.b, G0.a.m, composer, 0)
                    val compoundKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = G0.o_2.d(modifierCompanion, composer)
                    val nodeFactory = f1.i_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    u0.d.R(columnPolicy, f1.i_2.f, composer)
                    u0.d.R(localMap, f1.i_2.e, composer)
                    val setCompositeKeyHash = f1.i_2.i
                    if (composer.O || composer.G() != compoundKeyHash) {
                        ZB.o(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    u0.d.R(materializedModifier, f1.i_2.c, composer)
                    // Same shape as kind 2, with RestoreUiState in onAction,
                    // ToolScreenParts.TopBar as the first child, and AdViews.BannerAd under the
                    // same controller and showAds check.
                    val restoreState = onAction as RestoreUiState
                    val showAds = restoreState.showAds
                    ToolScreenParts.TopBar(state as Function0<*>, showAds, null, composer, 0)
                    composer.Q(529830877)
                    val bannerAd = extra as BannerAdController?
                    if (bannerAd != null && restoreState.showAds) {
                        AdViews.BannerAd(bannerAd, null, null, composer, 0)
                    }
                    composer.p(false)
                    composer.p(true)
                }
                return Unit
            }
        }
    }
}
