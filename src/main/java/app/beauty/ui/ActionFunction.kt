/*
 * Routes one callback type to many unrelated screen actions. Each instance carries an integer kind
 * and two captured values, holder and extra, and invoke casts those and its single argument to the
 * types that kind expects. A kind paired with the wrong holder, extra or argument type fails with
 * ClassCastException at the first cast. Kinds 0 to 12 perform side effects, such as forwarding
 * clicks, launching coroutines, adding lazy-row intervals or removing callbacks, and return Unit.
 * Any other kind builds and returns a PhotoPickerViewModel, so callers using it must read the
 * return value.
 */
package app.beauty.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import androidx.lifecycle.j0_2
import ads.helper.ActivityHelper
import ads.model.LoadedAd
import app.beauty3.FeatureListItemContent
import app.beautify.template.BeautifyTemplateUiState
import app.beautify.template.ItemRowRenderer
import app.enhance.preview.EnhanceBitmapTask
import app.enhance.preview.EnhanceEditResultHandler
import app.enhance.preview.EnhanceViewModel
import app.home2.ConfigLambda
import app.model.ToolsBeautyModel
import app.removebg2.LoadOriginBitmap
import app.render.PainterError
import app.render.PainterLoading
import app.render.PainterProvider
import app.restore.LoadResultBitmap
import app.splash.lifecycle.LifecycleWaitContinuation
import app.theme3.ThemeLocals
import backpress.BackCallback
import billing.purchase.BillingLog
import com.elrino.beauty_full.common.removeobject.internal.ui.screen.EraseActivity
import com.elrino.beauty_full.internal.ui.activity.remove_background.RemoveBgActivity
import com.elrino.photopicker.databinding.FragmentImageCaptureBinding
import com.elrino.restore.internal.ui.activity.RestoreActivity
import concurrency.CoroutineBuilders
import concurrency.DispatcherSet
import dispatch.ImageException
import kotlin.jvm.internal.E_2
import lambdas.ToolSelectionLambda
import lazyrow.RowItemsScope
import lazyrow.interval.RowInterval
import listitems.ContentTypeLambda
import locking.LockFactory
import locking.LockImpl
import locking.LockWaiter
import mainthread.HandlerDispatcher
import photopicker.config.PhotoPickerConfig
import photopicker.repository.ConfigBuilder
import photopicker.ui.PhotoPickerViewModel
import resume.ResumeTask
import state.StateHolder
import ui.camera.CameraFragment
import ui.camera.CameraSuspendTask

/** Single-argument action shared by several screens; [kind] selects which action runs. */
class ActionFunction(
    @JvmField val kind: Int,
    @JvmField val holder: Any?,
    @JvmField val extra: Any?,
) : Function1<Any?, Any?> {

    /**
     * Dispatches on kind alone and checks the arguments only through their casts, so whoever
     * creates the instance must pair each kind with the right holder and extra types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // The View argument is only cast; the click always reports the model captured in extra,
        // never anything read from the view.
        0 -> {
            p1 as View
            (holder as ToolBeautyAdapter).onItemClick.invoke(extra as ToolsBeautyModel)
            Unit
        }
        // A null result from the caller falls back to the string captured in extra before the
        // activity returns it and finishes.
        1 -> {
            val result = p1 as String?
            val default = EraseActivity.DEFAULT_MODE
            (holder as EraseActivity).returnResultAndFinish(result ?: (extra as String))
            Unit
        }
        // Adds one row interval for the template's style items. ContentTypeLambda and
        // ItemRowRenderer capture the same list, extra becomes the per-item callback, and the item
        // count is passed with the interval to intervals.add.
        2 -> {
            val lazy = p1 as RowItemsScope
            val state = holder as BeautifyTemplateUiState
            val items = state.styleItems
            val size = items.size
            val contentType = ContentTypeLambda(items, 1)
            val rendererItem = ItemRowRenderer(items, state, extra as Function1<Any?, Unit>)
            val composable = C0.c_2(-632812321, true, rendererItem)
            val interval = RowInterval(null, contentType, composable)
            lazy.intervals.add(size, interval)
            Unit
        }
        // Ties the capture work to the fragment's lifecycle: each invocation creates a fresh lock
        // and continuation holder and hands them, with a new CameraSuspendTask, to
        // LifecycleWaitContinuation. The back callback argument is only cast.
        3 -> {
            val suspendScope = p1 as BackCallback
            val owner = holder as CameraFragment
            val binding = extra as FragmentImageCaptureBinding
            val task = CameraSuspendTask(owner, binding, null, 0)
            val inProgress = LockFactory.create()
            val continuationRef = E_2(0)
            val lifecycleOwner = j0_2.h(owner)
            CoroutineBuilders.launch(
                lifecycleOwner,
                null,
                null,
                LifecycleWaitContinuation(owner, inProgress, continuationRef, task, null),
                3,
            )
            Unit
        }
        // Same shape as kind 2, but the list comes from holder, ContentTypeLambda uses variant 2
        // and FeatureListItemContent renders the items.
        4 -> {
            val lazy = p1 as RowItemsScope
            val keys = holder as List<Any?>
            val size = keys.size
            val contentType = ContentTypeLambda(keys, 2)
            val content = FeatureListItemContent(keys, extra as Function1<Any?, Unit>)
            val composable = C0.c_2(-632812321, true, content)
            val interval = RowInterval(null, contentType, composable)
            lazy.intervals.add(size, interval)
            Unit
        }
        // Launches the original-bitmap load in the view model's scope only when the flag is true;
        // false does nothing.
        5 -> {
            val loaded = p1 as Boolean
            val zero = RemoveBgActivity.ZERO_VALUE
            if (loaded) {
                val viewModel = (holder as RemoveBgActivity).viewModel
                val context = extra as Context
                CoroutineBuilders.launch(j0_2.j(viewModel), null, null, LoadOriginBitmap(viewModel, context, null), 3)
            }
            Unit
        }
        // Mirrors kind 5 for the restore screen, launching LoadResultBitmap instead.
        6 -> {
            val loaded = p1 as Boolean
            val zero = RestoreActivity.DEFAULT_VALUE
            if (loaded) {
                val viewModel = (holder as RestoreActivity).viewModel
                val context = extra as Context
                CoroutineBuilders.launch(j0_2.j(viewModel), null, null, LoadResultBitmap(viewModel, context, null), 3)
            }
            Unit
        }
        // The cause is ignored; on every call the pending ResumeTask is removed from the
        // dispatcher's handler so it cannot run afterwards.
        7 -> {
            val cause = p1 as Throwable?
            val removeHome = holder as HandlerDispatcher
            removeHome.handler.removeCallbacks(extra as ResumeTask)
            Unit
        }
        // Maps the painter state onto two flags. Loading sets only the first, error sets only the
        // second, and any other provider clears both.
        8 -> {
            val provider = p1 as PainterProvider
            val visibilityState = holder as StateHolder<Boolean>
            val errorState = extra as StateHolder<Boolean>
            visibilityState.setValue(provider is PainterLoading)
            errorState.setValue(provider is PainterError)
            Unit
        }
        // A loaded ad goes straight to the ConfigLambda. Without one, the show_after_slp_n_inter
        // preference (true when unset) is read, and an interstitial load is requested with a
        // ToolSelectionLambda wrapping the same lambda as its callback.
        9 -> {
            val ad = p1 as LoadedAd?
            val cancel = holder as ConfigLambda
            if (ad != null) {
                cancel.invoke(ad)
            } else {
                val showOnce = ActivityHelper.getInstance().prefs
                val key = "show_after_slp_n_inter"
                val default = true
                val check = showOnce.getBoolean(key, default)
                var interstitial = false
                if (check) {
                    val guard = BillingLog.getInstance()
                    if (1 == 0) {
                        interstitial = true
                    }
                }
                val callback = ToolSelectionLambda(cancel, 6)
                val context = extra as Context
                ActivityHelper.loadInterstitial(context, "ca-app-pub-0000000000000000/0000000000", interstitial, callback)
            }
            Unit
        }
        // Releases the lock held by the waiter's owner so later waiters are not left blocked; the
        // throwable itself is ignored.
        10 -> {
            val message = p1 as Throwable?
            val key = (extra as LockWaiter).owner
            val result = holder as LockImpl
            result.release(key)
            Unit
        }
        // Shrinks oversized bitmaps before enhancement while keeping the aspect ratio; a bitmap
        // with both sides at most 1024 px is passed on unchanged.
        11 -> {
            var bitmap = p1 as Bitmap
            val scale = bitmap.width.toFloat() / bitmap.height
            // scale down so that the longer side is at most 1024 px
            if (bitmap.width > 1024f || bitmap.height > 1024f) {
                // Landscape case: width becomes 1024 and height 1024 / ratio. For example,
                // 2048x1024 gives ratio 2 and scaledHeight 512, so a uniform 0.5 scale yields
                // 1024x512.
                if (scale > 1f) {
                    val scaledHeight = 1024f / scale
                    val config = bitmap.config
                    val default = Bitmap.Config.ARGB_8888
                    val safe = config ?: default
                    // Scales an immutable copy in the bitmap's own config, or in ARGB_8888 when
                    // that config is null; the copy, not the input, is what createBitmap reads.
                    val source = bitmap.copy(safe, false)
                    if (scaledHeight > 0f) {
                        val sourceWidth = source.width.toFloat()
                        val sourceHeight = source.height.toFloat()
                        val matrix = Matrix()
                        val scaleX = 1024f / sourceWidth
                        val scaleY = scaledHeight / sourceHeight
                        matrix.postScale(scaleX, scaleY)
                        bitmap = Bitmap.createBitmap(
                            source,
                            0,
                            0,
                            sourceWidth.toInt(),
                            sourceHeight.toInt(),
                            matrix,
                            true,
                        )
                    }
                } else {
                    // Portrait or square case (ratio at most 1): height becomes 1024. For example,
                    // 1000x2000 gives ratio 0.5 and scaledWidth 512, so both axes scale by 0.512
                    // to 512x1024.
                    val scaledWidth = scale * 1024f
                    val config = bitmap.config
                    val default = Bitmap.Config.ARGB_8888
                    val safe = config ?: default
                    val source = bitmap.copy(safe, false)
                    if (scaledWidth > 0f) {
                        val sourceWidth = source.width.toFloat()
                        val sourceHeight = source.height.toFloat()
                        val matrix = Matrix()
                        val scaleX = scaledWidth / sourceWidth
                        val scaleY = 1024f / sourceHeight
                        matrix.postScale(scaleX, scaleY)
                        bitmap = Bitmap.createBitmap(
                            source,
                            0,
                            0,
                            sourceWidth.toInt(),
                            sourceHeight.toInt(),
                            matrix,
                            true,
                        )
                    }
                }
            }
            // The possibly replaced bitmap goes to EnhanceBitmapTask with the result handler,
            // launched in the view model's scope on ImageException.dispatcher.
            val viewModel = holder as EnhanceViewModel
            val lifecycleOwner = j0_2.j(viewModel)
            val dispatcher = DispatcherSet.standard
            val handler = extra as EnhanceEditResultHandler
            CoroutineBuilders.launch(
                lifecycleOwner,
                ImageException.dispatcher,
                null,
                EnhanceBitmapTask(handler, bitmap, null),
                2,
            )
            Unit
        }
        // Passes members of view and button to the scope with margins of 16, 18 and 16, each
        // scaled by ThemeLocals.scaledValue, then applies the style named spread.
        12 -> {
            val scope = p1 as D1.a
            val view = holder as D1.b
            val button = extra as D1.b
            val anchor = view.c
            val topMargin = ThemeLocals.scaledValue(16)
            D1.c_2.a(scope.d, anchor, topMargin, 4)
            val endMargin = ThemeLocals.scaledValue(18)
            D1.c_2.b(scope.c, view.b, endMargin, 4)
            val buttonMargin = ThemeLocals.scaledValue(16)
            D1.c_2.b(scope.e, button.b, buttonMargin, 4)
            val style = D1.g_2("spread")
            scope.a(style)
            Unit
        }
        else -> {
            // This is the only branch with a real return value: it builds a ConfigBuilder from the
            // context and the config's system options and returns a new PhotoPickerViewModel. The
            // factory argument is only cast.
            val factory = p1 as C2.c_2
            val context = holder as Context
            val config = extra as PhotoPickerConfig
            val factoryParams = ConfigBuilder(context, config.systemConfig.options)
            PhotoPickerViewModel(factoryParams, config)
        }
    }
}
