/*
 * Exposes Template3FirstOpenConfig.instance through a static field named defaults.
 */
package app.config6;

public abstract class AdsConfigDefaults {
    public static final Template3FirstOpenConfig defaults = Template3FirstOpenConfig.instance;
}
