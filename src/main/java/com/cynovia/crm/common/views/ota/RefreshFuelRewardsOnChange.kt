package com.cynovia.crm.common.views.ota

/** Observer that calls [ConfirmFuelSelectionFragment.refreshFuelRewards] on every change. */
internal class RefreshFuelRewardsOnChange(private val fragment: ConfirmFuelSelectionFragment) : Function1<Int?, Unit> {
    override fun invoke(value: Int?) {
        // The value is ignored, so null and repeated values still refresh.
        ConfirmFuelSelectionFragment.refreshFuelRewards(fragment)
    }
}
