/*
 * Publishes the saved customer to customerFlow, or a default Customer when none is stored.
 */
package com.cynovia.crm.compose.ui.screens.reward

import com.cynovia.crm.common.crmModel.commonModel.Customer
import com.cynovia.crm.common.helper.AppPreferences

internal suspend fun MyRewardsViewModel.emitCustomerInfo() {
    customerFlow.emit(AppPreferences.getCustomer() ?: Customer())
}
