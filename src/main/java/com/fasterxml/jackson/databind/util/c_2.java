/*
 * Creates a primitive array of the requested length, with the element type chosen by e: 0 boolean,
 * 1 byte, 2 double, 3 float, 4 int, 5 long, and any other value short.
 */
package com.fasterxml.jackson.databind.util;

public final class c_2 extends s_2 {
    public final int e;

    public c_2(int e) {
        this.e = e;
    }

    @Override
    public final Object a(int length) {
        // For example, e = 4 and length 3 give new int[3]. A negative length throws
        // NegativeArraySizeException.
        switch (e) {
            case 0:
                return new boolean[length];
            case 1:
                return new byte[length];
            case 2:
                return new double[length];
            case 3:
                return new float[length];
            case 4:
                return new int[length];
            case 5:
                return new long[length];
            default:
                return new short[length];
        }
    }
}
