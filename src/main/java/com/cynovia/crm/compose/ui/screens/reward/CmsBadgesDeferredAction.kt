/*
 * Returns whatever the view model's badges helper gives from getCmsBadges, with no parameters.
 */
package com.cynovia.crm.compose.ui.screens.reward

class CmsBadgesDeferredAction(
    private val model: MyRewardsViewModel
) {
    suspend operator fun invoke() = model.badgesHelper.getCmsBadges()
}
