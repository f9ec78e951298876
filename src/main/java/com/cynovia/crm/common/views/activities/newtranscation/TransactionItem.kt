package com.cynovia.crm.common.views.activities.newtranscation

import com.cynovia.crm.common.crmModel.commonModel.ExtendedFields
import com.cynovia.crm.common.crmModel.commonModel.TenderItem
import com.google.gson.annotations.SerializedName

/**
 * One transaction of the detail reply: header values, custom and extended fields, the purchased
 * line items, the total paid, the points breakup and the tenders it was paid with.
 */
data class TransactionItem(

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("date")
	val date: String? = null,

	@field:SerializedName("subtitle")
	val subtitle: String? = null,

	@field:SerializedName("amount")
	val amount: String? = null,

	@field:SerializedName("total_paid")
	val totalPaid: String? = null,

	@field:SerializedName("extended_fields")
	val extendedFields: ExtendedFields? = null,

	@field:SerializedName("custom_fields")
	val customFields: CustomFields? = null,

	@field:SerializedName("line_items")
	val lineItems: TransactionLineItems? = null,

	@field:SerializedName("points")
	val points: TransactionPoints? = null,

	@field:SerializedName("tenders")
	val tenders: TransactionTenders? = null
)

data class TransactionLineItems(

	@field:SerializedName("attributes")
	val attributes: List<LineItemItem?>? = null
)

data class TransactionPoints(

	@field:SerializedName("breakup")
	val breakup: PointsBreakup? = null
)

data class TransactionTenders(

	@field:SerializedName("tenders")
	val tenders: List<TenderItem?>? = null
)
