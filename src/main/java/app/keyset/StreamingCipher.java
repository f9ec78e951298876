package app.keyset;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

/**
 * Wraps file streams so that written data is encrypted and read data is decrypted,
 * both bound to the given associated data.
 */
public interface StreamingCipher {
    /**
     * Returns a stream that encrypts what is written to dest; data is read back through decrypt
     * with the same aad.
     */
    OutputStream encrypt(FileOutputStream dest, byte[] aad) throws IOException, GeneralSecurityException;
    InputStream decrypt(InputStream rawIn, byte[] aad);
}
