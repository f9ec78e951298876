package com.cynovia.crm.common.view_models

import androidx.lifecycle.MutableLiveData
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.repositories.MyCardRepository

class MyCardViewModel : BaseViewModel() {
    override val repository = MyCardRepository()

    /**
     * Same LiveData instance as the repository's, so observers receive its posts directly.
     */
    val responseLiveData: MutableLiveData<ApiResponse?> = repository.responseLiveData
}
