package Eg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers the generated view bindings and the feature router share: a child lookup by id and
 * decoding an image file.
 */
public final class Utils {
    private Utils() {
    }

    /** The first view with this id among the root's descendants (the root itself excluded), or null. */
    public static View findChildViewById(int id, View rootView) {
        // A view that is not a ViewGroup has no descendants, so the lookup yields null. The root
        // itself is never matched, even when its id is the one sought.
        if (!(rootView instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Each child is searched with its whole subtree before the next child, so a deep match
            // under child 0 wins over a direct child 1 with the same id.
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) return found;
        }
        return null;
    }

    /** Same lookup as {@link #findChildViewById}; the name the ad library's bindings call. */
    public static View findChildView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    /** Same lookup as {@link #findChildViewById}; the name the first-open and ad bindings call. */
    public static View findDescendantById(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    /** The decoded image, or null when the file is missing or not an image. */
    public static Bitmap decodeBitmapFile(String path) {
        // A null or empty path skips decoding. BitmapFactory itself returns null for a file it
        // cannot read or decode.
        return path == null || path.isEmpty() ? null : BitmapFactory.decodeFile(path);
    }
}
