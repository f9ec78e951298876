package com.cynovia.crm.common.repositories;

import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.ApiResponse;
import com.cynovia.crm.common.model.response.CardImagesResponse;
import com.cynovia.crm.common.view_models.BaseViewModel;

import api.ApiObserver;

/**
 * Rx observer of BaseActivity.fetchCardImages: a CMS card-images reply with status 200 and a
 * non-empty list is cached (images and card prefixes); errors are left alone, the cached images
 * stay as they were.
 */
public final class DisposableCallback extends ApiObserver {
    public final int kind;

    public DisposableCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(ApiResponse apiResponse) {
    }

    @Override
    public void onServerError(ApiResponse apiResponse) {
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        if (apiResponse != null && apiResponse.getResponseBody() instanceof CardImagesResponse) {
            CardImagesResponse response = (CardImagesResponse) apiResponse.getResponseBody();
            Integer status = response.getStatus();
            if (status != null && status == 200
                    && response.getCardImages() != null && !response.getCardImages().isEmpty()) {
                AppPreferences.saveCardImages(response.getCardImages());
                BaseViewModel.saveCardPrefixes(response.getCardImages());
            }
        }
    }
}
