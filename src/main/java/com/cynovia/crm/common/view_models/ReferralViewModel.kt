package com.cynovia.crm.common.view_models

import androidx.lifecycle.MutableLiveData
import com.cynovia.crm.common.repositories.EmptyRepository

class ReferralViewModel : BaseViewModel() {
    /**
     * Starts null and this class never assigns it, so callers must null-check.
     */
    var referralData: MutableLiveData<Any>? = null
    private val repository6 = EmptyRepository()
}
