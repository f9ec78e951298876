/*
 * Collects numbers from a flow and sets a scroll-hint flag from them, based on the sizes of the
 * card and offer lists and on whether either filter list is non-empty. The flag changes only when
 * the lists are large enough; otherwise emit leaves its earlier value in place. With filters the
 * thresholds are 9 combined items or 10 in one list, and the hint shows for values above 0.
 * Without filters they are 10 combined or 12 in one list, and it shows for values above 1.
 */
package com.cynovia.crm.compose.ui.screens.mycard;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class MyCardScrollHintCollector implements FlowCollector {

    public final List secondaryFilters;

    public final List primaryFilters;

    public final List offerItems;

    public final MutableState showScrollHint;

    public final List cardItems;

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The emitted value must be a Number, because any other type fails this cast with a
        // ClassCastException.
        int iIntValue = ((Number) obj).intValue();
        List cardItems = this.cardItems;
        int size = cardItems.size();
        List offerItems = this.offerItems;
        int size2 = offerItems.size() + size;
        MutableState mutableState = this.showScrollHint;
        // Lower item thresholds apply when either filter list is non-empty
        if (!this.primaryFilters.isEmpty() || !this.secondaryFilters.isEmpty()) {
            if (!cardItems.isEmpty() && !offerItems.isEmpty()) {
                // Example: 5 cards and 4 offers give size2 = 9, so an emitted 1 sets the hint to
                // true and an emitted 0 sets it to false.
                if (size2 >= 9) {
                    boolean newVisibilityState = iIntValue > 0;
                    mutableState.setValue(newVisibilityState);
                }
            } else {
                if (!cardItems.isEmpty()) {
                    if (cardItems.size() >= 10) {
                        boolean newVisibilityState = iIntValue > 0;
                        mutableState.setValue(newVisibilityState);
                    }
                } else if (!offerItems.isEmpty() && offerItems.size() >= 10) {
                    boolean newVisibilityState = iIntValue > 0;
                    mutableState.setValue(newVisibilityState);
                }
            }
        } else {
            // Example: 6 cards and 4 offers give 10, and an emitted 1 sets false here because this
            // branch needs a value of at least 2.
            if (!cardItems.isEmpty() && !offerItems.isEmpty()) {
                if (size2 >= 10) {
                    boolean newVisibilityState = iIntValue > 1;
                    mutableState.setValue(newVisibilityState);
                }
            } else {
                if (!cardItems.isEmpty()) {
                    if (cardItems.size() >= 12) {
                        boolean newVisibilityState = iIntValue > 1;
                        mutableState.setValue(newVisibilityState);
                    }
                } else if (!offerItems.isEmpty() && offerItems.size() >= 12) {
                    boolean newVisibilityState = iIntValue > 1;
                    mutableState.setValue(newVisibilityState);
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Argument order differs from field order: list becomes cardItems, list2 offerItems, list3
     * primaryFilters and list4 secondaryFilters. The lists are stored by reference, so later
     * changes to them affect the next emit.
     */
    public MyCardScrollHintCollector(List list, List list2, List list3, List list4, MutableState mutableState) {
        this.cardItems = list;
        this.offerItems = list2;
        this.primaryFilters = list3;
        this.secondaryFilters = list4;
        this.showScrollHint = mutableState;
    }
}
