/*
 * Gson model of one profile: first and last name, a nullable list of identifier items, and a map
 * of extra string fields keyed by field name.
 */
package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

data class ProfilesItem(
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("lastName")
    var lastName: String? = null,
    @SerializedName("identifiers")
    var identifiers: List<IdentifiersItem?>? = null,
    @SerializedName("fields")
    var fields: HashMap<String, String>? = null
)
