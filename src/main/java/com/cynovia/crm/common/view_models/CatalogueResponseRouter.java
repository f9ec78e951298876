/*
 * Forwards each API callback result for the catalogue into one of three LiveData holders on a
 * CatalogueViewModel. The holder is picked by a route number fixed at construction. Success,
 * failure and server error are handled the same way, so observers can only tell them apart from
 * the ApiResponse itself. Delivery uses postValue, so callbacks may arrive on any thread and
 * observers receive the value later on the main thread.
 */
package com.cynovia.crm.common.view_models;

import androidx.lifecycle.MutableLiveData;

import api.ApiCallback;
import com.cynovia.crm.common.model.ApiResponse;

public final class CatalogueResponseRouter implements ApiCallback {

    // Selects which LiveData of the catalogue view model receives the response
    public final int route;

    /**
     * The holders are fetched from this view model on every callback, so a getter that returns a
     * different holder later is still honoured.
     */
    public final CatalogueViewModel viewModel;

    /**
     * Route 0 targets the tertiary data and 1 the primary data. Every other int, negatives
     * included, targets the secondary data; for example, route 2 or -1 both end at
     * getSecondaryData.
     */
    public CatalogueResponseRouter(CatalogueViewModel catalogueViewModel, int route) {
        this.route = route;
        this.viewModel = catalogueViewModel;
    }

    @Override
    public final void onServerError(ApiResponse response) {
        int currentRoute = this.route;
        CatalogueViewModel catalogueViewModel = this.viewModel;
        switch (currentRoute) {
            case 0:
                MutableLiveData mutableLiveData = catalogueViewModel.getTertiaryData();
                if (mutableLiveData != null) {
                    // postValue only queues the update. If several responses are posted before the
                    // main thread runs, observers see only the last one.
                    mutableLiveData.postValue(response);
                    return;
                }
                return;
            case 1:
                MutableLiveData mutableLiveData2 = catalogueViewModel.getPrimaryData();
                if (mutableLiveData2 != null) {
                    mutableLiveData2.postValue(response);
                    return;
                }
                return;
            default:
                MutableLiveData mutableLiveData3 = catalogueViewModel.getSecondaryData();
                if (mutableLiveData3 != null) {
                    mutableLiveData3.postValue(response);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        int currentRoute = this.route;
        CatalogueViewModel catalogueViewModel = this.viewModel;
        switch (currentRoute) {
            case 0:
                MutableLiveData mutableLiveData = catalogueViewModel.getTertiaryData();
                if (mutableLiveData != null) {
                    mutableLiveData.postValue(response);
                    return;
                }
                return;
            case 1:
                MutableLiveData mutableLiveData2 = catalogueViewModel.getPrimaryData();
                if (mutableLiveData2 != null) {
                    mutableLiveData2.postValue(response);
                    return;
                }
                return;
            default:
                MutableLiveData mutableLiveData3 = catalogueViewModel.getSecondaryData();
                if (mutableLiveData3 != null) {
                    mutableLiveData3.postValue(response);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onFailure(ApiResponse response) {
        int currentRoute = this.route;
        CatalogueViewModel catalogueViewModel = this.viewModel;
        switch (currentRoute) {
            case 0:
                MutableLiveData mutableLiveData = catalogueViewModel.getTertiaryData();
                if (mutableLiveData != null) {
                    mutableLiveData.postValue(response);
                    return;
                }
                return;
            case 1:
                MutableLiveData mutableLiveData2 = catalogueViewModel.getPrimaryData();
                if (mutableLiveData2 != null) {
                    mutableLiveData2.postValue(response);
                    return;
                }
                return;
            default:
                MutableLiveData mutableLiveData3 = catalogueViewModel.getSecondaryData();
                if (mutableLiveData3 != null) {
                    mutableLiveData3.postValue(response);
                    return;
                }
                return;
        }
    }
}
