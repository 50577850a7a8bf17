package app.ads.consent;

import android.content.Context;

/** Remembers that the ad networks were initialised, and with which application context. */
public final class AdNetworkInitializer {
    private static AdNetworkInitializer instance;

    public Context context;

    /**
     * Synchronized so concurrent first calls share one instance.
     */
    public static synchronized AdNetworkInitializer getInstance() {
        if (instance == null) instance = new AdNetworkInitializer();
        return instance;
    }

    public boolean isInitialized() {
        // "Initialized" means only that a context was stored; nothing else is checked.
        return context != null;
    }
}
