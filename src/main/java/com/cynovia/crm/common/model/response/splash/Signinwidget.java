/*
 * Gson fills the four string fields from their JSON keys, including the camel-case subTitle key;
 * any key missing from the reply leaves its field null, and the getters return it as is.
 */
package com.cynovia.crm.common.model.response.splash;

import com.google.gson.annotations.SerializedName;

/**
 * The sign-in card at the top of the guest home.
 */
public final class Signinwidget {
    @SerializedName("image")
    private String image;

    @SerializedName("title")
    private String title;

    @SerializedName("subTitle")
    private String subTitle;

    @SerializedName("buttonLabel")
    private String buttonLabel;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }
}
