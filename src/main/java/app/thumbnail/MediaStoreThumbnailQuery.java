/*
 * Implements ThumbnailQuery by querying the MediaStore thumbnail table for one media item. The
 * table is chosen by kind, and the item's id comes from the last path segment of the given Uri.
 * The returned Cursor goes straight back to the caller, who owns it and must close it.
 */
package app.thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class MediaStoreThumbnailQuery implements ThumbnailQuery {
    public static final String[] imageProjection;
    public static final String[] videoProjection;
    // 0 looks up image thumbnails, any other value video thumbnails
    public final int kind;
    public final ContentResolver resolver;

    static {
        // Both projections request only the _data column, so a returned row holds just the
        // thumbnail's file path.
        imageProjection = new String[]{"_data"};
        videoProjection = new String[]{"_data"};
    }

    public MediaStoreThumbnailQuery(ContentResolver contentResolver, int kind) {
        this.kind = kind;
        this.resolver = contentResolver;
    }

    @Override // app.thumbnail.ThumbnailQuery
    public final Cursor queryThumbnail(Uri uri) {
        switch (kind) {
            case 0:
                {
                    // A Uri ending in /42 gives "42", which is bound to the ? placeholder rather
                    // than concatenated into the selection.
                    String[] selectionArgs = {uri.getLastPathSegment()};
                    Uri thumbnailUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
                    String[] projection = imageProjection;
                    // ContentResolver.query may return null, and that null is passed on to the
                    // caller unchanged.
                    return resolver.query(thumbnailUri, projection, "kind = 1 AND image_id = ?", selectionArgs, null);
                }
            default:
                {
                    String[] selectionArgs = {uri.getLastPathSegment()};
                    Uri thumbnailUri = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
                    String[] projection = videoProjection;
                    return resolver.query(thumbnailUri, projection, "kind = 1 AND video_id = ?", selectionArgs, null);
                }
        }
    }
}
