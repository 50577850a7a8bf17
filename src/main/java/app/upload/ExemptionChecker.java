/*
 * Decides whether an app passes sampling or exemption rules and builds the upload URL.
 * shouldSample looks up the app's config in configStore and its AppInfo in appInfoStore, then
 * accepts the app in one of three ways: the config.G() / config.u().n() setting, an allow-list
 * match, or a hash of the app instance id. isInExemptList matches an app id against a
 * comma-separated flag. buildUploadUrl puts a per-URL prefix from configStore in front of the
 * authority of the flag's upload URL.
 */
package app.upload;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.F0_2;

public final class ExemptionChecker extends ChecksComponent {
    public ExemptionChecker(Checks checks) {
        super(checks);
    }

    public final boolean shouldSample(String appId, String appInstanceId) {
        boolean sampled;
        Checks checks = this.checks;
        ConfigStore configStore = checks.configStore;
        Checks.checkComponent(configStore);
        F0_2 config = configStore.getConfig(appId);
        // With no config or no app info the app is never sampled, whatever the other inputs are.
        if (config == null) {
            return false;
        }
        AppInfoStore appInfoStore = checks.appInfoStore;
        Checks.checkComponent(appInfoStore);
        AppInfo appInfo = appInfoStore.getAppInfo(appId);
        if (appInfo == null) {
            return false;
        }
        // The method returns true here only when config.G() is true and config.u().n() is exactly
        // 100. Any other combination falls through to the allow list and then to the hash check.
        if (!config.G() || config.u().n() != 100) {
            AllowList allowList = ((MeasurementHost)this.host).allowList;
            MeasurementHost.checkInitialized(allowList);
            // An allow-list match for the appId and identifier pair returns true without looking
            // at the hash.
            if (!allowList.isAllowed(appId, appInfo.getIdentifier())) {
                // A null or empty appInstanceId is never sampled once the allow list has rejected
                // the app.
                if (!TextUtils.isEmpty(appInstanceId)) {
                    // Math.abs is applied after % 100, so the value always lies in 0..99, even for
                    // negative hashes or Integer.MIN_VALUE. Example: a hashCode of -257 gives -57,
                    // then 57, which is sampled only when config.u().n() is 58 or more. A value of
                    // 0 samples none.
                    if (Math.abs(appInstanceId.hashCode() % 100) < config.u().n()) {
                        sampled = true;
                    } else {
                        sampled = false;
                    }
                    if (sampled) {
                        return true;
                    }
                }
                return false;
            }
        }
        return true;
    }

    public static final boolean isInExemptList(String appId) {
        String str;
        str = (String) ConfigFlags.exemptAppIds.get(null);

        // A null or empty flag means no app is exempt.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String[] split = str.split(",");
        for (String str2 : split) {
            // Entries are trimmed and compared ignoring case, so the flag "a.b, C.D" matches
            // "c.d". appId must be non-null whenever the flag is non-empty.
            if (appId.equalsIgnoreCase(str2.trim())) {
                return true;
            }
        }
        return false;
    }

    public final String buildUploadUrl(String originalUrl) {
        ConfigStore configStore = this.checks.configStore;
        Checks.checkComponent(configStore);
        String authorityPrefix = configStore.getAuthorityPrefix(originalUrl);
        // originalUrl serves only as the lookup key. With no prefix for it, the flag URL is
        // returned unchanged.
        if (TextUtils.isEmpty(authorityPrefix)) {
            return (String) ConfigFlags.uploadUrl.get(null);
        }
        Uri parse = Uri.parse((String) ConfigFlags.uploadUrl.get(null));
        Uri.Builder buildUpon = parse.buildUpon();
        // Only the authority changes, and the scheme, path and query of the flag URL stay.
        // Example: authority "host" with prefix "eu" becomes "eu.host".
        buildUpon.authority(authorityPrefix + "." + parse.getAuthority());
        return buildUpon.build().toString();
    }

}
