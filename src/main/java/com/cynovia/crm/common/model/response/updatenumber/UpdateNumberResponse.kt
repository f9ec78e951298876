package com.cynovia.crm.common.model.response.updatenumber

import com.cynovia.crm.common.model.response.email.Status
import com.google.gson.annotations.SerializedName

/**
 * Reply to the mobile-number update. Callers read it by position: component1 is the update result,
 * component6 the errors and component7 the overall status, whose success is the text "true" or
 * "false" and whose code 1505 marks an expired OTP.
 */
data class UpdateNumberResponse(
    @SerializedName("response") val response: UpdateNumberResult? = null,
    @SerializedName("processInstanceId") val processInstanceId: String? = null,
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("global") val global: Boolean? = null,
    @SerializedName("warnings") val warnings: List<UpdateNumberError?>? = null,
    @SerializedName("errors") val errors: List<UpdateNumberError?>? = null,
    @SerializedName("status") val status: Status? = null
)

/**
 * The update itself: status.success is "true" when the number changed, and customers.customer
 * holds the new number.
 */
data class UpdateNumberResult(
    @SerializedName("status") val status: Status? = null,
    @SerializedName("customers") val customers: UpdateNumberCustomers? = null
)

data class UpdateNumberCustomers(
    @SerializedName("customer") val customer: UpdateNumberCustomer? = null
)

data class UpdateNumberCustomer(
    @SerializedName("newValue") val newValue: String? = null
)

data class UpdateNumberError(
    @SerializedName("code") val code: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("status") val status: Boolean? = null
)
