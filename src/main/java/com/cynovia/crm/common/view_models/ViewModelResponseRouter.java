package com.cynovia.crm.common.view_models;

import androidx.lifecycle.MutableLiveData;

import api.ApiCallback;
import com.cynovia.crm.common.model.ApiResponse;

/**
 * One instance serves one request. The route fixed at construction picks the target LiveData.
 * Success, server error and failure for that route all go to the same LiveData, so observers must
 * read the ApiResponse itself to tell the outcomes apart.
 */
public final class ViewModelResponseRouter implements ApiCallback {

    // Selects which LiveData of the view model receives the response
    public final int route;

    /**
     * Held for the life of this callback, so a pending request keeps the view model reachable
     * until the callback is released.
     */
    public final BaseViewModel viewModel;

    /**
     * Route values 0 to 26 each name a target. Any other value, including 27 and negatives, falls
     * through to cardImagesLiveData instead of failing.
     */
    public ViewModelResponseRouter(BaseViewModel baseViewModel, int route) {
        this.route = route;
        this.viewModel = baseViewModel;
    }

    @Override
    public final void onServerError(ApiResponse response) {
        BaseViewModel baseViewModel = this.viewModel;
        switch (this.route) {
            // The case order here must match onSuccess and onFailure exactly. Otherwise one
            // request's outcomes would reach different LiveData.
            case 0:
                MutableLiveData<ApiResponse> mutableLiveData = baseViewModel.redeemOtpLiveData;
                com.bumptech.glide.f.p(mutableLiveData);
                mutableLiveData.postValue(response);
                return;
            case 1:
                MutableLiveData<ApiResponse> mutableLiveData2 = baseViewModel.webContentLiveData;
                com.bumptech.glide.f.p(mutableLiveData2);
                mutableLiveData2.postValue(response);
                return;
            case 2:
                MutableLiveData<ApiResponse> mutableLiveData3 = baseViewModel.digitalCardLiveData;
                com.bumptech.glide.f.p(mutableLiveData3);
                mutableLiveData3.postValue(response);
                return;
            case 3:
                MutableLiveData<ApiResponse> mutableLiveData4 = baseViewModel.subscriptionsLiveData;
                com.bumptech.glide.f.p(mutableLiveData4);
                mutableLiveData4.postValue(response);
                return;
            // Routes 4 and 6 both deliver to activatePromoLiveData. A screen observing it cannot
            // tell from the LiveData alone which of the two requests answered.
            case 4:
                MutableLiveData<ApiResponse> mutableLiveData5 = baseViewModel.activatePromoLiveData;
                com.bumptech.glide.f.p(mutableLiveData5);
                mutableLiveData5.postValue(response);
                return;
            case 5:
                MutableLiveData<ApiResponse> mutableLiveData6 = baseViewModel.activatePaymentPromoLiveData;
                com.bumptech.glide.f.p(mutableLiveData6);
                mutableLiveData6.postValue(response);
                return;
            case 6:
                MutableLiveData<ApiResponse> mutableLiveData7 = baseViewModel.activatePromoLiveData;
                com.bumptech.glide.f.p(mutableLiveData7);
                mutableLiveData7.postValue(response);
                return;
            case 7:
                MutableLiveData<ApiResponse> mutableLiveData8 = baseViewModel.emailLiveData;
                com.bumptech.glide.f.p(mutableLiveData8);
                mutableLiveData8.postValue(response);
                return;
            case 8:
                MutableLiveData<ApiResponse> mutableLiveData9 = baseViewModel.storesLiveData;
                com.bumptech.glide.f.p(mutableLiveData9);
                mutableLiveData9.postValue(response);
                return;
            // Routes 9, 13 and 18 share contentLiveData and test it for null instead. When it is
            // null, the response is dropped with no error or retry.
            case 9:
                MutableLiveData<ApiResponse> mutableLiveData10 = baseViewModel.contentLiveData;
                if (mutableLiveData10 != null) {
                    mutableLiveData10.postValue(response);
                    return;
                }
                return;
            case 10:
                MutableLiveData<ApiResponse> mutableLiveData11 = baseViewModel.customerDetailsLiveData;
                com.bumptech.glide.f.p(mutableLiveData11);
                mutableLiveData11.postValue(response);
                return;
            case 11:
                MutableLiveData<ApiResponse> mutableLiveData12 = baseViewModel.loyaltyLiveData;
                com.bumptech.glide.f.p(mutableLiveData12);
                mutableLiveData12.postValue(response);
                return;
            // Route 12 targets offerInfoLiveData, while route 15 targets promotionDetailLiveData.
            // Keep the two distinct when adding offer-related routes.
            case 12:
                MutableLiveData<ApiResponse> mutableLiveData13 = baseViewModel.offerInfoLiveData;
                com.bumptech.glide.f.p(mutableLiveData13);
                mutableLiveData13.postValue(response);
                return;
            case 13:
                MutableLiveData<ApiResponse> mutableLiveData14 = baseViewModel.contentLiveData;
                if (mutableLiveData14 != null) {
                    mutableLiveData14.postValue(response);
                    return;
                }
                return;
            case 14:
                MutableLiveData<ApiResponse> mutableLiveData15 = baseViewModel.couponRedeemLiveData;
                com.bumptech.glide.f.p(mutableLiveData15);
                mutableLiveData15.postValue(response);
                return;
            case 15:
                MutableLiveData<ApiResponse> mutableLiveData16 = baseViewModel.promotionDetailLiveData;
                com.bumptech.glide.f.p(mutableLiveData16);
                mutableLiveData16.postValue(response);
                return;
            case 16:
                MutableLiveData<ApiResponse> mutableLiveData17 = baseViewModel.bonusLiveData;
                com.bumptech.glide.f.p(mutableLiveData17);
                mutableLiveData17.postValue(response);
                return;
            case 17:
                MutableLiveData<ApiResponse> mutableLiveData18 = baseViewModel.rewardIssueLiveData;
                com.bumptech.glide.f.p(mutableLiveData18);
                mutableLiveData18.postValue(response);
                return;
            case 18:
                MutableLiveData<ApiResponse> mutableLiveData19 = baseViewModel.contentLiveData;
                if (mutableLiveData19 != null) {
                    mutableLiveData19.postValue(response);
                    return;
                }
                return;
            case 19:
                MutableLiveData<ApiResponse> mutableLiveData20 = baseViewModel.citiesAndStatesLiveData;
                com.bumptech.glide.f.p(mutableLiveData20);
                mutableLiveData20.postValue(response);
                return;
            case 20:
                MutableLiveData<ApiResponse> mutableLiveData21 = baseViewModel.clubCardMigrationLiveData;
                com.bumptech.glide.f.p(mutableLiveData21);
                mutableLiveData21.postValue(response);
                return;
            case 21:
                MutableLiveData<ApiResponse> mutableLiveData22 = baseViewModel.physicalCardLiveData;
                com.bumptech.glide.f.p(mutableLiveData22);
                mutableLiveData22.postValue(response);
                return;
            case 22:
                MutableLiveData<ApiResponse> mutableLiveData23 = baseViewModel.redeemPointsLiveData;
                com.bumptech.glide.f.p(mutableLiveData23);
                mutableLiveData23.postValue(response);
                return;
            case 23:
                MutableLiveData<ApiResponse> mutableLiveData24 = baseViewModel.partnershipTitleLiveData;
                com.bumptech.glide.f.p(mutableLiveData24);
                mutableLiveData24.postValue(response);
                return;
            case 24:
                MutableLiveData<ApiResponse> mutableLiveData25 = baseViewModel.infoLiveData;
                com.bumptech.glide.f.p(mutableLiveData25);
                mutableLiveData25.postValue(response);
                return;
            case 25:
                MutableLiveData<ApiResponse> mutableLiveData26 = baseViewModel.updateCustomerLiveData;
                com.bumptech.glide.f.p(mutableLiveData26);
                mutableLiveData26.postValue(response);
                return;
            case 26:
                MutableLiveData<ApiResponse> mutableLiveData27 = baseViewModel.toggleLiveData;
                com.bumptech.glide.f.p(mutableLiveData27);
                mutableLiveData27.postValue(response);
                return;
            // Every unlisted route value lands here, so a mistyped route silently feeds
            // cardImagesLiveData rather than raising an error.
            default:
                MutableLiveData<ApiResponse> mutableLiveData28 = baseViewModel.cardImagesLiveData;
                com.bumptech.glide.f.p(mutableLiveData28);
                mutableLiveData28.postValue(response);
                return;
        }
    }

    /**
     * Uses the same route table as onServerError. A successful response reaches exactly the
     * LiveData that an error for the same route would reach.
     */
    @Override
    public final void onSuccess(ApiResponse response) {
        BaseViewModel baseViewModel = this.viewModel;
        switch (this.route) {
            case 0:
                MutableLiveData<ApiResponse> mutableLiveData = baseViewModel.redeemOtpLiveData;
                com.bumptech.glide.f.p(mutableLiveData);
                mutableLiveData.postValue(response);
                return;
            case 1:
                MutableLiveData<ApiResponse> mutableLiveData2 = baseViewModel.webContentLiveData;
                com.bumptech.glide.f.p(mutableLiveData2);
                mutableLiveData2.postValue(response);
                return;
            case 2:
                MutableLiveData<ApiResponse> mutableLiveData3 = baseViewModel.digitalCardLiveData;
                com.bumptech.glide.f.p(mutableLiveData3);
                mutableLiveData3.postValue(response);
                return;
            case 3:
                MutableLiveData<ApiResponse> mutableLiveData4 = baseViewModel.subscriptionsLiveData;
                com.bumptech.glide.f.p(mutableLiveData4);
                mutableLiveData4.postValue(response);
                return;
            // As in onServerError, routes 4 and 6 both post to activatePromoLiveData.
            case 4:
                MutableLiveData<ApiResponse> mutableLiveData5 = baseViewModel.activatePromoLiveData;
                com.bumptech.glide.f.p(mutableLiveData5);
                mutableLiveData5.postValue(response);
                return;
            case 5:
                MutableLiveData<ApiResponse> mutableLiveData6 = baseViewModel.activatePaymentPromoLiveData;
                com.bumptech.glide.f.p(mutableLiveData6);
                mutableLiveData6.postValue(response);
                return;
            case 6:
                MutableLiveData<ApiResponse> mutableLiveData7 = baseViewModel.activatePromoLiveData;
                com.bumptech.glide.f.p(mutableLiveData7);
                mutableLiveData7.postValue(response);
                return;
            case 7:
                MutableLiveData<ApiResponse> mutableLiveData8 = baseViewModel.emailLiveData;
                com.bumptech.glide.f.p(mutableLiveData8);
                mutableLiveData8.postValue(response);
                return;
            case 8:
                MutableLiveData<ApiResponse> mutableLiveData9 = baseViewModel.storesLiveData;
                com.bumptech.glide.f.p(mutableLiveData9);
                mutableLiveData9.postValue(response);
                return;
            // A null contentLiveData drops the successful response silently on routes 9, 13 and
            // 18.
            case 9:
                MutableLiveData<ApiResponse> mutableLiveData10 = baseViewModel.contentLiveData;
                if (mutableLiveData10 != null) {
                    mutableLiveData10.postValue(response);
                    return;
                }
                return;
            case 10:
                MutableLiveData<ApiResponse> mutableLiveData11 = baseViewModel.customerDetailsLiveData;
                com.bumptech.glide.f.p(mutableLiveData11);
                mutableLiveData11.postValue(response);
                return;
            case 11:
                MutableLiveData<ApiResponse> mutableLiveData12 = baseViewModel.loyaltyLiveData;
                com.bumptech.glide.f.p(mutableLiveData12);
                mutableLiveData12.postValue(response);
                return;
            case 12:
                MutableLiveData<ApiResponse> mutableLiveData13 = baseViewModel.offerInfoLiveData;
                com.bumptech.glide.f.p(mutableLiveData13);
                mutableLiveData13.postValue(response);
                return;
            case 13:
                MutableLiveData<ApiResponse> mutableLiveData14 = baseViewModel.contentLiveData;
                if (mutableLiveData14 != null) {
                    mutableLiveData14.postValue(response);
                    return;
                }
                return;
            case 14:
                MutableLiveData<ApiResponse> mutableLiveData15 = baseViewModel.couponRedeemLiveData;
                com.bumptech.glide.f.p(mutableLiveData15);
                mutableLiveData15.postValue(response);
                return;
            case 15:
                MutableLiveData<ApiResponse> mutableLiveData16 = baseViewModel.promotionDetailLiveData;
                com.bumptech.glide.f.p(mutableLiveData16);
                mutableLiveData16.postValue(response);
                return;
            case 16:
                MutableLiveData<ApiResponse> mutableLiveData17 = baseViewModel.bonusLiveData;
                com.bumptech.glide.f.p(mutableLiveData17);
                mutableLiveData17.postValue(response);
                return;
            case 17:
                MutableLiveData<ApiResponse> mutableLiveData18 = baseViewModel.rewardIssueLiveData;
                com.bumptech.glide.f.p(mutableLiveData18);
                mutableLiveData18.postValue(response);
                return;
            case 18:
                MutableLiveData<ApiResponse> mutableLiveData19 = baseViewModel.contentLiveData;
                if (mutableLiveData19 != null) {
                    mutableLiveData19.postValue(response);
                    return;
                }
                return;
            case 19:
                MutableLiveData<ApiResponse> mutableLiveData20 = baseViewModel.citiesAndStatesLiveData;
                com.bumptech.glide.f.p(mutableLiveData20);
                mutableLiveData20.postValue(response);
                return;
            case 20:
                MutableLiveData<ApiResponse> mutableLiveData21 = baseViewModel.clubCardMigrationLiveData;
                com.bumptech.glide.f.p(mutableLiveData21);
                mutableLiveData21.postValue(response);
                return;
            case 21:
                MutableLiveData<ApiResponse> mutableLiveData22 = baseViewModel.physicalCardLiveData;
                com.bumptech.glide.f.p(mutableLiveData22);
                mutableLiveData22.postValue(response);
                return;
            case 22:
                MutableLiveData<ApiResponse> mutableLiveData23 = baseViewModel.redeemPointsLiveData;
                com.bumptech.glide.f.p(mutableLiveData23);
                mutableLiveData23.postValue(response);
                return;
            case 23:
                MutableLiveData<ApiResponse> mutableLiveData24 = baseViewModel.partnershipTitleLiveData;
                com.bumptech.glide.f.p(mutableLiveData24);
                mutableLiveData24.postValue(response);
                return;
            case 24:
                MutableLiveData<ApiResponse> mutableLiveData25 = baseViewModel.infoLiveData;
                com.bumptech.glide.f.p(mutableLiveData25);
                mutableLiveData25.postValue(response);
                return;
            case 25:
                MutableLiveData<ApiResponse> mutableLiveData26 = baseViewModel.updateCustomerLiveData;
                com.bumptech.glide.f.p(mutableLiveData26);
                mutableLiveData26.postValue(response);
                return;
            case 26:
                MutableLiveData<ApiResponse> mutableLiveData27 = baseViewModel.toggleLiveData;
                com.bumptech.glide.f.p(mutableLiveData27);
                mutableLiveData27.postValue(response);
                return;
            // Any route outside 0 to 26 posts its success to cardImagesLiveData.
            default:
                MutableLiveData<ApiResponse> mutableLiveData28 = baseViewModel.cardImagesLiveData;
                com.bumptech.glide.f.p(mutableLiveData28);
                mutableLiveData28.postValue(response);
                return;
        }
    }

    /**
     * Uses the same route table again. Failure responses replace whatever success or error value
     * the LiveData held, because each post overwrites the previous value.
     */
    @Override
    public final void onFailure(ApiResponse response) {
        BaseViewModel baseViewModel = this.viewModel;
        switch (this.route) {
            case 0:
                MutableLiveData<ApiResponse> mutableLiveData = baseViewModel.redeemOtpLiveData;
                com.bumptech.glide.f.p(mutableLiveData);
                mutableLiveData.postValue(response);
                return;
            case 1:
                MutableLiveData<ApiResponse> mutableLiveData2 = baseViewModel.webContentLiveData;
                com.bumptech.glide.f.p(mutableLiveData2);
                mutableLiveData2.postValue(response);
                return;
            case 2:
                MutableLiveData<ApiResponse> mutableLiveData3 = baseViewModel.digitalCardLiveData;
                com.bumptech.glide.f.p(mutableLiveData3);
                mutableLiveData3.postValue(response);
                return;
            case 3:
                MutableLiveData<ApiResponse> mutableLiveData4 = baseViewModel.subscriptionsLiveData;
                com.bumptech.glide.f.p(mutableLiveData4);
                mutableLiveData4.postValue(response);
                return;
            // Routes 4 and 6 share activatePromoLiveData here too.
            case 4:
                MutableLiveData<ApiResponse> mutableLiveData5 = baseViewModel.activatePromoLiveData;
                com.bumptech.glide.f.p(mutableLiveData5);
                mutableLiveData5.postValue(response);
                return;
            case 5:
                MutableLiveData<ApiResponse> mutableLiveData6 = baseViewModel.activatePaymentPromoLiveData;
                com.bumptech.glide.f.p(mutableLiveData6);
                mutableLiveData6.postValue(response);
                return;
            case 6:
                MutableLiveData<ApiResponse> mutableLiveData7 = baseViewModel.activatePromoLiveData;
                com.bumptech.glide.f.p(mutableLiveData7);
                mutableLiveData7.postValue(response);
                return;
            case 7:
                MutableLiveData<ApiResponse> mutableLiveData8 = baseViewModel.emailLiveData;
                com.bumptech.glide.f.p(mutableLiveData8);
                mutableLiveData8.postValue(response);
                return;
            case 8:
                MutableLiveData<ApiResponse> mutableLiveData9 = baseViewModel.storesLiveData;
                com.bumptech.glide.f.p(mutableLiveData9);
                mutableLiveData9.postValue(response);
                return;
            // With contentLiveData null, the failure is lost and no observer learns the request
            // ended.
            case 9:
                MutableLiveData<ApiResponse> mutableLiveData10 = baseViewModel.contentLiveData;
                if (mutableLiveData10 != null) {
                    mutableLiveData10.postValue(response);
                    return;
                }
                return;
            case 10:
                MutableLiveData<ApiResponse> mutableLiveData11 = baseViewModel.customerDetailsLiveData;
                com.bumptech.glide.f.p(mutableLiveData11);
                mutableLiveData11.postValue(response);
                return;
            case 11:
                MutableLiveData<ApiResponse> mutableLiveData12 = baseViewModel.loyaltyLiveData;
                com.bumptech.glide.f.p(mutableLiveData12);
                mutableLiveData12.postValue(response);
                return;
            case 12:
                MutableLiveData<ApiResponse> mutableLiveData13 = baseViewModel.offerInfoLiveData;
                com.bumptech.glide.f.p(mutableLiveData13);
                mutableLiveData13.postValue(response);
                return;
            case 13:
                MutableLiveData<ApiResponse> mutableLiveData14 = baseViewModel.contentLiveData;
                if (mutableLiveData14 != null) {
                    mutableLiveData14.postValue(response);
                    return;
                }
                return;
            case 14:
                MutableLiveData<ApiResponse> mutableLiveData15 = baseViewModel.couponRedeemLiveData;
                com.bumptech.glide.f.p(mutableLiveData15);
                mutableLiveData15.postValue(response);
                return;
            case 15:
                MutableLiveData<ApiResponse> mutableLiveData16 = baseViewModel.promotionDetailLiveData;
                com.bumptech.glide.f.p(mutableLiveData16);
                mutableLiveData16.postValue(response);
                return;
            case 16:
                MutableLiveData<ApiResponse> mutableLiveData17 = baseViewModel.bonusLiveData;
                com.bumptech.glide.f.p(mutableLiveData17);
                mutableLiveData17.postValue(response);
                return;
            case 17:
                MutableLiveData<ApiResponse> mutableLiveData18 = baseViewModel.rewardIssueLiveData;
                com.bumptech.glide.f.p(mutableLiveData18);
                mutableLiveData18.postValue(response);
                return;
            case 18:
                MutableLiveData<ApiResponse> mutableLiveData19 = baseViewModel.contentLiveData;
                if (mutableLiveData19 != null) {
                    mutableLiveData19.postValue(response);
                    return;
                }
                return;
            case 19:
                MutableLiveData<ApiResponse> mutableLiveData20 = baseViewModel.citiesAndStatesLiveData;
                com.bumptech.glide.f.p(mutableLiveData20);
                mutableLiveData20.postValue(response);
                return;
            case 20:
                MutableLiveData<ApiResponse> mutableLiveData21 = baseViewModel.clubCardMigrationLiveData;
                com.bumptech.glide.f.p(mutableLiveData21);
                mutableLiveData21.postValue(response);
                return;
            case 21:
                MutableLiveData<ApiResponse> mutableLiveData22 = baseViewModel.physicalCardLiveData;
                com.bumptech.glide.f.p(mutableLiveData22);
                mutableLiveData22.postValue(response);
                return;
            case 22:
                MutableLiveData<ApiResponse> mutableLiveData23 = baseViewModel.redeemPointsLiveData;
                com.bumptech.glide.f.p(mutableLiveData23);
                mutableLiveData23.postValue(response);
                return;
            case 23:
                MutableLiveData<ApiResponse> mutableLiveData24 = baseViewModel.partnershipTitleLiveData;
                com.bumptech.glide.f.p(mutableLiveData24);
                mutableLiveData24.postValue(response);
                return;
            case 24:
                MutableLiveData<ApiResponse> mutableLiveData25 = baseViewModel.infoLiveData;
                com.bumptech.glide.f.p(mutableLiveData25);
                mutableLiveData25.postValue(response);
                return;
            case 25:
                MutableLiveData<ApiResponse> mutableLiveData26 = baseViewModel.updateCustomerLiveData;
                com.bumptech.glide.f.p(mutableLiveData26);
                mutableLiveData26.postValue(response);
                return;
            case 26:
                MutableLiveData<ApiResponse> mutableLiveData27 = baseViewModel.toggleLiveData;
                com.bumptech.glide.f.p(mutableLiveData27);
                mutableLiveData27.postValue(response);
                return;
            // Out-of-range routes report failures through cardImagesLiveData as well.
            default:
                MutableLiveData<ApiResponse> mutableLiveData28 = baseViewModel.cardImagesLiveData;
                com.bumptech.glide.f.p(mutableLiveData28);
                mutableLiveData28.postValue(response);
                return;
        }
    }
}
