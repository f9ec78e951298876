/*
 * Gson-mapped reply with a status code whose "data" array fills cardImages.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class CardImagesResponse(
    @SerializedName("status")
    val status:Int?=0,
    @SerializedName("data")
    val cardImages:List<CardImages>?=null
)
