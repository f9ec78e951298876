package com.cynovia.crm.common.model.response.config

import com.google.gson.annotations.SerializedName

/**
 * The AB config the CMS serves under "abconfig": one entry per country config, of which callers
 * read the first. The no-argument constructor gives an empty response (data null).
 */
data class AbConfigResponse(
    @SerializedName("data")
    val data: List<DataItem>? = null
)
