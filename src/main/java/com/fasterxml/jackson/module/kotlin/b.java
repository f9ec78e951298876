/*
 * Holds a TypeHandle and a flag computed from it once by e.q; a() and b() return them. The
 * constructor calls e.z on the handle only when that flag is false.
 */
package com.fasterxml.jackson.module.kotlin;

import types.TypeHandle;

public final class b extends o_2 {
    public final TypeHandle b;
    public final boolean c;

    @Override
    public final boolean a() {
        return this.c;
    }

    @Override
    public final TypeHandle b() {
        return this.b;
    }

    public b(TypeHandle type) {
        this.b = type;
        this.c = com.bumptech.glide.e.q(type);
        if (!this.c) {
            com.bumptech.glide.e.z(type);
        }
    }
}
