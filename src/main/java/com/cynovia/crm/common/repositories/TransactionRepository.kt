package com.cynovia.crm.common.repositories

import androidx.lifecycle.MutableLiveData

/**
 * Repository with one LiveData that the callbacks given this repository (SurveyCallback,
 * ResponseHandler2) fill with each ApiResponse; the view models expose it as their data.
 */
class TransactionRepository : DialogDismissListener {
    override val liveData: MutableLiveData<Any?> = MutableLiveData()
}
