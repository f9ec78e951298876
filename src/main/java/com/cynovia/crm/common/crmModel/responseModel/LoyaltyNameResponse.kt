package com.cynovia.crm.common.crmModel.responseModel

import com.google.gson.annotations.SerializedName

/**
 * Reply of the loyalty-details call: the linked partner programmes, and the customer.
 */
data class LoyaltyNameResponse(
    @SerializedName("data")
    val data: List<LoyaltyData>? = null,
    @SerializedName("response")
    val response: CustomerResponse = CustomerResponse()
) {

    /**
     * One loyalty entry: the partner programmes the customer is linked to.
     */
    data class LoyaltyData(
        @SerializedName("linkedPartnerPrograms")
        val linkedPartnerPrograms: List<LinkedPartnerProgram>? = null
    )
}
