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

    /** Set by the My card screen; each value posted to it rebuilds that screen's rewards list. */
    var challengeCompleted: MutableLiveData<Int?>? = null

    /** The loyalty details (linked partner programmes); the answer is posted as an ApiResponse. */
    @Suppress("UNCHECKED_CAST")
    fun getLoyaltyName(): MutableLiveData<ApiResponse?> =
        getLoyaltyDetails2() as MutableLiveData<ApiResponse?>

    /** The customer's cards (CustomerDetailsResponse); the answer is posted as an ApiResponse. */
    @Suppress("UNCHECKED_CAST")
    fun getCustomerDetails(): MutableLiveData<ApiResponse?> =
        getDigitalCard() as MutableLiveData<ApiResponse?>
}
