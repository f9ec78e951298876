/*
 * A CacheKey that writes nothing into a digest, shared through one INSTANCE so every use is the
 * same object.
 */
package app.cache.key;

import app.image.core.CacheKey;

import java.security.MessageDigest;

public final class EmptySignature implements CacheKey {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
