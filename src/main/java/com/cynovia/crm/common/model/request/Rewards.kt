package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

/**
 * One reward line of a RewardIssueRequest: the catalogue reward id, how many, and the delivery
 * address or membership number where the reward needs one.
 */
class Rewards {

    @SerializedName("rewardId")
    var rewardId: Int? = null

    @SerializedName("quantity")
    var quantity: Int = 0

    @SerializedName("customFields")
    var customField: AddressField? = null
}
