package com.telverix.hydra.android.sdk.utils;

import com.telverix.hydra.android.sdk.network.ClientCredentialsResponse;

import app.inbox.entity.StoredCredentials;

/**
 * Reads the stored (encrypted) client credentials back; null when either value cannot be
 * decrypted with the SDK payload key.
 */
public final class StoredCredentialsDecryptor {

    private StoredCredentialsDecryptor() {
    }

    public static ClientCredentialsResponse decrypt(StoredCredentials stored) {
        String key = PayloadKey.get();
        ClientCredentialsResponse response = new ClientCredentialsResponse();
        response.clientId = PayloadCipher.decrypt(stored.clientId, key);
        response.clientSecret = PayloadCipher.decrypt(stored.clientSecret, key);
        return PayloadCipher.failed(response.clientId) || PayloadCipher.failed(response.clientSecret) ? null : response;
    }
}
