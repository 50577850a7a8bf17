/*
 * Supplies a BasePainter on request. The result may be null, as EmptyPainter shows.
 */
package app.render;

import painter.BasePainter;

public interface PainterProvider {
    BasePainter getPainter();
}
