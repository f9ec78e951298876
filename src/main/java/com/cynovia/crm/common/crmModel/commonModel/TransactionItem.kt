/*
 * Describes one transaction as Gson reads it from JSON, binding each property to its snake_case
 * key through @SerializedName and nesting the models for extended and custom fields, line items,
 * points and tenders. Every property is nullable with a default, so an absent key leaves that
 * default.
 */
package com.cynovia.crm.common.crmModel.commonModel

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.views.activities.newtranscation.LineItems

/**
 * Money values such as amount, discount and gross_amount are kept as strings and must be parsed
 * before arithmetic; basketSize alone defaults to 0, and coupons, typed as Any, come back as
 * Gson's generic maps, lists, strings or numbers.
 */
data class TransactionItem (

	@SerializedName("return_type") val returnType : String? = null,
	@SerializedName("store_code") val storeCode : String? = null,
	@SerializedName("amount") val amount : String? = null,
	@SerializedName("returned_points_on_bill") val returnedPointsOnBill : String? = null,
	@SerializedName("notes") val notes : String? = null,
	@SerializedName("extended_fields") val extendedFields : ExtendedFields? = null,
	@SerializedName("custom_fields") val customFields : CustomFields? = null,
	@SerializedName("auto_update_time") val autoUpdateTime : String? = null,
	@SerializedName("discount") val discount : String? = null,
	@SerializedName("gross_amount") val grossAmount : String? = null,
	@SerializedName("store") var store: String? =null,
	@SerializedName("line_items") val lineItems : LineItems? = null,
	@SerializedName("type") val type : String? = null,
	@SerializedName("basket_size") val basketSize : Int? = 0,
	@SerializedName("points") var points : com.cynovia.crm.common.crmModel.commonModel.transactions.Points? =null,
	@SerializedName("outlier_status") var  outlierStatus: String? =null,
	@SerializedName("number") var  number: String? =null,
	@SerializedName("coupons") var  coupons: List<Any>? =null,
	@SerializedName("billing_time") var  billingTime: String? =null,
	@SerializedName("id") var  id: String? =null,
	@SerializedName("delivery_status") var deliveryStatus: String? =null,
	@SerializedName("tenders") var tenders: Tenders? =null


)

/**
 * The tenders a transaction was paid with.
 */
data class Tenders (
	@SerializedName("tender") val tender : List<TenderItem?>? = null
)
