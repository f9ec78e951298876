package com.cynovia.crm.common.model.response

import com.cynovia.crm.common.model.request.LinkCustomerRequest
import com.google.gson.annotations.SerializedName

/**
 * Reply of linkCustomer: the customers that were linked to the partner programs; a non-empty list
 * means the link succeeded.
 */
data class LinkCustomerResponse(
    @SerializedName("linkCustomers")
    val linkCustomers: List<LinkCustomerRequest.LinkCustomer>? = null,

    @SerializedName("warnings")
    val warnings: List<Any>? = null
)
