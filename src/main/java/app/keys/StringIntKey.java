/*
 * Immutable key that is equal to another only when both index and key text match.
 */
package app.keys;

public final class StringIntKey {
    public final String key;
    public final int index;

    public StringIntKey(String key, int index) {
        this.key = key;
        this.index = index;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StringIntKey)) return false;
        StringIntKey stringIntKey = (StringIntKey) o;
        return index == stringIntKey.index && key.equals(stringIntKey.key);
    }

    @Override
    public int hashCode() {
        // Example: key "a" (hash 97) with index 2 gives 97 * 31 + 2 = 3009; a null key throws here
        // and in equals.
        return key.hashCode() * 31 + index;
    }
}
