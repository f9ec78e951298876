/*
 * Handles the result of a customer-link call for a BaseViewModel. Every outcome is posted to the
 * view model's link-customer LiveData. A success with a non-null scheme first sends a
 * scheme-linked tracking event carrying the current customer's user id and a timestamp.
 */
package com.cynovia.crm.common.view_models;

import androidx.lifecycle.MutableLiveData;

import api.ApiCallback;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.ApiResponse;
import com.cynovia.crm.common.model.request.behavioralevents.SchemeLinkedTracking;
import com.cynovia.crm.common.repositories.ApiRepository;

import java.util.Date;

public final class SchemeTrackingResponseHandler implements ApiCallback {

    /**
     * This may be null. A null scheme skips tracking in onSuccess, but the response is still
     * posted.
     */
    public final String scheme;

    public final BaseViewModel viewModel;

    public SchemeTrackingResponseHandler(String str, BaseViewModel baseViewModel) {
        this.scheme = str;
        this.viewModel = baseViewModel;
    }

    @Override
    public final void onServerError(ApiResponse response) {
        MutableLiveData mutableLiveData = this.viewModel.getLinkCustomerLiveData();
        com.bumptech.glide.f.p(mutableLiveData);
        mutableLiveData.postValue(response);
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        String str = this.scheme;
        BaseViewModel baseViewModel = this.viewModel;
        if (str != null) {
            // Track the linked scheme for the current customer
            AppPreferences.getInstance().getClass();
            String userId = AppPreferences.getCustomer().getUserId();
            // The timestamp is the current time, rendered by the shared
            // CommonUtils.dateTimeFormat, so its layout follows that formatter.
            String format = CommonUtils.dateTimeFormat.format(new Date());
            com.bumptech.glide.f.r(format, "format(...)");
            com.bumptech.glide.f.p(userId);
            SchemeLinkedTracking tracking = new SchemeLinkedTracking(format, "scheme_linked", this.scheme, userId);
            baseViewModel.getRepository().getClass();
            // Tracking is started before the response is posted, so observers are notified only
            // after trackSchemeLinked has returned.
            ApiRepository.trackSchemeLinked(tracking);
        }
        MutableLiveData mutableLiveData = baseViewModel.getLinkCustomerLiveData();
        com.bumptech.glide.f.p(mutableLiveData);
        mutableLiveData.postValue(response);
    }

    @Override
    public final void onFailure(ApiResponse response) {
        MutableLiveData mutableLiveData = this.viewModel.getLinkCustomerLiveData();
        com.bumptech.glide.f.p(mutableLiveData);
        mutableLiveData.postValue(response);
    }
}
