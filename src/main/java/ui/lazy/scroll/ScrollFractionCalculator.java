/*
 * Produces the average visible item size that LazyListScrollController reads through
 * derivedStateOf to estimate content length. It returns 0 when the list has no items or no visible
 * items. Otherwise it measures from the item chosen by firstPartiallyHiddenIndex to lastItem's end
 * and divides by the number of items in that span.
 */
package ui.lazy.scroll;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import functions.Producer;

import java.util.List;

import kotlin.collections.z_2;

/** Average size of the visible items, spacing excluded. */
public final class ScrollFractionCalculator implements Producer {
    public final ScrollTarget target;

    public ScrollFractionCalculator(ScrollTarget scrollTarget) {
        this.target = scrollTarget;
    }

    @Override
    public final Object invoke() {
        double d = 0.0d;
        // The target is cast to LazyListScrollController here and below, so any other ScrollTarget
        // implementation throws ClassCastException.
        if (((LazyListScrollController) this.target).listState.getLayoutInfo().getTotalItemsCount() == 0) {
            return Double.valueOf(0.0d);
        }
        ScrollTarget scrollTarget = this.target;
        LazyListState lazyListState = ((LazyListScrollController) scrollTarget).listState;
        List<LazyListItemInfo> visibleItemsInfo = lazyListState.getLayoutInfo().getVisibleItemsInfo();
        Integer firstIndex = ((LazyListScrollController) scrollTarget).firstPartiallyHiddenIndex();
        if (firstIndex != null) {
            int intValue = firstIndex.intValue();
            LazyListItemInfo lazyListItemInfo = (LazyListItemInfo) visibleItemsInfo.get(intValue);
            LazyListItemInfo lastItem = (LazyListItemInfo) z_2.b0(visibleItemsInfo);
            int count = visibleItemsInfo.size() - intValue;
            // Example: first offset -20, lastItem at offset 280 with size 100, four items and 8 px
            // spacing: (380 + 20 - 24) / 4 = 94.
            d = ((double) (lastItem.getSize() + lastItem.getOffset() - lazyListItemInfo.getOffset() - lazyListState.getLayoutInfo().getMainAxisItemSpacing() * (count - 1))) / ((double) count);
        }
        return Double.valueOf(d);
    }
}
