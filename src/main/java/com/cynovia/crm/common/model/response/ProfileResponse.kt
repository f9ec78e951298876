/*
 * Holds a parsed reply: an optional list of Data entries plus a status code.
 */
package com.cynovia.crm.common.model.response

import androidx.annotation.Keep

@Keep
data class ProfileResponse(
    val `data`: List<Data?>? = null,
    val status: Int? = null
)
