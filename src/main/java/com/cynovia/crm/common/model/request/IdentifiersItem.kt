/*
 * Carries one identifier as an optional type and value string pair under lowercase JSON keys.
 */
package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

data class IdentifiersItem(
    @field:SerializedName("type")
    var type: String? = null,

    @field:SerializedName("value")
    var value: String? = null,
)
