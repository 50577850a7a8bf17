/*
 * Holder that keeps a package name, a parameter map, consent info and a k1_2 settings object
 * together in final fields.
 */
package app.upload;

import com.google.android.gms.internal.measurement.k1_2;

import java.util.Map;

public final class ConfigBundle {
    public final String packageName;
    public final Map params;
    public final ConsentInfo consentSettings;
    public final k1_2 settings;


    /**
     * References are stored as given, with no copy or null check, so later changes to the map show
     * through here.
     */
    public ConfigBundle(String packageName, Map params, ConsentInfo consentSettings, k1_2 settings) {
        this.packageName = packageName;
        this.params = params;
        this.consentSettings = consentSettings;
        this.settings = settings;
    }
}
