/*
 * Holds live data for regular and partner offers, which the offer loaders post into.
 */
package com.cynovia.crm.common.views.activities.offers

import androidx.lifecycle.MutableLiveData
import com.cynovia.crm.common.view_models.BaseViewModel

class OffersViewModel : BaseViewModel() {

    val regularOffers = MutableLiveData<Any>()
    val partnerOffers = MutableLiveData<Any>()
}
