/*
 * Bundles a list, a ThumbnailQuery, a helper and a ContentResolver. The constructor stores each
 * reference as given, with no copying or validation.
 */
package app.thumbnail;

import android.content.ContentResolver;

import com.google.android.gms.internal.ads.Nm;

import java.util.ArrayList;

public final class ThumbnailLoader {
    public final ThumbnailQuery query;
    public final Nm helper;
    public final ContentResolver resolver;

    public final ArrayList list;

    public ThumbnailLoader(ArrayList list, ThumbnailQuery query, Nm helper, ContentResolver resolver) {
        this.query = query;
        this.helper = helper;
        this.resolver = resolver;
        this.list = list;
    }
}
