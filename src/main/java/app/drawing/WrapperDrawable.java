/*
 * Drawable that delegates by kind. Kind 0 paints through a CanvasPainter owner, and any other kind
 * draws the backgrounds of an ActionBarContainer owner. For the container, g chooses between
 * drawing only f and drawing d followed by e, and e is drawn only when h is also set. getOutline
 * makes the same choice for kind 1, taking the outline from f or otherwise from d. Opacity is
 * reported as 0 for every kind, and alpha and color filter calls have no effect.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class WrapperDrawable extends Drawable {
    public final int kind;
    public final Object owner;

    public WrapperDrawable(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private final void applyAlpha(int value) {
    }

    private final void applyFilter(ColorFilter colorFilter) {
    }

    private final void applyLevel(int value) {
    }

    private final void applyTint(ColorFilter colorFilter) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        switch (this.kind) {
            case 0:
                ((CanvasPainter) this.owner).paint(canvas);
                return;
            default:
                ActionBarContainer container = (ActionBarContainer) this.owner;
                // When g is set, d and e are skipped even if they are non-null, and a null f draws
                // nothing.
                if (container.g) {
                    Drawable drawable = container.f;
                    if (drawable != null) {
                        drawable.draw(canvas);
                        return;
                    }
                    return;
                }
                // d is drawn before e, so e, when drawn, lands on top of d.
                Drawable drawable2 = container.d;
                if (drawable2 != null) {
                    drawable2.draw(canvas);
                }
                Drawable drawable3 = container.e;
                // e needs both a non-null drawable and h; with h false only d appears.
                if (drawable3 != null && container.h) {
                    drawable3.draw(canvas);
                    return;
                }
                return;
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        switch (this.kind) {
            case 0:
                // 0 is PixelFormat.UNKNOWN, the value returned for both kinds.
                return 0;
            default:
                return 0;
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void getOutline(Outline outline) {
        switch (this.kind) {
            case 1:
                ActionBarContainer container = (ActionBarContainer) this.owner;
                if (container.g) {
                    // Outline comes from f, the only background drawn when g is set.
                    if (container.f != null) {
                        container.f.getOutline(outline);
                    }
                    return;
                }
                // Only d supplies the outline in this branch; e, drawn over it, is not consulted.
                Drawable drawable = container.d;
                if (drawable != null) {
                    drawable.getOutline(outline);
                    return;
                }
                return;
            default:
                // Every kind except 1, including the CanvasPainter kind 0, uses Drawable's default
                // outline, even though draw treats every kind except 0 as a container.
                super.getOutline(outline);
                return;
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
        switch (this.kind) {
            default:
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        switch (this.kind) {
            default:
        }
    }
}
