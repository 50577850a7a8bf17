/*
 * Decodes two-bit run-length coded rows into an ARGB int array, one field of alternate rows per
 * call, and provides helpers for palette lookup and for packing a 4-bit alpha into a color. The
 * decode methods pull 4-bit nibbles from a FittingService and turn each code into a colorTable
 * index plus a run length, then fill pixels row by row. Pixels receive whatever colorTable holds,
 * which is all zero until set. pixels needs at least width times height entries or Arrays.fill
 * throws.
 */
package app.graphics;

import fitting.FittingService;

import android.graphics.Rect;

import java.util.Arrays;

public final class BitmapDecoder {
    public boolean hasPalette;
    public boolean hasColors;
    public int[] palette;
    public int firstOffset;
    public int secondOffset;
    public Rect bounds;
    public final int[] colorTable;
    public int startIndex;
    public int endIndex;

    /**
     * Both branches do the same work, so any kind value yields a four-entry colorTable with
     * startIndex and endIndex at -1.
     */
    public BitmapDecoder(int kind) {
        switch (kind) {
            case 1:
                this.colorTable = new int[4];
                this.startIndex = -1;
                this.endIndex = -1;
                return;
            default:
                this.colorTable = new int[4];
                this.startIndex = -1;
                this.endIndex = -1;
                return;
        }
    }

    // Falls back to the first entry when the index is out of range.
    public static int paletteColor(int index, int[] colors) {
        return index >= 0 && index < colors.length ? colors[index] : colors[0];
    }

    // Replaces the alpha of the color with a 4-bit alpha scaled to 8 bits.
    public static int withAlpha(int color, int alpha) {
        // Multiplying by 17 maps 0..15 onto 0..255: 15 gives 0xFF in the top byte and 8 gives
        // 0x88. Above 15 the product no longer fits the byte; 16 gives 272, and only 0x10 survives
        // the shift.
        return color & 0xffffff | alpha * 17 << 24;
    }

    /**
     * Same arithmetic as withAlpha: the low 24 bits of color are kept and the top byte becomes
     * alpha * 17.
     */
    public static int applyAlpha(int color, int alpha) {
        return color & 0xffffff | alpha * 17 << 24;
    }

    // Run-length decodes every second row, starting at row 0 or 1, into the pixel array.
    public void decodeIndexed(FittingService fittingService, boolean topField, Rect rect, int[] pixels) {
        int width = rect.width();
        int height = rect.height();
        int row = topField ? 0 : 1;
        // position is the flat index of the next pixel. When topField is false, decoding starts at
        // row 1, so the first width entries are skipped.
        int position = row * width;
        while (true) {
            int column = 0;
            while (true) {
                int threshold = 1;
                int value = 0;
                int colorIndex;
                int runLength;
                while (true) {
                    // A code is read one nibble at a time until its value reaches the threshold
                    // for its length (1, 4, 16, 64) or four nibbles are read. Nibble 0xD alone
                    // gives 13, which means color 13 & 3 = 1 and run 13 >> 2 = 3. Nibbles 0x2 then
                    // 0x9 give 41, which means color 1 and run 10. A value below 4, possible only
                    // after four nibbles, fills to the end of the row.
                    if (value >= threshold || threshold > 64) {
                        colorIndex = value & 3;
                        runLength = value < 4 ? width : value >> 2;
                        break;
                    }
                    if (fittingService.bitsLeft() < 4) {
                        // When the input runs out, colorIndex is -1 and the run is 0, so nothing
                        // is filled and decoding stops with the row incomplete.
                        colorIndex = -1;
                        runLength = 0;
                        break;
                    }
                    value = value << 4 | fittingService.readBits(4);
                    threshold <<= 2;
                }
                if (colorIndex < 0) {
                    return;
                }
                // A run longer than the columns left is clipped, so a code never spills into the
                // next row.
                int min = Math.min(runLength, width - column);
                if (min > 0) {
                    int end = position + min;
                    Arrays.fill(pixels, position, end, this.colorTable[colorIndex]);
                    column += min;
                    position = end;
                }
                // After a full row the decoder skips one row and realigns the reader to a byte
                // boundary, because each row's codes start on a fresh byte.
                if (column >= width) {
                    row += 2;
                    if (row >= height) {
                        return;
                    }
                    position = row * width;
                    fittingService.byteAlign();
                    break;
                }
            }
        }
    }

    /**
     * Uses the same code reading and row filling as decodeIndexed, but through remainingBits,
     * readBitsInt and alignToByte. With fewer than four bits left, it likewise returns and leaves
     * the current row part-filled.
     */
    public void decodeRaw(FittingService fittingService, boolean topField, Rect rect, int[] pixels) {
        int row = topField ? 0 : 1;
        int width = rect.width();
        int position = row * width;
        int height = rect.height();
        while (true) {
            int column = 0;
            while (true) {
                int threshold = 1;
                int value = 0;
                int colorIndex;
                int runLength;
                while (true) {
                    if (value >= threshold || threshold > 64) {
                        colorIndex = value & 3;
                        runLength = value < 4 ? width : value >> 2;
                        break;
                    }
                    if (fittingService.remainingBits() < 4) {
                        colorIndex = -1;
                        runLength = 0;
                        break;
                    }
                    value = value << 4 | fittingService.readBitsInt(4);
                    threshold <<= 2;
                }
                if (colorIndex < 0) {
                    return;
                }
                int min = Math.min(runLength, width - column);
                if (min > 0) {
                    int end = position + min;
                    Arrays.fill(pixels, position, end, this.colorTable[colorIndex]);
                    column += min;
                    position = end;
                }
                if (column >= width) {
                    row += 2;
                    if (row >= height) {
                        return;
                    }
                    position = row * width;
                    fittingService.alignToByte();
                    break;
                }
            }
        }
    }
}
