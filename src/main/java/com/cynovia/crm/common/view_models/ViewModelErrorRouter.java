/*
 * Routes API callback results to a LiveData on one of several concrete view model types, chosen by
 * a route number fixed at construction. Each route casts the stored BaseViewModel to the subclass
 * it expects, so the caller must pair the route with a matching view model or a ClassCastException
 * follows. Routes 1 to 6 and the default handle success, failure and server error alike. Route 0
 * differs: a success becomes a downloaded File set on a ContentViewModel, and any error becomes a
 * global EventBus event instead of a LiveData update.
 */
package com.cynovia.crm.common.view_models;

import androidx.lifecycle.MutableLiveData;

import api.ApiCallback;
import com.cynovia.crm.common.model.ApiResponse;
import com.cynovia.crm.common.views.payment.OTAPaymentViewModel;
import com.cynovia.crm.common.views.voc.VOCViewModel;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public final class ViewModelErrorRouter implements ApiCallback {

    // Selects which view model subclass and LiveData receive the response
    public final int route;

    /**
     * This is held as the base type and cast on each call. Route 0 needs a ContentViewModel on
     * success, 1 a CouponCodeViewModel, 2 a PartnershipViewModel, 3 a ReferralViewModel, 4 a
     * RegistrationViewModel, 5 a SettingViewModel and 6 an OTAPaymentViewModel. Every other value
     * needs a VOCViewModel.
     */
    public final BaseViewModel viewModel;

    public ViewModelErrorRouter(BaseViewModel baseViewModel, int route) {
        this.route = route;
        this.viewModel = baseViewModel;
    }

    @Override
    public final void onServerError(ApiResponse response) {
        int currentRoute = this.route;
        BaseViewModel baseViewModel = this.viewModel;
        switch (currentRoute) {
            case 0:
                // The response is not passed on, and subscribers get only this fixed string event.
                // The view model is not touched, so no cast happens on this path, and any
                // BaseViewModel works for route 0 errors.
                EventBus.getDefault().post("error_while_downloading");
                return;
            case 1:
                MutableLiveData mutableLiveData = ((CouponCodeViewModel) baseViewModel).getCouponResult();
                // When the getter returns null, the response is dropped silently; the same holds
                // on routes 2, 3, 5, 6 and the default.
                if (mutableLiveData != null) {
                    mutableLiveData.postValue(response);
                    return;
                }
                return;
            case 2:
                MutableLiveData mutableLiveData2 = ((PartnershipViewModel) baseViewModel).getRedeemableResult();
                if (mutableLiveData2 != null) {
                    mutableLiveData2.postValue(response);
                    return;
                }
                return;
            case 3:
                MutableLiveData mutableLiveData3 = ((ReferralViewModel) baseViewModel).getReferralData();
                if (mutableLiveData3 != null) {
                    mutableLiveData3.postValue(response);
                    return;
                }
                return;
            // Unlike the other LiveData routes, the registration holder is used without a null
            // check, so a null getter result throws NullPointerException.
            case 4:
                ((RegistrationViewModel) baseViewModel).getRegistrationLiveData().postValue(response);
                return;
            case 5:
                MutableLiveData mutableLiveData4 = ((SettingViewModel) baseViewModel).getSubscriptionsData();
                if (mutableLiveData4 != null) {
                    mutableLiveData4.postValue(response);
                    return;
                }
                return;
            case 6:
                // On the payment view model, success and failure alike go to the holder named for
                // error codes; observers must inspect the response to tell them apart.
                MutableLiveData mutableLiveData5 = ((OTAPaymentViewModel) baseViewModel).getErrorCodesLiveData();
                if (mutableLiveData5 != null) {
                    mutableLiveData5.postValue(response);
                    return;
                }
                return;
            // Any route above 6 or below 0 lands here. For example, route 7 or -1 both need a
            // VOCViewModel and post to its selected-survey holder.
            default:
                MutableLiveData mutableLiveData6 = ((VOCViewModel) baseViewModel).getSelectedSurvey();
                if (mutableLiveData6 != null) {
                    mutableLiveData6.postValue(response);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        // The routes match onServerError except route 0. Keep the three switches aligned when
        // adding a route, or one outcome will reach a different holder or cast.
        int currentRoute = this.route;
        BaseViewModel baseViewModel = this.viewModel;
        switch (currentRoute) {
            // Route 0 success uses setValue, so this callback must run on the main thread, whereas
            // the other routes post. A null response stores null. A non-null response whose body
            // is not a File throws ClassCastException. Otherwise observers of getDownloadedFile
            // receive the File immediately.
            case 0:
                ((ContentViewModel) baseViewModel).getDownloadedFile().setValue((File) (response != null ? response.getResponseBody() : null));
                return;
            case 1:
                MutableLiveData mutableLiveData = ((CouponCodeViewModel) baseViewModel).getCouponResult();
                if (mutableLiveData != null) {
                    mutableLiveData.postValue(response);
                    return;
                }
                return;
            case 2:
                MutableLiveData mutableLiveData2 = ((PartnershipViewModel) baseViewModel).getRedeemableResult();
                if (mutableLiveData2 != null) {
                    mutableLiveData2.postValue(response);
                    return;
                }
                return;
            case 3:
                MutableLiveData mutableLiveData3 = ((ReferralViewModel) baseViewModel).getReferralData();
                if (mutableLiveData3 != null) {
                    mutableLiveData3.postValue(response);
                    return;
                }
                return;
            case 4:
                ((RegistrationViewModel) baseViewModel).getRegistrationLiveData().postValue(response);
                return;
            case 5:
                MutableLiveData mutableLiveData4 = ((SettingViewModel) baseViewModel).getSubscriptionsData();
                if (mutableLiveData4 != null) {
                    mutableLiveData4.postValue(response);
                    return;
                }
                return;
            case 6:
                MutableLiveData mutableLiveData5 = ((OTAPaymentViewModel) baseViewModel).getErrorCodesLiveData();
                if (mutableLiveData5 != null) {
                    mutableLiveData5.postValue(response);
                    return;
                }
                return;
            default:
                MutableLiveData mutableLiveData6 = ((VOCViewModel) baseViewModel).getSelectedSurvey();
                if (mutableLiveData6 != null) {
                    mutableLiveData6.postValue(response);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onFailure(ApiResponse response) {
        int currentRoute = this.route;
        BaseViewModel baseViewModel = this.viewModel;
        switch (currentRoute) {
            // As in onServerError, a failed download only raises the global event and leaves the
            // downloaded-file holder unchanged.
            case 0:
                EventBus.getDefault().post("error_while_downloading");
                return;
            case 1:
                // Failures on routes 1 to 6 and the default reuse the success holders, so, for
                // example, a failed coupon check replaces the last coupon result.
                MutableLiveData mutableLiveData = ((CouponCodeViewModel) baseViewModel).getCouponResult();
                if (mutableLiveData != null) {
                    mutableLiveData.postValue(response);
                    return;
                }
                return;
            case 2:
                MutableLiveData mutableLiveData2 = ((PartnershipViewModel) baseViewModel).getRedeemableResult();
                if (mutableLiveData2 != null) {
                    mutableLiveData2.postValue(response);
                    return;
                }
                return;
            case 3:
                MutableLiveData mutableLiveData3 = ((ReferralViewModel) baseViewModel).getReferralData();
                if (mutableLiveData3 != null) {
                    mutableLiveData3.postValue(response);
                    return;
                }
                return;
            case 4:
                ((RegistrationViewModel) baseViewModel).getRegistrationLiveData().postValue(response);
                return;
            case 5:
                MutableLiveData mutableLiveData4 = ((SettingViewModel) baseViewModel).getSubscriptionsData();
                if (mutableLiveData4 != null) {
                    mutableLiveData4.postValue(response);
                    return;
                }
                return;
            case 6:
                MutableLiveData mutableLiveData5 = ((OTAPaymentViewModel) baseViewModel).getErrorCodesLiveData();
                if (mutableLiveData5 != null) {
                    mutableLiveData5.postValue(response);
                    return;
                }
                return;
            default:
                MutableLiveData mutableLiveData6 = ((VOCViewModel) baseViewModel).getSelectedSurvey();
                if (mutableLiveData6 != null) {
                    mutableLiveData6.postValue(response);
                    return;
                }
                return;
        }
    }
}
