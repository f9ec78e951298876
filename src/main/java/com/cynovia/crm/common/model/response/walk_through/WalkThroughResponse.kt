/*
 * Top-level reply holding a status code and the list of WalkData entries read from "data".
 */
package com.cynovia.crm.common.model.response.walk_through

import com.google.gson.annotations.SerializedName

data class WalkThroughResponse(
    @SerializedName("status") val status: Int?=0,
    @SerializedName("data") val walkData: List<WalkData>? = null
)
