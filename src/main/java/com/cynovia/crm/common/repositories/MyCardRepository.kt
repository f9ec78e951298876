package com.cynovia.crm.common.repositories

import androidx.lifecycle.MutableLiveData
import com.cynovia.crm.common.model.ApiResponse

/**
 * Holds the LiveData the my-card view model shares with its observers.
 */
class MyCardRepository : ApiRepository() {
    val responseLiveData: MutableLiveData<ApiResponse?> = MutableLiveData()
}
