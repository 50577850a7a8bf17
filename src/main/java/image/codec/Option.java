package image.codec;

import text.StringHelper;
import app.upload.AnalyticsLogger;

import android.text.TextUtils;

/**
 * An immutable key with a default value and the updater that adds it to a digest.
 */
public final class Option {
    public static final AnalyticsLogger NO_OP_UPDATER = new AnalyticsLogger();

    public final KeyUpdater updater;
    public final String key;
    public final Object value;
    /**
     * Filled lazily by Options from key; volatile so other threads see the stored array.
     */
    public volatile byte[] keyBytes;

    public Option(String key, Object value, KeyUpdater updater) {
        // A null or empty key is rejected because equals and hashCode use only the key.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }

        this.key = key;
        this.value = value;
        this.updater = updater;
    }


    /**
     * Returns a new {@link Option} with the given default value and key.
     *
     * @param value The default value of the option.
     * @param key   The string ID used to uniquely identify this option.
     */
    public static Option memory(Object value, String key) {
        // Argument order is value then key, the reverse of the constructor.
        return new Option(key, value, NO_OP_UPDATER);
    }

    @Override
    public boolean equals(Object o) {
        // Identity is the key alone; value and updater are ignored.
        if (o instanceof Option) {
            Option other = (Option) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return StringHelper.concat(new StringBuilder("Option{key='"), key, "'}");
    }
}
