package image.codec;

import java.security.MessageDigest;

/**
 * Must add the same bytes for equal values so cache keys stay stable.
 */
public interface KeyUpdater {
    /**
     * Adds a key and its value to the given {@link java.security.MessageDigest}.
     *
     * @param keyBytes      The bytes identifying the key.
     * @param value         The value for this key.
     * @param messageDigest The {@link java.security.MessageDigest} where the key should be added.
     */
    void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
