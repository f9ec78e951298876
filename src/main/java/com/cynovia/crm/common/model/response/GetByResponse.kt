package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of check_customer (getByEmail / getByNumber): status.isUserEmailExists() tells whether a
 * customer with the asked email or number exists.
 */
data class GetByResponse(
    @SerializedName("status")
    var status: Status? = null
)
