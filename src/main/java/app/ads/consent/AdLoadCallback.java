/*
 * Event listener tied to an AdPreloader and a variant number. On any ad event, each variant reads
 * the preloader's delegate and then throws, so the event never returns normally.
 */
package app.ads.consent;

import adsapi.AdEventData;
import adsapi.AdEventListener;
import openad.AppOpenAdHandle;

public final class AdLoadCallback implements AdEventListener {
    public final AdPreloader owner;
    /**
     * Picks the branch in onAdEvent: 0 takes the first case, and any other value takes the
     * default.
     */
    public final int variant;

    public AdLoadCallback(AdPreloader adPreloader, AppOpenAdHandle appOpenAdHandle, int i) {
        this.variant = i;
        this.owner = adPreloader;
    }

    @Override
    public final void onAdEvent(AdEventData adEventData) {
        AdPreloader adPreloader = this.owner;
        // Both branches always end in a NullPointerException
        switch (this.variant) {
            case 0:
                adPreloader.delegate.getClass();
                throw null;
            default:
                adPreloader.delegate.getClass();
                throw null;
        }
    }
}
