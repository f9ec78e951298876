package com.cynovia.crm.common.crmModel.commonModel

import com.cynovia.crm.common.crmModel.commonModel.transactions.Item
import com.google.gson.annotations.SerializedName

/**
 * A customer's promotion points: {customer: {item: [...]}}, one item per promotion award.
 */
data class PromotionPoints(
    @SerializedName("customer") val customer: PromotionPointsCustomer? = null
)

data class PromotionPointsCustomer(
    @SerializedName("item") val item: ArrayList<Item>? = null
)
