package com.cynovia.crm.common.model.request.rewards

import com.google.gson.annotations.SerializedName

/**
 * Reply to the active-coupons-for-store call.
 */
data class RewardsResponse(
    @SerializedName("status") val status: Status? = null
)
