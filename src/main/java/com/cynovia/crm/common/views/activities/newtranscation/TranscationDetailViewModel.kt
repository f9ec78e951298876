package com.cynovia.crm.common.views.activities.newtranscation

import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import api.ApiFactory
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.request.TransactionReceiptRequest
import com.cynovia.crm.common.repositories.DialogDismissListener
import com.cynovia.crm.common.repositories.ResponseHandler2
import com.cynovia.crm.common.repositories.TransactionRepository
import com.cynovia.crm.common.view_models.BaseViewModel
import config.ApiConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * View model of TransactionDetailActivity. The details request is started by
 * TransactionDetailCallback with transactionRepository as the ResponseHandler2 target, so its
 * results land in transactionDetails.
 */
class TranscationDetailViewModel : BaseViewModel() {

    @JvmField
    val transactionRepository = TransactionRepository()

    @JvmField
    val transactionDetails: MutableLiveData<Any?> = transactionRepository.liveData

    /** The last fetched details; cleared by the fetch callback when a fetch fails. */
    var transcationResponse: ApiResponse? = null

    /** The PDF file made by downloadPdf (null when the export failed). */
    val pdfLiveData: MutableLiveData<File?> = MutableLiveData()

    /** Asks the server for the receipt of a transaction; sendEmail=false returns its HTML payload. */
    fun getReceipt(request: TransactionReceiptRequest, sendEmail: Boolean, businessType: String): MutableLiveData<ApiResponse> =
        requestReceipt(request, sendEmail, businessType)

    /** Asks the server to email the receipt of a transaction to the customer. */
    fun sendTransactionReceipt(request: TransactionReceiptRequest, sendEmail: Boolean, businessType: String): MutableLiveData<ApiResponse> =
        requestReceipt(request, sendEmail, businessType)

    @Suppress("UNCHECKED_CAST")
    private fun requestReceipt(request: TransactionReceiptRequest, sendEmail: Boolean, businessType: String): MutableLiveData<ApiResponse> {
        val result = MutableLiveData<Any?>()
        val target = object : DialogDismissListener {
            override val liveData: MutableLiveData<Any?> = result
        }
        ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
            .getTransactionReceipt(request, sendEmail, businessType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseHandler2(target, 0))
        return result as MutableLiveData<ApiResponse>
    }

    /** Exports the list with its title, header and (optionally) footer views to a PDF in filePath. */
    fun downloadPdf(recyclerView: RecyclerView, titleView: TextView, headerView: View, footerView: View, includeFooter: Boolean, filePath: File?) {
        viewModelScope.launch(Dispatchers.IO) {
            val file = AppUtils.exportRecyclerViewToPdf(recyclerView, titleView, headerView, footerView, includeFooter, filePath)
            pdfLiveData.postValue(file)
        }
    }
}
