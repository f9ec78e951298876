/*
 * Holds one club card record as Gson reads it from JSON. Each property is bound to the key named
 * in its SerializedName annotation, and status, entity mapping and extended fields are kept as
 * their own nested types. Every property is nullable and defaults to null, so a key missing from
 * the payload leaves that property null rather than failing the parse.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * Only cardId is a var, so it alone can be reassigned after parsing, while warnings stays untyped
 * as a list of Any.
 */
data class ClubCardResponse(
    @SerializedName("cardId")
    var cardId: Int? = null,

    @SerializedName("createdDate")
    val createdDate: String? = null,

    @SerializedName("expiryDays")
    val expiryDays: Int? = null,

    @SerializedName("seriesName")
    val seriesName: String? = null,

    @SerializedName("customerId")
    val customerId: Int? = null,

    @SerializedName("maxActiveCards")
    val maxActiveCards: Int? = null,

    @SerializedName("entityCode")
    val entityCode: String? = null,

    @SerializedName("cardExternalId")
    val cardExternalId: String? = null,

    @SerializedName("extendedFields")
    val extendedFields: ExtendedFields? = null,

    @SerializedName("mappedEntity")
    val mappedEntity: MappedEntity? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("cardNumber")
    val cardNumber: String? = null,

    @SerializedName("seriesId")
    val seriesId: Int? = null,

    @SerializedName("seriesCode")
    val seriesCode: String? = null,

    @SerializedName("orgId")
    val orgId: Int? = null,

    @SerializedName("entityId")
    val entityId: Int? = null,

    @SerializedName("statusInfo")
    val statusInfo: StatusInfo? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("transactionNotAllowed")
    val transactionNotAllowed: Boolean? = null,

    @SerializedName("warnings")
    val warnings: List<Any?>? = null
)
