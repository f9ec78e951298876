/*
 * Holds the result of checking a referral: whether it is valid, the referrer number and any
 * warnings, with valid reading false when the key is absent.
 */
package com.cynovia.crm.common.model.response.referral

import com.google.gson.annotations.SerializedName

data class ValidateReferralResponse(
    @SerializedName("valid")
    var valid: Boolean = false,
    @SerializedName("referrer")
    val referrer: Int? = null,
    @SerializedName("warnings")
    val warnings: List<Any>? = null
)
