/*
 * Reacts to each value emitted by a flow, reinterpreting its four untyped constructor slots
 * according to `kind`. Kind 0 routes native ad states to either showing the ad, revealing the
 * shimmer placeholder, or hiding the container. Kind 1 keeps press, hover and focus counts in
 * shared `Ref.IntRef` cells, so they persist across emissions, and pushes the derived flags into
 * an indication node. Any other kind cancels and joins the job started for the previous value
 * before launching a new transform job, whose handle goes back into a shared `Ref.ObjectRef`. The
 * slots must hold the types that `kind` expects, or the casts throw `ClassCastException` on the
 * first emission.
 */
package app.flow

import adloader.NativeAdLoader
import ads.nativead.NativeAdManager
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.node.invalidateDraw
import app.nativead.ExpandService
import app.nativead.LoadedState
import com.facebook.shimmer.ShimmerFrameLayout
import flowscope.ChildCancelledException
import flowscope.TransformLatestFlow
import indication.DebugIndicationNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Flow collector whose reaction to each emitted value is selected by [kind]:
 * native ad state updates, interaction counting for an indication node, or
 * restarting the latest transform job.
 */
public class StateCollector(
    public val state: Any?,
    public val target: Any?,
    public val scope: Any?,
    public val holder: Any?,
    public val kind: Int,
) : FlowCollector<Any?> {
  public override suspend fun emit(value: Any?) {
    when (kind) {
      0 -> {
        val shimmer = target as ShimmerFrameLayout
        if (value is LoadedState) {
          // A loaded state is handed to the loader together with the shimmer view and ad manager.
          NativeAdLoader.tryShowAd(state as NativeAdLoader, value, shimmer, scope as NativeAdManager)
        } else if (value is ExpandService) {
          // Any value that is neither loaded nor expand hides the holder frame instead.
          shimmer.visibility = View.VISIBLE
        } else {
          (holder as FrameLayout).visibility = View.GONE
        }
      }
      1 -> {
        val focusCount = scope as Ref.IntRef
        val hoverCount = target as Ref.IntRef
        val pressCount = state as Ref.IntRef
        // Interactions of other types change no counter, but the flags are still recomputed below.
        when (value) {
          is PressInteraction.Press -> pressCount.element++
          is PressInteraction.Release -> pressCount.element--
          is PressInteraction.Cancel -> pressCount.element--
          is HoverInteraction.Enter -> hoverCount.element++
          is HoverInteraction.Exit -> hoverCount.element--
          is FocusInteraction.Focus -> focusCount.element++
          is FocusInteraction.Unfocus -> focusCount.element--
        }
        // A flag means at least one interaction is outstanding, so nested presses count: Press,
        // Press, Release leaves pressCount at 1 and pressed true.
        val pressed = pressCount.element > 0
        val hovered = hoverCount.element > 0
        val focused = focusCount.element > 0

        val node = holder as DebugIndicationNode
        // Changes are gathered so the node is redrawn at most once per emission, even when several
        // flags flip together.
        var invalidateNeeded = false
        if (node.isPressed != pressed) {
          node.isPressed = pressed
          invalidateNeeded = true
        }
        if (node.isHovered != hovered) {
          node.isHovered = hovered
          invalidateNeeded = true
        }
        if (node.isFocused != focused) {
          node.isFocused = focused
          invalidateNeeded = true
        }
        if (invalidateNeeded) {
          node.invalidateDraw()
        }
      }
      else -> {
        // Cancels the job started for the previous value, then starts the next one undispatched.
        @Suppress("UNCHECKED_CAST")
        val previousJob = state as Ref.ObjectRef<Job?>
        val job = previousJob.element
        if (job != null) {
          job.cancel(ChildCancelledException("Child of the scoped flow was cancelled"))
          // Joining waits until the cancelled job has fully finished, so two transform jobs for
          // this collector never run at once.
          job.join()
        }
        @Suppress("UNCHECKED_CAST")
        val collector = holder as FlowCollector<Any?>
        val transformFlow = scope as TransformLatestFlow
        // UNDISPATCHED runs the transform on the current thread until its first suspension; the
        // job is stored so the next emission can cancel it.
        previousJob.element = (target as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED) {
          transformFlow.transform(collector, value)
        }
      }
    }
  }
}
