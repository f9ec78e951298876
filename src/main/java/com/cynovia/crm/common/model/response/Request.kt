/*
 * Holds one request record as Gson maps it from JSON, each property bound to its snake_case key by
 * @SerializedName. Every parameter has a default, so Kotlin also generates a no-arg constructor,
 * which lets Gson keep those defaults for keys missing from the JSON.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * referenceId and miscInfo are typed Any?, so Gson fills them with whatever shape the JSON holds,
 * such as a string, number, map or list. The old and new value and type fields, and comments,
 * default to an empty string rather than null.
 */
data class Request(
    @SerializedName("reference_id")
    var referenceId: Any? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("requested_on")
    var requestedOn: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("base_type")
    var baseType: String? = null,
    @SerializedName("customer")
    var customer: Customers? = null,
    @SerializedName("old_value")
    var oldValue: String? = "",
    @SerializedName("new_value")
    var newValue: String? = "",
    @SerializedName("old_type")
    var oldType: String? = "",
    @SerializedName("new_type")
    var newType: String? = "",
    @SerializedName("misc_info")
    var miscInfo: Any? = null,
    @SerializedName("transaction_id")
    var transactionId: String? = null,
    @SerializedName("reason")
    var reason: String? = null,
    @SerializedName("comments")
    var comments: String? = "",
    @SerializedName("item_status")
    var itemStatus: ItemStatus? = null,
)
