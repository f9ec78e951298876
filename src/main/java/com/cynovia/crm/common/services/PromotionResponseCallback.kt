/*
 * Handles promotion API responses in one of three ways chosen by kind. Kind 0 ends the pending
 * promotion request through APIService on every outcome and caches payment promos on success. Kind
 * 1 caches promotions, single promos and milestones, then posts loaded or failure events on
 * EventBus. Any other kind reports failures under "userProfileLoaded" and does nothing on success.
 * The service supplies isSilentLoad, notifyListeners and stationId, which decide what is saved and
 * posted.
 */
package com.cynovia.crm.common.services

import android.text.TextUtils
import api.ApiObserver
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.promo.NewPromotionResponse
import com.cynovia.crm.common.model.response.promo.Promotion
import app.payload.ApiResultHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.greenrobot.eventbus.EventBus

class PromotionResponseCallback(
    val service: APIService, val kind: Int,
) :
    ApiObserver() {
    override fun onServerError(apiResponse: ApiResponse) {
        when (kind) {
            // Kind 0 posts no failure event and only closes the request.
            0 -> APIService.finishPromotionRequest(service)
            1 -> APIService.postFailureEvent(service, apiResponse, "rewardDetailLoaded")
            else -> APIService.postFailureEvent(service, apiResponse, "userProfileLoaded")
        }
    }

    override fun onSuccess(apiResponse: ApiResponse) {
        when (kind) {
            0 -> {
                // The request is finished before the body is read, so it is finished even when the
                // cast below throws and the error is only recorded to Crashlytics.
                APIService.finishPromotionRequest(service)
                try {
                    if (apiResponse.responseBody != null) {
                        val newPromotionResponse =
                            apiResponse.responseBody as NewPromotionResponse
                        // component2 is the response's second destructured value, read here as the
                        // meta holding availableInstances; a null meta or list saves nothing.
                        val meta = newPromotionResponse.component2()
                        val instances: List<Promotion?>? = meta?.availableInstances
                        if (instances != null) {
                            // Every save call receives the negation of isSilentLoad as its second
                            // argument.
                            AppPreferences
                                .savePaymentPromos(instances, !service.isSilentLoad)
                        }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            1 -> {
                try {
                    // With a null body, kind 1 posts neither success nor failure events.
                    if (apiResponse.responseBody != null) {
                        val newPromotionResponse: NewPromotionResponse =
                            apiResponse.responseBody as NewPromotionResponse
                        val result = newPromotionResponse.component1()
                        val meta = newPromotionResponse.component2()
                        val milestonesItemList = newPromotionResponse.component3()
                        val promoSingleItemList = newPromotionResponse.component4()

                        // Only an explicit true result counts as success, and false or null goes
                        // to the failure event.
                        if (result == true) {
                            try {
                                val promos: List<Promotion?>? =
                                    meta!!.availableInstances
                                if (promos != null) {
                                    AppPreferences
                                        .savePromotions(promos, !service.isSilentLoad)
                                }
                                if (promoSingleItemList != null) {
                                    AppPreferences
                                        .saveSinglePromos(promoSingleItemList, !service.isSilentLoad)
                                }
                                if (milestonesItemList != null) {
                                    AppPreferences
                                        .savePromoMilestones(milestonesItemList, !service.isSilentLoad)
                                }
                            } catch (ex: Exception) {
                                // caching failures do not stop the loaded events below
                            }

                            // With notifyListeners off, no loaded events are posted, but the
                            // loader-dismiss event below still is.
                            if (service.notifyListeners) {
                                val responseHolder1 = ApiResultHolder()
                                responseHolder1.code = "onlyRewardsLoaded"
                                EventBus.getDefault().post(responseHolder1)

                                val responseHolder = ApiResultHolder()
                                responseHolder.code = "rewardDetailLoaded"
                                EventBus.getDefault().post(responseHolder)

                                // The station-specific event carries the full apiResponse and is
                                // sent only for non-silent loads with a non-empty stationId.
                                if (!service.isSilentLoad && !TextUtils.isEmpty(service.stationId)) {
                                    val responseHolderById = ApiResultHolder()
                                    responseHolderById.response = apiResponse
                                    responseHolderById.code = "rewardDetailLoadedByStationId"
                                    EventBus.getDefault().post(responseHolderById)
                                }
                            }

                            val responseHolderDismiss = ApiResultHolder()
                            responseHolderDismiss.code = "DismisslLoader"
                            EventBus.getDefault().post(responseHolderDismiss)
                        } else {
                            APIService.postFailureEvent(service, apiResponse, "rewardDetailLoaded")
                        }
                    }
                } catch (e: Exception) {
                    // A failed cast of the body, or an exception while posting events, lands here.
                    // The exception is recorded, attached as apiResponse.error, and reported as a
                    // rewardDetailLoaded failure.
                    FirebaseCrashlytics.getInstance().recordException(e)
                    apiResponse.error = e
                    APIService.postFailureEvent(service, apiResponse, "rewardDetailLoaded")
                }
            }

            else -> {}
        }
    }

    /**
     * Routes the same way as onServerError, so transport failures and server errors reach
     * listeners alike.
     */
    override fun onFailure(apiResponse: ApiResponse) {
        when (kind) {
            0 -> APIService.finishPromotionRequest(service)
            1 -> APIService.postFailureEvent(service, apiResponse, "rewardDetailLoaded")
            else -> APIService.postFailureEvent(service, apiResponse, "userProfileLoaded")
        }
    }
}
