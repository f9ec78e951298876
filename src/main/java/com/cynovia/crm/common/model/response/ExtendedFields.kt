/*
 * Gson fills these nullable fields from the JSON keys date_of_birth, points, scheme and
 * vehicle_type, and leaves null any key that is missing.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class ExtendedFields(
    @SerializedName("date_of_birth")
    var dateOfBirth: String? = null,
    @SerializedName("points")
    val points: Double? = null,
    @SerializedName("scheme")
    val scheme: String? = null,
    @SerializedName("vehicle_type")
    val vehicleType: String? = null
)
