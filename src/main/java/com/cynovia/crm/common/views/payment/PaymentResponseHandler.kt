/*
 * Sends the outcome of an API call to the LiveData in target that the constructor's type selects.
 * Server errors and failures post the ApiResponse unchanged. On success, the response body is cast
 * to the class expected for that type and posted, except for types 4 and 6, which post the whole
 * response. Type 1 also resets and rebuilds the saved B2B card preferences, and moves inactive
 * cards into target.pendingRequests before posting the list.
 */
package com.cynovia.crm.common.views.payment

import com.google.android.gms.internal.measurement.V2_2
import com.cynovia.crm.common.network.ApiResponseCallback
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CardJsonSerializer
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.payment.generatepaymentid.GeneratePaymentIdResponse
import com.cynovia.crm.common.model.payment.otastatus.OTAStatusResponse
import com.cynovia.crm.common.model.payment.pumpactivate.PumpActivateResponse
import com.cynovia.crm.common.model.payment.pumpreserve.PumpReserveResponse
import com.cynovia.crm.common.model.response.DeleteCardResponse
import com.cynovia.crm.common.model.response.PaymentInquiryResponse
import com.cynovia.crm.common.model.response.PaymentPreferenceResponse
import com.cynovia.crm.common.model.response.PumpCancelResponse
import com.cynovia.crm.common.model.response.UpdateCardResponse

/**
 * Routes an API result to one LiveData in target, chosen by type; the three handlers all use the
 * same 0–9 mapping, and any other type goes to paymentDataState.
 */
class PaymentResponseHandler(
    private val target: PaymentLiveDataHolder, private val type: Int
) : ApiResponseCallback() {

    /**
     * The ApiResponse is posted unchanged, so observers of these LiveData may receive an
     * ApiResponse rather than a typed body.
     */
    override fun handleServerError(response: ApiResponse) {
        when (type) {
            0 -> target.updateCardState.postValue(response)
            1 -> target.cardListState.postValue(response)
            2 -> target.deleteCardState.postValue(response)
            3 -> target.defaultCardState.postValue(response)
            4 -> target.selectedCardState.postValue(response)
            5 -> target.otaState.postValue(response)
            6 -> target.refreshState.postValue(response)
            7 -> target.errorState.postValue(response)
            8 -> target.loadingState.postValue(response)
            9 -> target.addCardState.postValue(response)
            else -> target.paymentDataState.postValue(response)
        }
    }

    /**
     * If the body is not the class cast for its type, this throws ClassCastException and nothing
     * is posted.
     */
    override fun handleSuccess(response: ApiResponse) {
        when (type) {
            0 -> target.updateCardState.postValue(response.responseBody as DeleteCardResponse)
            1 -> {
                // The banner data and both flags are cleared first, so a list with no B2B card
                // does not keep values saved from an earlier call.
                AppPreferences.prefs.edit()
                    .putString("b2bHomeBannerData", null).apply()
                AppPreferences.saveBoolean("b2b_card_added", false)
                AppPreferences.saveBoolean("b2b_card_is_default", false)

                val cardList = response.responseBody as PaymentPreferenceResponse
                // Clearing first means pendingRequests holds only the inactive cards from this
                // response.
                target.pendingRequests.clear()
                // Both flags start true. A default B2B card sets both to false, and a default CC
                // card sets them back to true and false, so the order of items in the list decides
                // the result.
                var isCardDefault = true
                var isB2bCardDefault = true

                if (!cardList.data.isNullOrEmpty()) {
                    for (item in cardList.data!!) {
                        when {
                            // Inactive cards are checked first, so an inactive B2B card is never
                            // saved or counted as default.
                            item?.active == false -> target.pendingRequests.add(item)
                            item?.mopType.equals("B2B_CARD") -> {
                                AppPreferences.getInstance()
                                item?.let {
                                    V2_2.o(
                                        AppPreferences.prefs,
                                        "b2bHomeBannerData",
                                        CardJsonSerializer.toJson(it)
                                    )
                                }
                                AppPreferences.saveBoolean("b2b_card_added", true)
                                if (item?.default == true) {
                                    isB2bCardDefault = false
                                    isCardDefault = false
                                }
                            }

                            // Example: the list [B2B default, CC default] ends with isCardDefault
                            // true and isB2bCardDefault false. The list [CC default, B2B default]
                            // ends with both false.
                            item?.mopType.equals("CC") && item?.default == true -> {
                                isCardDefault = true
                                isB2bCardDefault = false
                            }
                        }
                    }
                }

                // Removes the inactive cards, so only active ones are posted; data may be empty
                // after this.
                cardList.data?.removeAll(target.pendingRequests.toList())

                // If no default card was seen, the flag is set only when the first active card is
                // B2B. If a B2B default came last, the flag is set. If a CC default came last, the
                // flag stays false.
                if (isCardDefault) {
                    if (isB2bCardDefault) {
                        if (!cardList.data.isNullOrEmpty()) {
                            if (cardList.data?.get(0)?.mopType.equals("B2B_CARD")) {
                                AppPreferences.saveBoolean("b2b_card_is_default", true)
                            }
                        }
                    }
                } else {
                    AppPreferences.saveBoolean("b2b_card_is_default", true)
                }
                // Posts the same list object, now filtered.
                target.cardListState.postValue(cardList)
            }

            2 -> target.deleteCardState.postValue(response.responseBody as GeneratePaymentIdResponse)
            3 -> target.defaultCardState.postValue(response.responseBody as OTAStatusResponse)
            4 -> target.selectedCardState.postValue(response)
            5 -> target.otaState.postValue(response.responseBody as PaymentInquiryResponse)
            6 -> target.refreshState.postValue(response)
            7 -> target.errorState.postValue(response.responseBody as PumpActivateResponse)
            8 -> target.loadingState.postValue(response.responseBody as PumpCancelResponse)
            9 -> target.addCardState.postValue(response.responseBody as PumpReserveResponse)
            else -> target.paymentDataState.postValue(response.responseBody as UpdateCardResponse)
        }
    }

    /**
     * Routes the same way as handleServerError.
     */
    override fun handleFailure(response: ApiResponse) {
        when (type) {
            0 -> target.updateCardState.postValue(response)
            1 -> target.cardListState.postValue(response)
            2 -> target.deleteCardState.postValue(response)
            3 -> target.defaultCardState.postValue(response)
            4 -> target.selectedCardState.postValue(response)
            5 -> target.otaState.postValue(response)
            6 -> target.refreshState.postValue(response)
            7 -> target.errorState.postValue(response)
            8 -> target.loadingState.postValue(response)
            9 -> target.addCardState.postValue(response)
            else -> target.paymentDataState.postValue(response)
        }
    }
}
