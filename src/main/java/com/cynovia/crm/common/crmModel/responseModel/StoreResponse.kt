/*
 * Holds a parsed store reply with status, paging and stores with distance; @Parcelize generates
 * its Parcel code so it can pass through Intents or Bundles.
 */
package com.cynovia.crm.common.crmModel.responseModel

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreResponse(

	@SerializedName("status")
	var status: Status? = null,

	@SerializedName("paging")
	var paging: Paging? = null,

	@SerializedName("storesWithDistance")
	var storesWithDistance: ArrayList<StoreWIthDistance>? = ArrayList()
) : Parcelable
