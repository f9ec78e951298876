package com.cynovia.crm.common.view_models

import androidx.lifecycle.MutableLiveData
import com.cynovia.crm.common.helper.AppPreferences
import store.StoreHolder

class ProfileViewModel : BaseViewModel() {
    /**
     * All fields start null and nothing in this class assigns them, so callers must set or
     * null-check them first.
     */
    var profileLiveData: MutableLiveData<Any>? = null
    var personalData: MutableLiveData<Any>? = null
    var contactData: MutableLiveData<Any>? = null
    var vehicleData: MutableLiveData<Any>? = null
    var preferenceData: MutableLiveData<Any>? = null
    var settingsData: MutableLiveData<Any>? = null
    var walletData: MutableLiveData<Any>? = null

    private val helper = AppPreferences.getInstance()
    private val store = StoreHolder()
}
