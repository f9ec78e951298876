package com.cynovia.crm.common.repositories;

import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.ApiResponse;
import com.cynovia.crm.common.model.response.Datum;
import com.cynovia.crm.common.model.response.PartnerShipTextResponse;

import java.util.ArrayList;
import java.util.List;

import api.ApiObserver;

/**
 * Rx observer of CMS content that is only cached: kind 2 is the partnership title
 * (BaseViewModel.getPartnershipTitle), saved with AppPreferences.savePartnerShipText when the reply
 * has status 200 and a non-empty list. Errors leave the cached content as it was.
 */
public final class ContentResponseObserver extends ApiObserver {
    public final int kind;

    public ContentResponseObserver(int kind) {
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
        if (apiResponse == null) {
            return;
        }
        Object body = apiResponse.getResponseBody();
        if (kind == 2 && body instanceof PartnerShipTextResponse) {
            PartnerShipTextResponse response = (PartnerShipTextResponse) body;
            Integer status = response.getStatus();
            List<Datum> data = new ArrayList<>();
            if (response.getData() != null) {
                for (Datum datum : response.getData()) {
                    if (datum != null) {
                        data.add(datum);
                    }
                }
            }
            if (status != null && status == 200 && !data.isEmpty()) {
                AppPreferences.savePartnerShipText(data);
            }
        }
    }
}
