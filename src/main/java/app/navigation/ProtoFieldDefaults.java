/*
 * Holds one static F_2 value, created once at class load from the STRING field type passed twice
 * and a default string.
 */
package app.navigation;

import com.google.protobuf.F_2;
import com.google.protobuf.WireFormat;

public abstract class ProtoFieldDefaults {
    public static final F_2 emptyStringField;

    static {
        WireFormat.FieldType wireFormat$FieldType = WireFormat.FieldType.STRING;
        emptyStringField = new F_2(wireFormat$FieldType, wireFormat$FieldType, "");
    }
}
