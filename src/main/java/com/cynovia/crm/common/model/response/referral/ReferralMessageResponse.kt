/*
 * Pairs a list of referral entries with an integer status code parsed from one JSON body.
 */
package com.cynovia.crm.common.model.response.referral

import com.google.gson.annotations.SerializedName

data class ReferralMessageResponse(
    @SerializedName("data")
    var data: List<DataItem>? = null,
    @SerializedName("status")
    var status: Int = 0
)
