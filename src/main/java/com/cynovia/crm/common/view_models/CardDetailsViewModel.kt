package com.cynovia.crm.common.view_models

import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import com.cynovia.crm.common.crmModel.commonModel.RootCustomer
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.repositories.DialogDismissListener
import com.cynovia.crm.common.repositories.ResponseHandler2
import config.ApiConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * View model of the loyalty/club card screens (onboarding, profile card, singapore loyalty card).
 * Club-card migration, physical-card actions and the card images come from BaseViewModel; this
 * class adds the card-detail lookups and the LiveData the screens observe as ApiResponse.
 */
class CardDetailsViewModel : BaseViewModel() {

    /** Result of the club-card lookup; screens replace it before each request. */
    @JvmField
    var clubCardDetailsData: MutableLiveData<ApiResponse>? = null

    /** Result of the attach-card call made by LoyaltyCardActivity. */
    @JvmField
    var attachCardResult: MutableLiveData<ApiResponse>? = null

    /** Result of the card status change (remove-card endpoint) made by LoyaltyCardActivity. */
    @JvmField
    var removeCardResult: MutableLiveData<ApiResponse>? = null

    /** The last LiveData handed out by migrateClubCard / updateCustomer. */
    var lastResult: MutableLiveData<Any>? = null

    /** Card images from the CMS (BaseViewModel route 9). */
    val cardImages2: MutableLiveData<Any>
        @JvmName("cardImages2LiveData") get() = getCardImages2()

    fun updateCustomer(rootCustomer: RootCustomer?): MutableLiveData<Any> {
        val result = updateCustomer2(rootCustomer)
        lastResult = result
        return result
    }

    @Suppress("UNCHECKED_CAST")
    fun updateCustomerRequest(rootCustomer: RootCustomer?): MutableLiveData<ApiResponse> =
        updateCustomer(rootCustomer) as MutableLiveData<ApiResponse>

    @Suppress("UNCHECKED_CAST")
    fun linkCustomerRequest(partnerProgramName: String?): MutableLiveData<ApiResponse> =
        linkCustomer(partnerProgramName) as MutableLiveData<ApiResponse>

    /**
     * Looks up a club card by number. The flow is the screen's card flow; the lookup is the same
     * for every flow.
     */
    @Suppress("UNCHECKED_CAST")
    fun getClubCardDetailsRequest(flow: Any?, number: String?): MutableLiveData<ApiResponse> {
        val result = MutableLiveData<Any?>()
        clubCardDetailsData = result as MutableLiveData<ApiResponse>
        val target = object : DialogDismissListener {
            override val liveData: MutableLiveData<Any?> = result
        }
        ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
            .getClubCardDetails(number)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseHandler2(target, 0))
        return result as MutableLiveData<ApiResponse>
    }
}
