/*
 * Adapts a Compose LazyListState to ScrollTarget by converting the list position into one
 * continuous pixel scale. Content length is estimated from the average visible item size. The
 * current position comes from the first measurable visible item. scrollToPosition takes a target
 * on that same scale and either scrolls by the difference or jumps to a computed item and offset.
 * Every value is read from the live layout info, so results change as the list lays out again.
 */
package ui.lazy.scroll;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.ScrollExtensionsKt;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.unit.IntSize;

import com.bumptech.glide.f;
import com.fasterxml.jackson.annotation.G_2;
import com.fasterxml.jackson.module.kotlin.a_2;

import core.Done;

import java.util.List;

import kotlin.coroutines.c_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LazyListScrollController implements ScrollTarget {
    public final LazyListState listState;

    public LazyListScrollController(LazyListState lazyListState) {
        f.s(lazyListState, "scrollState");
        this.listState = lazyListState;
    }

    /** Estimated length of the whole content: average item size times item count, plus spacing and padding. */
    public final double estimateContentSize() {
        LazyListState lazyListState = this.listState;
        int totalItemsCount = lazyListState.getLayoutInfo().getTotalItemsCount();
        int mainAxisItemSpacing = lazyListState.getLayoutInfo().getMainAxisItemSpacing();
        // Example: 10 items averaging 100 px, 8 px spacing and 16 px padding on each side give
        // 1000 + 72 + 32 = 1104. A new derivedStateOf is created on every call.
        return ((Number) SnapshotStateKt.derivedStateOf(new ScrollFractionCalculator(this)).getValue()).doubleValue() * ((double) totalItemsCount) + ((double) (mainAxisItemSpacing * (totalItemsCount - 1 < 0 ? 0 : totalItemsCount - 1))) + ((double) (lazyListState.getLayoutInfo().getAfterContentPadding() + lazyListState.getLayoutInfo().getBeforeContentPadding()));
    }

    /**
     * Position among the visible items of the first one to measure from; a leading item is skipped
     * when it is not adjacent to the next one or overlaps it.
     */
    public final Integer firstPartiallyHiddenIndex() {
        LazyListState lazyListState = this.listState;
        List<LazyListItemInfo> visibleItemsInfo = lazyListState.getLayoutInfo().getVisibleItemsInfo();
        int size = visibleItemsInfo.size();
        if (size != 0) {
            // Example: if the first item has offset -20 and size 100, spacing is 8 and the second
            // item sits at 80, then 88 > 80 gives 1. With the second item at 88 the result is 0.
            // An index gap between the two items also gives 1.
            return size != 1 ? Integer.valueOf((((LazyListItemInfo) visibleItemsInfo.get(0)).getIndex() < ((LazyListItemInfo) visibleItemsInfo.get(1)).getIndex() - 1 || ((LazyListItemInfo) visibleItemsInfo.get(0)).getSize() + ((LazyListItemInfo) visibleItemsInfo.get(0)).getOffset() + lazyListState.getLayoutInfo().getMainAxisItemSpacing() > ((LazyListItemInfo) visibleItemsInfo.get(1)).getOffset()) ? 1 : 0) : 0;
        }
        // Null means no items are visible, and callers treat it as position 0 or an average of 0.
        return null;
    }

    /** Scrolls smoothly within one viewport, otherwise jumps to the estimated item and offset. */
    public final Object scrollToPosition(double d, c_2 continuation) {
        // The difference between the target and the current estimate chooses the path: a small
        // distance is scrolled relatively, a large one is jumped.
        double d2 = d - currentPositionOffset();
        double abs = Math.abs(d2);
        double viewportSize = viewportSize();
        // Example: with an 800 px viewport, current 1200 and target 1500, the distance is 300, so
        // scrollBy is used.
        if (abs <= viewportSize) {
            LazyListState lazyListState = this.listState;
            Object scrollBy = ScrollExtensionsKt.scrollBy(lazyListState, (float) d2, continuation);
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (scrollBy == coroutineSingletons) {
                // Returning COROUTINE_SUSPENDED follows the Kotlin suspend convention, and the
                // caller resumes later through the continuation.
                return scrollBy;
            }
        } else {
            double maxOffset = estimateContentSize() - viewportSize();
            // The upper bound is held at 0 or more, so content shorter than the viewport cannot
            // produce a negative range.
            double coerced = a_2.e(d, 0.0d, maxOffset < 0.0d ? 0.0d : maxOffset);
            // The double is truncated toward zero, so the item is the one whose start lies at or
            // before the target.
            int j = (int) (coerced / G_2.j(this));
            if (j < 0) {
                j = 0;
            }
            int lastIndex = this.listState.getLayoutInfo().getTotalItemsCount() - 1;
            if (j > lastIndex) {
                j = lastIndex;
            }
            // The remainder of the target beyond that item's start becomes the scroll offset
            // inside the item. It is held at 0 or more.
            int itemOffset = (int) (coerced - G_2.j(this) * ((double) j));
            LazyListState lazyListState2 = this.listState;
            Object scrollToItem = lazyListState2.scrollToItem(j, itemOffset >= 0 ? itemOffset : 0, continuation);
            CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (scrollToItem == coroutineSingletons2) {
                return scrollToItem;
            }
        }
        // Reaching this line means the scroll finished without suspending.
        return Done.INSTANCE;
    }

    public final double viewportSize() {
        LazyListLayoutInfo layoutInfo = this.listState.getLayoutInfo();
        // Reads height for a vertical list and width for any other orientation, so the result is
        // always measured along the main axis.
        return layoutInfo.getOrientation() == Orientation.Vertical ? (double) IntSize.getHeight_impl(layoutInfo.getViewportSize_YbymL2g()) : (double) IntSize.getWidth_impl(layoutInfo.getViewportSize_YbymL2g());
    }

    public final double currentPositionOffset() {
        ItemOffset itemOffset;
        Integer firstIndex = firstPartiallyHiddenIndex();
        if (firstIndex != null) {
            int intValue = firstIndex.intValue();
            LazyListItemInfo lazyListItemInfo = (LazyListItemInfo) this.listState.getLayoutInfo().getVisibleItemsInfo().get(intValue);
            itemOffset = new ItemOffset(lazyListItemInfo.getIndex(), lazyListItemInfo.getOffset());
        } else {
            itemOffset = null;
        }
        if (itemOffset == null) {
            return 0.0d;
        }
        // A first item scrolled partly out of view has a negative offset, which increases the
        // result. Example: index 5 with a G_2.j value of 100 and offset -30 gives 530.
        return (((double) itemOffset.index) * G_2.j(this)) - ((double) itemOffset.offset);
    }
}
