package image.codec;

/**
 * A {@link ResourceEncoder} that also reports an encode strategy.
 */
public interface BitmapEncoder extends ResourceEncoder {
    /**
     * Returns the encode strategy to use for the given options.
     *
     * @param options The options that might affect the way encoding is done.
     */
    int getEncodeStrategy(Options options);

}
