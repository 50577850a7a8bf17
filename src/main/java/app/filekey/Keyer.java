/*
 * Contract for turning a data object and a load context into a string key.
 */
package app.filekey;

import app.load.LoadContext;

public interface Keyer {
    String key(Object data, LoadContext context);
}
