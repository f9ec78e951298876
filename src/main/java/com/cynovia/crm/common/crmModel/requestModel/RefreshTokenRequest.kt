/*
 * Gson-mapped request that carries mobile, deviceId, brand and key under the same JSON names; all
 * are nullable with null defaults.
 */
package com.cynovia.crm.common.crmModel.requestModel

import com.google.gson.annotations.SerializedName

data class RefreshTokenRequest(
    @SerializedName("mobile")
    var mobile: String? = null,
    @SerializedName("deviceId")
    var deviceId: String? = null,
    @SerializedName("brand")
    var brand: String? = null,
    @SerializedName("key")
    var key: String? = null
)
