/*
 * Layout listener that infers whether the soft keyboard is shown by comparing the root view's
 * height with the height of the window's visible frame. It reports a Boolean to the callback only
 * when that state changes.
 */
package app.beautify.expand;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

public final class KeyboardVisibilityListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  public final ExpandEditCallbacks callback;
  public boolean isKeyboardVisible;
  public final int thresholdDp = 148;
  /**
   * Reused on every layout pass instead of allocating a new Rect.
   */
  public final Rect visibleFrame;
  public final View view;

  public KeyboardVisibilityListener(View view, ExpandEditCallbacks callback)
  {
    this.view = view;
    this.callback = callback;
    this.visibleFrame = new Rect();
  }

  @Override // android.view.ViewTreeObserver$OnGlobalLayoutListener
  public void onGlobalLayout()
  {
    float f = this.thresholdDp;
    View view = this.view;
    Resources resources = view.getResources();
    DisplayMetrics metrics = resources.getDisplayMetrics();
    // Unit 1 is dp, so at density 2.0 the 148 dp threshold becomes 296 px.
    int thresholdPx = (int) TypedValue.applyDimension(1, f, metrics);
    Rect visibleFrame = this.visibleFrame;
    view.getWindowVisibleDisplayFrame(visibleFrame);
    View rootView = view.getRootView();
    int rootViewHeight = rootView.getHeight();
    int height = visibleFrame.bottom - visibleFrame.top;
    // The keyboard counts as shown once it hides at least the threshold of the root view.
    boolean visible = rootViewHeight - height >= thresholdPx;
    // Example: a 2000 px root and a 1400 px visible frame give 600 ≥ 296, so visible; the callback
    // fires only if this differs from the stored state, which starts false.
    if (visible != this.isKeyboardVisible)
    {
      this.isKeyboardVisible = visible;
      Boolean bool = visible;
      this.callback.invoke(bool);
      return;
    }
    Log.i("Keyboard state", "Ignoring global layout change...");
  }
}
