package com.cynovia.crm.common.crmModel.responseModel

import com.google.gson.annotations.SerializedName

/**
 * A partner programme (scheme) linked to the customer.
 */
data class LinkedPartnerProgram(
    @SerializedName("partnerProgramName")
    val partnerProgramName: String? = null,
    @SerializedName("partnerProgramType")
    val partnerProgramType: String? = null,
    @SerializedName("partnerProgramMembershipId")
    val partnerProgramMembershipId: String? = null,
    @SerializedName("partnerProgramMembershipStartDate")
    val partnerProgramMembershipStartDate: String? = null,
    @SerializedName("partnerProgramMembershipEndDate")
    val partnerProgramMembershipEndDate: String? = null
)
