/*
 * Turns a primitive set into one StreamingCipher. getPrimitive wraps the set in a new
 * StreamingAeadKeyManager and rejects a set without a primary, since encryption uses only that
 * primary.
 */
package crypto.streaming;

import app.inbox.PrimitiveSet;
import app.keyset.KeyFactory;
import app.keyset.StreamingCipher;

import java.security.GeneralSecurityException;

public final class StreamingAeadKeyFactory implements KeyFactory {

	@Override
	public final Class getPrimitiveClass() {
		return StreamingCipher.class;
	}

	@Override
	public final Class getKeyClass() {
		return StreamingCipher.class;
	}

	@Override
	public final Object getPrimitive(PrimitiveSet primitives) throws GeneralSecurityException {
		StreamingAeadKeyManager streamingAeadKeyManager = new StreamingAeadKeyManager();
		if (primitives.primary == null) {
			throw new GeneralSecurityException("Missing primary primitive.");
		}
		streamingAeadKeyManager.primitiveSet = primitives;
		return streamingAeadKeyManager;
	}

}
