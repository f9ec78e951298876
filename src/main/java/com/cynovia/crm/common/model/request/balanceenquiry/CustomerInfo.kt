/*
 * Identifies the enquiring customer by an identifier name and value plus a source string, all
 * three required.
 */
package com.cynovia.crm.common.model.request.balanceenquiry

import com.google.gson.annotations.SerializedName

data class CustomerInfo(
    @SerializedName("identifierName") val identifierName: String,
    @SerializedName("identifierValue")  val identifierValue: String,
    @SerializedName("source") val source: String)
