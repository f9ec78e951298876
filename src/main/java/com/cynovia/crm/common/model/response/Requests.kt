/*
 * Wraps the JSON array under the key "request" as a nullable list of Request.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class Requests(
    @SerializedName("request")
    var request: List<Request>? = null
)
