/*
 * Gson-mapped onboarding request of customer identifiers; every field defaults to null so callers
 * set only what they have, and source alone is numeric.
 */
package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

data class OnBoardHashRequest(
    @SerializedName("uid") var uid: String? = null,
    @SerializedName("identifier") var identifier: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("mobileno") var mobileno: String? = null,
    @SerializedName("source") var source: Int? = null,
    @SerializedName("membercardno")var membercardno: String? = null
)
