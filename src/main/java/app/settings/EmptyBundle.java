/*
 * Marker SettingsEntry with no fields or methods of its own.
 */
package app.settings;

public final class EmptyBundle implements SettingsEntry {
}
