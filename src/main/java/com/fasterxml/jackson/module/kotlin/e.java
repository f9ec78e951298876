/*
 * Holds an m_2 and four booleans, all final and set only in the constructor; no code here reads
 * them.
 */
package com.fasterxml.jackson.module.kotlin;

import com.fasterxml.jackson.databind.deser.r_2;

public final class e implements r_2 {
    public final m_2 c;
    public final boolean d;
    public final boolean e;
    public final boolean s;
    public final boolean x;

    public e(m_2 c, boolean d, boolean e, boolean s, boolean x) {
        this.c = c;
        this.d = d;
        this.e = e;
        this.s = s;
        this.x = x;
    }
}
