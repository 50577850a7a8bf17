/*
 * Converts between playback time and byte position using a 100-entry table whose entry i is the
 * byte offset, scaled to 0..256 of dataSize, at i percent of the duration; both directions
 * interpolate linearly within one percent segment. Without a table, any time maps to the first
 * payload byte and any position maps to time 0.
 */
package app.selvovio;

import app.integration.SeekPoint;
import app.integration.SeekPoints;
import app.media.MediaConstants;
import app.media.MediaLog;

public final class SeekTableMap implements SelvoVio {

    /**
     * Added to every returned position and subtracted from incoming ones.
     */
    public final long dataStartOffset;

    public final int minPayloadBytes;

    public final long durationUs;

    public final int bitrate;

    // Data size.
    public final long dataSize;

    // Null if there is no seek table.
    public final long[] seekTable;

    // End of the data, or -1 if the data size is unknown.
    public final long endPosition;

    public SeekTableMap(long dataStartOffset, int minPayloadBytes, long durationUs, int bitrate, long dataSize, long[] seekTable) {
        this.dataStartOffset = dataStartOffset;
        this.minPayloadBytes = minPayloadBytes;
        this.durationUs = durationUs;
        this.bitrate = bitrate;
        this.dataSize = dataSize;
        this.seekTable = seekTable;

        endPosition = dataSize != -1 ? dataStartOffset + dataSize : -1;
    }

    @Override
    public long getEndPosition() {
        return endPosition;
    }

    @Override
    public int getBitrate() {
        return bitrate;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        if (!isSeekable()) {
            final SeekPoint start = new SeekPoint(0, dataStartOffset + minPayloadBytes);
            return new SeekPoints(start, start);
        }

        // Clamping keeps percent in 0..100, so the index below stays within 0..99.
        timeUs = MediaConstants.clamp(timeUs, 0, durationUs);

        // Interpolate in seek table to find approximate seek position in bytes.
        double percent = (timeUs * 100.0) / durationUs;
        double offset = 0.0;
        if (percent <= 0.0) {
            offset = 0.0;

        } else if (percent >= 100.0) {
            offset = 256.0;

        } else {
            // Example: durationUs 10,000,000 and timeUs 2,550,000 give percent 25.5 and index 25;
            // with table[25] = 64 and table[26] = 66, offset becomes 65.
            final int seekTableIndex = (int) percent;
            final long[] table = seekTable;
            MediaLog.checkNotNull(table);
            double firstOffset = table[seekTableIndex];

            final double nextOffset;
            if (seekTableIndex == 99) {
                nextOffset = 256.0;
            } else {
                nextOffset = table[seekTableIndex + 1];
            }

            double offsetInterpolation = percent - seekTableIndex;
            offset = firstOffset + (nextOffset - firstOffset) * offsetInterpolation;
        }

        // Offset 65 with dataSize 1,000,000 gives 253,906, which is kept between minPayloadBytes
        // and the last data byte.
        long position = MediaConstants.clamp(Math.round((offset / 256.0) * dataSize), minPayloadBytes, dataSize - 1);
        long seekPosition = dataStartOffset + position;

        final long finalTimeUs = timeUs;
        final SeekPoint point = new SeekPoint(finalTimeUs, seekPosition);
        return new SeekPoints(point, point);
    }

    @Override
    public long getTimeUs(long position) {
        long offsetPosition = position - dataStartOffset;
        if (!isSeekable() || offsetPosition <= minPayloadBytes) return 0;

        long[] table = seekTable;
        MediaLog.checkNotNull(table);

        // Interpolate in seek table to find approximate percent position.
        double percent = (offsetPosition * 256.0) / dataSize;

        // The search key is the truncated scaled offset; index selects the segment between
        // table[index] and the next entry, or 256 after entry 99.
        int index = MediaConstants.binarySearch(table, (long) percent, true);
        long lower = index * durationUs / 100;

        long denominator = table[index];
        long numerator = index == 99 ? 256 : table[index + 1];

        // Equal neighbours would divide by zero, so the fraction falls back to 0; a scaled value
        // of 64.999936 in segment 25 gives about 0.49997, so the result is 2,500,000 + 49,997.
        double pct = (denominator == numerator) ? 0 : (percent - denominator) / (numerator - denominator);
        long upper = (index + 1) * durationUs / 100;

        return lower + Math.round(pct * (upper - lower));
    }

    @Override
    public boolean isSeekable() {
        return seekTable != null;
    }
}
