/*
 * Exposes a process-wide raw HashMap, with untyped keys and values, and a zero-length byte array
 * as static fields.
 */
package app.util;

import java.util.HashMap;

public abstract class Caches {
    public static final HashMap cache = new HashMap<>();
    public static final byte[] emptyBytes = new byte[0];
}
