package com.cynovia.crm.common.model.badges

import com.google.gson.annotations.SerializedName

/**
 * Data class to represent response of badges from API
 * @param status Status code for the response
 * @param data List of badges data
 */
data class BadgesCMSResponse(
    @SerializedName("data")
    val data: List<Data>?,

    @SerializedName("status")
    val status: Int?
)
