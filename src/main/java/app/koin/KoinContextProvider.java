package app.koin;

import koinaccess.KoinAppAccessor;
import koincontext.KoinContext;
import koincore.KoinApp;

/**
 * Gives access to the global Koin application; fails fast with an exception if it has not been
 * started yet.
 */
public final class KoinContextProvider implements KoinAppAccessor {
    @Override
    public final KoinApp getKoinApp() {
        KoinApp koinApp = KoinContext.koinApp;
        if (koinApp != null) {
            return koinApp;
        }
        throw new IllegalStateException("KoinApplication has not been started");
    }
}
