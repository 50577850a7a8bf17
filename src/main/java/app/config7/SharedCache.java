/*
 * Keeps a static Lock and a volatile static instance slot, plus a per-instance Lazy from
 * LazyFactory; each constructor call builds an n_2, sets its k to 1 and calls a().
 */
package app.config7;

import app.fitting.edit.DependencyProvider;
import app.lazy.Lazy;
import app.lazy.LazyFactory;
import app.sync.Lock;

import com.google.gson.n_2;

public final class SharedCache {
    public static final Lock lock = new Lock();
    public static volatile SharedCache instance;
    public final Lazy cache = LazyFactory.create(new DependencyProvider(16));

    public SharedCache() {
        n_2 builder = new n_2();
        builder.k = 1;
        builder.a();
    }
}
