/*
 * Turns a network response of filter options into the rows of the filter screen and restores which
 * rows were already ticked. A WebViewResponse with status 200 and a non-empty list rebuilds
 * FilterActivity.filterItems as one header row followed by one item row per option, and any other
 * outcome goes to handleApiError. Saved selections come from filterActivity.filterModel2 and are
 * handed to the activity's selection lists for FilterActivity.onResult to edit, while filterModel2
 * receives separate copies. Finally the confirm button is enabled only if some row is checked, and
 * a new adapter is bound to the list.
 */
package com.cynovia.crm.common.views.activities

import app.help.FilterListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.gson.Gson
import gsontype.TypeToken
import com.cynovia.crm.common.crmModel.responseModel.WebViewResponse
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.FilterListModel

/**
 * Implements the function type (Any?) -> Unit, so it is invoked with one untyped argument, the
 * response.
 */
class AmenitiesResponseHandler(private val filterActivity: FilterActivity) : (Any?) -> Unit {
    /* This class is not intended to be subclassed */
    override fun invoke(p1: Any?) {
        // The argument must be an ApiResponse or null; any other type makes this cast throw
        // ClassCastException.
        var response = p1 as ApiResponse?
        when (response?.responseBody) {
            is WebViewResponse -> {
                val responseBody = response?.responseBody as WebViewResponse
                val status = responseBody.status
                // A null status or any status other than 200 takes the else branch and is reported
                // through handleApiError.
                if (status != null && status == 200) {
                    val dataList = responseBody.webViewDataList
                    dataList?.let {
                        // A null or empty list returns without touching the rows, the button or
                        // the adapter, and reports no error.
                        if (dataList.size > 0) {
                            // reverse() mutates the response list in place, so entries are
                            // processed, and their rows added, in the opposite order to how they
                            // were received.
                            dataList?.reverse()
                            if (dataList != null) {

                                var isChecked = false
                                // Falls back to a new empty list when filterModel2 or its list is
                                // null; otherwise this is the very list object held by
                                // filterModel2, which the Gson copies below then replace there.
                                var selectedAmenities = filterActivity.filterModel2?.amenitiesFilters?: arrayListOf()
                                var selectedFuel = filterActivity.filterModel2?.fuelProductFilters?: arrayListOf()
                                dataList?.let { dataList ->
                                    filterActivity.filterItems.clear()
                                    for ((index, amenity) in dataList.withIndex()) {
                                        val mediaList = amenity.filterList
                                        val storeField = amenity.storeField

                                        var filterHeader = FilterListModel()
                                        filterHeader.name =   S4_2.p("sh_amenities", null, 6)
                                        filterHeader.type = "filter_header"
                                        // Only one header row is added, before the first entry's
                                        // items, so filterItems is the header followed by all
                                        // items; onResult indexes this same list by position.
                                        if(index == FilterActivity.INITIAL_INDEX)
                                            filterActivity.filterItems.add(filterHeader)
                                        // Set once for the first entry, so after the loop the
                                        // header's state covers every entry processed.
                                        if(index == FilterActivity.INITIAL_INDEX)
                                            isChecked = true
                                        // Every entry must have a non-null filterList; the !!
                                        // throws NullPointerException otherwise.
                                        for (benefit in mediaList!!) {
                                            // Takes the first two components of each option as its
                                            // name and its chip flag.
                                            val (name, showAsChip) = benefit
                                            val filteritem = FilterListModel()
                                            filteritem.name = name
                                            filteritem.type = "filter_item"
                                            filteritem.storeField = storeField
                                            filteritem.showAsChip = showAsChip

                                            // Restores ticks by matching the option name against
                                            // the saved list chosen by storeField; product_class
                                            // items are matched against the fuel selections.
                                            if(storeField == "Amenities" && selectedAmenities?.contains(name) == true){
                                                filteritem.isChecked = true
                                            }
                                            if(storeField == "fuel_product" && selectedFuel?.contains(name) == true){
                                                filteritem.isChecked = true
                                            }
                                            if(storeField == "product_class" && selectedFuel?.contains(name) == true){
                                                filteritem.isChecked = true
                                            }

                                            // One unticked item makes the header flag false.
                                            // Example: with selectedAmenities [Wifi] and an
                                            // Amenities entry [Wifi, Shop], Wifi is ticked and
                                            // Shop is not, so the header ends unchecked.
                                            if(!filteritem.isChecked)
                                                isChecked = false

                                            filterActivity.filterItems.add(filteritem)
                                        }
                                        // find returns the single header, so it is rewritten after
                                        // each entry with the running flag.
                                        filterActivity.filterItems.find {  it.type=="filter_header" }?.isChecked = isChecked
                                    }
                                }
                                // From here on the activity edits these same list objects in
                                // onResult.
                                filterActivity.selectedAmenities =selectedAmenities
                                filterActivity.selectedFuelProducts = selectedFuel
                                if(filterActivity.filterModel2!=null) {
                                    // Serialising to JSON and parsing back with Gson yields a new
                                    // ArrayList, so filterModel2 holds its own copy that later
                                    // ticks in onResult do not change.
                                    filterActivity.filterModel2 ?.amenitiesFilters  = selectedAmenities?.let { Gson().let { gson -> gson.fromJson(gson.toJson(it), object :
                                        TypeToken<java.util.ArrayList<String?>?>(){}.type
                                    ) } }
                                }
                                if(filterActivity.filterModel2!=null) {
                                    filterActivity.filterModel2 ?.fuelProductFilters  = selectedFuel?.let { Gson().let { gson -> gson.fromJson(gson.toJson(it), object :
                                        TypeToken<java.util.ArrayList<String?>?>(){}.type
                                    ) } }
                                }
                                // all is true when no row, header included, is checked, and in
                                // that case confirm is disabled; with Wifi ticked as above it is
                                // enabled.
                                if(filterActivity.filterItems.all { !it.isChecked })
                                {
                                    filterActivity.setButtonState(filterActivity.btnConfirm,filterActivity,
                                        false)
                                }
                                else
                                {
                                    filterActivity.setButtonState(filterActivity.btnConfirm,filterActivity,
                                        true)
                                }

                                // A fresh adapter is built over the same filterItems list that
                                // init's adapter used, and it replaces the field.
                                filterActivity.filterAdapter =   FilterListAdapter(
                                    filterActivity.filterItems,
                                    filterActivity, filterActivity, FilterConfirmConsumer(filterActivity, 1))

                                filterActivity.filterRsv.layoutManager = LinearLayoutManager(filterActivity)
                                filterActivity.filterRsv.adapter = filterActivity.filterAdapter
                                filterActivity.filterAdapter.notifyDataSetChanged()
                            }
                        }
                    }

                } else {
                    val status = responseBody.status
                    // Error path for a WebViewResponse whose status is not 200.
                    filterActivity.handleApiError(response, false)
                }
            }

            else -> {
                // Any other body type, a null body or a null response lands here.
                filterActivity.handleApiError(response, false)
            }
        }

    }
}
