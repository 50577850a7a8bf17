package image.codec;

import java.security.MessageDigest;

import util.KeyValueMap;

/**
 * Holds option values keyed by {@link Option}.
 */
public final class Options implements Key {
    public final KeyValueMap values = new KeyValueMap(0);
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Feeds every stored entry in index order, computing each key's bytes once.
        for (int i = 0; i < values.size(); i++) {
            Option option = (Option) values.keyAt(i);
            Object value = values.valueAt(i);

            KeyUpdater updater = option.updater;
            // Two threads may both compute identical bytes here; either result is correct.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(CHARSET);
            }
            updater.update(option.keyBytes, value, messageDigest);
        }
    }

    /**
     * Returns the value set for the given {@link Option}, or its default value if none has been set.
     *
     * @param option The option to retrieve the value of.
     */
    public Object getValue(Option option) {
        // Checks containsKey first so an explicitly stored null is returned instead of the
        // default.
        if (values.containsKey(option)) {
            return values.get(option);
        }
        return option.value;
    }

    @Override
    public boolean equals(Object o) {
        // Compares stored entries only; defaults that were never set play no part.
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
