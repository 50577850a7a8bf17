package viewutil;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

/** Lookup used by the generated bindings: the first view with [id] among rootView's descendants (not rootView itself). */
public final class ViewBindings {
  private ViewBindings() {}

  @Nullable
  public static <T extends View> T findChildViewById(int id, View rootView) {
    // A non-ViewGroup has no children, so the lookup finds nothing.
    if (!(rootView instanceof ViewGroup)) return null;
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      // Each child's findViewById also checks the child itself. Children are searched in order, so
      // the first child holding the id wins.
      T found = group.getChildAt(i).findViewById(id);
      if (found != null) return found;
    }
    return null;
  }
}
