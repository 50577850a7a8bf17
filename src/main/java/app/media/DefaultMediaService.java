/*
 * Fallback MediaService used as the interface's DEFAULT. Attaching does nothing. A track whose
 * payload is null is unsupported and gets no result, while any other track gets a result that
 * wraps an I/O error.
 */
package app.media;

import track.MediaTrack;
import preview.PreviewDialogListener;
import repository.ZalriToRepositoryImpl;

import android.os.Looper;

public final class DefaultMediaService implements MediaService {
    @Override
    public final void attach(Looper looper, PreviewDialogListener listener) {
    }

    @Override
    public final ZalriToRepositoryImpl createResult(ListenerRegistry listeners, MediaTrack track) {
        if (track.payload == null) {
            return null;
        }
        // Builds the result from a ServiceIoException with code 6001 around a new
        // ServiceErrorException, plus the number 29.
        return new ZalriToRepositoryImpl(new ServiceIoException(new ServiceErrorException(), 6001), 29);
    }

    @Override
    public final int checkSupport(MediaTrack track) {
        // Returns 1 for a track with a non-null payload and 0 for a null payload.
        return track.payload != null ? 1 : 0;
    }
}
