/*
 * Wraps a callback as a java.util.function.DoubleUnaryOperator, the form that ColorSpaceUtils
 * hands to the platform ColorSpace.Rgb constructor. The final kind picks which static helper
 * applies the callback to each input.
 */
package androidx.compose.ui.graphics;

import java.util.function.DoubleUnaryOperator;

public final class ColorSpaceOperator implements DoubleUnaryOperator {
    public final int kind;
    public final y4.k callback;

    public ColorSpaceOperator(y4.k callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final double applyAsDouble(double d) {
        // Kind 0 uses helper b. Any other value uses helper c.
        switch (kind) {
            case 0:
                return ColorSpaceVerificationHelper.b(this.callback, d);
            default:
                return ColorSpaceVerificationHelper.c(this.callback, d);
        }
    }
}
