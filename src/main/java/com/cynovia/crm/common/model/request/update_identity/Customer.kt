/*
 * Gson maps these nullable fields to the JSON keys identifier, old_value and new_value.
 */
package com.cynovia.crm.common.model.request.update_identity

import com.google.gson.annotations.SerializedName

data class Customer(

    @SerializedName("identifier")
    var identifier: String? = null,

    @SerializedName("old_value")
    var oldValue: String? = null,

    @SerializedName("new_value")
    var newValue: String? = null,
)
