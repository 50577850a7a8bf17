/*
 * Holds a zone's identity and counters and offers two guards for reading zone values. Each guard
 * returns its argument only while Z1.p() holds and both Z1.j().B and Z1.j().C are false. Otherwise
 * it logs a message and returns 0 or an empty string instead.
 */
package ads.engine;

import com.google.android.gms.internal.measurement.Z1;

import logging.AnalyticsBundleFactory;

public final class AdZone
{
    public String zoneId, name;
    public int    zoneType, ttlSeconds, playedAds, maxAds;
    public boolean enabled;

    public static int checkEnabledInt( int val )
    {
        // If any of the three conditions fails, the caller gets 0 instead of the real value.
        if ( Z1.p() && !Z1.j().B && !Z1.j().C ) return val;
        else
            {
            AnalyticsBundleFactory.log("The AdColonyZone API is not available while AdColony is disabled.",
                    0, 0, false );
            return 0;
        }
    }

    public static String checkEnabledString( String val )
    {
        if ( Z1.p() && !Z1.j().B && !Z1.j().C ) return val;
        else
            {
            AnalyticsBundleFactory.log("The AdColonyZone API is not available while AdColony is disabled.",
                    0, 0, false );
            return "";
        }
    }

    /**
     * Only the zone id is set here; the other fields keep their defaults until assigned.
     */
    public AdZone( String id )
    {
        zoneId = id;
    }
}
