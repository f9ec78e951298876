/*
 * Supplies the address form fields taken from the first country's AB config and holds LiveData for
 * address results.
 */
package com.cynovia.crm.common.view_models

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import gsontype.TypeToken
import com.cynovia.crm.common.model.response.config.AddressField
import config.CountryUtils

class AddressDetailsViewModel : BaseViewModel() {
    val addressResult = MutableLiveData<Any>()
    /**
     * Same object as addressResult, not a copy.
     */
    val addressResultData = addressResult
    var initialLoad = true
    /**
     * Computed once on first access, and any missing link in the config chain yields an empty
     * list.
     */
    private val kAddressItems: List<AddressField> by lazy {
        val addressFields =
            CountryUtils.getCountryDataList()?.firstOrNull()?.abconfig?.data?.addressFields ?: emptyList()
        // round-trips the config fields through JSON to get typed address items
        val gson = Gson()
        gson.fromJson(gson.toJson(addressFields), object : TypeToken<List<AddressField>>() {}.type)
    }

    fun getAddressItems(): List<AddressField> {
        return kAddressItems
    }
}
