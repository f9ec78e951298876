/*
 * Gson model of a subscription reply, adding the result, scope, subscription list and errors to
 * what BaseResponse holds.
 */
package com.cynovia.crm.common.crmModel.responseModel

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.model.response.OtpErrorItem

class SubscriptionResponse : BaseResponse() {
		@SerializedName("response")
		val response: SubResponse? = null
		@SerializedName("warnings")
		val warnings: List<Any>? = null
		@SerializedName("scope")
		val scope: Scope? = null
		@SerializedName("reason")
		val reason: String? = null
		/**
		 * campaignId and communicationId are typed Int by their initialisers and default to 0 when
		 * the JSON lacks the key.
		 */
		@SerializedName("campaignId")
		val campaignId = 0
		@SerializedName("communicationId")
		val communicationId = 0
		@SerializedName("subscriptions")
		val subscriptions: List<Subscription>? = null
		@SerializedName("errors")
		val errors: List<OtpErrorItem>? = null
}
