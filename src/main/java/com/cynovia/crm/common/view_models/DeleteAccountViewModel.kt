/*
 * Hands two LiveData fields to the delete-account repository at construction, so whatever the
 * repository posts to them can be observed here.
 */
package com.cynovia.crm.common.view_models

import androidx.lifecycle.MutableLiveData
import com.cynovia.crm.common.repositories.DeleteAccountRepository

class DeleteAccountViewModel : BaseViewModel() {
    val repository2 = DeleteAccountRepository()

    val deleteAccountResult = MutableLiveData<Any>()
    val deleteStatus = MutableLiveData<Any>()


    init {
        repository2.deleteAccountLiveData = deleteAccountResult
        repository2.deleteStatusLiveData = deleteStatus
    }


}
