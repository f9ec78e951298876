/*
 * Writes one bare value through a j2.f context; JsonEncoderBuilder registers type 0 for String and
 * type 1 for Boolean.
 */
package json.encoding;

import java.io.IOException;

public final class ValueEncoder implements j2.e
{
    public final int type;

    public ValueEncoder(int type)
    {
        this.type = type;
    }

    // Type 0 writes strings, any other type writes booleans.
    @Override
  public final void a(Object value, Object encoderContext) throws IOException {
    if (this.type != 0) {
      // Any nonzero type casts to Boolean, so a String given to type 1 throws ClassCastException.
      Boolean booleanValue = (Boolean) value;
      j2.f context = (j2.f) encoderContext;
      context.c(booleanValue);
      return;
    }
    String stringValue = (String) value;
    j2.f context = (j2.f) encoderContext;
    context.b(stringValue);
  }
}
