package com.cynovia.crm.common.services

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.work.Worker
import androidx.work.WorkerParameters
import api.ApiFactory
import app.payload.ApiResultHolder
import com.cynovia.crm.common.base.ResponseCallback
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import config.ApiConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * Background refresh of the member's data, queued by ApiWorkScheduler with its options in
 * requestIntent: "loadProfile" reloads the customer (CallbackDispatcher kind 0 saves it and, when
 * continueAfterProfile is set, goes on to the promotions), "loadPromosAndTarget" reloads the
 * payment vouchers and promotions (PromotionResponseCallback kinds 0 and 1), "storeId" limits the
 * promotions to one station (they are then cached as the station's), and "loyalty_detail_info"
 * marks a refresh after an in-app notification, which loads quietly without telling the screens.
 * Results and failures go out on the EventBus as ApiResultHolder codes.
 */
class APIService(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    /** True for a normal load; false when the promotions are a station's (stationId given). */
    @JvmField
    var isSilentLoad = true

    @JvmField
    var notifyListeners = true

    @JvmField
    var stationId: String = ""

    @JvmField
    var continueAfterProfile = false

    @JvmField
    var needToSaveCoupon = false

    /** Requests still running; the worker's loads finish when it reaches zero. */
    @Volatile
    private var pendingPromotionRequests = 0

    override fun doWork(): Result {
        val intent = requestIntent ?: Intent()
        val loadProfile = intent.getBooleanExtra("loadProfile", false)
        val loadPromosAndTarget = intent.getBooleanExtra("loadPromosAndTarget", false)
        stationId = intent.getStringExtra("storeId") ?: ""
        needToSaveCoupon = intent.getBooleanExtra("needToSaveCoupon", false)
        notifyListeners = !intent.getBooleanExtra("loyalty_detail_info", false)
        isSilentLoad = TextUtils.isEmpty(stationId)
        continueAfterProfile = loadPromosAndTarget

        if (loadProfile) {
            loadProfile()
        } else if (loadPromosAndTarget) {
            continueLoading()
        }
        return Result.success()
    }

    private fun loadProfile() {
        val mobile = AppPreferences.getString("mobileNumber", "") ?: ""
        ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
            .getCustomerDetails(true, mobile, true, true, true, "promotionalPoints", true)
            .map { response -> CallbackDispatcher(this, 0).apply(response) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PromotionResponseCallback(this, 2))
    }

    /** Loads the payment vouchers and the promotions (of the station, when one is set). */
    fun continueLoading() {
        if (notifyListeners) {
            val loading = ApiResultHolder()
            loading.code = "rewardDetailLoading"
            EventBus.getDefault().post(loading)
        }
        val country = AppPreferences.getSelectedCountry()
        val language = country?.getSelectedLanguage(true) ?: "en"
        val api = ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
        pendingPromotionRequests = 2
        api.getPaymentPromotions(stationId, language)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PromotionResponseCallback(this, 0))
        api.getPromotions(stationId, language)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PromotionResponseCallback(this, 1))
        if (needToSaveCoupon) {
            // The partner coupons (ResponseCallback kind 2) and the CMS offers filter (kind 1).
            api.getPartnerOffers().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ResponseCallback(2))
            ApiFactory.createApi("https://api.sttarter.com/contentsystem/", false)
                .getOffersFilter("https://api.sttarter.com/contentsystem/" + ApiConfig.appKeyPrefix + "offersfilter", language)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ResponseCallback(1))
        }
    }

    companion object {
        /** The options of the latest ApiWorkScheduler.enqueueApiWork call. */
        @JvmField
        var requestIntent: Intent? = null

        /** The payment-voucher request is done, whatever its outcome. */
        @JvmStatic
        fun finishPromotionRequest(service: APIService) {
            if (service.pendingPromotionRequests > 0) {
                service.pendingPromotionRequests--
            }
        }

        /** Posts an "error" event whose message names the load that failed. */
        @JvmStatic
        fun postFailureEvent(service: APIService, apiResponse: ApiResponse, code: String) {
            finishPromotionRequest(service)
            val event = ApiResultHolder()
            event.code = "error"
            event.message = code
            event.response = apiResponse
            EventBus.getDefault().post(event)
        }

        /** Posts the response under code. */
        @JvmStatic
        fun postResult(service: APIService, apiResponse: ApiResponse, code: String) {
            val event = ApiResultHolder()
            event.code = code
            event.response = apiResponse
            EventBus.getDefault().post(event)
        }
    }
}
