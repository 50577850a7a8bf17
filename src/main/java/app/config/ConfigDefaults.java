/*
 * Exposes the RemoteFlags instance through the static field defaultKey.
 */
package app.config;

public abstract class ConfigDefaults {
   public static final RemoteFlags defaultKey = RemoteFlags.instance;
}
