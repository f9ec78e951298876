/*
 * Watches the list's first visible index and hands each new value, along with the four promotion
 * lists and showButton, to MyCardScrollHintCollector.
 */
package com.cynovia.crm.compose.ui.screens.mycard

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.cynovia.crm.common.model.response.promo.Promotion

internal suspend fun observeScrollHint(
    listState: LazyListState,
    dataRewards: List<Promotion>,
    giftRewards: List<Promotion>,
    lockedOffersResult: List<Promotion>,
    memberBenefitsResult: List<Promotion>,
    showButton: MutableState<Boolean>
) {
    // snapshotFlow emits only when the index changes, and collect never returns on its own, so
    // this runs until its coroutine is cancelled.
    androidx.compose.runtime.snapshotFlow { listState.firstVisibleItemIndex }
        .collect(
            MyCardScrollHintCollector(
                dataRewards,
                giftRewards,
                lockedOffersResult,
                memberBenefitsResult,
                showButton
            )
        )
}
