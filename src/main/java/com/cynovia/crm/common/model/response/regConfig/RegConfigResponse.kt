package com.cynovia.crm.common.model.response.regConfig

import com.google.gson.annotations.SerializedName

/**
 * CMS "registrationconfig" content: data[0].registrationconfig holds the registration form
 * (sections of fields) and the T&C versions the new customer accepts.
 */
data class RegConfigResponse(
    @SerializedName("data")
    val data: List<DataItem?>? = null
)
