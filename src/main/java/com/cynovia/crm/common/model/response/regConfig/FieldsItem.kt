package com.cynovia.crm.common.model.response.regConfig

import com.google.gson.annotations.SerializedName

/**
 * One field of the registration form: its type (firstName, email, dob, state, ...), texts (string
 * keys), whether it is mandatory, the profile key it fills and, for drop-downs, its options.
 */
data class FieldsItem(
    @SerializedName("type")
    val type: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("subtitle")
    val subtitle: String? = null,

    @SerializedName("mandatory")
    val mandatory: Boolean? = null,

    @SerializedName("key")
    val key: String? = null,

    @SerializedName("order")
    val order: Int? = null,

    @SerializedName("options")
    val options: List<OptionsItem?>? = null
)

/**
 * One option of a drop-down field; visibility "show" keeps it, dependsOn groups it under the
 * option of another field it belongs to.
 */
data class OptionsItem(
    @SerializedName("label")
    val label: String? = null,

    @SerializedName("value")
    val value: String? = null,

    @SerializedName("visibility")
    val visibility: String? = null,

    @SerializedName("dependsOn")
    val dependsOn: String? = null
)
