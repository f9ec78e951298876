package com.cynovia.crm.common.view_models

import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import com.cynovia.crm.common.repositories.ResultConsumer
import config.ApiConfig
import mainthread.MainThreadSchedulers
import app.push.BitmapPoolImpl
import schedulers.BackgroundSchedulers

class SettingViewModel : BaseViewModel() {
    var subscriptionsData: MutableLiveData<Any>? = null
    val repository8 = BitmapPoolImpl()

    fun loadSubscriptions() {
        // Reassigned on every call, so observers must take the new instance after each load.
        subscriptionsData = MutableLiveData<Any>()
        val callback = ViewModelCallback(this, 5)
        // Subscribes on the IO scheduler and delivers to ResultConsumer on the main thread.
        ApiFactory.createApi(ApiConfig.CAP_GATEWAY_BASE_URL, true).getSubscriptions()
            .subscribeOn(BackgroundSchedulers.IO).observeOn(MainThreadSchedulers.get())
            .subscribe(ResultConsumer(callback, 12))
    }
}
