/*
 * Wraps the redeemable coupon object under its JSON key, leaving it null when the key is absent.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class Coupons(
	@SerializedName("redeemable")
	val redeemable: Redeemable? = null
)
