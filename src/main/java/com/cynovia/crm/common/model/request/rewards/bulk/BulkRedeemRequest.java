package com.cynovia.crm.common.model.request.rewards.bulk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BulkRedeemRequest {

    @SerializedName("transactionNumber")
    private String transactionNumber;

    @SerializedName("redemptionRequestList")
    private List<RedemptionRequestListItem> redemptionRequestList;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list change
     * what is sent.
     */
    public BulkRedeemRequest(String transactionNumber, List<RedemptionRequestListItem> redemptionRequestList) {
        this.transactionNumber = transactionNumber;
        this.redemptionRequestList = redemptionRequestList;
    }

    public List<RedemptionRequestListItem> getRedemptionRequestList() { return redemptionRequestList; }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setRedemptionRequestList(List<RedemptionRequestListItem> redemptionRequestList) {
        this.redemptionRequestList = redemptionRequestList;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }
}
