package com.cynovia.crm.common.crmModel.responseModel

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.crmModel.commonModel.Customer

/**
 * Reply of the redemption and transaction list calls: the status and the one customer with
 * its redemptions or transactions.
 */
data class ListResponse(
    @SerializedName("status")
    val status: Status? = null,
    @SerializedName("customer")
    val customer: Customer? = null
)
