/*
 * Gson maps one JSON record onto these fields, matching the exact key in each SerializedName.
 * Every field is nullable and defaults to null, so any key missing from the payload leaves its
 * field null.
 */
package com.cynovia.crm.common.model.response.fraud

import com.google.gson.annotations.SerializedName

/**
 * createdOn and autoUpdateTime stay unparsed strings, and actions keeps whatever element types
 * Gson produces for untyped JSON.
 */
data class DataItem(

	@field:SerializedName("reason")
	val reason: String? = null,

	@field:SerializedName("createdByUser")
	val createdByUser: String? = null,

	@field:SerializedName("createdBy")
	val createdBy: Int? = null,

	@field:SerializedName("prevLabel")
	val prevLabel: String? = null,

	@field:SerializedName("autoUpdateTime")
	val autoUpdateTime: String? = null,

	@field:SerializedName("entityId")
	val entityId: Int? = null,

	@field:SerializedName("label")
	val label: String? = null,

	@field:SerializedName("isActive")
	val isActive: Boolean? = null,

	@field:SerializedName("actions")
	val actions: List<Any?>? = null,

	@field:SerializedName("createdOn")
	val createdOn: String? = null,

	@field:SerializedName("status")
	val status: String? = null
)
