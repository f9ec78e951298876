/*
 * The view has no animation or attributes: setProgress stores a clamped percent and requests a
 * redraw. onDraw paints the track over the full padded area, then the filled part over it from the
 * left. Both use a corner radius of half the height.
 */
package com.cynovia.crm.common.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Horizontal progress bar with round ends: a grey track and a filled part of progress percent
 * (0 to 100, clamped) of the width.
 */
class RoundedLinearProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = TRACK_COLOR }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = PROGRESS_COLOR }
    private val rect = RectF()

    /** Percent filled, 0 to 100. */
    private var progress: Float = 0f

    fun setProgress(progress: Float) {
        // Out-of-range values are clamped: 150 draws full and -5 draws empty.
        this.progress = progress.coerceIn(0f, 100f)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width follows the parent's spec; height defaults to 8dp plus padding.
        val defaultHeight = (8 * resources.displayMetrics.density).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(defaultHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        // Nothing is drawn when padding leaves no room.
        if (right <= left || bottom <= top) {
            return
        }
        val radius = (bottom - top) / 2f
        rect.set(left, top, right, bottom)
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        if (progress > 0f) {
            // At 200 px wide, 3 percent fills 6 px; with a 4 px radius the bar is widened to 8 px,
            // and never past the track.
            val filled = (right - left) * progress / 100f
            // Keep at least a full round cap visible for small values.
            rect.set(left, top, left + maxOf(filled, radius * 2f).coerceAtMost(right - left), bottom)
            canvas.drawRoundRect(rect, radius, radius, progressPaint)
        }
    }

    private companion object {
        val TRACK_COLOR = Color.parseColor("#E0E0E0")
        val PROGRESS_COLOR = Color.parseColor("#FBCE07")
    }
}
