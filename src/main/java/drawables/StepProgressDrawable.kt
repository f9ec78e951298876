/*
 * Draws the step bar on each draw call by recomputing the gap and segment width from the current
 * bounds. One RectF is reused for every segment. setAlpha and setColorFilter change both paints
 * together and ask for a redraw.
 */
package drawables

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Progress drawable of the step trackers: target segments side by side with small gaps, the first
 * achieved of them filled (achieved is clamped to 0..target). A target below 1 draws one empty
 * segment.
 */
class StepProgressDrawable(private val achieved: Int, private val target: Int) : Drawable() {

    private val filledPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = FILLED_COLOR }
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = EMPTY_COLOR }
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        if (bounds.isEmpty) {
            return
        }
        // With a target of 0, there is one step and done is clamped to 0, so that segment is
        // empty. Achieved 7 with target 5 fills all 5.
        val steps = if (target < 1) 1 else target
        val done = achieved.coerceIn(0, if (target < 1) 0 else target)
        val height = bounds.height().toFloat()
        // The gap is a quarter of each step's share of the width, capped at the height. For width
        // 200, height 12 and 4 steps, 200/16 = 12.5 is capped to 12, giving segments of (200 - 36)
        // / 4 = 41.
        val gap = minOf(height, bounds.width() / (steps * 4f))
        val segment = (bounds.width() - gap * (steps - 1)) / steps
        // Half the height as the corner radius rounds each segment's ends fully.
        val radius = height / 2f
        var left = bounds.left.toFloat()
        for (i in 0 until steps) {
            rect.set(left, bounds.top.toFloat(), left + segment, bounds.bottom.toFloat())
            canvas.drawRoundRect(rect, radius, radius, if (i < done) filledPaint else emptyPaint)
            left += segment + gap
        }
    }

    /**
     * Only the height is intrinsic. Drawable's default intrinsic width of -1 leaves the width to
     * the bounds.
     */
    override fun getIntrinsicHeight(): Int = INTRINSIC_HEIGHT

    override fun setAlpha(alpha: Int) {
        filledPaint.alpha = alpha
        emptyPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        filledPaint.colorFilter = colorFilter
        emptyPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * TRANSLUCENT because the gaps and rounded corners leave pixels uncovered.
     */
    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        const val INTRINSIC_HEIGHT = 12
        val FILLED_COLOR = Color.parseColor("#FBCE07")
        val EMPTY_COLOR = Color.parseColor("#E0E0E0")
    }
}
