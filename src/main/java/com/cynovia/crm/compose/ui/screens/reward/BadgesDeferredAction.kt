/*
 * Requests ten badges starting at the view model's current page.
 */
package com.cynovia.crm.compose.ui.screens.reward

import com.cynovia.crm.common.helper.AppPreferences

class BadgesDeferredAction(
    private val model: MyRewardsViewModel
) {
    suspend operator fun invoke() = model.badgesHelper.getBadges(
        customerId = AppPreferences.getCustomer().userId!!,
        offset = model.currentPage,
        limit = 10
    )
}
