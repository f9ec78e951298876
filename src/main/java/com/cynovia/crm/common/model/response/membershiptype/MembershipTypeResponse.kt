package com.cynovia.crm.common.model.response.membershiptype

import com.google.gson.annotations.SerializedName

/**
 * CMS list of the membership types a new customer can pick (SelectMembershipActivity).
 */
data class MembershipTypeResponse(

	@field:SerializedName("data")
	val data: List<MembershipTypeItem?>? = null
)
