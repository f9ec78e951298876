/*
 * Static wrappers that set drawing properties on an android.graphics.RenderNode: alpha, scale,
 * clipping, outline, compositing layer and overlapping rendering. One more helper builds a
 * blend-mode color filter. Each setter makes a single call, so all of the state lives in the node
 * itself.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public abstract class RenderNodeUtils {
    public static void applyAlpha(RenderNode node, float alpha) {
        node.setAlpha(alpha);
    }

    public static void applyClipToBounds(RenderNode node, boolean clipToBounds) {
        node.setClipToBounds(clipToBounds);
    }

    /**
     * When this is true, clipping follows the outline given to applyOutline.
     */
    public static void applyClipToOutline(RenderNode node, boolean clipToOutline) {
        node.setClipToOutline(clipToOutline);
    }

    public static void applyOutline(RenderNode node, android.graphics.Outline outline) {
        node.setOutline(outline);
    }

    public static void applyScaleX(RenderNode node, float scaleX) {
        node.setScaleX(scaleX);
    }

    public static void applyScaleY(RenderNode node, float scaleY) {
        node.setScaleY(scaleY);
    }

    /**
     * color is a packed ARGB int, and blendMode decides how that color combines with what is
     * drawn.
     */
    public static android.graphics.BlendModeColorFilter createBlendModeColorFilter(int color, android.graphics.BlendMode blendMode) {
        return new android.graphics.BlendModeColorFilter(color, blendMode);
    }

    /**
     * The paint is passed even though the layer is being turned off.
     */
    public static void disableCompositingLayer(RenderNode node, android.graphics.Paint paint) {
        node.setUseCompositingLayer(false, paint);
    }

    /**
     * Marks the content as non-overlapping, so alpha can be applied to each draw call instead of
     * going through an offscreen buffer.
     */
    public static void disableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(false);
    }

    public static void doNothing() {
    }

    public static void enableCompositingLayer(RenderNode node, android.graphics.Paint paint) {
        node.setUseCompositingLayer(true, paint);
    }

    public static void enableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(true);
    }
}
