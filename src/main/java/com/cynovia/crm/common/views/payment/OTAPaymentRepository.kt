package com.cynovia.crm.common.views.payment

import androidx.lifecycle.MutableLiveData

/**
 * Receiver of the OTAPaymentRepository* request extensions. Each request answers through
 * PaymentResponseHandler(this, tag) into one holder LiveData; the names below are the
 * OTAPaymentViewModel's names for those LiveData, by tag.
 */
@Suppress("UNCHECKED_CAST")
class OTAPaymentRepository : PaymentLiveDataHolder() {
    /** tag 1, fetchPaymentPreference */
    val paymentPreferenceData: MutableLiveData<Any?> = cardListState as MutableLiveData<Any?>
    /** tag 10, updateCard */
    val paymentMethodsData: MutableLiveData<Any?> = paymentDataState as MutableLiveData<Any?>
    /** tag 0, deleteCard */
    val deleteCardData: MutableLiveData<Any?> = updateCardState as MutableLiveData<Any?>
    /** tag 3, getOTAStatus */
    val otaStatusData: MutableLiveData<Any?> = defaultCardState as MutableLiveData<Any?>
    /** tag 4, getPubNubSecretKey */
    val pubNubSecretKeyData: MutableLiveData<Any?> = selectedCardState as MutableLiveData<Any?>
    /** tag 5, paymentInquiry */
    val paymentInquiryData: MutableLiveData<Any?> = otaState as MutableLiveData<Any?>
    /** tag 7, pumpActivateB2B */
    val pumpActivateData: MutableLiveData<Any?> = errorState as MutableLiveData<Any?>
    /** tag 8, pumpCancel */
    val pumpCancelData: MutableLiveData<Any?> = loadingState as MutableLiveData<Any?>
    /** tag 9, pumpReserve */
    val pumpReserveData: MutableLiveData<Any?> = addCardState as MutableLiveData<Any?>
    /** tag 2, generatePaymentId */
    val pumpStatusData: MutableLiveData<Any?> = deleteCardState as MutableLiveData<Any?>
    /** tag 6, postBalanceEnquiryData */
    val pumpErrorData: MutableLiveData<Any?> = refreshState as MutableLiveData<Any?>
}
