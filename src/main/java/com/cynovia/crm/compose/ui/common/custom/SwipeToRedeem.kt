/*
 * Draws a swipe-to-confirm bar with a bordered track, a centred label and a square thumb that the
 * user drags to the right. Each drag delta moves the thumb, which is clamped to the track. The
 * same offset sets a progress value from 0 to 1, and that value widens a fill bar behind the
 * label. When the thumb reaches the end, onSwipeComplete runs once, and the isComplete flag stops
 * it from running again.
 */
package com.cynovia.crm.compose.ui.common.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.ThemeColors
import app.resources.DrawableIds
import typography.AppTypography
import kotlin.math.roundToInt

@Composable
fun SwipeToRedeem(
    modifier: Modifier = Modifier,
    text: String,
    onSwipeComplete: () -> Unit
) {
    // This is the fraction of the thumb's travel that has been covered, from 0 to 1, and it sets
    // the fill width.
    var progress by remember { mutableFloatStateOf(0f) }
    var isComplete by remember { mutableStateOf(false) }

    var dragOffset by remember { mutableFloatStateOf(0f) }
    val containerWidth = remember { mutableIntStateOf(0) }
    val density = LocalDensity.current
    // The thumb can travel containerWidth minus this size, because its left edge must stop one
    // thumb width short of the right border.
    val thumbSize = with(density) { 44.dp.toPx() }
    val borderColor = ThemeColors.borderColor
    val zIndex=ThemeColors.zIndex
    val trackColor = ThemeColors.trackColor
    Box(
        modifier = modifier
            .height(44.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(Color.White)
            .border(1.dp, borderColor, RoundedCornerShape(4.dp))
            .onGloballyPositioned { coordinates ->
                containerWidth.intValue = coordinates.size.width
            }
    ) {
        // If the container is 300px and progress is 0.5, this fill is 150px wide, converted back
        // to dp for the width modifier.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(with(LocalDensity.current) { (progress * containerWidth.intValue).toDp() })
                .clip(RoundedCornerShape(4.dp))
                .background(trackColor)
        )

        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            style = AppTypography.baseTextStyle.copy(color = borderColor, fontSize = 16.sp)
        )

        // The thumb is drawn last, so it sits above the fill and the label.
        Box(
            modifier = Modifier
                .offset { IntOffset(dragOffset.roundToInt(), 0) }
                .size(44.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(trackColor)
                .draggable(
                    state = rememberDraggableState { delta ->
                        val newOffset = (dragOffset + delta).coerceIn(0f, containerWidth.intValue - thumbSize)
                        // With a 300px container and an 88px thumb (44dp at density 2), the travel
                        // is 212px. A thumb at 100px dragged by 20px moves to 120px, and any drag
                        // past 212px stops at 212px.
                        dragOffset = newOffset
                        // With the same 212px travel, an offset of 106px gives a progress of 0.5.
                        progress = newOffset / (containerWidth.intValue - thumbSize)

                        // Because of the clamp, reaching the end means the offset equals the
                        // travel exactly, and isComplete lets only the first such event fire the
                        // callback.
                        if (!isComplete && dragOffset >= containerWidth.intValue - thumbSize) {
                            isComplete = true
                            onSwipeComplete()
                        }
                    },
                    orientation = Orientation.Horizontal
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(DrawableIds.swipe_arrow_forward),
                contentDescription = null,
                tint = Color.Black
            )
        }
    }
}
