/*
 * Contract for reading an image's type and orientation from either a ByteBuffer or an InputStream.
 * The orientation methods also take a pool object, and every method may throw IOException.
 */
package image.codec;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.google.android.gms.internal.ads.Nm;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageHeaderParser {
    ImageType getTypeFromBuffer(ByteBuffer buffer) throws IOException;

    ImageType getTypeFromStream(InputStream is) throws IOException;

    int getOrientationFromBuffer(ByteBuffer buffer, Nm byteArrayPool) throws IOException;

    int getOrientationFromStream(InputStream is, Nm byteArrayPool) throws IOException;
}
