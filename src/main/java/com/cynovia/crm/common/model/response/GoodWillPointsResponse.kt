/*
 * Gson wrapper whose "response" key holds a Response, which stays null when the key is absent.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class GoodWillPointsResponse(
    @SerializedName("response")
    var response: Response? = null
)
