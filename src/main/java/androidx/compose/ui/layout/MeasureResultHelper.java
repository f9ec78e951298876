/*
 * Gives a null alignment callback for every MeasureResult without reading its argument.
 */
package androidx.compose.ui.layout;

public abstract class MeasureResultHelper {

    public static y4.k getAlignmentCallback(MeasureResult measureResult) {
        return null;
    }
}
