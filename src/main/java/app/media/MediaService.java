/*
 * Contract for media services: attach to a looper and listener, report support for a track, and
 * create a result. Release and stop default to no-ops.
 */
package app.media;

import track.MediaTrack;
import preview.PreviewDialogListener;
import repository.ZalriToRepositoryImpl;

import android.os.Looper;

public interface MediaService {
    default void release() {}

    default void stop() {}

    void attach(Looper looper, PreviewDialogListener listener);

    ZalriToRepositoryImpl createResult(ListenerRegistry listeners, MediaTrack track);

    int checkSupport(MediaTrack track);

    /**
     * Interface fields are implicitly public static final, so every user shares this single
     * default instance.
     */
    DefaultMediaService DEFAULT = new DefaultMediaService();
}
