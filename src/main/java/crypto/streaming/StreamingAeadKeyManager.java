/*
 * Acts as a StreamingCipher over a whole primitive set. Encryption always uses the primary.
 * Decryption returns a DecryptingInputStream that tries every primitive until one works.
 */
package crypto.streaming;

import app.inbox.PrimitiveSet;
import app.keyset.KeysetPrimitive;
import app.keyset.StreamingCipher;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

public final class StreamingAeadKeyManager implements StreamingCipher {
	public PrimitiveSet primitiveSet;

	@Override
	public final OutputStream encrypt(FileOutputStream ciphertextStream, byte[] associatedData)
			throws IOException, GeneralSecurityException {
		KeysetPrimitive primaryAead = primitiveSet.primary;
		return ((StreamingCipher) primaryAead.primitive).encrypt(ciphertextStream, associatedData);
	}

	@Override
	public final InputStream decrypt(final InputStream ciphertextSource, byte[] associatedData) {
		DecryptingInputStream stream = new DecryptingInputStream();
		stream.attempted = false;
		stream.decryptedStream = null;
		stream.primitives = primitiveSet;
		// A source that cannot mark is wrapped in a BufferedInputStream so that it can be rewound
		// between key attempts.
		if (ciphertextSource.markSupported()) {
			stream.ciphertextStream = ciphertextSource;
		} else {
			stream.ciphertextStream = new BufferedInputStream(ciphertextSource);
		}
		// A read limit of Integer.MAX_VALUE keeps the mark valid however many bytes a failed
		// candidate consumes.
		stream.ciphertextStream.mark(Integer.MAX_VALUE);
		// Cloning the array means changes the caller makes to it after this call do not affect
		// decryption.
		stream.associatedData = associatedData.clone();

		return stream;
	}
}
