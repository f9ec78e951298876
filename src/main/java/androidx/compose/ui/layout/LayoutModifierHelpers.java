/*
 * Static helpers for a LayoutModifier. Four measure methods pass the modifier, the scope, the
 * measurable and an int through to the matching method on the shared MeasuringIntrinsics instance.
 * Four intrinsic methods simply call those measure methods, so each pair of methods gives one
 * result. The predicate, fold and chaining methods hand their arguments unchanged to static
 * methods of other classes, always with the modifier as the first argument. Nothing here stores
 * state.
 */
package androidx.compose.ui.layout;

import androidx.compose.ui.Modifier;

public abstract class LayoutModifierHelpers {
    /**
     * The int is passed to maxHeight untouched. No range check happens here.
     */
    public static int measureMaxHeight(LayoutModifier layoutModifier,
                                       IntrinsicMeasureScope intrinsicMeasureScope,
                                       IntrinsicMeasurable intrinsicMeasurable,
                                       int i) {
        return MeasuringIntrinsics.INSTANCE.maxHeight(layoutModifier, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    /**
     * Follows the same pass-through pattern as measureMaxHeight, but targets maxWidth.
     */
    public static int measureMaxWidth(LayoutModifier layoutModifier,
                                      IntrinsicMeasureScope intrinsicMeasureScope,
                                      IntrinsicMeasurable intrinsicMeasurable,
                                      int i) {
        return MeasuringIntrinsics.INSTANCE.maxWidth(layoutModifier, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    /**
     * Forwards to minHeight in the same way, with the argument order kept.
     */
    public static int measureMinHeight(LayoutModifier layoutModifier,
                                       IntrinsicMeasureScope intrinsicMeasureScope,
                                       IntrinsicMeasurable intrinsicMeasurable,
                                       int i) {
        return MeasuringIntrinsics.INSTANCE.minHeight(layoutModifier, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    /**
     * Forwards to minWidth in the same way, with the argument order kept.
     */
    public static int measureMinWidth(LayoutModifier layoutModifier,
                                      IntrinsicMeasureScope intrinsicMeasureScope,
                                      IntrinsicMeasurable intrinsicMeasurable,
                                      int i) {
        return MeasuringIntrinsics.INSTANCE.minWidth(layoutModifier, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    /**
     * The y4.k callback goes to b.a together with the modifier, and the boolean that call returns
     * is handed back as is.
     */
    public static boolean anyMatches(LayoutModifier layoutModifier, y4.k function1){
        return androidx.compose.ui.b.a(layoutModifier, function1);
    }

    /**
     * This is the same shape as anyMatches, but the call goes through b.b.
     */
    public static boolean allMatch(LayoutModifier layoutModifier, y4.k function1){
        return androidx.compose.ui.b.b(layoutModifier, function1);
    }

    /**
     * obj is the starting value and binaryOperation is the combiner. Both go to b.c unchanged, and
     * whatever Object that call yields is returned.
     */
    public static Object foldIn(LayoutModifier layoutModifier, Object obj, y4.n_2 binaryOperation){
        return androidx.compose.ui.b.c(layoutModifier, obj, binaryOperation);
    }

    /**
     * This mirrors foldIn, but the call goes through b.d.
     */
    public static Object foldOut(LayoutModifier layoutModifier, Object obj, y4.n_2 binaryOperation){
        return androidx.compose.ui.b.d(layoutModifier, obj, binaryOperation);
    }

    /**
     * Calls measureMaxHeight, so any change to that method changes this one too.
     */
    public static int maxIntrinsicHeight(LayoutModifier layoutModifier,
                                         IntrinsicMeasureScope intrinsicMeasureScope,
                                         IntrinsicMeasurable intrinsicMeasurable,
                                         int i) {
        return measureMaxHeight(layoutModifier, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    /**
     * Calls measureMaxWidth, so the two methods always agree.
     */
    public static int maxIntrinsicWidth(LayoutModifier layoutModifier,
                                        IntrinsicMeasureScope intrinsicMeasureScope,
                                        IntrinsicMeasurable intrinsicMeasurable,
                                        int i) {
        return measureMaxWidth(layoutModifier, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    /**
     * Calls measureMinHeight, so the two methods always agree.
     */
    public static int minIntrinsicHeight(LayoutModifier layoutModifier,
                                         IntrinsicMeasureScope intrinsicMeasureScope,
                                         IntrinsicMeasurable intrinsicMeasurable,
                                         int i) {
        return measureMinHeight(layoutModifier, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    /**
     * Calls measureMinWidth, so the two methods always agree.
     */
    public static int minIntrinsicWidth(LayoutModifier layoutModifier,
                                        IntrinsicMeasureScope intrinsicMeasureScope,
                                        IntrinsicMeasurable intrinsicMeasurable,
                                        int i) {
        return measureMinWidth(layoutModifier, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    /**
     * The result is the Modifier built by a_2.a from this modifier and other. The argument order
     * is kept, with layoutModifier first.
     */
    public static Modifier then(LayoutModifier layoutModifier, Modifier other){
        return androidx.compose.ui.a_2.a(layoutModifier, other);
    }
}
