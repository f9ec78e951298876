/*
 * Picks a deserializer for a JavaType by comparing, through f.c, what type.p() returns with a
 * Kotlin sequence class, Regex and four unsigned number classes, in that order. The first match
 * returns that deserializer's static d; anything else returns null.
 */
package com.fasterxml.jackson.module.kotlin;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import kotlin.text.Regex;

import unsigned.UnsignedByte;
import unsigned.UnsignedInt;
import unsigned.UnsignedLong;
import unsigned.UnsignedShort;

public final class d_2 extends com.fasterxml.jackson.databind.deser.i_2 {
    public final StdDeserializer a(JavaType type) {
        // The sequence case also requires type.F() to be true. When it is false, the checks go on
        // to Regex and the classes after it.
        if ((type.F())
                && (com.bumptech.glide.f.c(type.p(), kotlin.sequences.j_2.class))) {
            return SequenceDeserializer.d;
        }


        if ((com.bumptech.glide.f.c(type.p(), Regex.class))) {
            return RegexDeserializer.d;
        }

        if ((com.bumptech.glide.f.c(type.p(), UnsignedByte.class))) {
            return UByteDeserializer.d;
        }


        if ((com.bumptech.glide.f.c(type.p(), UnsignedShort.class))) {
            return UShortDeserializer.d;
        }

        if ((com.bumptech.glide.f.c(type.p(), UnsignedInt.class))) {
            return UIntDeserializer.d;
        }

        if ((com.bumptech.glide.f.c(type.p(), UnsignedLong.class))) {
            return ULongDeserializer.d;
        }
        return null;
    }
}
