package com.telverix.hydra.android.sdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The Hydra SDK's payload cipher: AES/GCM with the SHA-256 of the key text as the AES key and a
 * random 12-byte IV in front of the cipher text, all as one Base64 string. Both directions give
 * null when they fail.
 */
public final class PayloadCipher {

    private PayloadCipher() {
    }

    /** Decrypts a Base64 text made by encrypt with the same key. */
    public static String decrypt(String text, String key) {
        try {
            byte[] data = Base64.decode(text, Base64.NO_WRAP);
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(data, 12));
            return new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Encrypts text with key into Base64 (IV followed by cipher text). */
    public static String encrypt(String text, String key) {
        try {
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] data = Arrays.copyOf(iv, 12 + sealed.length);
            System.arraycopy(sealed, 0, data, 12, sealed.length);
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True when a result of decrypt or encrypt is missing or empty, that is, the operation failed.
     */
    public static boolean failed(String result) {
        return result == null || result.isEmpty();
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        byte[] aesKey = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(aesKey, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
