/*
 * One entry in a value list, with a required type code and an optional string.
 */
package com.cynovia.crm.common.model.request.voc

data class ValueX(
    val type: Int,
    val value: String? = null
)
