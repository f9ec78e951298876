package com.cynovia.crm.common.model.response.voc

import com.google.gson.annotations.SerializedName

/**
 * One CMS voice-of-customer entry; only its survey is read.
 */
data class Data(
    @SerializedName("_id")
    val _id: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("survey")
    val survey: Survey
)
