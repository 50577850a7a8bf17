/*
 * Rate limiter on whole-second timestamps held in static maps and fields. Kind 0 lets one call
 * through per five seconds across all callers. Kind 1 counts calls per zone_id and throttles any
 * call after the third within a window. Other kinds are never throttled.
 */
package ads.engine;

import android.os.Bundle;

import java.util.HashMap;

public abstract class Throttle {
    public static int checkSeconds;
    public static final HashMap countByZone = new HashMap<>();
    public static final HashMap firstSeenByZone = new HashMap<>();

    public static boolean shouldThrottle(int i, Bundle bundle) {
        int currentTimeMillis = (int) (System.currentTimeMillis() / 1000);
        if (i != 0) {
            // Kind 1 with no bundle is never throttled.
            if (i != 1 || bundle == null) {
                return false;
            }
            String string = bundle.getString("zone_id");
            HashMap firstSeen = firstSeenByZone;
            if (firstSeen.get(string) == null) {
                firstSeen.put(string, Integer.valueOf(currentTimeMillis));
            }
            HashMap counts = countByZone;
            if (counts.get(string) == null) {
                counts.put(string, 0);
            }
            // A window holds differences of 0 or 1 second; an older one restarts the zone with
            // count 1 and lets the call through.
            if (currentTimeMillis - ((Integer) firstSeen.get(string)).intValue() > 1) {
                counts.put(string, 1);
                firstSeen.put(string, Integer.valueOf(currentTimeMillis));
                return false;
            }
            int count = ((Integer) counts.get(string)).intValue() + 1;
            counts.put(string, Integer.valueOf(count));
            // Example: four calls in the same second give counts 1, 2, 3 and 4, so only the fourth
            // is throttled.
            return count > 3;
        } else if (currentTimeMillis - checkSeconds < 5) {
            return true;
        } else {
            checkSeconds = currentTimeMillis;
            return false;
        }
    }
}
