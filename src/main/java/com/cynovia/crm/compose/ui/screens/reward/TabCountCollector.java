/*
 * Decides whether a floating action button is shown each time an int count flows in, using the
 * current reward tab and item lists held in Compose state. Each emit reads the State objects
 * fresh, so it works from their values at emission time, and it writes only showFab. On the first
 * tab it first works out how many rows the four sections would show. On the second tab it looks at
 * the tab list size, and on any other tab it sets showFab from the count directly.
 */
package com.cynovia.crm.compose.ui.screens.reward;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.cynovia.crm.compose.ui.enums.Tabs;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class TabCountCollector implements FlowCollector {

    /**
     * Only its size is read, in the second-tab case.
     */
    public final List tabs;
    public final State selectedTab;
    public final State blPoints;
    public final State visibilityMap;
    public final State giftItems;
    public final State offerItems;
    public final State catalogueItems;
    /**
     * The sole output; it is left unchanged whenever a guard below fails, so it keeps its previous
     * value.
     */
    public final MutableState showFab;

    public TabCountCollector(
            List tabs,
            State selectedTab,
            State blPoints,
            State visibilityMap,
            State giftItems,
            State offerItems,
            State catalogueItems,
            MutableState showFab
    ) {
        this.tabs = tabs;
        this.selectedTab = selectedTab;
        this.blPoints = blPoints;
        this.visibilityMap = visibilityMap;
        this.giftItems = giftItems;
        this.offerItems = offerItems;
        this.catalogueItems = catalogueItems;
        this.showFab = showFab;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The emitted value must be a Number, or this cast throws; only whether it is above zero
        // matters below.
        int count = ((Number) value).intValue();

        // Branches on the ordinal of the selected Tabs value, so reordering the enum constants
        // changes which tab takes which branch.
        switch (((Tabs) selectedTab.getValue()).ordinal()) {

            case 0:
                // Each section shows only two items unless it is expanded in visibilityMap
                List blItems =
                        !((List) blPoints.getValue()).isEmpty()
                                && ((Map<?, ?>) visibilityMap.getValue()).keySet().contains(0)
                                ? com.bumptech.glide.f.c(((Map<?, ?>) visibilityMap.getValue()).get(0), Boolean.TRUE)
                                ? (List) blPoints.getValue()
                                : CollectionsKt.take((Iterable) blPoints.getValue(), 2)
                                : !((List) blPoints.getValue()).isEmpty()
                                ? CollectionsKt.take((Iterable) blPoints.getValue(), 2)
                                : (List) blPoints.getValue();


                // Same rule as the points section, using visibilityMap key 1; the keys are boxed
                // Integer values, so a map keyed by another number type would never match.
                List giftItemsTemp =
                        !((List) giftItems.getValue()).isEmpty()
                                && ((Map<?, ?>) visibilityMap.getValue()).keySet().contains(1)
                                ? com.bumptech.glide.f.c(((Map<?, ?>) visibilityMap.getValue()).get(1), Boolean.TRUE)
                                ? (List) giftItems.getValue()
                                : CollectionsKt.take((Iterable) giftItems.getValue(), 2)
                                : !((List) giftItems.getValue()).isEmpty()
                                ? CollectionsKt.take((Iterable) giftItems.getValue(), 2)
                                : (List) giftItems.getValue();


                List offers =
                        !((List) offerItems.getValue()).isEmpty()
                                && ((Map<?, ?>) visibilityMap.getValue()).keySet().contains(2)
                                ? com.bumptech.glide.f.c(((Map<?, ?>) visibilityMap.getValue()).get(2), Boolean.TRUE)
                                ? (List) offerItems.getValue()
                                : CollectionsKt.take((Iterable) offerItems.getValue(), 2)
                                : !((List) offerItems.getValue()).isEmpty()
                                ? CollectionsKt.take((Iterable) offerItems.getValue(), 2)
                                : (List) offerItems.getValue();


                // Example: with 5 catalogue items and key 3 absent, take gives 2 items; if key 3
                // is present and f.c returns true for its value, all 5 are kept.
                List catalogue =
                        !((List) catalogueItems.getValue()).isEmpty()
                                && ((Map<?, ?>) visibilityMap.getValue()).keySet().contains(3)
                                ? com.bumptech.glide.f.c(((Map<?, ?>) visibilityMap.getValue()).get(3), Boolean.TRUE)
                                ? (List) catalogueItems.getValue()
                                : CollectionsKt.take((Iterable) catalogueItems.getValue(), 2)
                                : !((List) catalogueItems.getValue()).isEmpty()
                                ? CollectionsKt.take((Iterable) catalogueItems.getValue(), 2)
                                : (List) catalogueItems.getValue();


                int totalCount =
                        blItems.size()
                                + giftItemsTemp.size()
                                + offers.size()
                                + catalogue.size();

                // Example: 3 points, 1 gift, no offers or catalogue and nothing expanded gives 2 +
                // 1 + 0 + 0 = 3, so showFab is not touched.
                if (totalCount >= 4) {
                    showFab.setValue(count > 0);
                }
                break;

            case 1:
                // This depends on the number of tabs, not on any item list.
                if (tabs.size() >= 4) {
                    showFab.setValue(count > 0);
                }
                break;

            default:
                showFab.setValue(count > 0);
                break;

        }
        // Unit is the result FlowCollector.emit must return; nothing here suspends.
        return Unit.INSTANCE;
    }
}
