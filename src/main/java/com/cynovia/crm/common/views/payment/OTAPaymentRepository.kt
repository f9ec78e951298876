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
    val paymentPreferenceData: MutableLiveData<ActionState> = cardListState as MutableLiveData<ActionState>
    /** tag 10, updateCard */
    val paymentMethodsData: MutableLiveData<ActionState> = paymentDataState as MutableLiveData<ActionState>
    /** tag 0, deleteCard */
    val deleteCardData: MutableLiveData<ActionState> = updateCardState as MutableLiveData<ActionState>
    /** tag 3, getOTAStatus */
    val otaStatusData: MutableLiveData<ActionState> = defaultCardState as MutableLiveData<ActionState>
    /** tag 4, getPubNubSecretKey */
    val pubNubSecretKeyData: MutableLiveData<ActionState> = selectedCardState as MutableLiveData<ActionState>
    /** tag 5, paymentInquiry */
    val paymentInquiryData: MutableLiveData<ActionState> = otaState as MutableLiveData<ActionState>
    /** tag 7, pumpActivateB2B */
    val pumpActivateData: MutableLiveData<ActionState> = errorState as MutableLiveData<ActionState>
    /** tag 8, pumpCancel */
    val pumpCancelData: MutableLiveData<ActionState> = loadingState as MutableLiveData<ActionState>
    /** tag 9, pumpReserve */
    val pumpReserveData: MutableLiveData<ActionState> = addCardState as MutableLiveData<ActionState>
    /** tag 2, generatePaymentId */
    val pumpStatusData: MutableLiveData<ActionState> = deleteCardState as MutableLiveData<ActionState>
    /** tag 6, postBalanceEnquiryData */
    val pumpErrorData: MutableLiveData<ActionState> = refreshState as MutableLiveData<ActionState>
}
