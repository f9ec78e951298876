/*
 * Handles the promotion detail response for the offer detail screen. After hiding the progress
 * bar, it sends error lists and other body types to the activity's error handler. Otherwise it
 * takes the first data entry and builds the activity's promotion from it if none exists yet. It
 * then stores the store criteria and binds the details. Finally it fetches the location, prompts
 * to enable GPS or asks for location permission, and shows the progress bar again.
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

internal class FetchPromotionConfigHandler(
    private val activity: OfferDetailActivity
) : Function1<Any?, Unit> {

    override fun invoke(result: Any?) {
        // A null or non-ApiResponse result makes this cast throw before the progress bar is
        // hidden.
        val response = result as ApiResponse
        activity.hideProgressBar()

        if (response.responseBody is PromotionDetailResponse) {
            val promotionDetailResponse = response.responseBody as PromotionDetailResponse
            val data = promotionDetailResponse.data
            val errors = promotionDetailResponse.errors

            // A non-empty error list wins over any data in the same body; a null or empty list
            // falls through to the data check.
            if (errors?.isNotEmpty() == true) {
                activity.handleApiError(response, false)
            } else {
                // With null or empty data nothing further happens, so the progress bar stays
                // hidden and no location step runs.
                if (data?.isNotEmpty() == true) {
                    // Only the first entry is used; any further entries are ignored.
                    val data1 = data[0]
                    var promotionRestInfo: List<PromotionRestInfo?>?
                    if (activity.promotion == null) {
                        activity.promotion = Promotion()
                        activity.promotion?.promotionId = data1.promotionId
                        activity.promotion?.promotionName = data1.promotionName
                        activity.promotion?.validTill = data1.expiry
                        activity.promotion?.customFieldValues?.standardDescription =
                            data1.customFieldValues.standardDescription
                        activity.promotion?.customFieldValues?.termsAndConditions =
                            data1.customFieldValues.termsAndConditions
                        activity.promotion?.customFieldValues?.standardImage1 =
                            data1.customFieldValues.standardImage1
                        activity.promotion?.mileStoneId = data1.milestoneId
                        activity.promotion?.customFieldValues?.altText =
                            data1.customFieldValues.altText
                        activity.promotion?.customFieldValues?.purpose =
                            data1.customFieldValues.purpose
                        activity.promotion?.earnedStatus = data1.earnedStatus
                        // Each restriction group is copied field by field (kpi, limit,
                        // remainingRedemption) into its own item type. A null group leaves its
                        // list empty, and a null entry yields an item whose fields are all null.
                        val earn: MutableList<EarnItem?> = ArrayList()
                        val promotion: MutableList<CartItem?> = ArrayList()
                        val customer: MutableList<CustomerItem?> = ArrayList()
                        // promotionRestInfo is reused for each group in turn, so each null check
                        // must come right after its own assignment.
                        promotionRestInfo = data1.promotionRestrictions.earn

                        if (promotionRestInfo != null) {
                            for (item in promotionRestInfo) {
                                earn.add(
                                    EarnItem(item?.kpi, item?.limit, item?.remainingRedemption)
                                )
                            }
                        }

                        promotionRestInfo = data1.promotionRestrictions.promotion

                        if (promotionRestInfo != null) {
                            for (item in promotionRestInfo)
                                promotion.add(
                                    CartItem(item?.kpi, item?.limit, item?.remainingRedemption)
                                )
                        }

                        promotionRestInfo = data1.promotionRestrictions.customer

                        if (promotionRestInfo != null) {
                            for (item in promotionRestInfo)
                                customer.add(
                                    CustomerItem(item?.kpi, item?.limit, item?.remainingRedemption)
                                )
                        }

                        // Restrictions receives the lists in the order earn, promotion, customer.
                        activity.promotion?.restrictions = Restrictions(earn, promotion, customer)
                        // Store criteria are set in both branches, so they always come from the
                        // latest response.
                        activity.storeCriteria = data1.storeCriteria
                    } else {
                        activity.storeCriteria = data1.storeCriteria
                    }

                    // Binding runs before any location step, so the details are shown even if
                    // permission is then refused.
                    activity.bindPromotionDetails()

                    // Both fine and coarse permission must be granted; if either is missing, the
                    // request asks for both again.
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // With GPS off, only the enable prompt is shown. Otherwise locationHelper
                        // must be non-null or this throws.
                        if (!activity.isGpsEnabled()) activity.enableGPS()
                        else
                            activity.locationHelper!!.fetchLocation()
                    } else {
                        // 101 is the request code of the location permission prompt
                        activity.requestPermissions(
                            arrayOf(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ),
                            101
                        )
                    }

                    // Runs after each of the three location branches, including the permission
                    // prompt.
                    activity.showProgressBar()
                }
            }
        } else activity.handleApiError(response, false)
    }
}
