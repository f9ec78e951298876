package com.cynovia.crm.common.helper;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;

/**
 * The CMS text lookups under the name many screens use: the same string table as S4_2.p. The int
 * fields are the static reads the decompiler left in front of each lookup; no caller depends on
 * their values.
 */
public final class ResourceIds {
    public static int defaultLocaleIndex;
    public static int defaultLocale;
    public static int value;
    public static int current;
    public static int defaultFlag;
    public static int defaultValue;
    public static int DEFAULT_ID;
    public static int DEFAULT_VALUE;
    public static int INSTANCE;
    public static int BASE;
    public static int $stable;

    private ResourceIds() {
    }

    public static int getDefaultLocaleIndex() {
        return defaultLocaleIndex;
    }

    /** The text for key in the selected language. */
    public static String getString(String key) {
        return S4_2.p(key, null, 6);
    }

    public static String getText(String key) {
        return S4_2.p(key, null, 6);
    }

    /** The text for key with arg filled into its format. */
    public static String getFormattedString(Object arg, String key) {
        return S4_2.p(key, arg, 4);
    }

    public static String format(Object arg, String key) {
        return S4_2.p(key, arg, 4);
    }

    public static String getStringWithArg(Object arg, String key) {
        return S4_2.p(key, arg, 4);
    }

    /** The rating status text for key with rating filled into its format. */
    public static String resolveRatingStatus(Object rating, String key) {
        return S4_2.p(key, rating, 4);
    }
}
