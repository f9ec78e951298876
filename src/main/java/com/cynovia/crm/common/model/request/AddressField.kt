/*
 * Serializable Gson model that pairs an address with an account number, and both can be null.
 */
package com.cynovia.crm.common.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddressField(@Expose
                        @SerializedName("Address")
                        var address: String? = null,

                        @Expose
                        @SerializedName("mabuhay_accountno")
                        var mabuhayAccountNumber: String? = null) : Serializable
