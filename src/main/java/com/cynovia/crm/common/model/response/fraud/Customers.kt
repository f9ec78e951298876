/*
 * Holds the JSON "customer" array as a list of CustomerItem; it stays null when the key is absent.
 */
package com.cynovia.crm.common.model.response.fraud

import com.google.gson.annotations.SerializedName

data class Customers(

	@field:SerializedName("customer")
	val customer: List<CustomerItem>? = null
)
