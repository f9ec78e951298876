/*
 * Gson-mapped item status with a code, a success text, a message and a nested Warnings holder, all
 * nullable.
 */
package com.cynovia.crm.common.model.payment.pumpreserve

import com.google.gson.annotations.SerializedName

data class ItemStatus(
    @SerializedName("code") val code: String? = null,
    @SerializedName("success") val success: String? = null,
    @SerializedName("warnings") val warnings: Warnings? = null,
    @SerializedName("message") val message: String? = null
)
