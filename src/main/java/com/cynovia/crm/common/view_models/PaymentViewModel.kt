/*
 * Loads payment walkthrough content in the selected language and exposes it as walkthroughData,
 * which is the same object as the repository's liveData. The request is launched on viewModelScope
 * with the IO dispatcher, and its reply goes to a SurveyCallback that holds that repository.
 */
package com.cynovia.crm.common.view_models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiFactory
import com.cynovia.crm.common.cmsData.SurveyCallback
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.repositories.TransactionRepository
import config.ApiConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaymentViewModel : ViewModel() {
    private val repository: TransactionRepository
    val walkthroughData: MutableLiveData<Any?>

    init {
        repository = TransactionRepository()
        walkthroughData = repository.liveData
    }

    fun fetchPaymentWalkthrough() {
        viewModelScope.launch(Dispatchers.IO) {
            val preferences = AppPreferences.getInstance()
            // Falls back to "en" when no country is selected or when the selected country has no
            // language. For example, a selected country with a null language still sends "en".
            val language = if (AppPreferences.getSelectedCountry() != null && AppPreferences.getSelectedCountry().getSelectedLanguage() != null)
                AppPreferences.getSelectedCountry().getSelectedLanguage() else "en"
            // Only appKeyPrefix comes from ApiConfig here. The host part is fixed in this string
            // and does not come from cmsBaseUrl.
            val taskName = "https://api.sttarter.com/contentsystem/" + ApiConfig.appKeyPrefix + "paymentwalkthrough"
            ApiFactory.createDefaultApi().fetchPaymentWalkthrough(taskName, language).enqueue(SurveyCallback(repository, 2))
        }
    }

}
