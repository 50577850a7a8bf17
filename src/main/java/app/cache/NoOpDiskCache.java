/*
 * Null implementation of both DiskCache and Seeker: store discards its writer, getFile returns
 * null, and read always reports -1.
 */
package app.cache;

import app.engine.DataWriter;
import app.integration.ExtractorInput;
import app.integration.SelvoVio;
import app.integration.UnseekableSelvoVio;
import app.key.CacheKey;
import app.seek.Seeker;

import java.io.File;

// Stores nothing and offers no seeking
public final class NoOpDiskCache implements DiskCache, Seeker {
    @Override
    public void store(CacheKey key, DataWriter writer) {
    }

    @Override
    public File getFile(CacheKey key) {
        return null;
    }

    @Override
    public SelvoVio createSelvoVio() {
        // The constant passed here equals Long.MIN_VALUE + 1.
        return new UnseekableSelvoVio(-9223372036854775807L);
    }

    @Override
    public long read(ExtractorInput input) {
        return -1L;
    }

    /**
     * The position is ignored because this class holds no state to move.
     */
    @Override
    public void startSeek(long position) {
    }
}
