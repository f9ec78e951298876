/*
 * Exposes the payment and pump LiveData for the OTA flow and turns screen calls into repository
 * requests. Most LiveData fields are the repository's own objects passed through, so observers of
 * this view model see whatever the repository posts. activateLiveData, the loading and refreshing
 * flags, and sessionExpiredData are created here instead. Request methods build a request object
 * where needed, hand it to OTAPaymentRepository and return nothing; results come back only through
 * the LiveData. As a ViewModel, it and its repository outlive configuration changes.
 */
package com.cynovia.crm.common.views.payment

import androidx.lifecycle.MutableLiveData
import com.cynovia.crm.common.model.payment.pumpactivate.PumpActivateRequest
import com.cynovia.crm.common.model.payment.pumpreserve.PumpReserveRequest
import com.cynovia.crm.common.model.request.PaymentInquiryRequest
import com.cynovia.crm.common.model.request.PubNubTokenRequest
import com.cynovia.crm.common.model.request.PumpCancelRequest
import com.cynovia.crm.common.view_models.BaseViewModel
import com.cynovia.crm.common.view_models.ViewModelErrorRouter

class OTAPaymentViewModel : BaseViewModel(){
    /**
     * Created once per view model, so all requests from this instance share one repository and its
     * LiveData.
     */
    val otaPaymentRepository = OTAPaymentRepository()
    /**
     * Null until fetchOTAErrorCodes runs. Each call replaces it with a new LiveData, so observers
     * must attach again after calling it.
     */
    var errorCodesLiveData: MutableLiveData<Any>? = null
    val paymentPreferenceData: MutableLiveData<Any?> = otaPaymentRepository.paymentPreferenceData
    val paymentMethodsData: MutableLiveData<Any?> = otaPaymentRepository.paymentMethodsData
    val otaStatusData: MutableLiveData<Any?> = otaPaymentRepository.otaStatusData
    val pubNubSecretKeyData: MutableLiveData<Any?> = otaPaymentRepository.pubNubSecretKeyData
    val paymentInquiryData: MutableLiveData<Any?> = otaPaymentRepository.paymentInquiryData
    val pumpActivateData: MutableLiveData<Any?> = otaPaymentRepository.pumpActivateData
    val pumpCancelData: MutableLiveData<Any?> = otaPaymentRepository.pumpCancelData
    val pumpReserveData: MutableLiveData<Any?> = otaPaymentRepository.pumpReserveData
    val pumpStatusData: MutableLiveData<Any?> = otaPaymentRepository.pumpStatusData
    val pumpErrorData: MutableLiveData<Any?> = otaPaymentRepository.pumpErrorData
    val activateLiveData: MutableLiveData<Any> = MutableLiveData()
    /**
     * These start as false rather than null, so observers get a defined value before any load.
     */
    val isLoadingData = MutableLiveData<Boolean>().apply { value = false }
    val isRefreshingData = MutableLiveData<Boolean>().apply { value = false }
    /** Seconds left of the payment session, posted by CountdownWorker once the dialog is due. */
    val sessionExpiredData = MutableLiveData<String>()
    /** Odometer and fleet id typed on the confirm screen, kept while it is left and restored. */
    @JvmField var odometer: String = ""
    @JvmField var fleetId: String = ""

    fun fetchPaymentPreference() {
        otaPaymentRepository.fetchPaymentPreference()
    }

    fun fetchOTAErrorCodes() {
        errorCodesLiveData = MutableLiveData()
        // getOTAErrorCodes receives error router kind 6 for this request.
        val errorRouter = ViewModelErrorRouter(this, 6)
        getOTAErrorCodes(errorRouter)
    }

    fun fetchOTAStatus(transactionId: String?) {
        otaPaymentRepository.getOTAStatus(transactionId)
    }

    fun fetchPubNubSecretKey(channelName: String) {
        val request = PubNubTokenRequest()
        request.channelName = channelName
        otaPaymentRepository.getPubNubSecretKey(request)
    }

    fun requestPaymentInquiry(paymentId: String?) {
        val request = PaymentInquiryRequest()
        // A null paymentId goes into the request unchanged.
        request.paymentID = paymentId
        otaPaymentRepository.paymentInquiry(request)
    }

    fun requestPumpActivateB2B(
        paymentId: String?,
        storeCode: String,
        paymentReference: String?,
        deviceLocation: PumpActivateRequest?
    ) {
        // No request object is built here; the four arguments are passed on in the same order.
        otaPaymentRepository.pumpActivateB2B(
            paymentId,
            storeCode,
            paymentReference,
            deviceLocation
        )
    }

    fun cancelPump(paymentId: String?) {
        val request = PumpCancelRequest()
        request.paymentID = paymentId
        otaPaymentRepository.pumpCancel(request)
    }

    fun requestPumpReserve(storeCode: String, paymentId: String?, deviceLocation: PumpReserveRequest?) {
        // storeCode comes first in this method's parameters but second in the repository call.
        otaPaymentRepository.pumpReserve(paymentId, storeCode, deviceLocation)
    }


}
