/*
 * Holds a resource id constant for a view tag. Private constructors keep both classes from being
 * instantiated.
 */
package androidx.compose.ui.graphics;

public final class GraphicsResources {
    private GraphicsResources() {
    }

    public static final class id {
        private id() {
        }

        public static int hide_graphics_layer_in_inspector_tag = 2131362413;
    }
}
