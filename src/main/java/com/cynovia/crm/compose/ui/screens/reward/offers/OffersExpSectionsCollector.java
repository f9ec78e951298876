/*
 * On every emission from the flow it collects, it pushes the captured SnapshotStateMap into the
 * view model's filter chips flow and returns Unit. The emitted value itself is ignored.
 */
package com.cynovia.crm.compose.ui.screens.reward.offers;

import androidx.compose.runtime.snapshots.SnapshotStateMap;

import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class OffersExpSectionsCollector implements FlowCollector {
    public final com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel viewModel;
    public final SnapshotStateMap expSections;

    public OffersExpSectionsCollector(com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel myRewardsViewModel, SnapshotStateMap expSections) {
        this.viewModel = myRewardsViewModel;
        this.expSections = expSections;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The same map object is set each time, so readers of the flow see whatever that map holds
        // at that moment.
        viewModel.getFilterChipsFlow().setValue(expSections);
        return Unit.INSTANCE;
    }
}
