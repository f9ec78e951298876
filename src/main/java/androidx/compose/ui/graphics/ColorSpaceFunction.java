/*
 * Adapts an Android ColorSpace into a DoubleFunction whose behavior is fixed by an integer kind
 * set at construction. Each invoke passes the stored color space and the input value to one of two
 * static helper methods and returns that method's result unchanged.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class ColorSpaceFunction implements DoubleFunction {
    public final int kind;
    public final ColorSpace colorSpace;

    public ColorSpaceFunction(int kind, ColorSpace colorSpace) {
        this.kind = kind;
        this.colorSpace = colorSpace;
    }

    @Override
    public double invoke(double value) {
        // Only kind 0 routes to helper d. Every other value, negative ones included, falls through
        // to helper a.
        switch (this.kind) {
            case 0:
                return ColorSpaceVerificationHelper.d(this.colorSpace, value);
            default:
                return ColorSpaceVerificationHelper.a(this.colorSpace, value);
        }
    }
}
