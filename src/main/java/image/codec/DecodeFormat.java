/*
 * Pixel formats a decode may prefer, with DEFAULT set to ARGB_8888.
 */
package image.codec;

public enum DecodeFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565;

    public static final DecodeFormat DEFAULT = PREFER_ARGB_8888;

}
