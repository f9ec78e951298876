/*
 * Wraps an arbitrary object as a CacheKey. The digest receives the bytes of the object's toString
 * in CacheKey.CHARSET, while equals and hashCode use the object's own equality. Two keys whose
 * objects print alike therefore produce the same digest bytes even when the keys compare unequal.
 */
package app.cache.key;

import app.image.core.CacheKey;
import app.widget.FilterHeaderViewHolder;

import java.security.MessageDigest;

public final class ObjectKey implements CacheKey {
    public final Object key;

    public ObjectKey(Object obj) {
        FilterHeaderViewHolder.checkNotNull(obj, "Argument must not be null");
        this.key = obj;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(this.key.toString().getBytes(CacheKey.CHARSET));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.key.equals(((ObjectKey) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.key + '}';
    }
}
