/*
 * Dispatches on actionId so one two-argument function object can serve as the callback for several
 * screens and for a flow collector. Each branch casts owner to the type it expects and casts p1
 * and p2 to its own argument types, so pairing an id with the wrong owner or arguments fails with
 * a ClassCastException. Action 0 and the default branch fit an image of a given pixel size into a
 * view and move overlay buttons to the image's corner. Actions 1, 3, 5 and 6 handle a style tap by
 * updating selection state and starting generation either directly or behind a reward dialog.
 * Action 4 routes onward from the splash screen, action 7 checks a flow emission context, and
 * actions 2 and 8 return owner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.beauty

import ads.fullscreen.DeferredAction
import alledor.dialog.ArtDialogType
import alledor.edit.ArtEditActions
import alledor.model.ArtStyleModel
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.AnalyticsHolder
import app.analytics.StyleEvents
import app.analytics7.EventTimer
import app.elnonex.ActivityActionLambda
import app.beauty.dialog.ContentDialogType
import app.beauty4.GenerateEventAction
import app.beautify3.BeautifyEditActivity
import app.config3.FittingManager
import app.fitting.FittingDialogType
import app.fitting.FittingModule
import app.fitting.FittingStyle
import app.model.BeautyModel
import art.premium.StyleItem
import com.elrino.art.databinding.VslAlledorActivityEditBinding
import com.elrino.art.internal.ui.activity.VslArtActivity
import com.elrino.beauty_full.common.enhance.internal.ui.screen.edit.EnhanceEditActivity
import com.elrino.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity
import com.elrino.beauty_full.databinding.VslElnoNexActivityEditBinding
import com.elrino.beauty_full.databinding.VslBeautyActivityBeautyPreviewBinding
import com.elrino.beauty_full.databinding.VslEnhanceActivityEnhanceImagePreviewBinding
import com.elrino.beauty_full.databinding.VslFittingActivityEditBinding
import com.elrino.beauty_full.internal.ui.activity.art_premium.VslElnoNexActivity
import com.elrino.perfectme.ui.screen.get_gift.GetGiftActivity
import com.elrino.perfectme.ui.screen.home.HomeActivity
import com.elrino.perfectme.ui.screen.splash.SplashActivity
import com.facebook.appevents.m_2
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * owner is the screen or collector the branch acts on and actionId picks the branch; invoke
 * returns Unit for the UI branches, an Int for action 7 and owner itself for actions 2 and 8.
 */
class ScreenActionFunction(
    val owner: Any,
    val actionId: Int
) : Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when (actionId) {
            0 -> {
                // p1 and p2 are the image width and height in pixels.
                val imageWidth = p1 as Int
                val imageHeight = p2 as Int
                val beautyPreviewActivity = (owner as BeautyPreviewActivity)
                val (viewWidth, viewHeight) = (beautyPreviewActivity.binding as VslBeautyActivityBeautyPreviewBinding).imgPreview.let {
                    Pair(it.width, it.height)
                }
                // Fit-center bounds of the image inside the preview view
                val previewView = (beautyPreviewActivity.binding as VslBeautyActivityBeautyPreviewBinding).imgPreview
                val width = previewView.width.toFloat()
                val height = previewView.height.toFloat()
                // Fit-center scale: the smaller ratio keeps the whole image inside the view.
                // Example: a 1080x1920 view and a 1000x1000 image give scale min(1.08, 1.92) =
                // 1.08, a 1080x1080 image at left 0, top 420.
                val scale = Math.min(width / imageWidth.toFloat(), height / imageHeight.toFloat())
                val scaledWidth = imageWidth.toFloat() * scale
                val scaledHeight = imageHeight.toFloat() * scale
                val left = (width - scaledWidth) / 2.0f
                val top = (height - scaledHeight) / 2.0f
                val imageRect = RectF(left, top, scaledWidth + left, scaledHeight + top)
                // Gaps between the image's bottom and right edges and the view's; in the example
                // above bottomOffset is 1920 - 1500 = 420 and endOffset is 0.
                val bottomOffset = (viewHeight - imageRect.bottom).toInt()
                val endOffset = (viewWidth - imageRect.right).toInt()
                // canProcess is still true on the first call, so the compare button stays hidden
                // then and is only shown from the second call on.
                if (!beautyPreviewActivity.viewModel.canProcess) {
                    (beautyPreviewActivity.binding as VslBeautyActivityBeautyPreviewBinding).imgCompareOrigin.visibility = View.VISIBLE
                    val imgCompareOrigin = (beautyPreviewActivity.binding as VslBeautyActivityBeautyPreviewBinding).imgCompareOrigin
                    val marginLayoutParams = imgCompareOrigin.layoutParams as ConstraintLayout.LayoutParams
                    // The margins come from the offsetPair stored on the first call, not from the
                    // offsets computed in this call.
                    marginLayoutParams.marginEnd = beautyPreviewActivity.viewModel.offsetPair.first
                    marginLayoutParams.bottomMargin = beautyPreviewActivity.viewModel.offsetPair.second
                    imgCompareOrigin.layoutParams = marginLayoutParams
                }
                // Only the first call records widthPair and offsetPair and clears canProcess;
                // heightPair is refreshed with the latest image size on every call.
                beautyPreviewActivity.viewModel.apply {
                    if (canProcess) {
                        widthPair = Pair(imageWidth, imageHeight)
                        canProcess = false
                        offsetPair = Pair(endOffset, bottomOffset)
                    }
                    heightPair = Pair(imageWidth, imageHeight)
                }
                return Unit
            }
            1 -> {
                // p1 is the tapped beauty style and p2 its position in the list.
                val beautyModel = p1 as BeautyModel
                val index = p2 as Int
                AnalyticsHolder.actionStartTime = System.currentTimeMillis()
                EventTimer.lock.tracker().start("generate")
                val beautifyEditActivity = (owner as BeautifyEditActivity)
                val callbacks = beautifyEditActivity.getConfig().callbacks
                val optionName = beautifyEditActivity.getViewModel().optionName
                // The option name is passed through m_2.q, and an empty string is sent when there
                // is no option.
                callbacks.onGenerate("beautify", optionName?.let { m_2.q(it) } ?: "", beautyModel.name)
                // Free generation runs at once; otherwise the same generation is deferred behind
                // the watch-ads dialog below.
                if (beautifyEditActivity.getViewModel().canGenerateFree()) {
                    // Tapping the index that is already selected logs nothing and starts no
                    // generation.
                    if (beautifyEditActivity.getViewModel().selectedIndex.value != index) {
                        val eventParams = arrayOf(
                            Pair("feature_name", "beautify"),
                            Pair("sdk_version", "1.3.1-alpha08"),
                            Pair("time_to_action", (System.currentTimeMillis() - AnalyticsHolder.actionStartTime).toString()),
                            Pair("option", beautifyEditActivity.getViewModel().optionName?.let { m_2.q(it) } ?: ""),
                            Pair("style", beautyModel.name.lowercase())
                        )
                        // Every parameter value is a string, so each map entry goes into the
                        // bundle with putString.
                        val params = mapOf(*eventParams)
                        val bundle = Bundle()
                        for ((key, value) in params.entries) {
                            bundle.putString(key, value)
                        }
                        AnalyticsHolder.firebaseAnalytics.a(bundle, "generate")
                        // The activity is passed as a WeakReference so the view model does not
                        // hold a strong reference to it.
                        beautifyEditActivity.getViewModel().generate(beautyModel, index, WeakReference(beautifyEditActivity))
                        return Unit
                    }
                    return Unit
                }
                // GenerateEventAction with id 3 carries the style and index; DeferredAction 3
                // wraps it so the dialog can run it later.
                GenerateEventAction(beautifyEditActivity, beautyModel, index, 3).also {
                    BaseBindingActivity.showContentDialog(beautifyEditActivity, ContentDialogType.WatchAdsToGen, DeferredAction(3, beautifyEditActivity, it), true, 4)
                }
                return Unit
            }
            2 -> return owner
            3 -> {
                val styleItem = p1 as StyleItem
                val index = p2 as Int
                val elnoNexActivity = (owner as VslElnoNexActivity)
                // Tapping the style that was already generated does nothing, including no
                // analytics.
                if (elnoNexActivity.viewModel.uiState.value.generatedStyle == styleItem) {
                    return Unit
                }
                StyleEvents.logGenClick("art_premium")
                StyleEvents.logChooseStyle("", styleItem.name, "art_premium")
                val txtTitleFailed = (elnoNexActivity.binding as VslElnoNexActivityEditBinding).txtTitleFailed
                // A visible failure title is hidden and its animation cleared before the new
                // attempt.
                if (txtTitleFailed.visibility == View.VISIBLE) {
                    txtTitleFailed.clearAnimation()
                    txtTitleFailed.visibility = View.GONE
                }
                elnoNexActivity.styleAdapter.selectItem(index)
                elnoNexActivity.selectedIndex = index
                elnoNexActivity.viewModel.currentStyle = styleItem
                elnoNexActivity.updateTitleColor()
                // Generation goes through checkRewardAndRun, which receives an
                // ActivityActionLambda with id 0 that carries the chosen style.
                elnoNexActivity.checkRewardAndRun(ActivityActionLambda(elnoNexActivity, styleItem, 0))
                return Unit
            }
            4 -> {
                val context = p1 as Context
                // p1 is a Context and p2 the saved instance state, which may be null.
                val savedInstanceState = p2 as Bundle?
                val splashActivity = (owner as SplashActivity)
                // A language code found in the saved state is written to preferences before the
                // gift flag is read.
                val languageCode = savedInstanceState?.getString("ARG_KEY_SELECTED_LANGUAGE_CODE")
                val lazy = splashActivity.languagePrefsLazy
                if (languageCode != null) {
                    val prefs = lazy.value.sharePref
                    val editor = prefs.edit()
                    editor.putString("PREF_LANGUAGE_CODE", languageCode)
                    editor.apply()
                }
                // Once the gift flag is set the splash opens HomeActivity; otherwise it preloads
                // the gift reward ads and opens GetGiftActivity.
                if (lazy.value.sharePref.getBoolean("PREF_IS_GET_GIFT", false)) {
                    val intent2 = Intent(splashActivity, HomeActivity::class.java)
                    splashActivity.startActivity(intent2)
                    return Unit
                }
                val adsHelper = splashActivity.adsHelperLazy.value
                val weakReference = WeakReference(splashActivity)
                val giftAdLoader = adsHelper.giftAdLoader
                val activity = weakReference.get()
                if (activity != null) {
                    val prefs = giftAdLoader.prefs.sharePref
                    // The two preference flags, each defaulting to true, are passed with the pair
                    // of ad unit ids to loadAds.
                    giftAdLoader.loadAds(activity, Pair("<GIFT_REWARD_HIGH_AD_UNIT_ID>", "<GIFT_REWARD_AD_UNIT_ID>"), prefs.getBoolean("show_gift_open_n_reward_high", true), prefs.getBoolean("show_gift_open_n_reward", true))
                }
                splashActivity.startActivity(Intent(splashActivity, GetGiftActivity::class.java))
                return Unit
            }
            5 -> {
                // p1 is the tapped art style and p2 its list position.
                val styleToolsModel = p1 as ArtStyleModel
                val index = p2 as Int
                val artActivity = (owner as VslArtActivity)
                // Reselecting the current style is a no-op.
                if (artActivity.viewModel.uiState.value.selectedStyle == styleToolsModel) {
                    return Unit
                }
                val txtTitleFailed2 = (artActivity.binding as VslAlledorActivityEditBinding).txtTitleFailed
                if (txtTitleFailed2.visibility == View.VISIBLE) {
                    txtTitleFailed2.clearAnimation()
                    txtTitleFailed2.visibility = View.GONE
                }
                // Both the generic and the network failure titles are cleared, since either may be
                // showing from an earlier attempt.
                val txtTitleNetworkFailed = (artActivity.binding as VslAlledorActivityEditBinding).txtTitleNetworkFailed
                if (txtTitleNetworkFailed.visibility == View.VISIBLE) {
                    txtTitleNetworkFailed.clearAnimation()
                    txtTitleNetworkFailed.visibility = View.GONE
                }
                artActivity.styleAdapter.selectItem(index)
                // previousIndex is copied before selectedIndex is overwritten, so it keeps the
                // selection that was active before this tap.
                artActivity.previousIndex = artActivity.selectedIndex
                artActivity.selectedIndex = index
                artActivity.updateTitleColor()
                // ArtEditActions id 3 performs generation; ids 1 and 2 are the two extra callbacks
                // handed to the dialog.
                val generateAction = ArtEditActions(artActivity, 3)
                // When a reward ad is required, generation runs only through DeferredAction 20
                // from the GeneratePhoto dialog; otherwise it runs now.
                if (artActivity.viewModel.shouldShowRewardAd()) {
                    artActivity.showContentDialogFragment(ArtDialogType.GeneratePhoto, DeferredAction(20, artActivity, generateAction), ArtEditActions(artActivity, 1), ArtEditActions(artActivity, 2), true, true)
                    return Unit
                }
                generateAction.invoke()
                return Unit
            }
            6 -> {
                val styleItem = p1 as FittingStyle
                val index = p2 as Int
                val fittingsActivity = (owner as VslEditFittingsActivity)
                // Tapping the already generated fitting style does nothing.
                if (fittingsActivity.viewModel.uiState.value.generatedStyle == styleItem) {
                    return Unit
                }
                FittingModule.dispatcher.tracker().startEvent("generate")
                val txtTitleFailed = (fittingsActivity.binding as VslFittingActivityEditBinding).txtTitleFailed
                if (txtTitleFailed.visibility == View.VISIBLE) {
                    txtTitleFailed.clearAnimation()
                    txtTitleFailed.visibility = View.GONE
                }
                // DeferredAction 24 carries the style; with a reward ad it is wrapped again in
                // DeferredAction 25 for the dialog, otherwise it is invoked directly.
                val action24 = DeferredAction(24, fittingsActivity, styleItem)
                if (fittingsActivity.viewModel.shouldShowRewardAd()) {
                    VslEditFittingsActivity.showContentDialogStatic(fittingsActivity, FittingDialogType.GeneratePhoto, DeferredAction(25, fittingsActivity, action24), true, true, 4)
                } else {
                    action24.invoke()
                }
                // Selection and current style are set after generation has been dispatched, on
                // both the dialog and the direct path.
                fittingsActivity.selectedIndex = index
                fittingsActivity.viewModel.currentStyle = styleItem
                val str = fittingsActivity.viewModel.optionName ?: ""
                val style = styleItem.name
                // Style analytics are sent only when FittingManager has an analytics tracker.
                if (FittingManager.analyticsTracker != null) {
                    StyleEvents.logChooseStyle(str, style, "fitting")
                    StyleEvents.logGenClick("fitting")
                }
                return Unit
            }
            7 -> {
                // Used as a fold step over an emission context: p1 is the running count and p2 the
                // current context element.
                val count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = (owner as SafeCollector<*>).collectContext[key]
                // For any key other than Job, the emitting element must be the very same instance
                // the collector has; a mismatch yields Int.MIN_VALUE, a match adds one.
                if (key !== Job.Key) {
                    return if (element !== collectElement) Int.MIN_VALUE else count + 1
                }
                val collectJob = collectElement as Job?
                val emissionJob = element as Job

                // Emissions must come from the collecting coroutine, possibly through scope coroutines
                fun checkFlowContext(expected: Job?, actual: Job?) {
                    // Walks up the parent chain while the job is a ScopeCoroutine, stopping at the
                    // expected job, at the first job that is not a scope coroutine, or at null.
                    var parentJob: Job? = actual
                    while (true) {
                        if (parentJob == null) break
                        if (parentJob === expected || parentJob !is ScopeCoroutine<*>) {
                            break
                        }
                        parentJob = parentJob.parentHandle?.parent
                    }
                    // The walk must end exactly on the collector's job; any other job or null
                    // means the emission came from another coroutine, and the error is thrown.
                    if (parentJob !== expected) {
                        throw IllegalStateException(
                            ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\t" +
                                    "Child of $parentJob, expected child of $expected.\n\t\t" +
                                    "FlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\t" +
                                    "To mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString()
                        )
                    }
                }
                checkFlowContext(collectJob, emissionJob)
                // The Job key counts only when the collector has a job. Example: collector and
                // emitter sharing a dispatcher and a job fold from 0 to 2.
                return if (collectJob != null) count + 1 else count
            }
            8 -> return owner
            else -> {
                // p1 and p2 are the image width and height in pixels.
                val imageWidth = p1 as Int
                val imageHeight = p2 as Int
                val enhanceEditActivity = (owner as EnhanceEditActivity)
                // A destroyed activity skips the layout work entirely.
                if (enhanceEditActivity.isDestroyed) {
                    return Unit
                }
                val (viewWidth, viewHeight) = (enhanceEditActivity.binding as VslEnhanceActivityEnhanceImagePreviewBinding).cropView.let {
                    Pair(it.width, it.height)
                }
                // Fit-center bounds of the image inside the crop view
                val cropView = (enhanceEditActivity.binding as VslEnhanceActivityEnhanceImagePreviewBinding).cropView
                val width = cropView.width.toFloat()
                val height = cropView.height.toFloat()
                // Same fit-center math as action 0, but against the crop view. Example: a
                // 1000x1500 view and a 2000x1000 image give scale 0.5, a 1000x500 image at top
                // 500, so bottomOffset is 500 and sideOffset is 0.
                val scale = Math.min(width / imageWidth.toFloat(), height / imageHeight.toFloat())
                val scaledWidth = imageWidth.toFloat() * scale
                val scaledHeight = imageHeight.toFloat() * scale
                val left = (width - scaledWidth) / 2.0f
                val top = (height - scaledHeight) / 2.0f
                val imageRect = RectF(left, top, scaledWidth + left, scaledHeight + top)
                val bottomOffset = (viewHeight - imageRect.bottom).toInt()
                // Because the image is centered, the right gap equals the left gap, so the one
                // value serves as the report button's start margin and the compare button's end
                // margin.
                val sideOffset = (viewWidth - imageRect.right).toInt()
                val imgReport = (enhanceEditActivity.binding as VslEnhanceActivityEnhanceImagePreviewBinding).imgReport
                val marginLayoutParams2 = imgReport.layoutParams as ConstraintLayout.LayoutParams
                marginLayoutParams2.marginStart = sideOffset
                marginLayoutParams2.bottomMargin = bottomOffset
                // The params are assigned back to the view so the new margins take effect.
                imgReport.layoutParams = marginLayoutParams2
                val imgCompare = (enhanceEditActivity.binding as VslEnhanceActivityEnhanceImagePreviewBinding).imgCompare
                val marginLayoutParams3 = imgCompare.layoutParams as ConstraintLayout.LayoutParams
                marginLayoutParams3.marginEnd = sideOffset
                marginLayoutParams3.bottomMargin = bottomOffset
                imgCompare.layoutParams = marginLayoutParams3
                return Unit
            }
        }
    }
}
