/*
 * Holds several unrelated behaviours, selected by the mode c that each constructor fixes. Mode 0
 * compares arrays by length and elements, and mode 1 only stores a value and a number. Mode 2
 * writes logging options into its d_2 source and encodes that source as bytes, and mode 3 trims
 * stack traces to at most e frames. Fields d, s and e change meaning with the mode, so each method
 * casts them to the types its own constructor stored and works only on objects built for that
 * mode.
 */
package com.fasterxml.jackson.databind.util;

import com.google.android.gms.internal.mlkit_vision_barcode.N7;
import com.google.android.gms.internal.mlkit_vision_barcode.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode.h7;
import com.google.android.gms.internal.mlkit_vision_barcode.i7;
import com.google.android.gms.internal.mlkit_vision_barcode.v5_2;
import com.google.android.gms.internal.mlkit_vision_barcode.z4_2;

import fallback.FallbackTrimmer;

import json.encoding.JsonEncoderBuilder;

import trimming.StackTraceTrimmer;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.util.HashMap;

public final class b implements StackTraceTrimmer {
    public final int c;
    public Object d;
    public Object s;
    public final int e;

    public b(d_2 source, int value) {
        c = 2;
        d = new h7();
        this.s = source;
        N7.p();
        e = value;
    }

    @Override
    public final StackTraceElement[] a(StackTraceElement[] elements) {
        // Traces already within e frames are returned unchanged; for example, 800 frames with e =
        // 1024.
        int length = elements.length;
        int maxSize = e;
        if (length <= maxSize) {
            return elements;
        }
        StackTraceTrimmer[] strategies = (StackTraceTrimmer[]) this.s;
        int count = strategies.length;
        StackTraceElement[] trimmed = elements;
        // Strategies run in array order, and the loop stops once a result of at most e frames
        // exists.
        for (int i = 0; i < count; i++) {
            StackTraceTrimmer strategy = strategies[i];
            if (trimmed.length <= maxSize) {
                break;
            }
            trimmed = strategy.a(elements);
        }
        // If no strategy got the trace down to e frames, the fallback trimmer in d receives the
        // last result.
        return trimmed.length > maxSize ? ((FallbackTrimmer) d).a(trimmed) : trimmed;
    }

    public final byte[] b(int i) {
        ((h7) this.d).h = 1 == (i ^ 1);
        h7 options = (h7) this.d;
        options.f = Boolean.FALSE;
        i7 builtOptions = new i7(options);
        ((d_2) this.s).c = builtOptions;
        try {
            N7.p();
            z4_2 configurer = z4_2.a;
            // i == 0 encodes the event as JSON with null values left out. Every other i uses the
            // second encoder, built from the two maps and the value collected in the N_2 builder.
            if (i == 0) {
                d_2 source = (d_2) this.s;
                v5_2 event = new v5_2(source);
                JsonEncoderBuilder builder = new JsonEncoderBuilder();
                configurer.a(builder);
                builder.ignoreNullValues = true;
                return builder.build().encode(event).getBytes("utf-8");
            }
            d_2 source = (d_2) this.s;
            v5_2 event = new v5_2(source);
            N_2 protoBuilder = new N_2();
            configurer.a(protoBuilder);
            return new com.google.android.gms.internal.mlkit_vision_barcode.e(new HashMap(protoBuilder.a), new HashMap(protoBuilder.b),
                    protoBuilder.c).a(event);
        } catch (UnsupportedEncodingException exception) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", exception);
        }
    }

    @Override
    public final boolean equals(Object o) {
        switch (c) {
            case 0: {
                if (o == this) {
                    return true;
                }
                // In mode 0, o must pass j_2.s against the stored array class before it is read as
                // an array.
                if (!j_2.s((Class) s, o)) {
                    return false;
                }
                int length = Array.getLength(o);
                int expectedLength = e;
                if (length != expectedLength) {
                    return false;
                }
                for (int i = 0; i < expectedLength; i++) {
                    Object own = Array.get(d, i);
                    Object other = Array.get(o, i);
                    // A pair fails only when the elements differ by identity, the stored one is
                    // non-null and its equals rejects the other.
                    if (own != other && own != null && !own.equals(other)) {
                        return false;
                    }
                }
                return true;
            }
            default:
                // Every other mode keeps Object identity equality.
                return super.equals(o);
        }
    }

    public b(StackTraceTrimmer[] strategies) {
        c = 3;
        // Mode 3 caps traces at 1024 frames and falls back to a FallbackTrimmer built with 1024
        // and 2.
        e = 1024;
        this.s = strategies;
        d = new FallbackTrimmer(1024, 2);
    }

    public b(Object d, int value) {
        c = 1;
        this.d = d;
        e = value;
    }

    public b(Class arrayClass, int length, Object defaultArray) {
        c = 0;
        this.s = arrayClass;
        e = length;
        this.d = defaultArray;
    }
}
