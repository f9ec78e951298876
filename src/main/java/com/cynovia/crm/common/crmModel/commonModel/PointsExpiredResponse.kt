/*
 * Top-level Gson model wrapping the JSON "response" object; null when that key is absent.
 */
package com.cynovia.crm.common.crmModel.commonModel

import com.google.gson.annotations.SerializedName

data class PointsExpiredResponse(
    @SerializedName("response") val response: Response? = null
)
