/*
 * Static helpers that build android.graphics.ColorSpace.Rgb instances from primaries, a white
 * point and transfer data, and that read a color space's component range. Each method makes a
 * single platform call and keeps no state.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public abstract class ColorSpaceUtils {
    /**
     * Reads the minimum of component 0 only, so the ranges of the other components are never
     * consulted.
     */
    public static float getMinValue(ColorSpace colorSpace) {
        return colorSpace.getMinValue(0);
    }

    /**
     * Arguments reach the platform constructor in declaration order: the first parameter fills its
     * a slot and the last fills its g slot.
     */
    public static ColorSpace.Rgb.TransferParameters createTransferParameters(double g, double a, double b, double c, double d, double e, double f) {
        return new ColorSpace.Rgb.TransferParameters(g, a, b, c, d, e, f);
    }

    public static ColorSpace.Rgb createRgbColorSpace(String str, float[] primaries, float[] whitePoint, ColorSpace.Rgb.TransferParameters transferParameters) {
        return new ColorSpace.Rgb(str, primaries, whitePoint, transferParameters);
    }

    /**
     * The two operators become the opto-electronic and then the electro-optical transfer
     * functions, in that order. minValue and maxValue bound the valid range of each component.
     */
    public static ColorSpace.Rgb createRgbColorSpaceFromPrimaries(String name, float[] primaries, float[] whitePoint, ColorSpaceOperator colorSpaceOperator, ColorSpaceOperator colorSpaceOperator2, float minValue, float maxValue) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, colorSpaceOperator, colorSpaceOperator2, minValue, maxValue);
    }

    public static void noOpA() {
    }

    /**
     * Like getMinValue, this looks at component 0 alone.
     */
    public static float getMaxValue(ColorSpace colorSpace) {
        return colorSpace.getMaxValue(0);
    }

    public static void noOpB() {
    }
}
