/*
 * Gson-mapped till reference with a nullable code and name, both strings.
 */
package com.cynovia.crm.common.model.payment.pumpreserve

import com.google.gson.annotations.SerializedName

data class RegisteredTill(
    @SerializedName("code") val code: String? = null,
    @SerializedName("name") val name: String? = null
)
