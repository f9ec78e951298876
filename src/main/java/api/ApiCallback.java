/*
 * Callback contract with one method per outcome of an API call.
 */
package api;

import com.cynovia.crm.common.model.ApiResponse;

public interface ApiCallback {
    void onFailure(ApiResponse apiResponse);

    void onServerError(ApiResponse apiResponse);

    void onSuccess(ApiResponse apiResponse);
}
