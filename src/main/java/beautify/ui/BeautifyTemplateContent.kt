/*
 * Builds the screen content for BeautifyTemplateActivity as a two-argument function object that is
 * invoked with a composer and a changed-flags value. Mode 0 reads the view model's uiState,
 * originBitmap and resultBitmap states, sets up the banner controller and its load effect, builds
 * one callback per screen action bound to the activity, and hands all of it to
 * InAppUpdatePrefs.render. Any other mode wraps a fresh mode-0 instance in AppTheme.applyTheme.
 * Each remembered value follows the same sequence: Q(key), a G() lookup, a rebuild when G() gives
 * l_2.a or a change check is true, a0 to store it, then p(false).
 */
package beautify.ui

import C0.h_2
import ads.nativead.AdActionHandler
import android.graphics.Bitmap
import ads.banner.BannerAdController
import ads.banner.BannerConfig
import ads.banner.DualPriceBannerConfig
import billing.purchase.BillingLog
import com.elrino.beautify_template.internal.ui.activity.BeautifyTemplateActivity
import content.InAppUpdatePrefs
import ads.fullscreen.DeferredAction
import screen.BannerLoadEffect
import app.beautify.template.BeautifyTemplateAction
import app.beautify.template.BeautifyTemplateCallback
import app.beautify.template.BeautifyTemplateUiState
import app.theme.AppTheme
import u0.d
import u0.l_2
import u0.o_2

/**
 * activity supplies appViewModel and is the receiver of every callback built below; mode picks the
 * branch in invoke, where 0 renders the content and every other value wraps it in the theme.
 */
internal class BeautifyTemplateContent(
    val activity: BeautifyTemplateActivity,
    val mode: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The suppression covers the casts of values returned by G() back to BannerAdController?,
     * Function0<Unit>, Function1 and Function2, which the compiler cannot check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerObject: Any?, changed: Any?): Any? {
        when (this.mode) {
            0 -> {
                val composer = composerObject as o_2
                // When the low two bits of changed equal 2 and x() returns true, only L() is
                // called and none of the content below runs.
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    composer.Q(-584326363)
                    // All three states are read here, before any remembered block, but their
                    // values are unwrapped only after the banner setup, once the callbacks are
                    // prepared.
                    val uiState_state = M.o_2.j(activity.appViewModel.uiState, composer)
                    val originBitmap_state = d.t(activity.appViewModel.originBitmap, composer, 0)
                    val resultBitmap_state = d.t(activity.appViewModel.resultBitmap, composer, 0)

                    // Banner controller is created once and kept in the composition
                    composer.Q(55609526)
                    var bannerController = composer.G()
                    val empty = l_2.a
                    if (bannerController === empty) {
                        val viewModel = activity.appViewModel
                        BillingLog.log()
                        val bannerConfig: BannerConfig?
                        // Always false, so no banner is configured
                        if (1 == 0) {
                            val preferenceStore = viewModel.preferenceStore
                            val showBanner = preferenceStore.prefs.getBoolean("show_style_a_banner", true)
                            val prefs = preferenceStore.prefs
                            val adUnitIds = viewModel.adUnitIds
                            if (showBanner && prefs.getBoolean("show_style_a_banner_high", true)) {
                                bannerConfig = DualPriceBannerConfig(adUnitIds.bannerId, adUnitIds.bannerHighId, true)
                            } else if (prefs.getBoolean("show_style_a_banner", true)
                                && !prefs.getBoolean("show_style_a_banner_high", true)
                            ) {
                                bannerConfig = BannerConfig(adUnitIds.bannerId, true, true)
                            } else if (!prefs.getBoolean("show_style_a_banner", true)
                                && prefs.getBoolean("show_style_a_banner_high", true)
                            ) {
                                bannerConfig = BannerConfig(adUnitIds.bannerHighId, true, true)
                            } else {
                                bannerConfig = null
                            }
                        } else {
                            bannerConfig = null
                        }
                        if (bannerConfig != null) {
                            val newController = BannerAdController(activity, activity, bannerConfig)
                            newController.setAdCallback(AdActionHandler(viewModel, 2))
                            bannerController = newController
                        } else {
                            // Without a banner, the saved UI state is marked as not showing one
                            val savedStateHandle = viewModel.savedStateHandle
                            val savedUiState: BeautifyTemplateUiState? = savedStateHandle.b("ui_state")
                            // If nothing is saved under "ui_state", viewModel.defaultUiState is
                            // the base for the copy written on the next line.
                            val currentUiState = savedUiState ?: viewModel.defaultUiState
                            savedStateHandle.d(currentUiState.copy(isShowBanner = false), "ui_state")
                            bannerController = null
                        }
                        // Storing the result with a0 (here always null, since bannerConfig is
                        // never set) is what stops this block, and the saved-state write in it,
                        // from running again on later passes.
                        composer.a0(bannerController)
                    }
                    // The cast accepts null, and with no banner config controller is null here, so
                    // BannerLoadEffect and render both receive null.
                    val controller = bannerController as BannerAdController?
                    composer.p(false)

                    composer.Q(55612315)
                    // The effect is rebuilt whenever h(controller) reports a change, so a new
                    // controller always gets a matching BannerLoadEffect instead of one holding
                    // the old controller.
                    val controllerChanged = composer.h(controller)
                    var bannerEffect = composer.G()
                    if (controllerChanged || bannerEffect === empty) {
                        bannerEffect = BannerLoadEffect(controller, null)
                        composer.a0(bannerEffect)
                    }
                    val bannerEffectBlock = bannerEffect as Function2<Any?, Any?, Any?>
                    composer.p(false)
                    // controller is passed alongside the effect block so the effect is tied to
                    // that same controller.
                    d.e(controller, bannerEffectBlock, composer)

                    // Values are read only now, after the remembered blocks, and each may be null;
                    // render receives them as nullable.
                    val uiState = uiState_state.value as BeautifyTemplateUiState?
                    val originBitmap = originBitmap_state.value as Bitmap?
                    val resultBitmap = resultBitmap_state.value as Bitmap?
                    val viewModel = activity.appViewModel

                    composer.Q(55617786)
                    // Every callback below is rebuilt only when h(activity) is true or G() gives
                    // l_2.a, so on ordinary passes the same function instances reach render.
                    val navigateBackChanged = composer.h(activity)
                    var rememberedNavigateBack = composer.G()
                    if (navigateBackChanged || rememberedNavigateBack === empty) {
                        // Each BeautifyTemplateAction gets the activity and a distinct index, 0 to
                        // 5 across the six action callbacks; changing an index changes which
                        // action that callback is given.
                        rememberedNavigateBack = BeautifyTemplateAction(activity, 0)
                        composer.a0(rememberedNavigateBack)
                    }
                    val navigateBack = rememberedNavigateBack as Function0<Unit>
                    composer.p(false)

                    composer.Q(55620855)
                    val navigateToHomeScreenChanged = composer.h(activity)
                    var rememberedNavigateToHomeScreen = composer.G()
                    if (navigateToHomeScreenChanged || rememberedNavigateToHomeScreen === empty) {
                        rememberedNavigateToHomeScreen = BeautifyTemplateAction(activity, 1)
                        composer.a0(rememberedNavigateToHomeScreen)
                    }
                    val navigateToHomeScreen = rememberedNavigateToHomeScreen as Function0<Unit>
                    composer.p(false)

                    composer.Q(55634589)
                    val onBottomNavAddReferencesChanged = composer.h(activity)
                    var rememberedOnBottomNavAddReferences = composer.G()
                    if (onBottomNavAddReferencesChanged || rememberedOnBottomNavAddReferences === empty) {
                        rememberedOnBottomNavAddReferences = BeautifyTemplateAction(activity, 2)
                        composer.a0(rememberedOnBottomNavAddReferences)
                    }
                    val onBottomNavAddReferences = rememberedOnBottomNavAddReferences as Function0<Unit>
                    composer.p(false)

                    composer.Q(55627426)
                    val onDownloadClickChanged = composer.h(activity)
                    var rememberedOnDownloadClick = composer.G()
                    if (onDownloadClickChanged || rememberedOnDownloadClick === empty) {
                        rememberedOnDownloadClick = BeautifyTemplateAction(activity, 3)
                        composer.a0(rememberedOnDownloadClick)
                    }
                    val onDownloadClick = rememberedOnDownloadClick as Function0<Unit>
                    composer.p(false)

                    composer.Q(55629112)
                    val resetToOriginalChanged = composer.h(activity)
                    var rememberedResetToOriginal = composer.G()
                    if (resetToOriginalChanged || rememberedResetToOriginal === empty) {
                        rememberedResetToOriginal = BeautifyTemplateAction(activity, 4)
                        composer.a0(rememberedResetToOriginal)
                    }
                    val resetToOriginal = rememberedResetToOriginal as Function0<Unit>
                    composer.p(false)

                    composer.Q(55631555)
                    // This callback also depends on the uiState_state holder; `or` evaluates both
                    // h(activity) and f(uiState_state) on every pass instead of stopping at the
                    // first true.
                    val onButtonClickChanged = composer.h(activity) or composer.f(uiState_state)
                    var rememberedOnButtonClick = composer.G()
                    if (onButtonClickChanged || rememberedOnButtonClick === empty) {
                        rememberedOnButtonClick = DeferredAction(8, activity, uiState_state)
                        composer.a0(rememberedOnButtonClick)
                    }
                    val onButtonClick = rememberedOnButtonClick as Function0<Unit>
                    composer.p(false)

                    composer.Q(55626012)
                    val applyStyleChanged = composer.h(activity)
                    var rememberedApplyStyle = composer.G()
                    if (applyStyleChanged || rememberedApplyStyle === empty) {
                        rememberedApplyStyle = BeautifyTemplateAction(activity, 5)
                        composer.a0(rememberedApplyStyle)
                    }
                    val applyStyle = rememberedApplyStyle as Function0<Unit>
                    composer.p(false)

                    composer.Q(55619261)
                    val onAdLoadedChanged = composer.h(activity)
                    var rememberedOnAdLoaded = composer.G()
                    if (onAdLoadedChanged || rememberedOnAdLoaded === empty) {
                        // Unlike the others this callback takes one argument, hence the Function1
                        // cast below.
                        rememberedOnAdLoaded = BeautifyTemplateCallback(activity, 1)
                        composer.a0(rememberedOnAdLoaded)
                    }
                    val onAdLoaded = rememberedOnAdLoaded as Function1<Any?, Unit>
                    composer.p(false)

                    // Arguments are passed positionally, so their order must match render's
                    // parameter list: state and bitmaps, view model, controller, then the
                    // callbacks in this exact order.
                    InAppUpdatePrefs.render(
                        uiState,
                        originBitmap,
                        resultBitmap,
                        viewModel,
                        controller,
                        navigateBack,
                        navigateToHomeScreen,
                        onBottomNavAddReferences,
                        onDownloadClick,
                        resetToOriginal,
                        onButtonClick,
                        applyStyle,
                        onAdLoaded,
                        null,
                        composer,
                        0,
                        0
                    )

                    // Every Q(...) in this branch is closed by a later p(false); this one closes
                    // the Q at the top of the branch, so edits must keep Q/p pairs balanced.
                    composer.p(false)
                }
            }

            else -> {
                val composer = composerObject as o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    // The content passed to the theme is a new mode-0 instance, so mode-0
                    // rendering always happens inside AppTheme.applyTheme whenever this path is
                    // taken.
                    AppTheme.applyTheme(
                        false,
                        h_2.b(
                            393365138,
                            BeautifyTemplateContent(this.activity, 0),
                            composer
                        ),
                        composer,
                        48
                    )
                }
            }
        }
        // Both modes return Unit, so callers get no result from invoke.
        return Unit
    }
}
