package com.cynovia.crm.common.model.response.splash;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Sections of the guest home: the sign-in card, the exclusive offers, the rewards and the bottom
 * create-account panel. Any of them may be missing.
 */
public final class Properties {
    @SerializedName("signinwidget")
    private Signinwidget signinwidget;

    @SerializedName("offers")
    private List<Offer> offers;

    @SerializedName("rewards")
    private List<Reward> rewards;

    @SerializedName("bottomPanel")
    private BottomPanel bottomPanel;

    public Signinwidget getSigninwidget() {
        return signinwidget;
    }

    public List<Offer> getOffers() {
        return offers;
    }

    public List<Reward> getRewards() {
        return rewards;
    }

    public BottomPanel getBottomPanel() {
        return bottomPanel;
    }
}
