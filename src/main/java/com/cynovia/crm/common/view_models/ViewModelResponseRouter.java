/*
 * Routes API callback results to one of many LiveData holders on BaseViewModel, chosen by a route
 * number fixed at construction. All three callbacks share one route table, so success, failure and
 * server error for a route reach the same holder, and observers distinguish them from the
 * ApiResponse itself. Every route delivers with postValue, so callbacks may run on any thread.
 * Some routes share a holder: 4 and 6 both use the activate-promo holder, and 9, 13 and 18 all use
 * the content holder.
 */
package com.cynovia.crm.common.view_models;

import androidx.lifecycle.MutableLiveData;

import api.ApiCallback;
import com.cynovia.crm.common.model.ApiResponse;

public final class ViewModelResponseRouter implements ApiCallback {

    // Selects which LiveData of the view model receives the response
    public final int route;

    /**
     * Every getter used here is called through the BaseViewModel type, so any subclass can be
     * paired with any route and no cast is involved.
     */
    public final BaseViewModel viewModel;

    /**
     * The route is not validated. Any int is accepted, and values outside 0 to 26 fall through to
     * the card images holder.
     */
    public ViewModelResponseRouter(BaseViewModel baseViewModel, int route) {
        this.route = route;
        this.viewModel = baseViewModel;
    }

    @Override
    public final void onServerError(ApiResponse response) {
        // A null view model makes every route throw NullPointerException at its getter call, since
        // no route checks it.
        BaseViewModel baseViewModel = this.viewModel;
        // Because route is final, every callback on this instance takes the same branch. One
        // instance therefore always feeds one holder, whichever outcome occurs.
        switch (this.route) {
            case 0:
                // The holder is fetched at callback time rather than at construction, so the
                // response goes to whichever holder the view model returns when the call
                // completes.
                MutableLiveData mutableLiveData = baseViewModel.getRedeemOtpLiveData();
                // Every route except 9, 13 and 18 passes the holder to com.bumptech.glide.f.p and
                // then posts with no null test in this method. A missing holder is therefore not
                // skipped here, as it is on the content routes.
                com.bumptech.glide.f.p(mutableLiveData);
                // postValue hands the value to the main thread and returns. If another post to the
                // same holder happens before observers run, only the newer value is delivered.
                mutableLiveData.postValue(response);
                return;
            case 1:
                // Route 1 is kept apart from the content routes 9, 13 and 18: it has its own web
                // content holder and uses the unconditional post form.
                MutableLiveData mutableLiveData2 = baseViewModel.getWebContentLiveData();
                com.bumptech.glide.f.p(mutableLiveData2);
                mutableLiveData2.postValue(response);
                return;
            case 2:
                MutableLiveData mutableLiveData3 = baseViewModel.getDigitalCardLiveData();
                com.bumptech.glide.f.p(mutableLiveData3);
                mutableLiveData3.postValue(response);
                return;
            case 3:
                MutableLiveData mutableLiveData4 = baseViewModel.getSubscriptionsLiveData();
                com.bumptech.glide.f.p(mutableLiveData4);
                mutableLiveData4.postValue(response);
                return;
            // Route 4 ends at getActivatePromoLiveData, as route 6 does, so a response for either
            // replaces the other's last value on that holder.
            case 4:
                MutableLiveData mutableLiveData5 = baseViewModel.getActivatePromoLiveData();
                com.bumptech.glide.f.p(mutableLiveData5);
                mutableLiveData5.postValue(response);
                return;
            // Route 5 goes to the separate payment-promo holder, so its results never reach
            // observers of the promo holder shared by routes 4 and 6.
            case 5:
                MutableLiveData mutableLiveData6 = baseViewModel.getActivatePaymentPromoLiveData();
                com.bumptech.glide.f.p(mutableLiveData6);
                mutableLiveData6.postValue(response);
                return;
            // This is identical to route 4. Observers of the promo holder cannot tell from the
            // holder whether route 4 or route 6 produced a value.
            case 6:
                MutableLiveData mutableLiveData7 = baseViewModel.getActivatePromoLiveData();
                com.bumptech.glide.f.p(mutableLiveData7);
                mutableLiveData7.postValue(response);
                return;
            case 7:
                MutableLiveData mutableLiveData8 = baseViewModel.getEmailLiveData();
                com.bumptech.glide.f.p(mutableLiveData8);
                mutableLiveData8.postValue(response);
                return;
            case 8:
                MutableLiveData mutableLiveData9 = baseViewModel.getStoresLiveData();
                com.bumptech.glide.f.p(mutableLiveData9);
                mutableLiveData9.postValue(response);
                return;
            // Route 9 is the first of the three content routes. Only these routes test the holder
            // for null, and they drop the response when it is missing.
            case 9:
                MutableLiveData mutableLiveData10 = baseViewModel.getContentLiveData();
                if (mutableLiveData10 != null) {
                    mutableLiveData10.postValue(response);
                    return;
                }
                return;
            case 10:
                // Route 10 has its own customer details holder, distinct from the update-customer
                // holder of route 25, so a customer update response does not reach
                // customer-details observers.
                MutableLiveData mutableLiveData11 = baseViewModel.getCustomerDetailsLiveData();
                com.bumptech.glide.f.p(mutableLiveData11);
                mutableLiveData11.postValue(response);
                return;
            case 11:
                MutableLiveData mutableLiveData12 = baseViewModel.getLoyaltyLiveData();
                com.bumptech.glide.f.p(mutableLiveData12);
                mutableLiveData12.postValue(response);
                return;
            case 12:
                MutableLiveData mutableLiveData13 = baseViewModel.getOfferInfoLiveData();
                com.bumptech.glide.f.p(mutableLiveData13);
                mutableLiveData13.postValue(response);
                return;
            // Route 13 is the second route onto the content holder, with the same null test and
            // silent drop as route 9.
            case 13:
                MutableLiveData mutableLiveData14 = baseViewModel.getContentLiveData();
                if (mutableLiveData14 != null) {
                    mutableLiveData14.postValue(response);
                    return;
                }
                return;
            // Redeem results are split across three holders: OTP on route 0, coupons here on route
            // 14, and points on route 22. Each feature's observers see only their own redeem
            // results.
            case 14:
                MutableLiveData mutableLiveData15 = baseViewModel.getCouponRedeemLiveData();
                com.bumptech.glide.f.p(mutableLiveData15);
                mutableLiveData15.postValue(response);
                return;
            case 15:
                MutableLiveData mutableLiveData16 = baseViewModel.getPromotionDetailLiveData();
                com.bumptech.glide.f.p(mutableLiveData16);
                mutableLiveData16.postValue(response);
                return;
            case 16:
                MutableLiveData mutableLiveData17 = baseViewModel.getBonusLiveData();
                com.bumptech.glide.f.p(mutableLiveData17);
                mutableLiveData17.postValue(response);
                return;
            case 17:
                MutableLiveData mutableLiveData18 = baseViewModel.getRewardIssueLiveData();
                com.bumptech.glide.f.p(mutableLiveData18);
                mutableLiveData18.postValue(response);
                return;
            // Route 18 is the third content route. With 9, 13 and 18 in flight together, postValue
            // may coalesce their results, so a content observer can see only the last of them.
            case 18:
                MutableLiveData mutableLiveData19 = baseViewModel.getContentLiveData();
                if (mutableLiveData19 != null) {
                    mutableLiveData19.postValue(response);
                    return;
                }
                return;
            case 19:
                MutableLiveData mutableLiveData20 = baseViewModel.getCitiesAndStatesLiveData();
                com.bumptech.glide.f.p(mutableLiveData20);
                mutableLiveData20.postValue(response);
                return;
            case 20:
                MutableLiveData mutableLiveData21 = baseViewModel.getClubCardMigrationLiveData();
                com.bumptech.glide.f.p(mutableLiveData21);
                mutableLiveData21.postValue(response);
                return;
            case 21:
                MutableLiveData mutableLiveData22 = baseViewModel.getPhysicalCardLiveData();
                com.bumptech.glide.f.p(mutableLiveData22);
                mutableLiveData22.postValue(response);
                return;
            case 22:
                MutableLiveData mutableLiveData23 = baseViewModel.getRedeemPointsLiveData();
                com.bumptech.glide.f.p(mutableLiveData23);
                mutableLiveData23.postValue(response);
                return;
            case 23:
                MutableLiveData mutableLiveData24 = baseViewModel.getPartnershipTitleLiveData();
                com.bumptech.glide.f.p(mutableLiveData24);
                mutableLiveData24.postValue(response);
                return;
            case 24:
                MutableLiveData mutableLiveData25 = baseViewModel.getInfoLiveData();
                com.bumptech.glide.f.p(mutableLiveData25);
                mutableLiveData25.postValue(response);
                return;
            case 25:
                MutableLiveData mutableLiveData26 = baseViewModel.getUpdateCustomerLiveData();
                com.bumptech.glide.f.p(mutableLiveData26);
                mutableLiveData26.postValue(response);
                return;
            // Route 26 is the highest explicit route. A new route needs a new case before default
            // here and in both other callbacks, or its number falls through to the card images
            // holder.
            case 26:
                MutableLiveData mutableLiveData27 = baseViewModel.getToggleLiveData();
                com.bumptech.glide.f.p(mutableLiveData27);
                mutableLiveData27.postValue(response);
                return;
            // Every route not matched above lands here, including 27, any larger value and any
            // negative value; for example, route 99 and route -1 both post to the card images
            // holder.
            default:
                MutableLiveData mutableLiveData28 = baseViewModel.getCardImagesLiveData();
                com.bumptech.glide.f.p(mutableLiveData28);
                mutableLiveData28.postValue(response);
                return;
        }
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        BaseViewModel baseViewModel = this.viewModel;
        // This reads the final route field, so the branch is the same one that onServerError and
        // onFailure take for this instance.
        switch (this.route) {
            case 0:
                MutableLiveData mutableLiveData = baseViewModel.getRedeemOtpLiveData();
                com.bumptech.glide.f.p(mutableLiveData);
                mutableLiveData.postValue(response);
                return;
            case 1:
                MutableLiveData mutableLiveData2 = baseViewModel.getWebContentLiveData();
                com.bumptech.glide.f.p(mutableLiveData2);
                mutableLiveData2.postValue(response);
                return;
            case 2:
                MutableLiveData mutableLiveData3 = baseViewModel.getDigitalCardLiveData();
                com.bumptech.glide.f.p(mutableLiveData3);
                mutableLiveData3.postValue(response);
                return;
            case 3:
                MutableLiveData mutableLiveData4 = baseViewModel.getSubscriptionsLiveData();
                com.bumptech.glide.f.p(mutableLiveData4);
                mutableLiveData4.postValue(response);
                return;
            // As for errors, routes 4 and 6 share the activate-promo holder, so a success on one
            // replaces whatever the other last posted.
            case 4:
                MutableLiveData mutableLiveData5 = baseViewModel.getActivatePromoLiveData();
                com.bumptech.glide.f.p(mutableLiveData5);
                mutableLiveData5.postValue(response);
                return;
            case 5:
                MutableLiveData mutableLiveData6 = baseViewModel.getActivatePaymentPromoLiveData();
                com.bumptech.glide.f.p(mutableLiveData6);
                mutableLiveData6.postValue(response);
                return;
            case 6:
                MutableLiveData mutableLiveData7 = baseViewModel.getActivatePromoLiveData();
                com.bumptech.glide.f.p(mutableLiveData7);
                mutableLiveData7.postValue(response);
                return;
            case 7:
                MutableLiveData mutableLiveData8 = baseViewModel.getEmailLiveData();
                com.bumptech.glide.f.p(mutableLiveData8);
                mutableLiveData8.postValue(response);
                return;
            case 8:
                MutableLiveData mutableLiveData9 = baseViewModel.getStoresLiveData();
                com.bumptech.glide.f.p(mutableLiveData9);
                mutableLiveData9.postValue(response);
                return;
            // As for errors, routes 9, 13 and 18 share the content holder and are the only routes
            // that skip a missing holder.
            case 9:
                MutableLiveData mutableLiveData10 = baseViewModel.getContentLiveData();
                if (mutableLiveData10 != null) {
                    mutableLiveData10.postValue(response);
                    return;
                }
                return;
            case 10:
                MutableLiveData mutableLiveData11 = baseViewModel.getCustomerDetailsLiveData();
                com.bumptech.glide.f.p(mutableLiveData11);
                mutableLiveData11.postValue(response);
                return;
            case 11:
                MutableLiveData mutableLiveData12 = baseViewModel.getLoyaltyLiveData();
                com.bumptech.glide.f.p(mutableLiveData12);
                mutableLiveData12.postValue(response);
                return;
            case 12:
                MutableLiveData mutableLiveData13 = baseViewModel.getOfferInfoLiveData();
                com.bumptech.glide.f.p(mutableLiveData13);
                mutableLiveData13.postValue(response);
                return;
            case 13:
                MutableLiveData mutableLiveData14 = baseViewModel.getContentLiveData();
                if (mutableLiveData14 != null) {
                    mutableLiveData14.postValue(response);
                    return;
                }
                return;
            case 14:
                MutableLiveData mutableLiveData15 = baseViewModel.getCouponRedeemLiveData();
                com.bumptech.glide.f.p(mutableLiveData15);
                mutableLiveData15.postValue(response);
                return;
            case 15:
                MutableLiveData mutableLiveData16 = baseViewModel.getPromotionDetailLiveData();
                com.bumptech.glide.f.p(mutableLiveData16);
                mutableLiveData16.postValue(response);
                return;
            case 16:
                MutableLiveData mutableLiveData17 = baseViewModel.getBonusLiveData();
                com.bumptech.glide.f.p(mutableLiveData17);
                mutableLiveData17.postValue(response);
                return;
            case 17:
                MutableLiveData mutableLiveData18 = baseViewModel.getRewardIssueLiveData();
                com.bumptech.glide.f.p(mutableLiveData18);
                mutableLiveData18.postValue(response);
                return;
            case 18:
                MutableLiveData mutableLiveData19 = baseViewModel.getContentLiveData();
                if (mutableLiveData19 != null) {
                    mutableLiveData19.postValue(response);
                    return;
                }
                return;
            case 19:
                MutableLiveData mutableLiveData20 = baseViewModel.getCitiesAndStatesLiveData();
                com.bumptech.glide.f.p(mutableLiveData20);
                mutableLiveData20.postValue(response);
                return;
            case 20:
                MutableLiveData mutableLiveData21 = baseViewModel.getClubCardMigrationLiveData();
                com.bumptech.glide.f.p(mutableLiveData21);
                mutableLiveData21.postValue(response);
                return;
            case 21:
                MutableLiveData mutableLiveData22 = baseViewModel.getPhysicalCardLiveData();
                com.bumptech.glide.f.p(mutableLiveData22);
                mutableLiveData22.postValue(response);
                return;
            case 22:
                MutableLiveData mutableLiveData23 = baseViewModel.getRedeemPointsLiveData();
                com.bumptech.glide.f.p(mutableLiveData23);
                mutableLiveData23.postValue(response);
                return;
            case 23:
                MutableLiveData mutableLiveData24 = baseViewModel.getPartnershipTitleLiveData();
                com.bumptech.glide.f.p(mutableLiveData24);
                mutableLiveData24.postValue(response);
                return;
            case 24:
                MutableLiveData mutableLiveData25 = baseViewModel.getInfoLiveData();
                com.bumptech.glide.f.p(mutableLiveData25);
                mutableLiveData25.postValue(response);
                return;
            case 25:
                MutableLiveData mutableLiveData26 = baseViewModel.getUpdateCustomerLiveData();
                com.bumptech.glide.f.p(mutableLiveData26);
                mutableLiveData26.postValue(response);
                return;
            case 26:
                MutableLiveData mutableLiveData27 = baseViewModel.getToggleLiveData();
                com.bumptech.glide.f.p(mutableLiveData27);
                mutableLiveData27.postValue(response);
                return;
            // An unknown route still counts as a card images success; an out-of-range number is
            // never reported, it just posts here.
            default:
                MutableLiveData mutableLiveData28 = baseViewModel.getCardImagesLiveData();
                com.bumptech.glide.f.p(mutableLiveData28);
                mutableLiveData28.postValue(response);
                return;
        }
    }

    @Override
    public final void onFailure(ApiResponse response) {
        BaseViewModel baseViewModel = this.viewModel;
        // The branch taken is fixed by the final route field, matching the other two callbacks for
        // this instance.
        switch (this.route) {
            case 0:
                MutableLiveData mutableLiveData = baseViewModel.getRedeemOtpLiveData();
                com.bumptech.glide.f.p(mutableLiveData);
                mutableLiveData.postValue(response);
                return;
            case 1:
                MutableLiveData mutableLiveData2 = baseViewModel.getWebContentLiveData();
                com.bumptech.glide.f.p(mutableLiveData2);
                mutableLiveData2.postValue(response);
                return;
            case 2:
                MutableLiveData mutableLiveData3 = baseViewModel.getDigitalCardLiveData();
                com.bumptech.glide.f.p(mutableLiveData3);
                mutableLiveData3.postValue(response);
                return;
            case 3:
                MutableLiveData mutableLiveData4 = baseViewModel.getSubscriptionsLiveData();
                com.bumptech.glide.f.p(mutableLiveData4);
                mutableLiveData4.postValue(response);
                return;
            case 4:
                MutableLiveData mutableLiveData5 = baseViewModel.getActivatePromoLiveData();
                com.bumptech.glide.f.p(mutableLiveData5);
                mutableLiveData5.postValue(response);
                return;
            case 5:
                MutableLiveData mutableLiveData6 = baseViewModel.getActivatePaymentPromoLiveData();
                com.bumptech.glide.f.p(mutableLiveData6);
                mutableLiveData6.postValue(response);
                return;
            case 6:
                MutableLiveData mutableLiveData7 = baseViewModel.getActivatePromoLiveData();
                com.bumptech.glide.f.p(mutableLiveData7);
                mutableLiveData7.postValue(response);
                return;
            case 7:
                MutableLiveData mutableLiveData8 = baseViewModel.getEmailLiveData();
                com.bumptech.glide.f.p(mutableLiveData8);
                mutableLiveData8.postValue(response);
                return;
            case 8:
                MutableLiveData mutableLiveData9 = baseViewModel.getStoresLiveData();
                com.bumptech.glide.f.p(mutableLiveData9);
                mutableLiveData9.postValue(response);
                return;
            // The content routes test for null here too, so a failure on route 9, 13 or 18 is
            // dropped when the view model has no content holder.
            case 9:
                MutableLiveData mutableLiveData10 = baseViewModel.getContentLiveData();
                if (mutableLiveData10 != null) {
                    mutableLiveData10.postValue(response);
                    return;
                }
                return;
            case 10:
                MutableLiveData mutableLiveData11 = baseViewModel.getCustomerDetailsLiveData();
                com.bumptech.glide.f.p(mutableLiveData11);
                mutableLiveData11.postValue(response);
                return;
            case 11:
                MutableLiveData mutableLiveData12 = baseViewModel.getLoyaltyLiveData();
                com.bumptech.glide.f.p(mutableLiveData12);
                mutableLiveData12.postValue(response);
                return;
            case 12:
                MutableLiveData mutableLiveData13 = baseViewModel.getOfferInfoLiveData();
                com.bumptech.glide.f.p(mutableLiveData13);
                mutableLiveData13.postValue(response);
                return;
            case 13:
                MutableLiveData mutableLiveData14 = baseViewModel.getContentLiveData();
                if (mutableLiveData14 != null) {
                    mutableLiveData14.postValue(response);
                    return;
                }
                return;
            case 14:
                MutableLiveData mutableLiveData15 = baseViewModel.getCouponRedeemLiveData();
                com.bumptech.glide.f.p(mutableLiveData15);
                mutableLiveData15.postValue(response);
                return;
            case 15:
                MutableLiveData mutableLiveData16 = baseViewModel.getPromotionDetailLiveData();
                com.bumptech.glide.f.p(mutableLiveData16);
                mutableLiveData16.postValue(response);
                return;
            case 16:
                MutableLiveData mutableLiveData17 = baseViewModel.getBonusLiveData();
                com.bumptech.glide.f.p(mutableLiveData17);
                mutableLiveData17.postValue(response);
                return;
            case 17:
                MutableLiveData mutableLiveData18 = baseViewModel.getRewardIssueLiveData();
                com.bumptech.glide.f.p(mutableLiveData18);
                mutableLiveData18.postValue(response);
                return;
            case 18:
                MutableLiveData mutableLiveData19 = baseViewModel.getContentLiveData();
                if (mutableLiveData19 != null) {
                    mutableLiveData19.postValue(response);
                    return;
                }
                return;
            case 19:
                MutableLiveData mutableLiveData20 = baseViewModel.getCitiesAndStatesLiveData();
                com.bumptech.glide.f.p(mutableLiveData20);
                mutableLiveData20.postValue(response);
                return;
            case 20:
                MutableLiveData mutableLiveData21 = baseViewModel.getClubCardMigrationLiveData();
                com.bumptech.glide.f.p(mutableLiveData21);
                mutableLiveData21.postValue(response);
                return;
            case 21:
                MutableLiveData mutableLiveData22 = baseViewModel.getPhysicalCardLiveData();
                com.bumptech.glide.f.p(mutableLiveData22);
                mutableLiveData22.postValue(response);
                return;
            case 22:
                MutableLiveData mutableLiveData23 = baseViewModel.getRedeemPointsLiveData();
                com.bumptech.glide.f.p(mutableLiveData23);
                mutableLiveData23.postValue(response);
                return;
            case 23:
                MutableLiveData mutableLiveData24 = baseViewModel.getPartnershipTitleLiveData();
                com.bumptech.glide.f.p(mutableLiveData24);
                mutableLiveData24.postValue(response);
                return;
            case 24:
                MutableLiveData mutableLiveData25 = baseViewModel.getInfoLiveData();
                com.bumptech.glide.f.p(mutableLiveData25);
                mutableLiveData25.postValue(response);
                return;
            case 25:
                MutableLiveData mutableLiveData26 = baseViewModel.getUpdateCustomerLiveData();
                com.bumptech.glide.f.p(mutableLiveData26);
                mutableLiveData26.postValue(response);
                return;
            case 26:
                MutableLiveData mutableLiveData27 = baseViewModel.getToggleLiveData();
                com.bumptech.glide.f.p(mutableLiveData27);
                mutableLiveData27.postValue(response);
                return;
            // Failures for unknown routes also reach the card images holder, matching the other
            // two callbacks.
            default:
                MutableLiveData mutableLiveData28 = baseViewModel.getCardImagesLiveData();
                com.bumptech.glide.f.p(mutableLiveData28);
                mutableLiveData28.postValue(response);
                return;
        }
    }
}
