/*
 * Forwards the outcome of a profile-area API call into one LiveData stream of a ProfileViewModel,
 * with the stream chosen by the integer given at construction. Success, failure and server error
 * all route the same way. Observers of a stream therefore get every outcome as an ApiResponse and
 * must tell the outcomes apart from its contents. Each instance is tied to one view model and one
 * stream for its whole life, so serving another stream takes another instance. Because postValue
 * is used, the callbacks may arrive on any thread, and the value reaches observers later on the
 * main thread.
 */
package com.cynovia.crm.common.view_models;

import androidx.lifecycle.MutableLiveData;

import com.cynovia.crm.common.model.ApiResponse;

import api.ApiCallback;

public final class ProfileLiveDataDispatcher implements ApiCallback {
    /**
     * 0 wallet (coin vouchers), 1 profile, 2 personal, 3 vehicles, 4 preferences, 5 settings. Any other
     * value, negative included, goes to contactData.
     */
    public final int type;
    /**
     * Target of every post. The LiveData fields are read from it when a callback runs, not at
     * construction, so a field assigned later is still seen.
     */
    public final ProfileViewModel viewModel;

    /**
     * Takes the view model first and the stream selector second. The selector is not checked, so
     * an unknown value routes to contactData.
     */
    public ProfileLiveDataDispatcher(ProfileViewModel profileViewModel, int i) {
        this.type = i;
        this.viewModel = profileViewModel;
    }

    @Override // api.ApiCallback
    public final void onSuccess(ApiResponse apiResponse) {
        // Each case reads its field afresh and posts only if it is non-null. A null field drops
        // the response with no error and no fallback to another stream.
        switch (this.type) {
            case 0:
                MutableLiveData coinVourcherData = this.viewModel.walletData;
                if (coinVourcherData != null) {
                    // postValue hands the value to the main thread. If several posts land before
                    // that runs, observers see only the last one.
                    coinVourcherData.postValue(apiResponse);
                    return;
                }
                return;
            case 1:
                MutableLiveData profileInfoData = this.viewModel.profileLiveData;
                if (profileInfoData != null) {
                    // Case 1 targets profileLiveData and case 2 targets personalData. These are
                    // separate streams, so an observer of one never sees the other's responses.
                    profileInfoData.postValue(apiResponse);
                    return;
                }
                return;
            case 2:
                MutableLiveData profileData = this.viewModel.personalData;
                if (profileData != null) {
                    profileData.postValue(apiResponse);
                    return;
                }
                return;
            case 3:
                MutableLiveData vehicleData = this.viewModel.vehicleData;
                if (vehicleData != null) {
                    vehicleData.postValue(apiResponse);
                    return;
                }
                return;
            case 4:
                MutableLiveData preferenceData = this.viewModel.preferenceData;
                if (preferenceData != null) {
                    preferenceData.postValue(apiResponse);
                    return;
                }
                return;
            case 5:
                MutableLiveData settingsData = this.viewModel.settingsData;
                if (settingsData != null) {
                    settingsData.postValue(apiResponse);
                    return;
                }
                return;
            // Covers 6 and above and every negative value; for example, type 7 and type -1 both
            // post to contactData.
            default:
                MutableLiveData mutableLiveData = this.viewModel.contactData;
                if (mutableLiveData != null) {
                    mutableLiveData.postValue(apiResponse);
                    return;
                }
                return;
        }
    }

    /**
     * Same routing as onSuccess: a failed call is posted to the same stream, so the UI learns of
     * failure through the observer that handles success.
     */
    @Override // api.ApiCallback
    public final void onFailure(ApiResponse apiResponse) {
        switch (this.type) {
            case 0:
                MutableLiveData coinVourcherData = this.viewModel.walletData;
                if (coinVourcherData != null) {
                    coinVourcherData.postValue(apiResponse);
                    return;
                }
                return;
            case 1:
                MutableLiveData profileInfoData = this.viewModel.profileLiveData;
                if (profileInfoData != null) {
                    profileInfoData.postValue(apiResponse);
                    return;
                }
                return;
            case 2:
                MutableLiveData profileData = this.viewModel.personalData;
                if (profileData != null) {
                    profileData.postValue(apiResponse);
                    return;
                }
                return;
            case 3:
                MutableLiveData vehicleData = this.viewModel.vehicleData;
                if (vehicleData != null) {
                    vehicleData.postValue(apiResponse);
                    return;
                }
                return;
            case 4:
                MutableLiveData preferenceData = this.viewModel.preferenceData;
                if (preferenceData != null) {
                    preferenceData.postValue(apiResponse);
                    return;
                }
                return;
            case 5:
                MutableLiveData settingsData = this.viewModel.settingsData;
                if (settingsData != null) {
                    settingsData.postValue(apiResponse);
                    return;
                }
                return;
            default:
                MutableLiveData mutableLiveData = this.viewModel.contactData;
                if (mutableLiveData != null) {
                    mutableLiveData.postValue(apiResponse);
                    return;
                }
                return;
        }
    }

    /**
     * Server errors also follow the onSuccess routing, which gives each stream a single observer
     * path for all three outcomes.
     */
    @Override // api.ApiCallback
    public final void onServerError(ApiResponse apiResponse) {
        switch (this.type) {
            case 0:
                MutableLiveData coinVourcherData = this.viewModel.walletData;
                if (coinVourcherData != null) {
                    coinVourcherData.postValue(apiResponse);
                    return;
                }
                return;
            case 1:
                MutableLiveData profileInfoData = this.viewModel.profileLiveData;
                if (profileInfoData != null) {
                    profileInfoData.postValue(apiResponse);
                    return;
                }
                return;
            case 2:
                MutableLiveData profileData = this.viewModel.personalData;
                if (profileData != null) {
                    profileData.postValue(apiResponse);
                    return;
                }
                return;
            case 3:
                MutableLiveData vehicleData = this.viewModel.vehicleData;
                if (vehicleData != null) {
                    vehicleData.postValue(apiResponse);
                    return;
                }
                return;
            case 4:
                MutableLiveData preferenceData = this.viewModel.preferenceData;
                if (preferenceData != null) {
                    preferenceData.postValue(apiResponse);
                    return;
                }
                return;
            case 5:
                MutableLiveData settingsData = this.viewModel.settingsData;
                if (settingsData != null) {
                    settingsData.postValue(apiResponse);
                    return;
                }
                return;
            default:
                MutableLiveData mutableLiveData = this.viewModel.contactData;
                if (mutableLiveData != null) {
                    mutableLiveData.postValue(apiResponse);
                    return;
                }
                return;
        }
    }
}
