/*
 * Implements ValueSource with getters that each return one hard-coded int id, and the class holds
 * no state.
 */
package app.resources;

import app.config.values.ValueSource;

public final class ThemeResourceIds implements ValueSource {
    @Override
    public final int getColorId() {
        return 2131099725;
    }

    @Override
    public final int getFrameRate() {
        // getHeightPx and getX return the same id as this getter, and getUnit and getStartX share
        // another id, so changing one value may mean updating its matching getters too.
        return 2131099704;
    }

    @Override
    public final int getGravity() {
        return 2131230952;
    }

    @Override
    public final int getHeight() {
        return 2131230955;
    }

    @Override
    public final int getHeightPx() {
        return 2131099704;
    }

    @Override
    public final int getNumber() {
        return 2131232104;
    }

    @Override
    public final int getUnit() {
        return 2131099701;
    }

    @Override
    public final int getWidthPx() {
        return 2131099700;
    }

    @Override
    public final int getX() {
        return 2131099704;
    }

    @Override
    public final int getStartX() {
        return 2131099701;
    }
}
