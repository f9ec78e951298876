/*
 * Detects an image's type from a ByteBuffer or an InputStream, and reads its orientation from a
 * stream with an ArrayPool supplied; each may throw IOException.
 */
package app.image.core;

import arraypool.ArrayPool;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {
    ImageHeaderParser$ImageType getTypeFromBuffer(ByteBuffer byteBuffer) throws IOException;

    ImageHeaderParser$ImageType getTypeFromStream(InputStream inputStream) throws IOException;

    int getOrientation(InputStream inputStream, ArrayPool arrayPool) throws IOException;
}
