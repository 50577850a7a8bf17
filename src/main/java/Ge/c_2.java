/*
 * Immutable record of a data class, a resource class and a b instance.
 */
package Ge;

public final class c_2 {
    public final Class a;
    public final Class b;
    public final b c;

    public c_2(Class dataClass, Class resourceClass, b factory) {
        this.a = dataClass;
        this.b = resourceClass;
        this.c = factory;
    }
}
