package com.cynovia.crm.common.model.request.update_identity

import com.google.gson.annotations.SerializedName

/**
 * Body of updateIdentity: the identifier change of one customer.
 */
data class UpdateIdentityRequest(
    @SerializedName("customer")
    var customer: Customer? = null
)
