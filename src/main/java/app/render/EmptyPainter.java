/*
 * Singleton PainterProvider that supplies no painter. Equality depends only on type, so all
 * instances compare equal, with a fixed hash and the label "Empty".
 */
package app.render;

import painter.BasePainter;

public final class EmptyPainter implements PainterProvider {
    public static final EmptyPainter INSTANCE = new EmptyPainter();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof EmptyPainter;
    }

    @Override
    public final BasePainter getPainter() {
        return null;
    }

    public final int hashCode() {
        // A constant is consistent with equals, because every EmptyPainter is equal to every
        // other.
        return -1625786264;
    }

    public final String toString() {
        return "Empty";
    }
}
