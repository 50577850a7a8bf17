/*
 * Immutable pairing of a NetworkRequest2 configuration with a BindingHandler, both fixed at
 * construction.
 */
package app.lifecycle;

import network.NetworkRequest2;

public final class ServiceBinding {
    public final NetworkRequest2 config;
    public final BindingHandler handler;

    public ServiceBinding(NetworkRequest2 networkRequest2, BindingHandler bindingHandler) {


        this.config = networkRequest2;
        this.handler = bindingHandler;
    }

}
