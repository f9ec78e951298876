/*
 * Pairs a fixed label with a selection flag that can be toggled in place.
 */
package com.cynovia.crm.common.model.voc

data class VOCModel(
    val label: String,
    var selected: Boolean
)
