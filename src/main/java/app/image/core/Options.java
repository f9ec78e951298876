/*
 * Holds chosen values keyed by Option and feeds them into a MessageDigest, so equal option sets
 * give equal digest input. getValue falls back to the Option's own default when no value was set.
 */
package app.image.core;

import maps.OptionArrayMap;

import java.security.MessageDigest;

public final class Options implements DigestKey {
    public final OptionArrayMap values = new OptionArrayMap();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        int i = 0;
        while (true) {
            OptionArrayMap map = this.values;
            if (i >= map.size()) {
                return;
            }
            // Entries go to the digest in the map's index order, each as key bytes plus value
            // through that option's Transformer.
            Option option = (Option) map.keyAt(i);
            Object objValueAt = map.valueAt(i);
            Transformer transformer = option.transformer;
            // The key is encoded once per Option, so repeated digests reuse the same bytes.
            if (option.cachedKeyBytes == null) {
                option.cachedKeyBytes = option.key.getBytes(DigestKey.CHARSET);
            }
            transformer.update(option.cachedKeyBytes, objValueAt, messageDigest);
            i++;
        }
    }

    public final Object getValue(Option option) {
        OptionArrayMap map = this.values;
        // This uses containsKey rather than a null test, so a value explicitly set to null is
        // returned instead of the default.
        return map.containsKey(option) ? map.get(option) : option.value;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Options{values=" + this.values + "}";
    }
}
