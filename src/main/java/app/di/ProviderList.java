/*
 * Builds a one-element list of Defaults.defaultValue once, at class initialisation, which also
 * triggers the initialisation of Defaults.
 */
package app.di;

import java.util.List;

import kotlin.collections.s;

public abstract class ProviderList {
    public static final List providers;

    static {
        List list = s.createListBuilder();
        list.add(Defaults.defaultValue);
        providers = s.build(list);
    }
}
