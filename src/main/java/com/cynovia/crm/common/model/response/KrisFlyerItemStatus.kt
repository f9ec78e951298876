/*
 * Per-item status of a KrisFlyer reply. Unlike ItemStatus, code and success are text here, so
 * compare them as Strings, and warnings is an object, not a list.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class KrisFlyerItemStatus(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("success")
    val success: String? = null,
    @SerializedName("warnings")
    val warnings: com.cynovia.crm.common.model.payment.pumpreserve.Warnings? = null,
    @SerializedName("message")
    val message: String? = null
)
