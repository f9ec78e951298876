/*
 * Pairs a Customers payload with the overall Status, and each stays null when its key is absent.
 */
package com.cynovia.crm.common.model.response.email

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.crmModel.commonModel.Customers

data class Response(
    @SerializedName("customers")
    val customers: Customers? = null,
    @SerializedName("status")
    val status: Status? = null
)
