/*
 * Encodes a value by type code for the JSON context: type 1 writes a Map.Entry as two fields named
 * by m2.d_2.g and m2.d_2.h, and any other code throws EncodingException. Type 0 therefore fails
 * for every class that reaches the fallback.
 */
package json.encoding;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

public final class MapEntryEncoder implements j2.c_2
{
    public final int type;

    public MapEntryEncoder(int type)
    {
        this.type = type;
    }

    // Type 1 writes a map entry as its key and value fields; every other type has no encoder and fails.
    @Override
    public final void a(Object value, Object encoderContext) throws IOException {
        if (this.type == 1) {
            Map.Entry entry = (Map.Entry) value;
            j2.d_2 context = (j2.d_2) encoderContext;
            Charset charset = m2.d_2.f;
            context.a(m2.d_2.g, entry.getKey());
            context.a(m2.d_2.h, entry.getValue());
            return;
        }
        j2.d_2 context = (j2.d_2) encoderContext;
        // encodeValue returns early on null, so value is non-null when this runs as the fallback
        // and getClass() succeeds.
        EncodingException exception = new EncodingException(new StringBuilder().append("Couldn't find encoder for type ").append(value.getClass().getCanonicalName()).toString());
        throw exception;
    }
}
