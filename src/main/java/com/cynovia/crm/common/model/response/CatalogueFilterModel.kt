package com.cynovia.crm.common.model.response

/**
 * The process-wide gift catalogue filter: the point range, the ticked categories and the sort
 * key (asc_points, desc_points, az, za). clearCart() puts it back to no filter.
 */
class CatalogueFilterModel private constructor() {

    var minPoints: Int = 0
    var maxPoints: Int = 0
    var selectedCategories: ArrayList<String> = ArrayList()
    var sort: String? = null

    fun clearCart() {
        minPoints = 0
        maxPoints = 0
        selectedCategories = ArrayList()
        sort = null
    }

    companion object {
        private var filterModel: CatalogueFilterModel? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): CatalogueFilterModel {
            if (filterModel == null) filterModel = CatalogueFilterModel()
            return filterModel!!
        }
    }
}
