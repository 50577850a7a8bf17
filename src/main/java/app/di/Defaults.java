/*
 * Holds a static value computed once, at class initialisation, by Yl.b.o.
 */
package app.di;

import app.analytics.DispatchLambda;

public abstract class Defaults {
    public static final Object defaultValue = Yl.b.o(new DispatchLambda(8));
}
