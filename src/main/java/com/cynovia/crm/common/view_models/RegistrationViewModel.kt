package com.cynovia.crm.common.view_models

import androidx.lifecycle.MutableLiveData
import com.cynovia.crm.common.crmModel.requestModel.SubscriptionRequest

/**
 * View model of the registration screens. Besides the BaseViewModel calls it holds the add-customer
 * result and the pending subscription request.
 */
class RegistrationViewModel : BaseViewModel() {
    /** Target of ViewModelErrorRouter route 4. */
    val registrationLiveData: MutableLiveData<Any?> = MutableLiveData()

    /** Replaced by the screen before each add-customer request. */
    lateinit var addCustomerLiveData: MutableLiveData<Any?>

    var subscribeRequest: SubscriptionRequest? = null
}
