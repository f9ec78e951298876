/*
 * Suspend effect body that asks the MyCardViewModel to refresh its filtered promotions first and
 * its member benefits second.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import com.cynovia.crm.compose.ui.screens.mycard.MyCardViewModel
import kotlinx.coroutines.CoroutineScope

internal class RewardSectionEffect(
    private val viewModel: MyCardViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateFilteredPromotions()
        // This call runs only after updateFilteredPromotions has returned.
        viewModel.updateMemberBenefits()
    }
}
