package com.cynovia.crm.common.model.response

import com.cynovia.crm.common.model.response.gift_catalogue.RewardList

/**
 * The process-wide gift-catalogue cart: the rewards chosen for redemption, their points total and
 * the points left after it. clearCart() empties it after a redemption or when a new one starts.
 */
class CatalogueCartModel private constructor() {

    var selectedItems: ArrayList<RewardList>? = ArrayList()
    var grandTotal: Int = 0
    var remainingPoints: Int = 0

    fun clearCart() {
        selectedItems?.clear()
        grandTotal = 0
        remainingPoints = 0
    }

    companion object {
        private var cart: CatalogueCartModel? = null

        /** Kotlin callers read the cart either as getInstance() or as the instance property. */
        @get:JvmName("instance")
        val instance: CatalogueCartModel?
            get() = getInstance()

        @JvmStatic
        @Synchronized
        fun getInstance(): CatalogueCartModel? {
            if (cart == null) cart = CatalogueCartModel()
            return cart
        }
    }
}
