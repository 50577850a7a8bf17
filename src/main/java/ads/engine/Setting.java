/*
 * Immutable pair of an integer level and an enabled flag, with shared enabled instances for levels
 * 0 and 1.
 */
package ads.engine;

public final class Setting {
    public static final Setting ENABLED_LEVEL_0 = new Setting(0, true);
    public static final Setting ENABLED_LEVEL_1 = new Setting(1, true);
    public final boolean enabled;
    public final int level;

    public Setting(int level, boolean enabled) {
        this.level = level;
        this.enabled = enabled;
    }
}
