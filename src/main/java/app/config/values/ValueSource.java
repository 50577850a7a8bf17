package app.config.values;

/**
 * Exposes a set of int values, such as sizes, positions, gravity and frame rate, for callers to
 * read.
 */
public interface ValueSource {
    int getValue();

    int getWidthPx();

    int getHeightPx();

    int getStartX();

    int getNumber();

    int getUnit();

    int getGravity();

    int getX();

    int getFrameRate();

    int getHeight();
}
