/*
 * Derives a KeysetInfo from a Keyset by copying the primary key id and then, for each key in list
 * order, its type URL, status, output prefix type and key id. Only the type URL is read from each
 * key's data, so the result holds no key value.
 */
package app.keyset;

import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.proto.KeysetInfo;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.nio.charset.Charset;

/**
 * Builds a KeysetInfo that describes the keys of a Keyset.
 */
public abstract class KeysetInfoFactory {

    public static final int DEFAULT_VALUE = 0;

    static {
        Charset.forName("UTF-8");
    }

    public static KeysetInfo toKeysetInfo(Keyset keyset) {
        KeysetInfo.Builder keysetInfoBuilder = KeysetInfo.newBuilder();
        int primaryKeyId = keyset.getPrimaryKeyId();
        keysetInfoBuilder.setPrimaryKeyId(primaryKeyId);

        // An empty key list yields an info with only the primary key id set.
        for (Keyset.Key key : keyset.getKeyList()) {
            KeysetInfo.KeyInfo.Builder keyInfoBuilder = KeysetInfo.KeyInfo.newBuilder();
            String typeUrl = key.getKeyData().getTypeUrl();
            keyInfoBuilder.setTypeUrl(typeUrl);

            KeyStatusType status = key.getStatus();
            keyInfoBuilder.setStatus(status);

            OutputPrefixType outputPrefixType = key.getOutputPrefixType();
            keyInfoBuilder.setOutputPrefixType(outputPrefixType);

            int keyId = key.getKeyId();
            keyInfoBuilder.setKeyId(keyId);

            KeysetInfo.KeyInfo keyInfo = keyInfoBuilder.build();
            keysetInfoBuilder.addKeyInfo(keyInfo);
        }

        return keysetInfoBuilder.build();
    }

}
