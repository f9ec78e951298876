/*
 * Decrypts a ciphertext stream when it is not known which key in the set encrypted it. The first
 * read with a non-zero length tries each primitive in turn and rewinds the ciphertext after each
 * failure. The first primitive whose stream yields a non-zero read is kept, and every later read
 * goes straight to it. The ciphertext must already be marked before the first read, which
 * StreamingAeadKeyManager.decrypt does. The search runs only once: if no key matches, that read
 * and every later one throw.
 */
package crypto.streaming;

import app.inbox.PrimitiveSet;
import app.keyset.KeysetPrimitive;
import app.keyset.PrimitiveAccess;
import app.keyset.StreamingCipher;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.List;

public final class DecryptingInputStream extends InputStream {
    public PrimitiveSet primitives;
    public InputStream ciphertextStream;
    public InputStream decryptedStream;
    /**
     * Set before the search starts, so a failed search is never repeated.
     */
    public boolean attempted;
    public byte[] associatedData;

    @Override
    public synchronized int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            // A zero-length request returns 0 without starting the key search.
            return 0;
        }
        if (decryptedStream != null) {
            return decryptedStream.read(b, off, len);
        }
        if (attempted) {
            throw new IOException("No matching key found for the ciphertext in the stream.");
        }
        attempted = true;
        // Try each candidate key; on failure rewind the ciphertext and try the next one.
        for (KeysetPrimitive primitive : (List<KeysetPrimitive>) primitives.getPrimitives(PrimitiveAccess.ALL)) {
            try {
                InputStream candidateStream = ((StreamingCipher) primitive.primitive).decrypt(
                        ciphertextStream, associatedData);
                int read = candidateStream.read(b, off, len);
                // A candidate that returns 0 bytes counts as a failure, so the loop moves on to
                // the next key.
                if (read == 0) {
                    throw new IOException("Could not read bytes from the ciphertext stream");
                }
                this.decryptedStream = candidateStream;
                // Replaces the open-ended mark set at construction with a mark at the current
                // position and a zero read limit.
                ciphertextStream.mark(0);
                return read;
            } catch (GeneralSecurityException | IOException e) {
                // Rewinds to the mark so the next candidate decrypts from the start of the
                // ciphertext.
                ciphertextStream.reset();
            }
        }
        throw new IOException("No matching key found for the ciphertext in the stream.");
    }

    @Override
    public synchronized int read() throws IOException {
        byte[] buffer = new byte[1];
        int read = read(buffer);
        // The mask maps a signed byte to 0..255, so byte -1 returns 255. Any result other than one
        // byte returns -1.
        return (read == 1) ? (buffer[0] & 0xFF) : -1;
    }

    @Override
    public synchronized void close() throws IOException {
        // Only the ciphertext stream is closed here. The chosen decrypting stream is not closed
        // directly.
        ciphertextStream.close();
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports 0 until a key has been found.
        return (decryptedStream == null) ? 0 : decryptedStream.available();
    }

    @Override
    public boolean markSupported() {
        return false;
    }
}
