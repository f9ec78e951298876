package com.cynovia.crm.common.model.response.splash;

import com.google.gson.annotations.SerializedName;

/**
 * One guest config entry; its properties hold the sections of the guest home.
 */
public final class Data {
    @SerializedName("_id")
    private String id;

    @SerializedName("properties")
    private Properties properties;

    public String getId() {
        return id;
    }

    public Properties getProperties() {
        return properties;
    }
}
