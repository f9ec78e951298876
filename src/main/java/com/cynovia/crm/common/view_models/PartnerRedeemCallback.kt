/*
 * Turns a partnership code redemption response into one PartnerEnum value posted on
 * vm.promotionListLiveData, and can also send a scheme_linked tracking event. onSuccess first
 * tries a strict success path, which posts the caller's successState. Any other response falls
 * through to a mapping from the coupon's item status code. Server errors and failures both post
 * REEDEM_OFFER_API_FAIL.
 */
package com.cynovia.crm.common.view_models

import com.cynovia.crm.common.repositories.ApiRepository
import android.text.TextUtils
import api.ApiCallback
import com.cynovia.crm.common.enums.PartnerEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.request.behavioralevents.SchemeLinkedTracking
import com.cynovia.crm.common.model.response.PartnerShipCodeResponse
import java.util.Date

// Handles the answer to a partnership code redemption and posts the resulting state.
class PartnerRedeemCallback(couponCode: String, vm: BaseViewModel, successState: PartnerEnum?, trackRedemption: Boolean) : ApiCallback {
    val couponCode: String = couponCode
    val successState: PartnerEnum? = successState
    val vm: BaseViewModel = vm
    val trackRedemption: Boolean = trackRedemption
    override fun onSuccess(response: ApiResponse?) {
        val partnerShipCodeResponse = response?.responseBody
        if (partnerShipCodeResponse is PartnerShipCodeResponse) {
            val customer = AppPreferences.getCustomer()
            val userId = customer!!.userId
            // The event is built before any branch, so the strict success path and the 747/711
            // path send the same payload, stamped with the current time in
            // CommonUtils.dateTimeFormat.
            val tracking: SchemeLinkedTracking = SchemeLinkedTracking(
                    CommonUtils.dateTimeFormat.format(Date()), "scheme_linked", couponCode, userId!!)
            val status: PartnerShipCodeResponse.Status? = partnerShipCodeResponse.status
            if (status != null) {
                val coupon: PartnerShipCodeResponse.Coupon? = partnerShipCodeResponse.coupons?.coupon
                // The comparison ignores case, so "TRUE" also passes; a null coupon skips straight
                // to the code mapping below.
                if (status.success.equals("true", ignoreCase = true) && coupon != null) {
                    val redemptionId = coupon.redemptionId
                    if (!TextUtils.isEmpty(redemptionId)) {
                        val itemStatus: PartnerShipCodeResponse.ItemStatus? = coupon.itemStatus
                        if (itemStatus != null && itemStatus.success.equals("true", ignoreCase = true)) {
                            // successState may be null, and then null is posted; returning here
                            // stops the code mapping below from posting a second value.
                            vm.promotionListLiveData!!.postValue(successState)
                            if (trackRedemption) ApiRepository.trackSchemeLinked(tracking)
                            return
                        }
                    }
                }
            }
            // Reached when status is null or any strict check fails; a missing coupon or item
            // status gives a null code and so ERROR_CODE. For example, code 736 with success
            // "false" posts COUPON_MAX_REDEMPTION_REACHED.
            val itemStatus = partnerShipCodeResponse.coupons?.coupon?.itemStatus
            when (itemStatus?.code) {
                700 -> vm.promotionListLiveData!!.postValue(PartnerEnum.COUPON_REDEEM_SUCCESS)
                705 -> vm.promotionListLiveData!!.postValue(PartnerEnum.COUPON_INVALID)
                736 -> vm.promotionListLiveData!!.postValue(PartnerEnum.COUPON_MAX_REDEMPTION_REACHED)
                728 -> vm.promotionListLiveData!!.postValue(PartnerEnum.USER_MAX_REDEMPTION_REACHED)
                // Besides the strict success path, only this branch sends the tracking event when
                // trackRedemption is set.
                747, 711 -> {
                    vm.promotionListLiveData!!.postValue(PartnerEnum.CODE_IS_REDEEMED)
                    if (trackRedemption) ApiRepository.trackSchemeLinked(tracking)
                }
                else -> vm.promotionListLiveData!!.postValue(PartnerEnum.ERROR_CODE)
            }
        } else {
            // A null response or a body of another type is reported as ERROR_CODE, not as an API
            // failure.
            vm.promotionListLiveData!!.postValue(PartnerEnum.ERROR_CODE)
        }
    }

    override fun onServerError(error: ApiResponse?) {
        vm.promotionListLiveData!!.postValue(PartnerEnum.REEDEM_OFFER_API_FAIL)
    }

    override fun onFailure(response: ApiResponse?) {
        vm.promotionListLiveData!!.postValue(PartnerEnum.REEDEM_OFFER_API_FAIL)
    }
}
