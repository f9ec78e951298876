/*
 * Gson-mapped request body that pairs a user with a list of redemption requests; it only stores
 * them and does no checks.
 */
package com.cynovia.crm.common.model.request.partnership;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PartnerShipRequest {

    @SerializedName("user")
    @Expose
    private User user;

    @SerializedName("redemptionRequestList")
    @Expose
    private List<RedemptionRequest> redemptionRequestList = null;


    public List<RedemptionRequest> getRedemptionRequestList() { return redemptionRequestList; }

    public User getUser() {
        return user;
    }

    public void setRedemptionRequestList(List<RedemptionRequest> redemptionRequestList) {
        this.redemptionRequestList = redemptionRequestList;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
