/*
 * Receives AudioTrack stream events and routes each one by mode. Mode 0 treats the owner as an
 * AppConfig whose holder is an AudioPlayer; any other mode treats it as a Kq whose d field holds
 * an hF. In every callback the reporting track is first compared with the track its target
 * currently holds, so only that track can cause an effect. In mode 0, a data request or a
 * tear-down flushes the writer of the player's session engine while the player is active, and the
 * end of presentation marks the player as ended.
 */
package app.audio;

import output.Writer;

import android.media.AudioTrack;

import app.lifecycle.AppConfig;

import com.google.android.gms.internal.ads.Kq;
import com.google.android.gms.internal.ads.hF;

public final class AudioTrackCallback extends AudioTrack.StreamEventCallback {
    /**
     * Chosen once at construction and read by every callback: 0 selects the AppConfig owner, and
     * any other value selects the Kq owner.
     */
    public final int mode;
    public final Object owner;

    public AudioTrackCallback(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.media.AudioTrack.StreamEventCallback
    public final void onDataRequest(AudioTrack track, int bufferIndex) {
        switch (this.mode) {
            case 0:
                AppConfig appConfig = (AppConfig) this.owner;
                if (track.equals(((AudioPlayer) appConfig.holder).track)) {
                    AudioPlayer audioPlayer = (AudioPlayer) appConfig.holder;
                    // Flushing needs a session, to reach its engine, and an active player; the
                    // engine's writer may still be null, so it is checked separately.
                    if (audioPlayer.session != null && audioPlayer.active) {
                        Writer writer = ((AudioEngine) audioPlayer.session.engine).writer;
                        if (writer != null) writer.flush();
                    }
                }
                break;
            default:
                hF target = (hF) ((Kq) this.owner).d;
                track.equals(target.r);
                break;
        }
    }

    @Override // android.media.AudioTrack.StreamEventCallback
    public final void onPresentationEnded(AudioTrack track) {
        switch (this.mode) {
            case 0:
                AppConfig appConfig = (AppConfig) this.owner;
                // A matching track only sets ended here; nothing is flushed when presentation
                // ends.
                if (track.equals(((AudioPlayer) appConfig.holder).track)) {
                    ((AudioPlayer) appConfig.holder).ended = true;
                }
                break;
            default:
                hF target = (hF) ((Kq) this.owner).d;
                // O is set only when the ended track is the one held in r.
                if (track.equals(target.r)) {
                    target.O = true;
                }
                break;
        }
    }

    @Override // android.media.AudioTrack.StreamEventCallback
    public final void onTearDown(AudioTrack track) {
        switch (this.mode) {
            case 0:
                AppConfig appConfig = (AppConfig) this.owner;
                // Same guards and flush as a data request, so a tear-down of the current track
                // also pushes out whatever the writer holds.
                if (track.equals(((AudioPlayer) appConfig.holder).track)) {
                    AudioPlayer audioPlayer = (AudioPlayer) appConfig.holder;
                    if (audioPlayer.session != null && audioPlayer.active) {
                        Writer writer = ((AudioEngine) audioPlayer.session.engine).writer;
                        if (writer != null) writer.flush();
                    }
                }
                break;
            default:
                hF target = (hF) ((Kq) this.owner).d;
                track.equals(target.r);
                break;
        }
    }
}
