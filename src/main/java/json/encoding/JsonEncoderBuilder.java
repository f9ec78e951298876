/*
 * Collects per-class encoders for JSON output in two maps: object encoders write a value's fields
 * inside a JSON object, and value encoders write one bare value. The constructor registers String,
 * Boolean and Date as value encoders, and a(...) adds object encoders. Each registration removes
 * the same class from the other map, so a class sits in at most one. build() hands this builder to
 * com.bumptech.glide.c_2.
 */
package json.encoding;

import java.util.Date;
import java.util.HashMap;

public final class JsonEncoderBuilder implements k2.a_2
{
    public static final MapEntryEncoder defaultFallbackEncoder = new MapEntryEncoder(0);
    public static final ValueEncoder stringEncoder = new ValueEncoder(0);
    public static final ValueEncoder booleanEncoder = new ValueEncoder(1);
    public static final l2.c_2 dateEncoder = new l2.c_2();
    public final HashMap objectEncoders = new HashMap<>();
    public final HashMap valueEncoders = new HashMap<>();
    public final MapEntryEncoder fallbackEncoder = JsonEncoderBuilder.defaultFallbackEncoder;
    /**
     * Defaults to false, so null fields are written as JSON null unless this is set.
     */
    public boolean ignoreNullValues = false;

    public JsonEncoderBuilder() {
        valueEncoders.put(String.class, stringEncoder);
        objectEncoders.remove(String.class);
        valueEncoders.put(Boolean.class, booleanEncoder);
        objectEncoders.remove(Boolean.class);
        valueEncoders.put(Date.class, dateEncoder);
        objectEncoders.remove(Date.class);
    }

    @Override
    public final k2.a_2 a(Class type, j2.c_2 encoder) {
        this.objectEncoders.put(type, encoder);
        this.valueEncoders.remove(type);
        return this;
    }

    public final com.bumptech.glide.c_2 build() {
        return new com.bumptech.glide.c_2(this, 17);
    }
}
