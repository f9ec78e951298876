package com.cynovia.crm.common.model.response.membershiptype

import com.google.gson.annotations.SerializedName

/**
 * One membership type card: a direct scheme is linked at once, any other opens the partner-code
 * screen.
 */
data class MembershipTypeItem(

	@field:SerializedName("schemeName")
	val schemeName: String? = null,

	@field:SerializedName("schemeDisplayName")
	val schemeDisplayName: String? = null,

	@field:SerializedName("subtitle")
	val subtitle: String? = null,

	@field:SerializedName("image")
	val image: String? = null,

	@field:SerializedName("isDirectScheme")
	val isDirectScheme: Boolean? = null
)
