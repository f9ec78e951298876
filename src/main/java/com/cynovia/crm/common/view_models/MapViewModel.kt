package com.cynovia.crm.common.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cynovia.crm.common.model.ApiResponse

/**
 * View model of the station map: the "search here" label, the selected store's detail and the
 * store pages of the bottom sheet.
 */
class MapViewModel : BaseViewModel() {
    var searchHereLiveData: MutableLiveData<String>? = null
    var storeDetailLiveData: MutableLiveData<ApiResponse>? = null

    /**
     * One page of stores around the position, as getStores2 loads it; every value posted there is
     * an ApiResponse.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchSheetStores(
        latitude: String,
        longitude: String,
        size: String?,
        page: String,
        actualDistance: String?,
        distance: String?
    ): LiveData<ApiResponse?> =
        getStores2(latitude, longitude, size, page, actualDistance, distance) as LiveData<ApiResponse?>
}
