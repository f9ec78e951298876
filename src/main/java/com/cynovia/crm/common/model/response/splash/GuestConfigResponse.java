package com.cynovia.crm.common.model.response.splash;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The guest home config served by the content system: {"status", "data": [Data]}; the guest screen
 * reads only the first entry.
 */
public final class GuestConfigResponse {
    @SerializedName("status")
    private Integer status;

    @SerializedName("data")
    private List<Data> data;

    public Integer getStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }
}
