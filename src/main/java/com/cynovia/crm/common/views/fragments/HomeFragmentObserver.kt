/*
 * Observes LiveData results for HomeFragment, and the constructor's mode decides how each value is
 * read. Mode 0 turns a payment-preference reply into a status string, stores it in
 * BaseActivity.countryCode and preferences, and refreshes two home sections. Any other mode
 * expects an ApiResponse carrying a StoreResponse. It prunes that list, selects the first
 * remaining store and refreshes the station view. When the configured geotarget API version
 * passes, it also sends a geotarget request for the first Active store and reattaches
 * GeoTargetObserver to limitConfigData.
 */
package com.cynovia.crm.common.views.fragments

import unnamed.geoTargetApiRequest
import androidx.lifecycle.Observer
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.responseModel.StoreResponse
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.request.GeoStoresItem
import com.cynovia.crm.common.model.request.GeoTargetRequest
import com.cynovia.crm.common.model.response.PaymentPreferenceResponse
import java.util.concurrent.TimeUnit

class HomeFragmentObserver (private val fragment: HomeFragment, private val mode: Int) : Observer<Any?> {
    override fun onChanged(response: Any?) {
        when (mode) {
            0 -> {
                // Success requires the status string to equal "true" exactly; e.g. success "true"
                // with null or empty data gives "notAdded", while success "false" or a value that
                // is not a PaymentPreferenceResponse gives "unknown".
                fragment.surveyStatus = when (response) {
                    is PaymentPreferenceResponse -> {
                        if ((response.response?.status?.success == "true")) {
                            if (response.data.isNullOrEmpty()) "notAdded"
                            else "added"
                        } else {
                            "unknown"
                        }
                    }
                    else -> {

                        "unknown"
                    }
                }

                BaseActivity.countryCode = fragment.surveyStatus
                AppPreferences.saveString("PAYMENT_STATUS_OTA", fragment.surveyStatus)
                fragment.refreshSection("incompleteAction")
                fragment.refreshSection("b2bhomecard")
            }
            else -> {

                // A null value is ignored, while a non-null value that is not an ApiResponse
                // throws ClassCastException at this cast.
                val update = response as ApiResponse?
                update?.let {
                    when (it.responseBody) {
                        is StoreResponse -> {
                            val storeResponse = it.responseBody as StoreResponse
                            if (storeResponse.storesWithDistance != null) {
                                // The list is pruned in place, so the later checks and the store
                                // selection see only what remains after the stores returned by
                                // filterInactiveStores are removed.
                                storeResponse.storesWithDistance?.removeAll(
                                    CommonUtils.filterInactiveStores(storeResponse.storesWithDistance)
                                )

                                if ((storeResponse.status != null)) {
                                    if (storeResponse.status?.success == true) {
                                        // Nothing further happens when the status is missing, not
                                        // successful, or the pruned list is empty.
                                        if ((storeResponse.storesWithDistance != null) && (storeResponse.storesWithDistance!!.isNotEmpty()))
                                        {
                                            // Stored in whole seconds; e.g. 5,999 ms truncates to
                                            // 5 s.
                                            fragment.lastStoreFetchTime=TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

                                            CommonUtils.selectedStore = storeResponse.storesWithDistance?.get(0)

                                            fragment.refreshSection("stationView")
                                            val allStores = storeResponse.storesWithDistance
                                            // The geotarget step runs only when the home config
                                            // exists, exposes a version, and
                                            // AppUtils.isVersionAtLeast accepts it; a null
                                            // anywhere in that chain skips it.
                                            if (HomeFragment.getHomeConfig()?.getkgeotargetAPIVersion()?.let { version -> AppUtils.isVersionAtLeast(version) } == true) {
                                                val viewModel = fragment.configViewModel

                                                // Take the first active station from the list
                                                if (!allStores.isNullOrEmpty()) {
                                                    for (store in allStores) {
                                                        if (store.customFields?.siteStatus == "Active") {
                                                            // If no store is Active, the loop sets nothing, and
                                                            // the storeCode and selectedLanguage values already
                                                            // on the view model are used below.
                                                            viewModel.storeCode = store.storeCode

                                                            // The store's distance is kept as text in
                                                            // selectedLanguage and is later sent as the request
                                                            // item's distance.
                                                            viewModel.selectedLanguage = store.distance.toString()
                                                            break
                                                        }
                                                    }
                                                }

                                                val storeCode = viewModel.storeCode
                                                val storeName = viewModel.selectedLanguage

                                                // The request carries exactly one store item, built
                                                // from the two values read back from the view model.
                                                if (storeCode != null && storeName != null) {
                                                    val store = GeoStoresItem()
                                                    store.storeCode = storeCode
                                                    store.distance = storeName
                                                    val model = GeoTargetRequest()
                                                    model.stores = listOf(store)
                                                    geoTargetApiRequest(viewModel.configState, model)
                                                }
                                                // Removing this fragment's observers first keeps
                                                // repeated store responses from stacking several
                                                // GeoTargetObserver instances on limitConfigData.
                                                fragment.configViewModel.limitConfigData.removeObservers(fragment)
                                                fragment.configViewModel.limitConfigData.observe(fragment,GeoTargetObserver())
                                            }

                                        }

                                    }
                                }
                            }


                        }

                    }
                }

            }
        }

    }
}
