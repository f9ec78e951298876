/*
 * Loads the customer's subscriptions. loadSubscriptions puts a new LiveData in subscriptionsData,
 * then subscribes a ResponseObserver whose callback is a ViewModelErrorRouter bound to this view
 * model.
 */
package com.cynovia.crm.common.view_models

import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import com.cynovia.crm.common.repositories.ResponseObserver
import config.ApiConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.push.BitmapPoolImpl
import io.reactivex.rxjava3.schedulers.Schedulers

class SettingViewModel : BaseViewModel() {
    var subscriptionsData: MutableLiveData<Any>? = null
    val repository8 = BitmapPoolImpl()

    fun loadSubscriptions() {
        // Callers need to read subscriptionsData after calling, because an instance read earlier
        // belongs to the previous request.
        subscriptionsData = MutableLiveData<Any>()
        val callback = ViewModelErrorRouter(this, 5)
        // Subscribes on the IO scheduler and delivers to ResponseObserver on the main thread.
        ApiFactory.createApi(ApiConfig.apiBaseUrl, true).getSubscriptions()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseObserver(callback, 12))
    }
}
