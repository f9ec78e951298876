/*
 * Holds the entries under the JSON key warning as untyped elements.
 */
package com.cynovia.crm.common.crmModel.commonModel

import com.google.gson.annotations.SerializedName

data class Warnings (

	@SerializedName("warning") val warning : ArrayList<Any>? = null
)
