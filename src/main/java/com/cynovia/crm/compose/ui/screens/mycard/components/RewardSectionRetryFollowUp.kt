package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.fragment.app.FragmentActivity
import com.cynovia.crm.compose.ui.screens.mycard.MyCardViewModel

private class RewardSectionRetryFollowUp(
    private val viewModel: MyCardViewModel,
    private val activity: FragmentActivity,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * Re-runs rewardSection with the captured viewModel, activity and flags, always setting the
     * lowest bit; the changed argument passed here is ignored.
     */
    override operator fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        rewardSection(viewModel, activity, composer, updateChangedFlags(this.changed or 1))
    }
}
