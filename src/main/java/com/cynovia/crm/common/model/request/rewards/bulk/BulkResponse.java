/*
 * Counts from a bulk redemption, filled by Gson from "failureCount" and "totalCount"; each is 0
 * when its key is absent.
 */
package com.cynovia.crm.common.model.request.rewards.bulk;

import com.google.gson.annotations.SerializedName;

public class BulkResponse {

    @SerializedName("failureCount")
    public int failureCount;

    @SerializedName("totalCount")
    public int totalCount;

    public int getFailureCount() {
        return failureCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

}
