/*
 * Gson model mapping the JSON "customer" array to a nullable CustomerItem list.
 */
package com.cynovia.crm.common.crmModel.commonModel

import com.google.gson.annotations.SerializedName

data class CustomerItems(
    @SerializedName("customer") val customerItem: List<CustomerItem>? = null
)
