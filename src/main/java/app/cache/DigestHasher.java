/*
 * Pairs a MessageDigest with a Verifier created at construction, so the digest can be handled as a
 * Poolable. getVerifier always returns that same Verifier.
 */
package app.cache;

import java.security.MessageDigest;

import app.pool.Poolable;
import app.pool.Verifier;

public final class DigestHasher implements Poolable {
    public final Verifier hasherPool;
    public final MessageDigest digest;

    public DigestHasher(MessageDigest messageDigest) {
        Verifier verifier = new Verifier();
        this.hasherPool = verifier;
        this.digest = messageDigest;
    }

    @Override // Poolable
    public final Verifier getVerifier() {
        return this.hasherPool;
    }
}
