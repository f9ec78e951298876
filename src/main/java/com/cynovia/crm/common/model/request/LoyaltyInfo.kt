/*
 * Gson-mapped body carrying a single loyaltyType string, null unless set.
 */
package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

data class LoyaltyInfo(
    @SerializedName("loyaltyType") var loyaltyType: String? = null
)
