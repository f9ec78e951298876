/*
 * Keeps "effect" as List<Any>, so Gson fills it with generic maps or primitives.
 */
package com.cynovia.crm.common.model.response.email

import com.google.gson.annotations.SerializedName

data class SideEffects(
    @SerializedName("effect")
    val effect: List<Any>? = null
)
