/*
 * Gson request body with nullable app_key and app_secret fields, both null by default.
 */
package com.cynovia.crm.common.model.request.cmsauth

import com.google.gson.annotations.SerializedName

data class CMSAuthRequest(
    @SerializedName("app_key")
    var appKey: String? = null,
    @SerializedName("app_secret")
    var appSecret: String? = null
)
