/*
 * Gson model pairing a "customers" object with a "status"; either stays null when its JSON key is
 * missing.
 */
package com.cynovia.crm.common.model.payment.pumpreserve

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.model.payment.otastatus.Status

data class Response(@SerializedName("customers")
                    val customers: Customers? = null,
                    @SerializedName("status")
                    val status: Status? = null)
