package com.cynovia.crm.compose.ui.screens.reward.offers;

import androidx.compose.runtime.snapshots.SnapshotStateMap;

import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import o4.k;

public final class OffersExpSectionsCollector implements FlowCollector {
    public final com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel viewModel;
    public final SnapshotStateMap expSections;

    public OffersExpSectionsCollector(com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel myRewardsViewModel, SnapshotStateMap expSections) {
        this.viewModel = myRewardsViewModel;
        this.expSections = expSections;
    }

    /**
     * The emitted value is ignored. Each emission only pushes the current expSections map into
     * filterChipsFlow.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        viewModel.filterChipsFlow.update(expSections);
        return k.a;
    }
}
