/*
 * Collects stateless static helpers: filling CameraX surface combinations, joining strings and
 * numbers into text, reading the selected country's language from app preferences, and creating an
 * Intent. The StringBuilder helpers either write into the builder they are given or return a new
 * one for further appends.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.camera.core.impl.SurfaceCombination
import androidx.camera.core.impl.SurfaceConfig
import com.cynovia.crm.common.helper.AppPreferences

object CommonHelpers {
    /**
     * Adds two configs to the same combination in argument order, (a, b) first and (c, d) second.
     */
    @JvmStatic fun addTwoSurfaceConfigs(a: SurfaceConfig.ConfigType, b: SurfaceConfig.ConfigSize, combo: SurfaceCombination, c: SurfaceConfig.ConfigType, d: SurfaceConfig.ConfigSize) {
        combo.addSurfaceConfig(SurfaceConfig.create(a, b))
        combo.addSurfaceConfig(SurfaceConfig.create(c, d))
    }

    @JvmStatic fun concatStrings(a: String, b: String): String = a + b

    /**
     * Moves e relative to d, scales by f and shifts by g: scaleAndOffset(5, 1, 2, 3) gives (5 - 1)
     * * 2 + 3 = 11.
     */
    @JvmStatic fun scaleAndOffset(e: Float, d: Float, f: Float, g: Float): Float = (e - d) * f + g

    /**
     * The activity and parameterName go only to the call below. The returned Intent is built from
     * source and targetClass, so the two activities may differ.
     */
    @JvmStatic fun createIntent(activity: Activity, parameterName: String, source: Activity, targetClass: Class<*>): Intent {
        com.bumptech.glide.f.s(activity, parameterName)
        return Intent(source, targetClass)
    }

    /**
     * The config goes into combo, but the list receives newCombo. A fresh empty SurfaceCombination
     * comes back for the caller to fill next.
     */
    @JvmStatic fun addSurfaceConfigAndCollect(type: SurfaceConfig.ConfigType, fmt: SurfaceConfig.ConfigSize, combo: SurfaceCombination, list: ArrayList<SurfaceCombination>, newCombo: SurfaceCombination): SurfaceCombination {
        combo.addSurfaceConfig(SurfaceConfig.create(type, fmt))
        list.add(newCombo)
        return SurfaceCombination()
    }

    /**
     * Returns a new empty combination after storing item, so a caller can keep building the list.
     */
    @JvmStatic fun addCombination(list: ArrayList<SurfaceCombination>, item: SurfaceCombination): SurfaceCombination {
        list.add(item)
        return SurfaceCombination()
    }

    @JvmStatic fun concatWithInt(prefix: String, i: Int): String = StringBuilder(prefix).append(i).toString()

    @JvmStatic fun concatIntAndSuffix(prefix: String, i: Int, suffix: String): String = StringBuilder(prefix).append(i).append(suffix).toString()

    /**
     * Joins parts in argument order: concatMixed("w=", 640, " h=", 480, "px") gives "w=640
     * h=480px".
     */
    @JvmStatic fun concatMixed(prefix: String, i: Int, middle: String, j: Int, suffix: String): String = StringBuilder(prefix).append(i).append(middle).append(j).append(suffix).toString()

    /**
     * The Uri is appended through its string form.
     */
    @JvmStatic fun concatUri(prefix: String, uri: Uri): String = StringBuilder(prefix).append(uri).toString()

    @JvmStatic fun concatTwo(a: String, b: String): String = StringBuilder(a).append(b).toString()

    @JvmStatic fun concatThree(a: String, b: String, c: String): String = StringBuilder(a).append(b).append(c).toString()

    @JvmStatic fun concatFour(a: String, b: String, c: String, d: String): String = StringBuilder(a).append(b).append(c).append(d).toString()

    @JvmStatic fun concatFive(a: String, b: String, c: String, d: String, e: String): String = StringBuilder(a).append(b).append(c).append(d).append(e).toString()

    /**
     * The country is fetched from preferences after getInstance is called, and message goes only
     * to the call below. A mask of 1 or 3 calls getSelectedLanguage() and ignores flag, while a
     * mask of 0 or 2 passes flag through.
     */
    @JvmStatic fun selectedLanguageOf(message: String, flag: Boolean, mask: Int, marker: Any?): String? {
        AppPreferences.getInstance()
        val country = AppPreferences.getSelectedCountry()
        com.bumptech.glide.f.r(country, message)
        // Bit 0 of the mask selects the parameter's default value
        return if ((mask and 1) != 0) country.getSelectedLanguage() else country.getSelectedLanguage(flag)
    }

    /**
     * Each append helper changes the builder passed in and returns its whole text, not only the
     * new part. For a builder holding "x", appendIntChar(builder, 5, '%') returns "x5%" and the
     * builder keeps it.
     */
    @JvmStatic fun appendFloatString(builder: java.lang.StringBuilder, value: Float, suffix: String): String { builder.append(value); builder.append(suffix); return builder.toString() }

    @JvmStatic fun appendIntChar(builder: java.lang.StringBuilder, value: Int, suffix: Char): String { builder.append(value); builder.append(suffix); return builder.toString() }

    @JvmStatic fun appendIntString(builder: java.lang.StringBuilder, value: Int, suffix: String): String { builder.append(value); builder.append(suffix); return builder.toString() }

    @JvmStatic fun appendLongString(builder: java.lang.StringBuilder, value: Long, suffix: String): String { builder.append(value); builder.append(suffix); return builder.toString() }

    @JvmStatic fun appendStrings(builder: java.lang.StringBuilder, value: String, suffix: String): String { builder.append(value); builder.append(suffix); return builder.toString() }

    /**
     * The list is appended through its toString, so listOf(1, 2) shows as "[1, 2]".
     */
    @JvmStatic fun appendListString(builder: java.lang.StringBuilder, value: List<*>, suffix: String): String { builder.append(value); builder.append(suffix); return builder.toString() }

    @JvmStatic fun appendBooleanString(builder: java.lang.StringBuilder, value: Boolean, suffix: String): String { builder.append(value); builder.append(suffix); return builder.toString() }

    /**
     * These return the builder rather than a String, so callers can keep appending.
     */
    @JvmStatic fun createBuilderIntString(prefix: String, value: Int, suffix: String): java.lang.StringBuilder =
        java.lang.StringBuilder(prefix).append(value).append(suffix)

    @JvmStatic fun createBuilderMixed(prefix: String, a: Int, mid: String, b: Int, suffix: String): java.lang.StringBuilder =
        java.lang.StringBuilder(prefix).append(a).append(mid).append(b).append(suffix)

    @JvmStatic fun createBuilderTwoStrings(prefix: String, middle: String, value: String): java.lang.StringBuilder =
        java.lang.StringBuilder(prefix).append(middle).append(value)

    /**
     * All five strings are appended in argument order.
     */
    @JvmStatic fun createBuilderFourStrings(a: String, b: String, c: String, d: String, e: String): java.lang.StringBuilder =
        java.lang.StringBuilder(a).append(b).append(c).append(d).append(e)
}
