/*
 * Contract for content that reports whether it is ready, its width, height and size, and paints
 * itself onto a Canvas.
 */
package app.drawing;

import android.graphics.Canvas;

public interface CanvasPainter {
    boolean isReady();

    void paint(Canvas canvas);

    int getHeight();

    long getSize();

    int getWidth();
}
