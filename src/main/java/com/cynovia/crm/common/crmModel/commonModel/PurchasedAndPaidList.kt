/*
 * Mutable row model that mixes purchased-item fields such as quantity, rate and discount with
 * tender fields such as name, value, card type and number, all nullable strings except
 * rateInteger, which defaults to 0.
 */
package com.cynovia.crm.common.crmModel.commonModel

data class PurchasedAndPaidList(
    var typeHeader: String? = null,
    var type: String? = null,
    var value: String? = null,
    var qty: String? = null,
    var description: String? = null,
    var itemCode: String? = null,
    var rate: String? = null,
    var rateInteger: Int = 0,
    var discount: String? = null,
    var discountAmount: String? = null,
    var extendedFields: ExtendedFields? = null,
    var tenderName: String? = null,
    var tenderValue: String? = null,
    var Pointsbonus: String? = null,
    var tenderCardType: String? = null,
    var tenderCardNumber: String? = null
)
