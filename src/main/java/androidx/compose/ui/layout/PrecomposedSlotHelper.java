/*
 * Accepts precomposed slot handles but never reads them. The id query yields 0 for every handle,
 * and the release and compose calls return at once without changing anything.
 */
package androidx.compose.ui.layout;

public abstract class PrecomposedSlotHelper {
    public static int getSlotId(SubcomposeLayoutState.PrecomposedSlotHandle precomposedSlotHandle) {
        return 0;
    }

    public static void releaseSlot(SubcomposeLayoutState.PrecomposedSlotHandle precomposedSlotHandle, int i, long j) {
    }

    public static void composeSlot(SubcomposeLayoutState.PrecomposedSlotHandle precomposedSlotHandle, Object obj, y4.k function1) {
    }
}
