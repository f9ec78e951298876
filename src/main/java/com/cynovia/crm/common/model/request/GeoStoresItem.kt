/*
 * Pairs a store code with its distance, both kept as strings, under the capitalized JSON keys.
 */
package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

data class GeoStoresItem(

    @field:SerializedName("StoreCode")
    var storeCode: String? = null,

    @field:SerializedName("Distance")
    var distance: String? = null
)
