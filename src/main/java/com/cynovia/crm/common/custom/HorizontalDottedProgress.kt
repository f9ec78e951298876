/*
 * A view that drives its own animation: a posted runnable advances the enlarged dot and reposts
 * itself every FRAME_MS. The attach, detach and visibility callbacks start or stop that loop.
 * Layout reserves the large dot's size for every slot, so the row never shifts while the enlarged
 * dot moves.
 */
package com.cynovia.crm.common.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Loading indicator: a row of dots in which one dot at a time is drawn larger, moving left to
 * right. It animates only while attached and visible.
 */
class HorizontalDottedProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val dotRadius = 4f * density
    private val bounceDotRadius = 6f * density
    private val spaceBetween = 6f * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = DOT_COLOR }
    private var activeDot = 0

    private val step = object : Runnable {
        override fun run() {
            // Wraps after the last dot: with 3 dots, index 2 goes back to 0.
            activeDot = (activeDot + 1) % DOT_COUNT
            invalidate()
            postDelayed(this, FRAME_MS)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Every slot is sized for the enlarged dot; at density 2.0 that is 3 * 24 + 2 * 12 = 96 px
        // wide and 24 px tall before padding.
        val width = (DOT_COUNT * 2 * bounceDotRadius + (DOT_COUNT - 1) * spaceBetween).toInt() + paddingLeft + paddingRight
        val height = (2 * bounceDotRadius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val rowWidth = DOT_COUNT * 2 * bounceDotRadius + (DOT_COUNT - 1) * spaceBetween
        // Starts at the centre of the first slot of a row that is centred in the view.
        var cx = (width - rowWidth) / 2f + bounceDotRadius
        val cy = height / 2f
        for (i in 0 until DOT_COUNT) {
            canvas.drawCircle(cx, cy, if (i == activeDot) bounceDotRadius else dotRadius, paint)
            cx += 2 * bounceDotRadius + spaceBetween
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnimation()
    }

    override fun onDetachedFromWindow() {
        // The pending step is removed so the loop stops once the view leaves the window.
        removeCallbacks(step)
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateAnimation()
    }

    private fun updateAnimation() {
        // Removing first means repeated calls never leave two loops posted; isShown is also false
        // when an ancestor is hidden.
        removeCallbacks(step)
        if (isAttachedToWindow && isShown) {
            postDelayed(step, FRAME_MS)
        }
    }

    private companion object {
        const val DOT_COUNT = 3
        const val FRAME_MS = 300L
        val DOT_COLOR = Color.parseColor("#FBCE07")
    }
}
