/*
 * Immutable key of a string and a timestamp, compared by key text and timestamp value.
 */
package app.keys;

public final class StringLongKey {
    public final String key;
    public final Long timestamp;

    public StringLongKey(String key, long timestamp) {
        this.key = key;
        // The long is boxed on assignment, so this constructor never leaves timestamp null; equals
        // and hashCode still handle null.
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StringLongKey)) return false;
        StringLongKey stringLongKey = (StringLongKey) o;
        return key.equals(stringLongKey.key) && 
               (timestamp != null ? timestamp.equals(stringLongKey.timestamp) : stringLongKey.timestamp == null);
    }

    @Override
    public int hashCode() {
        int result = key.hashCode() * 31;
        // Example: key "a" with timestamp 5 gives 97 * 31 + 5 = 3012, because Long.hashCode of a
        // small non-negative value is the value itself.
        result += timestamp != null ? timestamp.hashCode() : 0;
        return result;
    }
}
