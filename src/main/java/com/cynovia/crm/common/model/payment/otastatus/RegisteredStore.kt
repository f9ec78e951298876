/*
 * Maps a store's code and name from JSON, both nullable.
 */
package com.cynovia.crm.common.model.payment.otastatus

import com.google.gson.annotations.SerializedName

data class RegisteredStore(
    @SerializedName("code") val code: String? = null,
    @SerializedName("name") val name: String? = null
)
