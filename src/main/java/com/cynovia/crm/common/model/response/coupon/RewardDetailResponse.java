/*
 * Gson fills this model from JSON, mapping the "entity" array to reward details and "warnings" to
 * a list of untyped objects.
 */
package com.cynovia.crm.common.model.response.coupon;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Represents response model for Reward Detail
 */
public class RewardDetailResponse {

    @SerializedName("entity")
    private List<RewardsDetail> details;
    @SerializedName("warnings")
    private List<Object> warnings;

    /**
     * Returns the list parsed from the "entity" key.
     */
    public List<RewardsDetail> getRewardDetail() {
        return details;
    }

    public List<Object> getWarnings() {
        return warnings;
    }
}
