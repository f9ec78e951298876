package com.cynovia.crm.common.crmModel.responseModel

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.crmModel.commonModel.Customers

/**
 * Reply of the customer get and update calls: {status, customers: {customer: [...]}}.
 */
data class CustomerResponse(
    @SerializedName("status")
    val status: Status? = null,
    @SerializedName("customers")
    val customers: Customers? = null
)
