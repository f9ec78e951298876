/*
 * Caches key-value pairs in a ConcurrentHashMap capped at c entries. When an insert finds the map
 * at or above the cap, the whole map is cleared first rather than single entries being evicted.
 * Serialization keeps only the cap, so a deserialized map comes back empty with that cap.
 */
package com.fasterxml.jackson.databind.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;

public class LRUMap<K, V> implements n_2, Serializable {
    private static final long serialVersionUID = 1L;
    public transient int e;
    public final transient ConcurrentHashMap d;
    public final transient int c;

    public LRUMap(int initialEntries, int maxEntries) {
        // Load factor 0.8 and concurrency level 4 are fixed, and initialEntries only sizes the
        // table.
        d = new ConcurrentHashMap<>(initialEntries, 0.8F, 4);
        this.c = maxEntries;
    }

    private void readObject(ObjectInputStream stream) throws IOException {
        e = stream.readInt();
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.writeInt(c);
    }

    public final void a(Object key, Object value) {
        if (d.size() >= c) {
            // The size is checked again under the lock, so a thread that waited does not clear a
            // map another thread has just emptied. The put itself runs unlocked. Example: with c =
            // 3 and size 3 the map is cleared, then the put leaves size 1.
            synchronized (this) {
                if (d.size() >= c) {
                    d.clear();
                }
            }
        }
        d.put(key, value);
    }

    public final Object b(Object key, Object value) {
        if (d.size() >= c) {
            synchronized (this) {
                if (d.size() >= c) {
                    d.clear();
                }
            }
        }
        return d.putIfAbsent(key, value);
    }

    public Object readResolve() {
        int entries;
        // e holds the cap that readObject read, and it serves as both the initial size and the cap
        // of the fresh, empty map.
        return new LRUMap<>(entries = this.e, entries);
    }
}
