/*
 * Gson model for a single transaction line item. Every field is optional, and amount, rate,
 * discount and quantity arrive as strings rather than numbers. itemCode and rate are vars, so
 * callers can change them after parsing. getRateAsInt turns the rate string into an Int and never
 * throws.
 */
package com.cynovia.crm.common.views.activities.newtranscation

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.crmModel.commonModel.ExtendedFields

data class LineItemItem(

	@field:SerializedName("return_type")
	val returnType: String? = null,

	@field:SerializedName("item_code")
	var itemCode: String? = null,

	@field:SerializedName("amount")
	val amount: String? = null,

	@field:SerializedName("combo_items")
	val comboItems: List<Any?>? = null,

	@field:SerializedName("extended_fields")
	val extendedFields: ExtendedFields? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("discount")
	val discount: String? = null,

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("outlier_status")
	val outlierStatus: String? = null,

	@field:SerializedName("serial")
	val serial: String? = null,

	@field:SerializedName("rate")
	var rate: String? = null,

	@field:SerializedName("qty")
	val qty: String? = null,

	@field:SerializedName("quantity")
	val quantity: String? = null,

	@field:SerializedName("line_item_point_details")
	val lineItemPointDetails: List<LineItemPointDetailsItem>? = null,

	@field:SerializedName("attributes")
	val attributes: Attributes? = null,

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("addon_items")
	val addonItems: List<Any?>? = null,

	@field:SerializedName("value")
	val value: String? = null,

	@field:SerializedName("split_items")
	val splitItems: List<Any?>? = null
){
	// Rate truncated to an int; 0 when empty or not a number
	fun getRateAsInt():Int{
		return try {
			// TextUtils.isEmpty is true for both null and "", so the !! on the next line is only
			// reached with a non-empty string.
			if (!TextUtils.isEmpty(rate)){
				// Parsing goes through Double, so decimal text works. "12.75" becomes 12, "-3.9"
				// becomes -3, "1e20" clamps to Int.MAX_VALUE, and "NaN" gives 0. This return
				// leaves the function directly.
				return rate!!.toDouble().toInt()
			}else{
				0
			}
		}catch (e:Exception){
			0
		}

	}
}
