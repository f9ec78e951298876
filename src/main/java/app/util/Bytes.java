/*
 * Holds one shared zero-length byte array that callers needing an empty result can reuse instead
 * of allocating a new one.
 */
package app.util;

public abstract class Bytes {
    public static final byte[] EMPTY_BYTES = {};
}
