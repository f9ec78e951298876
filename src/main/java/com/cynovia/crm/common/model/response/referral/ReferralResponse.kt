/*
 * Carries a referral reply made of a Status object, one customer and a list of referral entries.
 */
package com.cynovia.crm.common.model.response.referral

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.crmModel.commonModel.Customer
import com.cynovia.crm.common.model.response.Status

/**
 * The single customer is read from the JSON key "customers", while data has no annotation, so Gson
 * matches it by its field name.
 */
data class ReferralResponse(
    @SerializedName("status")
    var status: Status? = null,
    @SerializedName("customers")
    var customer: Customer? = null,
    var data: List<DataItem>? = null
)
