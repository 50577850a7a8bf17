package image.codec;

/**
 * Indicates the requested color space to use when decoding an image.
 */
public enum ColorSpace2 {
  /**
   * Reordering these constants changes their ordinal() values.
   */
  SRGB,
  DISPLAY_P3
}
