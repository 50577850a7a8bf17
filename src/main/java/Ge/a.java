/*
 * Holds an Android Resources instance and shares it with two factories: d wraps a non-null loaded
 * value together with those resources, and t pairs them with the Uri-to-InputStream loader fetched
 * from the given context.
 */
package Ge;

import android.content.res.Resources;
import android.net.Uri;

import java.io.InputStream;

import se.i_2;

import ue.y_2;

import ye.r;
import ye.s;
import ye.x_2;

public final class a
implements b,
s {
    public final Resources a;

    public a(Resources resources) {
        this.a = resources;
    }

    @Override
    public y_2 d(y_2 loaded, i_2 options) {
        // A null input gives null, not a wrapper.
        return loaded == null ? null : new Be.d(this.a, loaded);
    }

    @Override
    public r t(x_2 context) {
        r loader = context.b(Uri.class, InputStream.class);
        Resources resources = this.a;
        return new ye.b(resources, loader);
    }
}
