package com.cynovia.crm.common.model.response.splash;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One reward tile of the guest home; rewardDetails fill the reward's bottom sheet. Equal when every
 * field is equal, which the rewards list diff relies on.
 */
public final class Reward {
    @SerializedName("title")
    private String title;

    @SerializedName("image")
    private String image;

    @SerializedName("rewardDetails")
    private RewardDetails rewardDetails;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public RewardDetails getRewardDetails() {
        return rewardDetails;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Reward)) {
            return false;
        }
        Reward reward = (Reward) other;
        return Objects.equals(title, reward.title) && Objects.equals(image, reward.image)
                && Objects.equals(rewardDetails, reward.rewardDetails);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, image, rewardDetails);
    }
}
