/*
 * Mutable key that is equal to another only when index and key text both match; it hashes as
 * key.hashCode() * 31 + index, so key must not be null.
 */
package app.keys;

public final class MutableStringIntKey {
    public String key;
    public int index;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MutableStringIntKey)) return false;
        MutableStringIntKey stringIntKey = (MutableStringIntKey) o;
        return index == stringIntKey.index && key.equals(stringIntKey.key);
    }

    /**
     * Changing key or index after storing an instance in a hash-based collection changes its hash,
     * so lookups no longer find it.
     */
    @Override
    public int hashCode() {
        int result = key.hashCode() * 31;
        return Integer.hashCode(index) + result;
    }
}
