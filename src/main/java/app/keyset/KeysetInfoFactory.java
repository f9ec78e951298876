package app.keyset;

import app.keysetproto.KeysetKey;
import app.keysetproto.Keyset;
import app.keysetproto.KeyInfo;
import app.keysetproto.KeysetInfo;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.v_2;

import java.nio.charset.Charset;
import java.util.List;

/**
 * Builds a KeysetInfo that describes the keys of a Keyset.
 */
public abstract class KeysetInfoFactory {

    public static final int DEFAULT_VALUE = 0;

    static {
        Charset.forName("UTF-8");
    }

    /**
     * Copies only the primary key id and each key's type URL, status, output prefix type and id;
     * key material never goes into the result.
     */
    public static KeysetInfo toKeysetInfo(Keyset keyset) {
        v_2 keysetInfoBuilder = KeysetInfo.newBuilder();
        int primaryKeyId = keyset.getPrimaryKeyId();
        // Each setter here is preceded by c() on the same builder; keep that pairing when adding
        // fields.
        keysetInfoBuilder.c();
        KeysetInfo.setPrimaryKeyId((KeysetInfo) keysetInfoBuilder.d, primaryKeyId);

        // Key infos follow keyset order; an empty key list gives an info holding only the primary
        // key id.
        for (KeysetKey key : (List<KeysetKey>) keyset.getKeyList()) {
            v_2 keyInfoBuilder = KeyInfo.newBuilder();
            String typeUrl = key.getKeyData().getTypeUrl();
            keyInfoBuilder.c();
            KeyInfo.setTypeUrl((KeyInfo) keyInfoBuilder.d, typeUrl);

            KeyStatusType status = key.getStatus();
            keyInfoBuilder.c();
            KeyInfo.setStatus((KeyInfo) keyInfoBuilder.d, status);

            OutputPrefixType outputPrefixType = key.getOutputPrefixType();
            keyInfoBuilder.c();
            KeyInfo.setOutputPrefixType((KeyInfo) keyInfoBuilder.d, outputPrefixType);

            int keyId = key.getKeyId();
            keyInfoBuilder.c();
            KeyInfo.setKeyId((KeyInfo) keyInfoBuilder.d, keyId);

            KeyInfo keyInfo = (KeyInfo) keyInfoBuilder.a();
            keysetInfoBuilder.c();
            KeysetInfo.addKeyInfo((KeysetInfo) keysetInfoBuilder.d, keyInfo);
        }

        return (KeysetInfo) keysetInfoBuilder.a();
    }

}
