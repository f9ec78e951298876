/*
 * Exports a RecyclerView to PDF and loads transaction details, publishing both through LiveData.
 * profileData, listData and summaryData start as the result, update and failure LiveData of one
 * ResponseHolder, which loadTransactionDetails gives to its LiveDataResponseCallback. pdfData is
 * separate, and only downloadPdf writes to it.
 */
package com.cynovia.crm.common.view_models

import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import api.ApiFactory
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.repositories.LiveDataResponseCallback
import com.cynovia.crm.common.repositories.ResponseHolder
import config.ApiConfig
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class ProfileListsViewModel : BaseViewModel() {

    val repository5 = ResponseHolder()

    var profileData = repository5.resultLiveData
    val listData = repository5.updateLiveData

    val pdfData: MutableLiveData<Any?> = MutableLiveData()
    var summaryData = repository5.failureLiveData


    fun downloadPdf(recyclerView: RecyclerView, titleView: TextView, view: View?, bottomView: View?, addBottomView: Boolean, filePath: File?, pageDivider: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The async block runs on the same IO dispatcher and is awaited at once, so the export
            // runs in sequence and the outer coroutine resumes only with its result.
            val downloadedFile = async {
                AppUtils.exportRecyclerViewToPdf(recyclerView, titleView, view, bottomView, addBottomView, filePath)
            }
            // postValue is required because this code runs off the main thread; the value is
            // delivered to observers later on the main thread.
            pdfData.postValue(downloadedFile.await())
        }

    }

    fun loadTransactionDetails(uid: String?, token: String?) {
        // The RxJava chain runs the request on the IO scheduler and delivers the reply on the main
        // thread to a callback that holds repository5.
        ApiFactory.createApi(ApiConfig.apiBaseUrl, true).getTransactionDetails(uid, token)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveDataResponseCallback(repository5, 0))
    }
}
