/*
 * Writes Java values as JSON through android.util.JsonWriter. encodeValue picks one path per
 * value, in this order: null, number, array, collection, map, registered object encoder,
 * registered value encoder, enum, then the fallback encoder. Encoders call back into this context
 * through a(...) for named object fields, b and c for bare strings and booleans, and d to g for
 * named primitive fields. Nested objects are therefore written recursively into the same writer,
 * and every object encoder's fields land between the beginObject and endObject that encodeValue
 * wraps around it.
 */
package json.encoding;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonObjectEncoderContext implements j2.d_2, j2.f {
    public final boolean active;
    public final boolean ignoreNullValues;
    public final JsonWriter jsonWriter;
    public final j2.c_2 fallbackEncoder;
    public final Map objectEncoders;
    public final Map valueEncoders;

    /**
     * The encoder maps are stored by reference, so later changes to the caller's maps show up in
     * this context.
     */
    public JsonObjectEncoderContext(
        Writer writer,
        HashMap objectEncoders2,
        HashMap valueEncoders2,
        MapEntryEncoder mapEntryEncoder,
        boolean ignoreNullValues)
    {
        active = true;
        jsonWriter = new JsonWriter(writer);
        objectEncoders = objectEncoders2;
        valueEncoders = valueEncoders2;
        fallbackEncoder = mapEntryEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

   @Override
   public final j2.d_2 a(j2.b field, Object value) throws IOException
   {
        // field.a is the field's name; note encodeField takes the value first and the name second.
        encodeField(value, field.a);
        return this;
   }

    // With ignoreNullValues set, null fields are left out entirely.
    public final JsonObjectEncoderContext encodeField(Object value, String name) throws IOException {
        if (ignoreNullValues) {
            if (value != null) {
                ensureOpen();
                jsonWriter.name(name);
                encodeValue(value);
            }
            return this;
        }
        // Without the flag a null field still gets its name, e.g. a null "x" gives "x":null.
        ensureOpen();
        jsonWriter.name(name);
        if (value == null) {
            jsonWriter.nullValue();
        } else {
            encodeValue(value);
        }
        return this;
    }

    public final JsonObjectEncoderContext encodeValue(Object value) throws IOException {
        // One index is shared by the long, double and boolean loops; only one branch runs per
        // call, so it starts at 0 each time.
        int i = 0;
        if (value == null) {
            jsonWriter.nullValue();
            return this;
        } else if (value instanceof Number) {
            jsonWriter.value((Number) value);
            return this;
        } else if (value.getClass().isArray()) {
            // Byte arrays become one Base64 string, not a JSON array; flag 2 is Base64.NO_WRAP, so
            // there are no line breaks, e.g. {1, 2, 3} gives "AQID".
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                ensureOpen();
                jsonWriter.value(Base64.encodeToString(bytes, 2));
                return this;
            }
            // Primitive elements are written directly, e.g. int[]{1, 2} gives [1,2], while
            // Number[] and other object arrays recurse through encodeValue so each element takes
            // the full dispatch.
            jsonWriter.beginArray();
            if (value instanceof int[]) {
                for (int item : (int[]) value) {
                    jsonWriter.value(item);
                }
            } else if (value instanceof long[]) {
                long[] longs = (long[]) value;
                int length = longs.length;
                while (i < length) {
                    long item = longs[i];
                    ensureOpen();
                    jsonWriter.value(item);
                    i++;
                }
            } else if (value instanceof double[]) {
                double[] doubles = (double[]) value;
                int length = doubles.length;
                while (i < length) {
                    jsonWriter.value(doubles[i]);
                    i++;
                }
            } else if (value instanceof boolean[]) {
                boolean[] booleans = (boolean[]) value;
                int length = booleans.length;
                while (i < length) {
                    jsonWriter.value(booleans[i]);
                    i++;
                }
            } else if (value instanceof Number[]) {
                for (Number number : (Number[]) value) {
                    encodeValue(number);
                }
            } else {
                for (Object item : (Object[]) value) {
                    encodeValue(item);
                }
            }
            jsonWriter.endArray();
            return this;
        } else if (value instanceof Collection) {
            // Elements are written in the collection's iteration order, each through encodeValue.
            jsonWriter.beginArray();
            for (Object item : (Collection) value) {
                encodeValue(item);
            }
            jsonWriter.endArray();
            return this;
        } else if (value instanceof Map) {
            // Each entry goes through encodeField, so ignoreNullValues also drops null map values;
            // a non-String key fails the cast and is reported as an EncodingException naming the
            // key and its class.
            jsonWriter.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                Object key = entry.getKey();
                try {
                    encodeField(entry.getValue(), (String) key);
                } catch (ClassCastException exception) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), exception);
                }
            }
            jsonWriter.endObject();
            return this;
        } else {
            // Lookup is by exact class, so a subclass of a registered class is not matched; object
            // encoders are tried before value encoders.
            Class<?> objectClass = value.getClass();
            j2.a_2 objectEncoder = (j2.c_2) objectEncoders.get(objectClass);
            if (objectEncoder != null) {
                jsonWriter.beginObject();
                // The object encoder writes its fields through this context, between the braces
                // opened and closed here.
                objectEncoder.a(value, this);
                jsonWriter.endObject();
                return this;
            }
            Class<?> valueClass = value.getClass();
            j2.a_2 valueEncoder = (j2.e) valueEncoders.get(valueClass);
            if (valueEncoder != null) {
                // A value encoder writes one bare value with no braces around it.
                valueEncoder.a(value, this);
                return this;
            } else if (value instanceof Enum) {
                if (value instanceof l2.f) {
                    int number = ((l2.f) value).getNumber();
                    ensureOpen();
                    jsonWriter.value(number);
                } else {
                    String name = ((Enum) value).name();
                    ensureOpen();
                    jsonWriter.value(name);
                }
                return this;
            } else {
                // With a MapEntryEncoder of type 0 as fallback, as JsonEncoderBuilder holds, this
                // path throws EncodingException naming the value's class.
                jsonWriter.beginObject();
                fallbackEncoder.a(value, this);
                jsonWriter.endObject();
                return this;
            }
        }
    }

        @Override
        public final j2.f b(String str) throws IOException {
  ensureOpen();
  JsonWriter jsonWriter = this.jsonWriter;
  jsonWriter.value(str);
  return this;
        }

    @Override
    public final j2.f c(boolean value) throws IOException {
        ensureOpen();
        jsonWriter.value(value);
        return this;
    }

   @Override
   public final j2.d_2 d(j2.b field, int value) throws IOException {
       ensureOpen();
       jsonWriter.name(field.a);
       ensureOpen();
       jsonWriter.value(value);
       return this;
   }

   @Override
   public final j2.d_2 e(j2.b field, long value) throws IOException {
       ensureOpen();
       jsonWriter.name(field.a);
       ensureOpen();
       jsonWriter.value(value);
       return this;
   }

   @Override
   public final j2.d_2 f(j2.b field, double value) throws IOException {
       ensureOpen();
       jsonWriter.name(field.a);
       ensureOpen();
       jsonWriter.value(value);
       return this;
   }

   @Override 
   public final j2.d_2 g(j2.b field, boolean value) throws IOException {
       ensureOpen();
       jsonWriter.name(field.a);
       ensureOpen();
       jsonWriter.value(value);
       return this;
   }

    /**
     * Guards each write; active is final and set true in the constructor, so for this class the
     * check always passes.
     */
    public final void ensureOpen() {
        if (!active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
