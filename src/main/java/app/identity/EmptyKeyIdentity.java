/*
 * Singleton value whose equality and hash depend only on its class, so all instances compare equal
 * and share one hash code.
 */
package app.identity;

public final class EmptyKeyIdentity {

    public static final EmptyKeyIdentity INSTANCE = new EmptyKeyIdentity();

    @Override
    public final boolean equals(Object other) {
        return other instanceof EmptyKeyIdentity;
    }

    @Override
    public final int hashCode() {
        return EmptyKeyIdentity.class.hashCode();
    }
}
