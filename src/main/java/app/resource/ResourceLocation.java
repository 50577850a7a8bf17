/*
 * Immutable holder pairing a resource's URL with its ResourceType and name, all set once by the
 * constructor.
 */
package app.resource;

import java.net.URL;

import resourcetypes.ResourceType;

public final class ResourceLocation {
    public final URL url;
    public final ResourceType type;
    public final String name;

    public ResourceLocation(URL url, ResourceType type, String name) {
        this.url = url;
        this.type = type;
        this.name = name;
    }
}
