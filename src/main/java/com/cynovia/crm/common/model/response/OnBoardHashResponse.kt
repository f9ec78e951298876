package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of the onboarding hash call: the partner id and the hashed payload handed to the partner's
 * web page.
 */
data class OnBoardHashResponse(
    @SerializedName("partnerId")
    val partnerId: String? = null,

    @SerializedName("hashedPayload")
    val hashedPayload: String? = null
)
