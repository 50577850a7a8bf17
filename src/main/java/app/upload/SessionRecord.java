/*
 * Pairs a session id with the elapsed-realtime timestamp taken when the record is built.
 */
package app.upload;

import android.os.SystemClock;

public final class SessionRecord {
    public final String sessionId;

    /** Elapsed realtime when this record was created. */
    public final long startTimeMs;

    public SessionRecord(Checks checks, String sessionId) {
        this.sessionId = sessionId;
        // clock() is only null-checked here, since getClass throws on null. The time itself comes
        // from SystemClock.
        checks.clock().getClass();
        this.startTimeMs = SystemClock.elapsedRealtime();
    }
}
