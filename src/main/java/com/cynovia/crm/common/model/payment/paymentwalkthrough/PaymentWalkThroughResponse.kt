/*
 * Pairs a Data list with an integer status, keyed by property names.
 */
package com.cynovia.crm.common.model.payment.paymentwalkthrough

data class PaymentWalkThroughResponse(
		val data: List<Data>,
		val status: Int
)
