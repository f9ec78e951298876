/*
 * Carries a physical card's status as Gson decodes it from JSON, binding each property to the
 * same-named key: card, customer, entity and organisation ids, a nested StatusInfo record, a
 * StatusLabelInfo object and flat flags.
 */
package com.cynovia.crm.common.model.response.scheme_status

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.model.response.card.StatusLabelInfo

/**
 * Every parameter defaults to null, so a key missing from the JSON leaves its property null;
 * warnings elements are untyped, so Gson fills them with generic strings, numbers, maps or lists.
 */
@StabilityInferred(parameters = 0)
data class PhysicalCardStatusResponse(
    @SerializedName("activeAndDigital")
    val activeAndDigital: Boolean? = null,
    @SerializedName("cardId")
    val cardId: Int? = null,
    @SerializedName("cardNumber")
    val cardNumber: String? = null,
    @SerializedName("customerId")
    val customerId: Int? = null,
    @SerializedName("entityId")
    val entityId: Int? = null,
    @SerializedName("orgId")
    val orgId: Int? = null,
    @SerializedName("statusInfo")
    val statusInfo: StatusInfo? = null,
    @SerializedName("statusLabel")
    val statusLabel: String? = null,
    @SerializedName("statusLabelInfo")
    val statusLabelInfo: StatusLabelInfo? = null,
    @SerializedName("transactionNotAllowed")
    val transactionNotAllowed: Boolean? = null,
    @SerializedName("warnings")
    val warnings: List<Any?>? = null
)
