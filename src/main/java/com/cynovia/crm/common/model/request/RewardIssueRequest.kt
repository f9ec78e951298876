package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

/**
 * Body of redeemPoints / redeemPointsOtp (bulk reward issue): the rewards with their quantities,
 * the order notes, a transaction number, the redemption time and, for krisFlyr, extra params.
 */
class RewardIssueRequest {

    @SerializedName("notes")
    var notes: String? = null

    @SerializedName("transactionNumber")
    var transactionNumber: String? = null

    @JvmField
    @SerializedName("redemptionTime")
    var redemptionTime: String? = null

    @SerializedName("rewards")
    var rewards: List<Rewards>? = null

    @SerializedName("params")
    var params: Params? = null
}
