package com.cynovia.crm.common.model.response.regConfig

import com.google.gson.annotations.SerializedName

/**
 * The registration form and the T&C versions sent with a new customer.
 */
data class Registrationconfig(
    @SerializedName("registration")
    val registration: Registration? = null,

    @SerializedName("tncversions")
    val tncversions: List<Tncversion>? = null
)
