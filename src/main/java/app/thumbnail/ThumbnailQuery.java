package app.thumbnail;

import android.database.Cursor;
import android.net.Uri;

/**
 * Abstracts fetching a thumbnail Cursor for a media Uri; implementations choose the table.
 */
public interface ThumbnailQuery {
    Cursor queryThumbnail(Uri uri);
}
