/*
 * Renders one of four image-editing screen bodies as a three-argument composable lambda, with kind
 * choosing the branch. Kinds 0, 1 and 2 lay out a box holding a before/after image and an optional
 * loading dialog, and differ only in the preview component, dimension helper, state class and
 * string resource. Every other kind lays out a clickable banner card whose layout comes from a
 * D1.j_2 measurer and a BannerMeasurePolicy. The five fields hold different types per kind, so the
 * constructor used decides which casts in invoke succeed.
 */
package app.beautify.template

import actions.ClickLambda
import ai.LoadingOverlay
import android.graphics.Bitmap
import android.os.Parcelable
import androidx.compose.foundation.layout.FillElement
import app.removebg2.RemoveBgUiState
import app.restore.RestoreUiState
import com.elrino.billing.model.VslBannerToolConfig
import com.elrino.billing.model.VslStyleConfig
import com.google.android.gms.internal.ads.ZB
import comparison.RestorePreview
import constraints.BannerMeasurePolicy
import constraints.MeasurerSemantics
import d1.O_2
import dialogs.RestoreDialogs
import dimens.BeautifyDimens
import functions.TriFunction
import g0.U_2
import g1.h0_2
import lambdas.InvokeLambda
import metrics.RemoveBgDimens
import preview.BeautifyPreview
import resources.Strings
import spacing.RestoreDimens
import tools.ToolScreenParts
import u0.P_2
import u0.V_2
import u0.a0_2
import widgets.Widgets

/**
 * For kinds 0 to 2, image is the result bitmap, placeholder the original bitmap, visibleState the
 * loading flag holder and config the screen state. For the banner branch, image is the constraint
 * set, placeholder the base modifier, visibleState the style config and config the tool config.
 */
class BannerScreen private constructor(
    @JvmField val kind: Int,
    @JvmField val image: Any?,
    @JvmField val placeholder: Any?,
    @JvmField val onClick: Function0<*>,
    @JvmField val visibleState: Any?,
    @JvmField val config: Any?,
) : TriFunction {

    /**
     * Always sets kind 3 and puts styleConfig in visibleState and toolConfig in config, which
     * matches the casts in the else branch of invoke.
     */
    constructor(
        constraintSet: D1.i_2,
        modifier: G0.m_2,
        onClick: Function0<*>,
        toolConfig: VslBannerToolConfig,
        styleConfig: VslStyleConfig,
    ) : this(3, constraintSet, modifier, onClick, styleConfig, toolConfig)

    /**
     * kind must be 0, 1 or 2, and state must be the matching state class. Any other kind reaches
     * the else branch, and its cast of placeholder to G0.m_2 cannot succeed for a bitmap.
     */
    constructor(
        resultBitmap: Bitmap?,
        state: Parcelable,
        originalBitmap: Bitmap?,
        onClick: Function0<*>,
        loadingState: V_2<*>,
        kind: Int,
    ) : this(kind, resultBitmap, originalBitmap, onClick, loadingState, state)

    /**
     * p1 is the scope value, p2 the composer and p3 the changed flags, and every branch returns
     * Unit. emptySlot is the value that composer.G() is compared against before an object is built
     * and handed to composer.a0.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val boxScope = androidx.compose.foundation.layout.a.a_3
        val modifierCompanion = G0.j_2.a
        val emptySlot: P_2 = u0.l_2.a
        when (this.kind) {
            0 -> {
                val padding = p1 as i0.H
                val composer = p2 as u0.o_2
                val changed = (p3 as Number).toInt()
                // If the bits of 6 are clear, 4 or 2 is ORed in from composer.f(padding). The body
                // is skipped only when the result masked with 0x13 equals 18 and composer.x() is
                // true. Example: changed = 18 gives 18 and 6 = 2, so the value stays 18, and 18
                // and 0x13 = 18, so the body may be skipped. With changed = 0 and composer.f
                // false, the value is 2 and the body runs.
                if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
                    composer.L()
                } else {
                    // Chains the FillElement c_2.b with the colour from N0.J_2.c(4294440951L) and
                    // then applies padding. Kinds 1 and 2 build the same chain without the colour
                    // step.
                    val contentModifier = androidx.compose.foundation.layout.b.a(
                        androidx.compose.foundation.a.b(androidx.compose.foundation.layout.c_2.b, N0.J_2.c(4294440951L), N0.J_2.a_3),
                        padding
                    )
                    // Box node holding the preview image and the loading overlay
                    val boxPolicy = i0.n_2.e(G0.a.a, false)
                    // The node set-up order is fixed: composer.U(), then composer.l(nodeFactory)
                    // when composer.O is true or composer.d0() when it is false. After that come
                    // the policy, the local map, the key hash and, last, the materialized
                    // modifier. The other branches here and in ContentLambda repeat this sequence.
                    val compoundKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = G0.o_2.d(contentModifier, composer)
                    val nodeFactory = f1.i_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    u0.d.R(boxPolicy, f1.i_2.f, composer)
                    u0.d.R(localMap, f1.i_2.e, composer)
                    val setCompositeKeyHash = f1.i_2.i
                    // ZB.o runs only when composer.O is true or composer.G() differs from
                    // compoundKeyHash.
                    if (composer.O || composer.G() != compoundKeyHash) {
                        ZB.o(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    u0.d.R(materializedModifier, f1.i_2.c, composer)
                    val imageModifier = androidx.compose.foundation.layout.b.f(
                        boxScope.a(modifierCompanion, G0.a.e), BeautifyDimens.scaled(16), 0.0f,
                        BeautifyDimens.scaled(16), 0.0f, 10
                    )
                    val resultBitmap = image as Bitmap?
                    val hasResult = resultBitmap != null
                    // Both flags are recomputed on every call: hasResult is false until a result
                    // bitmap exists, and enabled is false while the state reports processing.
                    val enabled = !(config as BeautifyTemplateUiState).isProcessing
                    // A new InvokeLambda is built only when composer.f(onClick) is true or
                    // composer.G() returns emptySlot, and is then passed to composer.a0. Otherwise
                    // the value from composer.G() is cast and reused.
                    composer.Q(1431978299)
                    val clickChanged = composer.f(onClick)
                    var remembered = composer.G()
                    if (clickChanged || remembered === emptySlot) {
                        remembered = InvokeLambda(onClick, 5)
                        composer.a0(remembered)
                    }
                    val onImageClick = remembered as Function0<*>
                    composer.p(false)
                    BeautifyPreview.BeforeAfterImage(imageModifier, placeholder as Bitmap?, resultBitmap, enabled, hasResult, onImageClick, composer, 0)
                    composer.Q(1431980961)
                    // The dialog is added only while the V_2 value reads true. That value is cast
                    // to Boolean, so visibleState must hold a Boolean. The surrounding Q/p(false)
                    // pair runs whether or not the dialog shows.
                    if ((visibleState as V_2<*>).getValue() as Boolean) {
                        LoadingOverlay.LoadingDialog(Strings.stringResource(2131952528, composer), null, composer, 0)
                    }
                    composer.p(false)
                    // Pairs with the composer.U() above, so it has to stay after the dialog
                    // group's p(false).
                    composer.p(true)
                }
                return Unit
            }
            1 -> {
                val padding = p1 as i0.H
                val composer = p2 as u0.o_2
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
                    composer.L()
                } else {
                    // Same structure as kind 0, but the modifier is only the FillElement plus
                    // padding, and RemoveBgDimens, RemoveBgUiState and ToolScreenParts replace the
                    // kind 0 types.
                    val contentModifier = androidx.compose.foundation.layout.b.a(androidx.compose.foundation.layout.c_2.b, padding)
                    val boxPolicy = i0.n_2.e(G0.a.a, false)
                    val compoundKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = G0.o_2.d(contentModifier, composer)
                    val nodeFactory = f1.i_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    u0.d.R(boxPolicy, f1.i_2.f, composer)
                    u0.d.R(localMap, f1.i_2.e, composer)
                    val setCompositeKeyHash = f1.i_2.i
                    if (composer.O || composer.G() != compoundKeyHash) {
                        ZB.o(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    u0.d.R(materializedModifier, f1.i_2.c, composer)
                    val imageModifier = androidx.compose.foundation.layout.b.f(
                        boxScope.a(modifierCompanion, G0.a.e), RemoveBgDimens.scaled(16), 0.0f,
                        RemoveBgDimens.scaled(16), 0.0f, 10
                    )
                    val resultBitmap = image as Bitmap?
                    val hasResult = resultBitmap != null
                    val enabled = !(config as RemoveBgUiState).isProcessing
                    composer.Q(-1558671160)
                    val clickChanged = composer.f(onClick)
                    var remembered = composer.G()
                    if (clickChanged || remembered === emptySlot) {
                        remembered = InvokeLambda(onClick, 12)
                        composer.a0(remembered)
                    }
                    val onImageClick = remembered as Function0<*>
                    composer.p(false)
                    ToolScreenParts.BeforeAfterImage(imageModifier, placeholder as Bitmap?, resultBitmap, enabled, hasResult, onImageClick, composer, 0)
                    composer.Q(-1558668506)
                    if ((visibleState as V_2<*>).getValue() as Boolean) {
                        com.facebook.appevents.j_2.a(Strings.stringResource(2131952711, composer), null, composer, 0)
                    }
                    composer.p(false)
                    composer.p(true)
                }
                return Unit
            }
            2 -> {
                val padding = p1 as i0.H
                val composer = p2 as u0.o_2
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
                    composer.L()
                } else {
                    // Identical in shape to kind 1, with RestoreDimens, RestoreUiState,
                    // RestorePreview and RestoreDialogs.
                    val contentModifier = androidx.compose.foundation.layout.b.a(androidx.compose.foundation.layout.c_2.b, padding)
                    val boxPolicy = i0.n_2.e(G0.a.a, false)
                    val compoundKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = G0.o_2.d(contentModifier, composer)
                    val nodeFactory = f1.i_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    u0.d.R(boxPolicy, f1.i_2.f, composer)
                    u0.d.R(localMap, f1.i_2.e, composer)
                    val setCompositeKeyHash = f1.i_2.i
                    if (composer.O || composer.G() != compoundKeyHash) {
                        ZB.o(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    u0.d.R(materializedModifier, f1.i_2.c, composer)
                    val imageModifier = androidx.compose.foundation.layout.b.f(
                        boxScope.a(modifierCompanion, G0.a.e), RestoreDimens.scaled(16), 0.0f,
                        RestoreDimens.scaled(16), 0.0f, 10
                    )
                    val resultBitmap = image as Bitmap?
                    val hasResult = resultBitmap != null
                    val enabled = !(config as RestoreUiState).isProcessing
                    composer.Q(529856680)
                    val clickChanged = composer.f(onClick)
                    var remembered = composer.G()
                    if (clickChanged || remembered === emptySlot) {
                        remembered = InvokeLambda(onClick, 25)
                        composer.a0(remembered)
                    }
                    val onImageClick = remembered as Function0<*>
                    composer.p(false)
                    RestorePreview.BeforeAfterImage(imageModifier, placeholder as Bitmap?, resultBitmap, enabled, hasResult, onImageClick, composer, 0)
                    composer.Q(529859332)
                    if ((visibleState as V_2<*>).getValue() as Boolean) {
                        RestoreDialogs.LoadingDialog(Strings.stringResource(2131952758, composer), null, composer, 0)
                    }
                    composer.p(false)
                    composer.p(true)
                }
                return Unit
            }
            else -> {
                val cardScope = p1 as i0.u_2
                val composer = p2 as u0.o_2
                val changed = (p3 as Number).toInt()
                // The card branch uses another mask: it skips only when changed and 0x51 equals 16
                // and composer.x() is true. Example: changed = 16 gives 16 and may skip, while
                // changed = 17 gives 17 and runs.
                if ((changed and 0x51) == 16 && composer.x()) {
                    composer.L()
                } else {
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.b
                    // placeholder is chained with the FillElement and then made clickable with a
                    // ClickLambda. That ClickLambda is rebuilt only when composer.f(onClick) is
                    // true or the slot is empty.
                    val cardModifier = (placeholder as G0.m_2).s(fillMaxSize)
                    composer.Q(-1227637639)
                    val clickChanged = composer.f(onClick)
                    var remembered = composer.G()
                    if (clickChanged || remembered === emptySlot) {
                        remembered = ClickLambda(onClick, 3)
                        composer.a0(remembered)
                    }
                    val onCardClick = remembered as Function0<*>
                    composer.p(false)
                    var constraintModifier: G0.m_2 = Widgets.clickable(cardModifier, onCardClick)
                    // The tick, the V_2 state built from Unit and the D1.j_2 measurer are each
                    // created only when composer.G() returns emptySlot. Because the measurer is
                    // built only on an empty slot, a later change in the y1.b value read through
                    // composer.k(h0_2.f) does not rebuild it.
                    composer.Q(-1998673515)
                    var rememberedTick = composer.G()
                    if (rememberedTick === emptySlot) {
                        u0.b.b
                        rememberedTick = a0_2(0L)
                        composer.a0(rememberedTick)
                    }
                    val remeasureTick = rememberedTick as a0_2
                    var rememberedState = composer.G()
                    if (rememberedState === emptySlot) {
                        val initial = Unit
                        u0.d.J()
                        rememberedState = u0.d.H(initial, P_2.c)
                        composer.a0(rememberedState)
                    }
                    val remeasureState = rememberedState as V_2<*>
                    val density = composer.k(h0_2.f) as y1.b
                    var rememberedMeasurer = composer.G()
                    if (rememberedMeasurer === emptySlot) {
                        rememberedMeasurer = D1.j_2(density)
                        composer.a0(rememberedMeasurer)
                    }
                    val measurer = rememberedMeasurer as D1.j_2
                    val measurerChanged = composer.h(measurer)
                    val constraintSet = image as D1.i_2
                    // Uses `or` rather than `||`, so composer.h, composer.f and composer.d(257)
                    // are all called on every run. The policy is rebuilt when any of them is true
                    // or the slot is empty.
                    val policyChanged = measurerChanged or composer.f(constraintSet) or composer.d(257)
                    var rememberedPolicy = composer.G()
                    if (policyChanged || rememberedPolicy === emptySlot) {
                        rememberedPolicy = BannerMeasurePolicy(remeasureState, measurer, constraintSet)
                        composer.a0(rememberedPolicy)
                    }
                    val measurePolicy = rememberedPolicy as d1.D_2
                    // A NaN in measurer.h takes the unscaled branch. Any other value takes the
                    // scaled branch, which is wrapped in an extra box.
                    val isNaN = measurer.h.isNaN()
                    val toolConfig = config as VslBannerToolConfig
                    val styleConfig = visibleState as VslStyleConfig
                    if (!isNaN) {
                        composer.Q(-1997256040)
                        // Scaled layout is wrapped in a graphics layer inside a box
                        val scale = measurer.h
                        // The layer is added only when scale differs from 1.0f. Example: scale
                        // 0.5f passes 0.5f as both scale arguments, while 1.0f leaves
                        // constraintModifier unchanged.
                        if (scale != 1.0f || scale != 1.0f) {
                            constraintModifier = androidx.compose.ui.graphics.a.a(constraintModifier, scale, scale, 0.0f, null, false, 131068)
                        }
                        val boxPolicy = i0.n_2.e(G0.a.a, false)
                        val compoundKeyHash = composer.P
                        val localMap = composer.m()
                        // The outer box gets only the plain modifierCompanion. The click, fill and
                        // scale all stay on constraintModifier, which goes to the inner layout in
                        // O_2.a.
                        val materializedModifier = G0.o_2.d(modifierCompanion, composer)
                        val nodeCompanion = f1.j_2.A8
                        val nodeFactory = f1.i_2.b
                        composer.U()
                        if (composer.O) {
                            composer.l(nodeFactory)
                        } else {
                            composer.d0()
                        }
                        val setCompositeKeyHash = com.facebook.appevents.h_2.d(nodeCompanion, composer, boxPolicy, composer, localMap)
                        if (composer.O || composer.G() != compoundKeyHash) {
                            com.facebook.appevents.j_2.g(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                        }
                        u0.d.R(materializedModifier, f1.i_2.c, composer)
                        // Rebuilt only when composer.h(measurer) is true or the slot is empty.
                        // This branch passes 0 to MeasurerSemantics and the unscaled branch passes
                        // 1.
                        val semanticsChanged = composer.h(measurer)
                        var rememberedSemantics = composer.G()
                        if (semanticsChanged || rememberedSemantics === emptySlot) {
                            rememberedSemantics = MeasurerSemantics(measurer, 0)
                            composer.a0(rememberedSemantics)
                        }
                        // The scaled content is a d1.y_2 built from the two configs only. The
                        // unscaled branch also hands remeasureState to its U_2 content, and both
                        // branches share measurePolicy.
                        O_2.a(
                            l1.j_2.a(constraintModifier, rememberedSemantics as Function1<*, *>),
                            C0.h_2.b(1131308473, d1.y_2(7, toolConfig, styleConfig), composer), measurePolicy, composer, 48
                        )
                        // p(true) pairs with this branch's composer.U() and p(false) with
                        // composer.Q(-1997256040). The unscaled branch opens no node, so it ends
                        // with a single p(false).
                        composer.p(true)
                        composer.p(false)
                    } else {
                        composer.Q(-1996827620)
                        val semanticsChanged = composer.h(measurer)
                        var rememberedSemantics = composer.G()
                        if (semanticsChanged || rememberedSemantics === emptySlot) {
                            rememberedSemantics = MeasurerSemantics(measurer, 1)
                            composer.a0(rememberedSemantics)
                        }
                        O_2.a(
                            l1.j_2.a(constraintModifier, rememberedSemantics as Function1<*, *>),
                            C0.h_2.b(-207512644, U_2(remeasureState, toolConfig, 2, styleConfig), composer), measurePolicy, composer, 48
                        )
                        composer.p(false)
                    }
                    // Pairs with composer.Q(-1998673515), which opens before the tick, state,
                    // measurer and policy, so it must follow whichever branch ran.
                    composer.p(false)
                }
                return Unit
            }
        }
    }
}
