/*
 * LazyListScrollbarAdapter turns a LazyListState into pixel estimates of offset, content and
 * viewport size. VerticalScrollbar reads these on each composition to size and place the thumb. It
 * also converts thumb drags into target offsets, which it hands to scrollTo from a coroutine. One
 * interaction source drives both the hover and drag colours of the track and thumb.
 */
package io.github.solrezo.compose.fastscroller

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

/*
 * The part of the Compose fast-scroller library the rewards list uses (its artifact is not on the
 * class path): the list adapter, the style classes and the vertical scrollbar.
 */

/** Scroll position of a list in pixels, as the scrollbar reads and sets it. */
interface ScrollbarAdapter {
    /**
     * Pixels from the start of the content to the top of the viewport.
     */
    val scrollOffset: Double
    val contentSize: Double
    val viewportSize: Double
    suspend fun scrollTo(scrollOffset: Double)
}

/** Sizes of the scrollbar: the thumb is never shorter than minimalHeight; thickness is its width. */
data class ScrollbarStyle(
    val minimalHeight: Dp,
    val thickness: Dp,
    val trackStyle: TrackStyle,
    val thumbStyle: ThumbStyle,
)

data class TrackStyle(val shape: Shape, val unhoverColor: Color, val hoverColor: Color)

data class ThumbStyle(val shape: Shape, val unhoverColor: Color, val hoverColor: Color)

@Composable
fun rememberScrollbarAdapter(scrollState: LazyListState): ScrollbarAdapter =
    remember(scrollState) { LazyListScrollbarAdapter(scrollState) }

/**
 * Lazy lists know only their visible items, so positions are estimated from the average size of
 * the visible items.
 */
private class LazyListScrollbarAdapter(private val state: LazyListState) : ScrollbarAdapter {
    private val averageItemSize: Double
        get() {
            val items = state.layoutInfo.visibleItemsInfo
            if (items.isEmpty()) return 0.0
            val first = items.first()
            val last = items.last()
            val spacing = state.layoutInfo.mainAxisItemSpacing * (items.size - 1)
            // The span from the first visible item's start to the last one's end, minus the
            // spacings between them, is divided by the item count. For offsets 0, 110 and 220,
            // size 100 and spacing 10, this gives (220 + 100 - 0 - 20) / 3 = 100.
            return (last.offset + last.size - first.offset - spacing).toDouble() / items.size
        }

    private val itemStride: Double
        get() = averageItemSize + state.layoutInfo.mainAxisItemSpacing

    override val scrollOffset: Double
        get() = state.firstVisibleItemIndex * itemStride + state.firstVisibleItemScrollOffset

    override val contentSize: Double
        get() {
            val info = state.layoutInfo
            val count = info.totalItemsCount
            // This counts items of average size, count - 1 spacings (none for an empty list) and
            // both paddings. Twenty items of 100 with spacing 10 give 2000 + 190 = 2190.
            return averageItemSize * count + info.mainAxisItemSpacing * (count - 1).coerceAtLeast(0) +
                info.beforeContentPadding + info.afterContentPadding
        }

    override val viewportSize: Double
        get() = (state.layoutInfo.viewportEndOffset - state.layoutInfo.viewportStartOffset).toDouble()

    /** Scrolls smoothly within one viewport; farther targets jump to the estimated item. */
    override suspend fun scrollTo(scrollOffset: Double) {
        val delta = scrollOffset - this.scrollOffset
        // Within one viewport, scrollBy moves by exactly delta pixels. Farther targets use
        // scrollToItem instead.
        if (abs(delta) <= viewportSize) {
            state.scrollBy(delta.toFloat())
        } else {
            // The target is clamped to 0..maximum scroll. The stride then splits it into an item
            // index and an offset: 580 with stride 110 gives item 5 at offset 30.
            val target = scrollOffset.coerceIn(0.0, (contentSize - viewportSize).coerceAtLeast(0.0))
            val stride = itemStride
            val lastIndex = (state.layoutInfo.totalItemsCount - 1).coerceAtLeast(0)
            // The stride is 0 when no items are visible, so index 0 avoids dividing by zero.
            val index = if (stride > 0.0) (target / stride).toInt().coerceIn(0, lastIndex) else 0
            state.scrollToItem(index, (target - index * stride).toInt().coerceAtLeast(0))
        }
    }
}

/**
 * Track with a thumb that follows the adapter's position; dragging the thumb scrolls the list.
 * Nothing is drawn but the track while the content fits the viewport.
 */
@Composable
fun VerticalScrollbar(
    adapter: ScrollbarAdapter,
    style: ScrollbarStyle,
    modifier: Modifier = Modifier,
    reverseLayout: Boolean = false,
    interactionSource: MutableInteractionSource? = null,
) {
    val source = interactionSource ?: remember { MutableInteractionSource() }
    val isHovered by source.collectIsHoveredAsState()
    val isDragged by source.collectIsDraggedAsState()
    val active = isHovered || isDragged
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    BoxWithConstraints(
        modifier
            .width(style.thickness)
            .hoverable(source)
            .background(
                if (active) style.trackStyle.hoverColor else style.trackStyle.unhoverColor,
                style.trackStyle.shape,
            )
    ) {
        val trackLength = constraints.maxHeight.toFloat()
        val contentSize = adapter.contentSize
        val maxScroll = contentSize - adapter.viewportSize
        // This also skips the thumb when the height constraint is unbounded.
        if (maxScroll <= 0.0 || trackLength <= 0f || trackLength == Float.POSITIVE_INFINITY) return@BoxWithConstraints
        val minThumb = with(density) { style.minimalHeight.toPx() }
        // The thumb's share of the track equals the viewport's share of the content. With viewport
        // 800, content 2190 and track 800, the thumb is about 292 px, raised to minimalHeight and
        // capped at the track.
        val thumbLength = maxOf(minThumb, (adapter.viewportSize / contentSize * trackLength).toFloat())
            .coerceAtMost(trackLength)
        val freeLength = trackLength - thumbLength
        // A scroll offset of 695 out of 1390 gives 0.5, placing the thumb halfway along the free
        // length. A reversed layout mirrors this.
        val fraction = (adapter.scrollOffset / maxScroll).coerceIn(0.0, 1.0).toFloat()
        val thumbOffset = (if (reverseLayout) 1f - fraction else fraction) * freeLength
        val dragState = rememberDraggableState { delta ->
            if (freeLength > 0f) {
                // A drag in track pixels is scaled by maxScroll / freeLength into content pixels.
                // A 10 px drag with free length 508 and maxScroll 1390 moves about 27 px.
                val step = (if (reverseLayout) -delta else delta) / freeLength * maxScroll
                // Each drag event launches its own scroll from the current estimated offset,
                // clamped to 0..maxScroll.
                scope.launch { adapter.scrollTo((adapter.scrollOffset + step).coerceIn(0.0, maxScroll)) }
            }
        }
        Box(
            Modifier
                .offset { IntOffset(0, thumbOffset.roundToInt()) }
                .fillMaxWidth()
                .height(with(density) { thumbLength.toDp() })
                .background(
                    if (active) style.thumbStyle.hoverColor else style.thumbStyle.unhoverColor,
                    style.thumbStyle.shape,
                )
                .draggable(dragState, Orientation.Vertical, interactionSource = source)
        )
    }
}
