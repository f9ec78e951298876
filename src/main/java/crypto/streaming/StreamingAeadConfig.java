/*
 * Registers the streaming key types when the class loads. The static block first builds one
 * factory map for key type number 12 and one for 13, throwing if a primitive class appears twice
 * in the same array. It then calls register and turns any GeneralSecurityException into
 * ExceptionInInitializerError, so a failed registration leaves the class unusable. register adds
 * KeyTemplateFactory entries for 12 and 13, then the StreamingAeadKeyFactory that combines keysets
 * into one StreamingCipher.
 */
package crypto.streaming;

import app.keymanager.KeyTemplateFactory;
import app.keymanager.VersionedKeyTypeFactory;
import app.keyset.KeyTypeFactory;
import app.keyset.KeysetRegistry;
import app.keyset.StreamingCipher;
import app.proto.KeyTemplateProto;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class StreamingAeadConfig {
	static {
		// Builds the per-primitive factory maps of both key types; the maps are not kept.
		KeyTypeFactory[] factories = {new VersionedKeyTypeFactory(StreamingCipher.class, 12)};
		HashMap map = new HashMap<>();
		for (KeyTypeFactory factory : factories) {
			boolean containsKey = map.containsKey(factory.primitiveClass);
			Class primitiveClass = factory.primitiveClass;
			// Each array holds a single factory, so this duplicate check cannot trigger with the
			// current contents.
			if (containsKey) {
				throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive "
						+ primitiveClass.getCanonicalName());
			}
			map.put(primitiveClass, factory);
		}
		if (factories.length > 0) {
			Class firstPrimitiveClass = factories[0].primitiveClass;
		}
		Collections.unmodifiableMap(map);
		KeyTypeFactory[] otherFactories = {new VersionedKeyTypeFactory(StreamingCipher.class, 13)};
		HashMap otherMap = new HashMap<>();
		for (KeyTypeFactory factory : otherFactories) {
			boolean containsKey = otherMap.containsKey(factory.primitiveClass);
			Class primitiveClass = factory.primitiveClass;
			if (containsKey) {
				throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive "
						+ primitiveClass.getCanonicalName());
			}
			otherMap.put(primitiveClass, factory);
		}
		if (otherFactories.length > 0) {
			Class firstPrimitiveClass = otherFactories[0].primitiveClass;
		}
		Collections.unmodifiableMap(otherMap);
		int configNameFieldNumber = KeyTemplateProto.CONFIG_NAME_FIELD_NUMBER;
		try {
			register();
		} catch (GeneralSecurityException e) {
			// Any registration failure during class loading surfaces here as an initializer error.
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * Public, so callers can also run the same registration without going through class loading.
	 */
	public static void register() throws GeneralSecurityException {
		KeysetRegistry.registerKeyTypeFactory(new KeyTemplateFactory(12),true);
		KeysetRegistry.registerKeyTypeFactory(new KeyTemplateFactory(13),true);
		KeysetRegistry.registerKeyFactory(new StreamingAeadKeyFactory());
	}
}
