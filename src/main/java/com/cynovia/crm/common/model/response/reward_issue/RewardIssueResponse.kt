package com.cynovia.crm.common.model.response.reward_issue

import com.google.gson.annotations.SerializedName

/**
 * Reply of the bulk reward issue: status.code 200 on success; partner rejections carry their codes
 * in status.partnerError.codes.
 */
data class RewardIssueResponse(
    @SerializedName("status")
    val status: Status? = null
)

data class Status(
    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("code")
    val code: Int? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("partnerError")
    val partnerError: PartnerError? = null
)

data class PartnerError(
    @SerializedName("codes")
    val codes: List<String> = emptyList(),

    @SerializedName("message")
    val message: String? = null
)
