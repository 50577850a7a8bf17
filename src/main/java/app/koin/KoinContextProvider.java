/*
 * Hands callers the globally started Koin container through the KoinComponent interface, and
 * throws IllegalStateException when none has been started.
 */
package app.koin;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class KoinContextProvider implements KoinComponent {
    @Override
    public final Koin getKoin() {
        Koin koinApp = GlobalContext.INSTANCE.getOrNull();
        if (koinApp != null) {
            return koinApp;
        }
        throw new IllegalStateException("KoinApplication has not been started");
    }
}
