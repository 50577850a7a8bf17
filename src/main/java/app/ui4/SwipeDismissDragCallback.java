/*
 * Drag callback that lets a SwipeDismissBehavior move a view only sideways and decide on release
 * whether it returns or moves one width away. q records the pointer and left edge when a drag is
 * captured. c clamps each horizontal position to a range set by d_3 and layout direction. s fades
 * alpha between two fractions of the width. t picks the settle target and, when a.o accepts it,
 * posts e_2 for the next animation frame. activePointer returns to -1 on release.
 */
package app.ui4;

import O.e_2;

import android.view.View;
import android.view.ViewParent;

import com.google.android.gms.internal.measurement.w1_2;
import com.google.android.material.behavior.SwipeDismissBehavior;

import app.view2.Q_2;

import java.util.WeakHashMap;

public final class SwipeDismissDragCallback extends w1_2 {
    public int activePointer;
    public int startLeft;
    public final SwipeDismissBehavior swipeBehavior;

    public SwipeDismissDragCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.swipeBehavior = swipeDismissBehavior;
        // -1 means no pointer holds the view, so A accepts any pointer id.
        this.activePointer = -1;
    }

    @Override
    public final boolean A(int i, View view) {
        int i2 = this.activePointer;
        // Capture is allowed only when no pointer is active or the same pointer asks again, and
        // the behavior's v also accepts the view.
        return (i2 == -1 || i2 == i) && this.swipeBehavior.v(view);
    }

    @Override
    public final int c(int i, View view) {
        int min;
        int width;
        boolean z = true;
        SwipeDismissBehavior swipeDismissBehavior = this.swipeBehavior;
        WeakHashMap weakHashMap = Q_2.a;
        // Layout direction 1 is right-to-left, which mirrors the allowed side below.
        if (view.getLayoutDirection() != 1) {
            z = false;
        }
        // d_3 0 allows movement only toward the end side, 1 only toward the start side, and any
        // other value both. For example, with startLeft 100, width 300, d_3 0 and left-to-right
        // layout, the range is 100 to 400, so a requested 50 becomes 100 and 500 becomes 400.
        int i2 = swipeDismissBehavior.d_3;
        // width holds the lower bound of the drag range, min the upper one
        if (i2 == 0) {
            if (z) {
                width = this.startLeft - view.getWidth();
                min = this.startLeft;
            } else {
                width = this.startLeft;
                min = this.startLeft + view.getWidth();
            }
        } else if (i2 != 1) {
            width = this.startLeft - view.getWidth();
            min = this.startLeft + view.getWidth();
        } else if (z) {
            width = this.startLeft;
            min = this.startLeft + view.getWidth();
        } else {
            width = this.startLeft - view.getWidth();
            min = this.startLeft;
        }
        return Math.min(Math.max(width, i), min);
    }

    @Override
    public final int d(int i, View view) {
        // Returning the current top keeps the view from moving vertically.
        return view.getTop();
    }

    @Override
    public final int n(View view) {
        // The horizontal drag range reported is the view's full width.
        return view.getWidth();
    }

    @Override
    public final void q(int i, View view) {
        this.activePointer = i;
        // startLeft is the baseline for clamping, fading and the release decision until the next
        // capture.
        this.startLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.swipeBehavior;
            // c is raised only for the duration of requestDisallowInterceptTouchEvent and lowered
            // right after.
            swipeDismissBehavior.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.c = false;
        }
    }

    @Override
    public final void r(int i) {
        this.swipeBehavior.getClass();
    }

    @Override
    public final void s(int i, int i2, View view) {
        float width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.swipeBehavior;
        float f = swipeDismissBehavior.e;
        float width2 = view.getWidth();
        float f2 = swipeDismissBehavior.f;
        // Distance from startLeft sets alpha: fully opaque up to width times e, transparent from
        // width times f, linear in between. For example, width 200, e 0.1, f 0.6 and distance 70
        // give 1 - 50/100 = 0.5.
        float abs = Math.abs(i - this.startLeft);
        if (abs <= width * f) {
            view.setAlpha(1.0f);
        } else if (abs >= width2 * f2) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((abs - (width * f)) / ((width2 * f2) - (width * f)))), 1.0f));
        }
    }

    @Override
    public final void t(View view, float f, float f2) {
        int left;
        // Releasing frees the pointer so any pointer may capture next.
        this.activePointer = -1;
        int width = view.getWidth();
        boolean z = false;
        boolean z2 = true;
        SwipeDismissBehavior swipeDismissBehavior = this.swipeBehavior;
        // On a fling, d_3 2 always dismisses; 0 dismisses when moving toward the end side
        // (positive velocity in left-to-right layout, negative in right-to-left), and 1 the
        // reverse. Any other d_3 value leaves the flag false.
        if (f != 0.0f) {
            WeakHashMap weakHashMap = Q_2.a;
            int i = (view.getLayoutDirection() == 1 ? 1 : 0);
            int i2 = swipeDismissBehavior.d_3;
            if (i2 == 2) {
                z = true;
            } else if (i2 != 0) {
                if (i2 == 1) {
                    if (i != 0) {
                        if (f <= 0.0f) {
                            z2 = false;
                        }
                        z = z2;
                    } else {
                        if (f >= 0.0f) {
                            z2 = false;
                        }
                        z = z2;
                    }
                }
            } else if (i != 0) {
                z = f < 0.0f;
            } else {
                z = f > 0.0f;
            }
        } else {
            // With zero velocity, dismissal needs a move of at least half the width, rounded. For
            // example, width 301 needs 151 pixels.
            int left2 = view.getLeft();
            int i3 = this.startLeft;
            int i4 = left2 - i3;
            swipeDismissBehavior.getClass();
            if (Math.abs(i4) >= Math.round(width * 0.5f)) {
                z = true;
            }
        }
        if (z) {
            // Negative velocity always targets one width to the left. Otherwise the side the view
            // already sits on wins; for example, startLeft 0, width 300 and left -200 target -300.
            left = f < 0.0f ? this.startLeft - width : (view.getLeft() >= this.startLeft ? this.startLeft + width : this.startLeft - width);
        } else {
            left = this.startLeft;
        }
        // e_2 receives the behavior, the view and the dismiss flag, but is posted only when a.o
        // returns true for the target and the current top.
        if (swipeDismissBehavior.a.o(left, view.getTop())) {
            e_2 e_2Var = new e_2(swipeDismissBehavior, view, z);
            WeakHashMap weakHashMap = Q_2.a;
            view.postOnAnimation(e_2Var);
        }
    }
}
