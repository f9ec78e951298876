/*
 * Names one option by a non-empty key, with a default value and a Transformer that writes the
 * option's value into a digest. Equality and hashing use only the key.
 */
package app.image.core;

import android.text.TextUtils;

import transform.DefaultTransformer;

import unnamed.CommonHelpers;

public final class Option {
    public static final DefaultTransformer DEFAULT_TRANSFORMER = new DefaultTransformer();
    /**
     * Key bytes are filled lazily by Options.updateDigest; volatile lets other threads see the
     * filled array.
     */
    public volatile byte[] cachedKeyBytes;
    public final String key;
    public final Object value;
    public final Transformer transformer;

    public Option(String str, Object obj, Transformer transformer) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = str;
        this.value = obj;
        this.transformer = transformer;
    }

    /**
     * The value comes first and the key second, the reverse of the constructor.
     */
    public static Option of(Object obj, String str) {
        return new Option(str, obj, DEFAULT_TRANSFORMER);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            // Two options with the same key but different defaults are equal and collide as map
            // keys.
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return CommonHelpers.appendStrings(new StringBuilder("Option{key='"), this.key, "'}");
    }
}
