package com.cynovia.crm.common.model.response.regConfig

import com.google.gson.annotations.SerializedName

/**
 * One section of the registration form: its type, texts, whether and where it shows, and its
 * fields.
 */
data class SectionsItem(
    @SerializedName("sectionType")
    val sectionType: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("subtitle")
    val subtitle: String? = null,

    @SerializedName("visible")
    val visible: Boolean? = null,

    @SerializedName("order")
    val order: Int? = null,

    @SerializedName("fields")
    val fields: List<FieldsItem?>? = null
)
