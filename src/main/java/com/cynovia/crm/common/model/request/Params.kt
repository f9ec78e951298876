/*
 * Holds a required, nullable familyName; @field: targets the backing field Gson reads.
 */
package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

data class Params(

    @field:SerializedName("familyName")
    val familyName: String?
)
