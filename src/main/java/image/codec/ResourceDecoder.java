package image.codec;

import java.io.IOException;

import resource.Resource;

/**
 * An interface for decoding resources.
 *
 * @param <T> The type of the input source.
 */
public interface ResourceDecoder<T> {
    /**
     * Returns true if the data can be decoded, false otherwise.
     *
     * @param source  The data to be decoded.
     * @param options The options to apply.
     * @throws IOException
     */
    boolean handles(T source, Options options) throws IOException;

    /**
     * Returns a decoded resource.
     *
     * @param source  The data to be decoded.
     * @param width   The target width in pixels.
     * @param height  The target height in pixels.
     * @param options The options to apply.
     */
    Resource decode(T source, int width, int height, Options options) throws IOException;
}
