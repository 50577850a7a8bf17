package app.playback

import android.view.View
import androidx.compose.ui.semantics.SemanticsConfiguration
import graphics.LayerScope
import kotlin.jvm.internal.Lambda

/**
 * One-parameter actions selected by [kind]: kind 0 posts the view's pending
 * update to its handler, the other kinds only accept their argument.
 */
public class ViewActionLambda(arity: Int, public val kind: Int) : Lambda<Unit>(arity), Function1<Any?, Unit> {
  /**
   * Kinds other than 0 only cast their argument, which fails with ClassCastException when it has
   * the wrong type.
   */
  public override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        val view = value as HostedView
        // The view's update action runs later on its handler through DeferredTask kind 1.
        view.handler.post(DeferredTask(view.updateAction, 1))
      }
      1 -> {
        value as LayerScope
      }
      2 -> {
        value as SemanticsConfiguration
      }
      else -> {
        value as View
      }
    }
  }

  public companion object {
    @JvmField
    public val ON_POST: ViewActionLambda = ViewActionLambda(1, 0)

    @JvmField
    public val ON_UNIT: ViewActionLambda = ViewActionLambda(1, 1)

    @JvmField
    public val ON_LABEL: ViewActionLambda = ViewActionLambda(1, 2)

    @JvmField
    public val ON_VIEW: ViewActionLambda = ViewActionLambda(1, 3)
  }
}
