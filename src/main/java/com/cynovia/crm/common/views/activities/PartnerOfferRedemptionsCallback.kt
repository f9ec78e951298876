/*
 * Handles the partner-offers API result for ProfileListActivity as a one-argument function. It
 * checks the response and takes the first customer's coupons. It orders them by newest
 * first-redemption date, keeps the coupons worth listing and binds them to the activity's
 * RecyclerView through CouponRedemptionAdapter. All view access goes through the activity's shared
 * binding, so that binding must already be set when this runs. Unsuccessful or unexpected bodies
 * go to the activity's handleApiError, and an empty result switches to the empty-state views
 * instead.
 */
package com.cynovia.crm.common.views.activities

import androidx.recyclerview.widget.RecyclerView
import app.help.CouponRedemptionAdapter
import app.ui.binding.IconLabelItemBinding
import app.ui.binding.TrophyProgressBinding
import app.ui.binding.ToolbarBinding
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.partneroffers.CouponsItem
import com.cynovia.crm.common.model.response.partneroffers.PartnerOffersResponse
import config.CountryUtils
import java.util.Locale

internal class PartnerOfferRedemptionsCallback(private val activity: ProfileListActivity) :
    Function1<Any?, Unit> {
    override fun invoke(response: Any?) {
        // The non-null cast throws if the argument is null or is not an ApiResponse.
        val apiResponse = response as ApiResponse

        BaseActivity.hideView((activity.binding.primaryView as TrophyProgressBinding).getRoot(), true)

        if (apiResponse.responseBody is PartnerOffersResponse) {
            val resBody = apiResponse.responseBody as PartnerOffersResponse
            // success is compared with true, so a null flag takes the error path just as false
            // does.
            if (resBody.success == true) {
                BaseActivity.hideView((activity.binding.primaryView as TrophyProgressBinding).getRoot(), true)
                // Only the first customer's coupons are read. A null entity, customers list or
                // coupons list leaves coupons null, which skips both loops and ends in the
                // empty-state branch.
                val coupons = resBody.entity?.customers?.get(0)?.coupons
                val filteredCoupons = ArrayList<CouponsItem?>()

                if (coupons != null) {
                    for (coupon in coupons) {
                        val redemptions = coupon.redemptions
                        if (redemptions != null && redemptions.isNotEmpty()) {
                            // The first redemption's date becomes the sort key. Coupons with no
                            // redemptions keep whatever dateForSorting they already had.
                            coupon.dateForSorting = redemptions[0].date
                        }
                    }
                }

                // Descending order puts the newest key first. compareByDescending treats null as
                // smallest, so coupons with a null key end up last.
                val sortedCoupons = coupons?.sortedWith(compareByDescending<CouponsItem?> { it?.dateForSorting })

                if (sortedCoupons != null) {
                    for (coupon: CouponsItem? in sortedCoupons) {
                        if (coupon != null) {
                            val redemptionList = coupon.redemptions
                            if (redemptionList != null) {
                                // A coupon with an empty redemption list is always listed, while a
                                // coupon with a null list is dropped.
                                if (redemptionList.isEmpty()) {
                                    filteredCoupons.add(coupon)
                                    continue
                                }
                                // The partner redemption store code comes from the first country
                                // data entry. If any link in that chain is null the code is null,
                                // and then only redemptions with a null code count as matching.
                                val dataItems = CountryUtils.getCountryDataList()
                                val partnerStoreCode = dataItems?.get(0)
                                    ?.abconfig?.data?.fetchkPartnerRedemptionStore()

                                // coupons redeemed at a store other than the partner redemption store
                                for (redemption in redemptionList) {
                                    val code = redemption.redeemedAt?.code?.lowercase(Locale.ROOT)
                                    // Case-insensitive match against the lowercased code, so a
                                    // store code of any case matches. A null code differs from
                                    // any non-null store code.
                                    if (!code.equals(partnerStoreCode, ignoreCase = true)) {
                                        // One non-matching redemption is enough. With redemptions
                                        // at STORE1 and STORE2 and a partner code of STORE2, the
                                        // coupon is added on STORE1 and the loop stops, so each
                                        // coupon is added at most once.
                                        filteredCoupons.add(coupon)
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                if (filteredCoupons.isNotEmpty()) {
                    val redeemApprovedAdapter = CouponRedemptionAdapter(filteredCoupons)
                    (activity.binding.secondaryView as RecyclerView).adapter = redeemApprovedAdapter
                } else {
                    // With nothing to list, the empty-state root gets the false flag and the
                    // footer title gets the true flag.
                    BaseActivity.hideView((activity.binding.titleView as IconLabelItemBinding).rootView, false)
                    BaseActivity.hideView((activity.binding.footerView as ToolbarBinding).titleView, true)
                }
            } else {
                activity.handleApiError(apiResponse, false)
            }
        } else {
            activity.handleApiError(apiResponse, false)
        }
    }
}
