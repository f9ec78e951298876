/*
 * Holds three static SharedPreferences slots that start as null and must be assigned before any
 * reader uses them.
 */
package app.util;

import android.content.SharedPreferences;

public abstract class PreferenceHolder {
    public static SharedPreferences appPreferences;

    public static SharedPreferences userPreferences;

    public static SharedPreferences debugPreferences;
}
