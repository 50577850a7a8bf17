/*
 * Painter that draws a CanvasPainter view into a UI draw scope. It reports the view's size and
 * stretches the view's own painting to fit the scope's size on a native canvas. The view's width
 * and height are read on each call, so changes to the view show up on the next measure or draw.
 */
package app.render;

import util.ParcelUtil;
import painter.BasePainter;
import app.drawing.CanvasPainter;
import node.UiEvent;
import app.lifecycle.AppConfig;
import files.FileService;
import geometry.SizeMath;
import graphics.CanvasBridge;

public final class ViewPainter extends BasePainter {
    public final CanvasPainter view;

    public ViewPainter(CanvasPainter canvasPainter) {
        this.view = canvasPainter;
    }

    @Override
    public final long getIntrinsicSize() {
        CanvasPainter canvasPainter = this.view;
        int width = canvasPainter.getWidth();
        // A width or height of zero or less is reported as NaN rather than as a size, so a view 0
        // by 50 gives NaN by 50.
        float f2 = width > 0 ? width : Float.NaN;
        int height = canvasPainter.getHeight();
        return ParcelUtil.packSize(f2, height > 0 ? height : Float.NaN);
    }

    @Override
    public final void draw(UiEvent contentDrawScope) {
        CanvasPainter canvasPainter = this.view;
        float width = canvasPainter.getWidth();
        // The scale is the draw area divided by the view size. A view 200 wide in a 400-wide area
        // gives 2.0, and a zero-size view keeps a factor of 1 so nothing is divided by zero.
        float widthRatio = width > 0.0f ? SizeMath.width(contentDrawScope.scope.getSize()) / width : 1.0f;
        float height = canvasPainter.getHeight();
        float heightRatio = height > 0.0f ? SizeMath.height(contentDrawScope.scope.getSize()) / height : 1.0f;
        AppConfig appConfig = contentDrawScope.scope.context;
        long savedState = appConfig.getState();
        appConfig.getCanvas().save();
        try {
            // Scale the canvas so the view fills the available draw area.
            ((FileService) appConfig.transform).scale(widthRatio, heightRatio, 0);
            canvasPainter.paint(CanvasBridge.toNativeCanvas(contentDrawScope.scope.context.getCanvas()));
        } finally {
            // Restoring the canvas and the saved state in finally undoes the scale even if paint
            // throws, so later drawing in the same scope is not stretched.
            appConfig.getCanvas().restore();
            appConfig.setState(savedState);
        }
    }
}
