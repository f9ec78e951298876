package com.cynovia.crm.common.model.request.change_identifier

import com.google.gson.annotations.SerializedName

/**
 * Body of updateIdentifier: which identifier changes, from which value to which.
 */
data class ChangeIdentifierRequest(
    @SerializedName("identifier")
    var identifier: String? = null,

    @SerializedName("old_value")
    var oldValue: String? = null,

    @SerializedName("new_value")
    var newValue: String? = null
)
