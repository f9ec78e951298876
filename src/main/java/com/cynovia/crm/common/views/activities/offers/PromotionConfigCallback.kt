/*
 * Handles the promotion-detail response for NewOfferDetailActivity. Errors or a wrong body type go
 * to handleApiError; with a non-empty data list, only the first entry is used. When the host has
 * no promotion yet, one is built from that entry, restrictions included; otherwise only
 * storeCriteria is copied. Then the details are bound and location is started: if both location
 * permissions are granted, it either enables GPS or starts locationHelper, and otherwise it
 * requests the permissions with code 101.
 */
package com.cynovia.crm.common.views.activities.offers

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.coupon.PromotionDetailResponse
import com.cynovia.crm.common.model.response.coupon.PromotionRestInfo
import com.cynovia.crm.common.model.response.promo.CartItem
import com.cynovia.crm.common.model.response.promo.CustomerItem
import com.cynovia.crm.common.model.response.promo.EarnItem
import com.cynovia.crm.common.model.response.promo.Promotion
import com.cynovia.crm.common.model.response.promo.Restrictions

class PromotionConfigCallback(private val host: NewOfferDetailActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val response = value as ApiResponse
        host.hideProgressBar()
        if (response.responseBody is PromotionDetailResponse) {
            val promotionConfigResponse = response.responseBody as PromotionDetailResponse
            if (promotionConfigResponse.errors != null && promotionConfigResponse.errors.isNotEmpty()) {
                host.handleApiError(response, false)
            } else {
                // A null or empty data list ends here without binding or an error; the progress
                // bar is already hidden.
                if (promotionConfigResponse.data != null && (promotionConfigResponse.data.size > 0)) {
                    val promotionData = promotionConfigResponse.data[0]
                    if (host.promotion == null) {
                        // The new Promotion is assigned first so the chained ?. writes below land
                        // on it; fields under customFieldValues are written only if the new
                        // Promotion already holds that object.
                        host.promotion = Promotion()
                        host.promotion?.promotionId = promotionData.promotionId
                        host.promotion?.promotionName = promotionData.promotionName
                        host.promotion?.validTill = promotionData.expiry
                        host.promotion?.customFieldValues?.standardDescription = promotionData.customFieldValues.standardDescription
                        host.promotion?.customFieldValues?.termsAndConditions = promotionData.customFieldValues.termsAndConditions
                        host.promotion?.customFieldValues?.standardImage1 = promotionData.customFieldValues.standardImage1
                        host.promotion?.customFieldValues?.details_image = promotionData.customFieldValues.details_image
                        host.promotion?.customFieldValues?.details_image1 = promotionData.customFieldValues.details_image1
                        host.promotion?.customFieldValues?.details_image2 = promotionData.customFieldValues.details_image2
                        host.promotion?.mileStoneId = promotionData.milestoneId
                        host.promotion?.customFieldValues?.altText = promotionData.customFieldValues.altText
                        host.promotion?.customFieldValues?.purpose = promotionData.customFieldValues.purpose
                        host.promotion?.earnedStatus = promotionData.earnedStatus
                        // Each restriction group copies kpi, limit and remainingRedemption one to
                        // one: earn becomes EarnItem, promotion becomes CartItem and customer
                        // becomes CustomerItem. A null group gives an empty list, and a null entry
                        // still adds an item whose values are all null.
                        val earnItemList: ArrayList<EarnItem> = ArrayList()
                        val cartItemList: ArrayList<CartItem> = ArrayList()
                        val customerItemList: ArrayList<CustomerItem> = ArrayList()
                        val earn = promotionData.promotionRestrictions.earn
                        if (earn != null) {
                            for (data: PromotionRestInfo? in earn) {
                                earnItemList.add(EarnItem(data?.kpi, data?.limit, data?.remainingRedemption))
                            }
                        }
                        val promotion = promotionData.promotionRestrictions.promotion
                        if (promotion != null) {
                            for (data: PromotionRestInfo? in promotion) {
                                cartItemList.add(CartItem(data?.kpi, data?.limit, data?.remainingRedemption))
                            }
                        }
                        val customer = promotionData.promotionRestrictions.customer
                        if (customer != null) {
                            for (data: PromotionRestInfo? in customer) {
                                customerItemList.add(CustomerItem(data?.kpi, data?.limit, data?.remainingRedemption))
                            }
                        }
                        // Restrictions always receives three lists, which may be empty but are
                        // never null.
                        host.promotion?.restrictions = Restrictions(earnItemList, cartItemList, customerItemList)
                        host.storeCriteria = promotionData.storeCriteria
                    } else {
                        host.storeCriteria = promotionData.storeCriteria
                    }
                    // Details are bound before any permission or GPS step, so binding does not
                    // wait on the location flow.
                    host.bindPromotionDetails()
                    // Fine and coarse location must both be granted; if only one is granted, the
                    // code asks for both again.
                    if (ContextCompat.checkSelfPermission(host, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(host, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        if (!host.isGpsEnabled()) {
                            host.enableGPS()
                        } else {
                            // locationHelper must already be set when GPS is on, since !! throws
                            // on null.
                            host.locationHelper!!.start()
                        }
                    } else {
                        // The outcome comes back through the host's permission-result callback
                        // with request code 101.
                        host.requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 101)
                    }
                    host.hideProgressBar()
                }
            }
        } else {
            host.handleApiError(response, false)
        }
    }
}
