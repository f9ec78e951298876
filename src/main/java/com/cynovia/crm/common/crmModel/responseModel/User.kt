/*
 * Gson model holding a user's app-registration flag and session id.
 */
package com.cynovia.crm.common.crmModel.responseModel

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("appRegistered") val appRegistered: Boolean? = false,
    @SerializedName("sessionId") val sessionId: String? = null
)
