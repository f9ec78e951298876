package com.cynovia.crm.common.model.response.gift_catalogue

import com.cynovia.crm.common.model.response.email.Status
import com.google.gson.annotations.SerializedName

/**
 * Reply of the gift catalogue: the status and the catalogue's rewards.
 */
data class GiftCatalogueModel(
    @SerializedName("status")
    val status: Status? = null,

    @SerializedName("rewardList")
    val rewardList: List<RewardList>? = null
)
