/*
 * Without SerializedName, Gson reads the JSON key "warning" from the field name.
 */
package com.cynovia.crm.common.model.response.balanceenquiry

data class Warnings (
	val warning : List<Any>?
)
