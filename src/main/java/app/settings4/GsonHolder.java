/*
 * Holds a lazily created value supplied by ProviderLambda, a shared static lock object and a
 * volatile static instance field. The constructor configures a new builder by setting k to 1 and
 * calling a().
 */
package app.settings4;

import app.upload.AnimationUtils2;

import lazy.Lazy;
import lazy.LazyFactory;

import app.ads.reward.ProviderLambda;

import com.google.gson.n_2;

public final class GsonHolder {
    public static volatile GsonHolder instance;
    public static final AnimationUtils2 lock = new AnimationUtils2();
    public final Lazy lazyGson = LazyFactory.lazy(new ProviderLambda(22));

    public GsonHolder() {
        n_2 builder = new n_2();
        builder.k = 1;
        builder.a();
    }
}
