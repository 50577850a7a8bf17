/*
 * Immutable pairing of a name with a string value.
 */
package app.keys;

public final class TaggedString {
    public final String name;
    public final String value;

    public TaggedString(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
