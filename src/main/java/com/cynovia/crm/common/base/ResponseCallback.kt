/*
 * Handles API results by kind: 0 ignores them, 1 stores offer filters, 2 stores partner-offer
 * coupons, and any other value runs fraud checks. Kinds 1 and 2 save JSON into AppPreferences and
 * then post a "partnerOffersLoaded" event through EventBus, so subscribers can reread the stored
 * data. The fraud branch sets BaseActivity.userName and posts "fraud_detected_confirmed". Failures
 * and server errors are ignored for every kind.
 */
package com.cynovia.crm.common.base

import api.ApiObserver
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CardJsonSerializer
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.OffersFilterResponse
import com.cynovia.crm.common.model.response.fraud.DataItem
import com.cynovia.crm.common.model.response.fraud.FraudCheckResponse
import com.cynovia.crm.common.model.response.partneroffers.PartnerOffersResponse
import org.greenrobot.eventbus.EventBus
import app.payload.ApiResultHolder
import java.util.Locale

/**
 * kind is fixed at construction, so one instance always takes the same branch.
 */
class ResponseCallback(val kind: Int) : ApiObserver() {
    override fun onSuccess(response: ApiResponse) {
        when (kind) {
            0 -> {}
            // A null or empty filter list saves nothing and posts no event. Any exception while
            // saving is caught, so no event follows it either.
            1 -> {
                val body = response.responseBody
                if (body is OffersFilterResponse) {
                    try {
                        val body = response?.responseBody as OffersFilterResponse
                        val result = body.component1()
                        if (result != null && result.size > 0) {
                            // The list is stored twice: through saveOffersFilter and as JSON under
                            // offersFilterSeeAll.
                            AppPreferences.saveOffersFilter(result)
                            AppPreferences.getInstance()
                            val json = CardJsonSerializer.toJson(result)
                            AppPreferences.prefs.edit().putString("offersFilterSeeAll", json).apply()
                            val appEvent = ApiResultHolder()
                            appEvent.code="partnerOffersLoaded"
                            EventBus.getDefault().post(appEvent)
                        }

                    } catch (e: Exception) {

                    }
                }
            }
            2 -> {
                val body = response.responseBody
                if (body is PartnerOffersResponse) {
                    try {
                        val body = response?.responseBody as PartnerOffersResponse
                        val successful = body.component1()
                        val result = body.component2()
                        // successful must be exactly true; null or false does nothing.
                        if (successful!=null && successful) {
                            val customer = result?.customers?.firstOrNull()
                            // Only the first customer's coupons are kept. The event is posted even
                            // when there are no coupons, which leaves any earlier stored
                            // partnerOffers unchanged.
                            var coupons = customer?.coupons;

                            AppPreferences.getInstance()
                            if (coupons != null) {
                                val json = CardJsonSerializer.toJson(coupons)
                                AppPreferences.prefs.edit().putString("partnerOffers", json).apply()
                            }
                            val appEvent = ApiResultHolder()
                            appEvent.code="partnerOffersLoaded"
                            EventBus.getDefault().post(appEvent)
                        }

                    } catch (e: Exception) {

                    }
                }
            }
            else -> {

                val body = response.responseBody
                if (body is FraudCheckResponse) {
                    val body = response?.responseBody as FraudCheckResponse
                    val result: List<DataItem?>? = body.component1()
                    // Only active items are checked, in list order; a null or empty list does
                    // nothing.
                    if (result!=null && !result.isEmpty()) {
                        for (item in result!!) {
                            if (item != null && item.isActive == true) {
                                // The A/B config is read again for each active item; its first
                                // entry supplies the comma-separated status codes and label codes.
                                val configItems = AppPreferences.getInstance().getAbConfig().component1()!!
                                val k_fraud_status_codes =
                                    configItems.get(0)!!.abconfig!!
                                        .data!!.kFraudStatusCodes.lowercase(Locale.getDefault())
                                val k_fraud_name_codes =
                                    configItems.get(0)!!.abconfig!!
                                        .data!!.fetchKFraudLabelCodes().lowercase(Locale.getDefault())
                                // Both sides are lowercased, so matching ignores case; an active
                                // item must carry a non-null status and label.
                                val status = item.status!!.lowercase(Locale.getDefault())
                                val name = item.label!!.lowercase(Locale.getDefault())
                                // The code strings are split on commas and matched whole, so status
                                // "held" matches codes "blocked,held". A status match is checked
                                // before a label match.
                                if (status.isNotEmpty() && k_fraud_status_codes.split(",").map { it.trim() }.contains(status)) {
                                    // Every matching item overwrites userName (the key of the fraud
                                    // screen's texts, as the sign-in check sets it) and sends its own
                                    // event, so the last match wins.
                                    BaseActivity.userName = status.lowercase(Locale.getDefault())
                                    val appEvent = ApiResultHolder()
                                    appEvent.code="fraud_detected_confirmed"
                                    EventBus.getDefault().post(appEvent)
                                } else if (name.isNotEmpty() && k_fraud_name_codes.split(",").map { it.trim() }.contains(name)) {
                                    // Reached only when the status did not match; the label then
                                    // becomes userName.
                                    BaseActivity.userName = name.lowercase(Locale.getDefault())
                                    val appEvent = ApiResultHolder()
                                    appEvent.code="fraud_detected_confirmed"
                                    EventBus.getDefault().post(appEvent)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onFailure(response: ApiResponse) {
    }

    override fun onServerError(response: ApiResponse) {
    }
}
