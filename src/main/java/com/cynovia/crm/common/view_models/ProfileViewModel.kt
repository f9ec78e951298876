package com.cynovia.crm.common.view_models

import androidx.lifecycle.MutableLiveData
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.repositories.ResponseHolder

class ProfileViewModel : BaseViewModel() {
    /**
     * All fields start null and nothing in this class assigns them, so callers must set or
     * null-check them first.
     */
    @JvmField
    var profileLiveData: MutableLiveData<Any>? = null
    @JvmField
    var personalData: MutableLiveData<Any>? = null
    @JvmField
    var contactData: MutableLiveData<Any>? = null
    @JvmField
    var vehicleData: MutableLiveData<Any>? = null
    @JvmField
    var preferenceData: MutableLiveData<Any>? = null
    @JvmField
    var settingsData: MutableLiveData<Any>? = null
    @JvmField
    var walletData: MutableLiveData<Any>? = null

    private val helper = AppPreferences.getInstance()
    /** Holder of the profile requests' LiveData targets; Java callers read it as a field. */
    @JvmField
    val store = ResponseHolder()
}
