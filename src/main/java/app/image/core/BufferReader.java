/*
 * Reads big-endian unsigned bytes and 16-bit values from a ByteBuffer, consuming from its current
 * position. Running out of data raises the end-of-file exception that the HeaderReader contract
 * declares.
 */
package app.image.core;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;

import imageheader.HeaderReader;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BufferReader implements HeaderReader {
    public final ByteBuffer buffer;

    public BufferReader(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    @Override // HeaderReader
    public final int readUInt16() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        // The left readByte runs first and becomes the high byte, so bytes 0x12 then 0x34 give
        // 0x1234.
        return readByte() << 8 | readByte();
    }

    @Override // HeaderReader
    public final short readByte() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        ByteBuffer byteBuffer = this.buffer;
        if (byteBuffer.remaining() >= 1) {
            // Masking gives a value from 0 to 255, so byte -1 reads as 255.
            return (short) (byteBuffer.get() & 255);
        }
        throw new DefaultImageHeaderParser$Reader$EndOfFileException();
    }

    @Override // HeaderReader
    public final long skip(long j) {
        ByteBuffer byteBuffer = this.buffer;
        // The move is clamped to the remaining bytes: with 3 bytes left, skip(10) moves 3 and
        // returns 3.
        int min = (int) Math.min(byteBuffer.remaining(), j);
        ((Buffer) byteBuffer).position(byteBuffer.position() + min);
        return min;
    }
}
