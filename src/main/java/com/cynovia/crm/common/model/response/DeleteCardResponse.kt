package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of deleteCard (payment method removal): an empty warnings list means it was removed.
 */
data class DeleteCardResponse(
    @SerializedName("warnings")
    val warnings: List<Any>? = null
)
