/*
 * Gson request body that sends one channel name under the JSON key ChannelName.
 */
package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

data class PubNubTokenRequest(
    @SerializedName("ChannelName")
    var channelName: String? = null
)
