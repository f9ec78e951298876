/*
 * Top-level reply: a status block plus the requests container, each null if its key is absent.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("status")
    var status: StatusResponse? = null,
    @SerializedName("requests")
    var requests: Requests? = null
)
