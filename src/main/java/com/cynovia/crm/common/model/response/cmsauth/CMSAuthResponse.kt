package com.cynovia.crm.common.model.response.cmsauth

import com.google.gson.annotations.SerializedName

/**
 * Reply of the CMS auth call: the access token that later CMS content requests carry. A missing
 * status leaves 0 and a missing token leaves null.
 */
data class CMSAuthResponse(
    @SerializedName("status")
    var status: Int = 0,

    @SerializedName("token")
    var token: String? = null
)
