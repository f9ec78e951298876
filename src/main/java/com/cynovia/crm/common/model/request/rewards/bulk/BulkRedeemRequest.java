/*
 * Gson-mapped body for a bulk redemption: one transaction number plus the rewards to redeem under
 * it.
 */
package com.cynovia.crm.common.model.request.rewards.bulk;

import com.cynovia.crm.common.model.request.Rewards;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BulkRedeemRequest {

    @SerializedName("transactionNumber")
    private String transactionNumber;

    @SerializedName("redemptionRequestList")
    private List<Rewards> redemptionRequestList;

    /**
     * The only constructor, so code that builds one must supply both values; the list reference is
     * kept as given, so later changes to that list show here.
     */
    public BulkRedeemRequest(String transactionNumber, List<Rewards> redemptionRequestList) {
        this.transactionNumber = transactionNumber;
        this.redemptionRequestList = redemptionRequestList;
    }

    public List<Rewards> getRedemptionRequestList() { return redemptionRequestList; }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setRedemptionRequestList(List<Rewards> redemptionRequestList) {
        this.redemptionRequestList = redemptionRequestList;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }
}
