/*
 * Fetches fuel amount content and exposes it through a TransactionRepository owned by the view
 * model. fuelAmount is the same object as repository4.liveData, and fetchFuelAmount gives that
 * repository to the request's SurveyCallback, so anything posted there reaches observers of
 * fuelAmount.
 */
package com.cynovia.crm.common.view_models

import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import com.cynovia.crm.common.cmsData.SurveyCallback
import com.cynovia.crm.common.repositories.TransactionRepository
import config.ApiConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OTAViewModel : BaseViewModel() {
    private val repository4: TransactionRepository
    val fuelAmount: MutableLiveData<Any?>

    init {
        // A separate LiveData is created here but never kept
        MutableLiveData<Any?>()
        // repository4 has to be assigned first, because fuelAmount is read from it on the next
        // line.
        repository4 = TransactionRepository()
        fuelAmount = repository4.liveData
    }

    fun fetchFuelAmount() {
        // The scope is made for each call and is not tied to the view model, so clearing the view
        // model does not cancel this job.
        CoroutineScope(Dispatchers.IO).launch {
            // The task name repeats the client's base: with cmsBaseUrl "B" and appKeyPrefix "P",
            // the base is "BP" and taskName is "BPfuel_amount_info".
            val taskName = ApiConfig.cmsBaseUrl + ApiConfig.appKeyPrefix + "fuel_amount_info"
            ApiFactory.createApi(ApiConfig.cmsBaseUrl + ApiConfig.appKeyPrefix, false).fetchFuelinfo(taskName)
                .enqueue(SurveyCallback(repository4, 1))
        }
    }
}
