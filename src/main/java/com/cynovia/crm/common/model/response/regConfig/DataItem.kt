package com.cynovia.crm.common.model.response.regConfig

import com.google.gson.annotations.SerializedName

/**
 * One entry of the registration config content.
 */
data class DataItem(
    @SerializedName("_id")
    val id: String? = null,

    @SerializedName("registrationconfig")
    val registrationconfig: Registrationconfig? = null
)
