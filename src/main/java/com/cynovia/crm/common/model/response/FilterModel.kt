package com.cynovia.crm.common.model.response

/**
 * The process-wide station filter: the amenities and fuel products the user ticked on the filter
 * screen, read by the map and station lists. null means no filter of that kind.
 */
class FilterModel private constructor() {

    var amenitiesFilters: ArrayList<String>? = null
    var fuelProductFilters: ArrayList<String>? = null

    companion object {
        private var filterModel: FilterModel? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FilterModel {
            if (filterModel == null) filterModel = FilterModel()
            return filterModel!!
        }
    }
}
