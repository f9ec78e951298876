package com.cynovia.crm.common.model.response.splash;

import com.google.gson.annotations.SerializedName;

/**
 * The create-account panel at the bottom of the guest home.
 */
public final class BottomPanel {
    @SerializedName("buttonLabel")
    private String buttonLabel;

    @SerializedName("image")
    private String image;

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getImage() {
        return image;
    }
}
