/*
 * Gson model of one subscription entry; every field is a nullable string, left null when the JSON
 * omits its key.
 */
package com.cynovia.crm.common.crmModel.responseModel

import com.google.gson.annotations.SerializedName

class Subscription {

	@SerializedName("channel")
	var channel: String? = null
	@SerializedName("accountId")
	var accountId: String? = null
	@SerializedName("priority")
	var priority: String? = null
	@SerializedName("type")
	var type: String? = null
	@SerializedName("sourceName")
	var sourceName: String? = null

}
