/*
 * Holds the ProductDetailsUtils that copyOf builds from a list. EMPTY is a shared instance built
 * from EmptyList.INSTANCE. Static setup also calls MediaConstants.keyFor for 0 and 1 and discards
 * both results.
 */
package app.settings;

import common.EmptyList;
import common.ProductDetailsUtils;
import common.SettingsCompanion;

import media.MediaConstants;

import java.util.List;

public final class SettingsHolder {
    public static final SettingsHolder EMPTY;
    public final ProductDetailsUtils items;

    static {
        SettingsCompanion settingsCompanion = ProductDetailsUtils.COMPANION;
        EMPTY = new SettingsHolder(EmptyList.INSTANCE);
        MediaConstants.keyFor(0);
        MediaConstants.keyFor(1);
    }

    public SettingsHolder(List list) {
        this.items = ProductDetailsUtils.copyOf(list);
    }
}
