/*
 * Emits a copy of memberBenefitList, and emits nothing when the list is empty.
 */
package com.cynovia.crm.compose.ui.screens.reward

internal suspend fun MyRewardsViewModel.emitMemberBenefits() {
    if (memberBenefitList.isNotEmpty()) {
        memberBenefitsFlow.emit(memberBenefitList.toList())
    }
}
