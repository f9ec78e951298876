package com.cynovia.crm.common.model.response.regConfig

import com.google.gson.annotations.SerializedName

/**
 * The registration form: its sections (sectionType "customer", ...).
 */
data class Registration(
    @SerializedName("sections")
    val sections: List<SectionsItem?>? = null
)
