/*
 * Exposes a TransactionRepository's LiveData as splashData, a JVM field that Java code reads
 * directly.
 */
package com.cynovia.crm.common.view_models

import androidx.lifecycle.MutableLiveData
import com.cynovia.crm.common.repositories.TransactionRepository

class SplashViewModel : BaseViewModel() {
    private val repository9: TransactionRepository = TransactionRepository()
    @JvmField
    var splashData: MutableLiveData<Any?> = repository9.liveData
}
