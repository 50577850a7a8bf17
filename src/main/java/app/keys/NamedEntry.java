/*
 * Immutable pair of a name and an EntryValue; equality is by identity because equals is not
 * overridden.
 */
package app.keys;

import app.model.EntryValue;

public final class NamedEntry {
    public final String name;
    public final EntryValue value;

    public NamedEntry(String name, EntryValue value) {
        this.name = name;
        this.value = value;
    }
}
