/*
 * Requests the stored customer's badge target from the view model's badges helper.
 */
package com.cynovia.crm.compose.ui.screens.reward

import com.cynovia.crm.common.helper.AppPreferences

class TargetDeferredAction(
    private val model: MyRewardsViewModel
) {
    suspend operator fun invoke() = model.badgesHelper.getBadgeTarget(
        customerId = AppPreferences.getCustomer().userId!!
    )
}
