package com.cynovia.crm.common.helper;

import android.util.Base64;

import com.cynovia.crm.common.model.response.config.AbConfigResponse;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.KGenderTypesItem;
import com.cynovia.crm.common.model.response.promo.Promotion;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

import javax.crypto.Cipher;

import kotlin.Pair;

/**
 * Gson helpers for the JSON the app keeps in preferences, the card number prefixes and service
 * code read from preferences and the AB config, the week-day names of station opening hours, and
 * the RSA encryption of payment PINs.
 */
public final class CardJsonSerializer {

    /** Card number prefixes, set from preferences by AppUtils before card numbers are checked. */
    public static String clubCardPrefix = "";
    public static String physicalCardPrefix = "";
    public static String sgClubCardPrefix = "";
    /** The bonus-link service code from the AB config. */
    public static String blServiceCode = "";

    /**
     * Station from_day names, paired with their Calendar.DAY_OF_WEEK number as text.
     */
    public static final Pair<String, String> dayRangeA = new Pair<>("monday", "2");
    public static final Pair<String, String> dayRangeB = new Pair<>("tuesday", "3");
    public static final Pair<String, String> dayRangeC = new Pair<>("wednesday", "4");
    public static final Pair<String, String> dayRangeD = new Pair<>("thursday", "5");
    public static final Pair<String, String> dayRangeE = new Pair<>("friday", "6");
    public static final Pair<String, String> dayRangeF = new Pair<>("saturday", "7");
    public static final Pair<String, String> dayRangeG = new Pair<>("sunday", "1");

    private CardJsonSerializer() {
    }

    public static String toJson(Object value) {
        return new Gson().toJson(value);
    }

    public static String serialize(Object value) {
        return toJson(value);
    }

    /**
     * Reads back a promotion list written by toJson.
     */
    public static List<Promotion> deserialize(String json) {
        return new Gson().fromJson(json, new TypeToken<List<Promotion>>() {
        }.getType());
    }

    public static List<Promotion> fromJson(String json) {
        return deserialize(json);
    }

    /**
     * Turns a gender API value into the localized label of the AB config's gender types, the
     * inverse of AppUtils.getGenderApiValue. A value with no matching type is returned as it is.
     */
    public static String formatGender(String apiValue) {
        if (apiValue == null) {
            return null;
        }
        AbConfigResponse abConfig = AppPreferences.getInstance().getAbConfig();
        List<KGenderTypesItem> genderTypes = null;
        if (abConfig != null && abConfig.getData() != null && !abConfig.getData().isEmpty()
                && abConfig.getData().get(0) != null && abConfig.getData().get(0).getAbconfig() != null) {
            ConfigData data = abConfig.getData().get(0).getAbconfig().getData();
            if (data != null) {
                genderTypes = data.getKGenderTypes();
            }
        }
        if (genderTypes != null) {
            for (KGenderTypesItem item : genderTypes) {
                if (item != null && apiValue.equalsIgnoreCase(item.getApiValue())) {
                    return S4_2.p(item.getLocaleKey(), null, 6);
                }
            }
        }
        return apiValue;
    }

    /**
     * Encrypts text with the server's RSA public key (Base64 X.509, PEM armour allowed) and
     * returns the cipher text as Base64. An empty or unusable key gives "".
     */
    public static String encrypt(String text, String publicKey) {
        try {
            String keyText = publicKey
                    .replace("-----BEGIN PUBLIC KEY-----", "")
                    .replace("-----END PUBLIC KEY-----", "")
                    .replaceAll("\\s", "");
            byte[] keyBytes = Base64.decode(keyText, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }
}
