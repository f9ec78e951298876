/*
 * Writes an option's key bytes and value into a MessageDigest.
 */
package app.image.core;

import java.security.MessageDigest;

public interface Transformer {
    void update(byte[] bArr, Object obj, MessageDigest messageDigest);
}
