package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.fragment.app.FragmentActivity
import com.cynovia.crm.compose.ui.screens.mycard.MyCardViewModel

private class RewardSectionRetry(
    private val viewModel: MyCardViewModel,
    private val activity: FragmentActivity,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * Re-runs rewardSection with the viewModel, activity and flags captured at creation, always
     * setting the lowest bit; the incoming changed value is ignored.
     */
    override operator fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        rewardSection(viewModel, activity, composer, updateChangedFlags(this.changed or 1))
    }
}
