/*
 * Wraps GeoStoresItem entries under the JSON key Stores, where the list and its elements may each
 * be null.
 */
package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

data class GeoTargetRequest(

    @field:SerializedName("Stores")
    var stores: List<GeoStoresItem?>? = null
)
