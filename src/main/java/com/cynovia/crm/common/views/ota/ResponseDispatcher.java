/*
 * Adapts API callbacks to PaymentPinLiveData, so a request picks its result field once, by index,
 * when it is started. All three handlers use the same mapping: 0 to pinAndReserveStatus, 1 to
 * pinStatus, 2 to reserveStatus, and any other value to errorStatus. Success, failure and server
 * error therefore land in the same field, and observers must inspect the ApiResponse to tell them
 * apart.
 */
package com.cynovia.crm.common.views.ota;

import com.cynovia.crm.common.network.ApiResponseCallback;
import com.cynovia.crm.common.model.ApiResponse;

// Routes every callback to the live data picked by index.
public final class ResponseDispatcher extends ApiResponseCallback {
    /**
     * Values other than 0, 1 and 2, such as the 3 used by several calls, all fall to errorStatus.
     */
    public final int index;
    public final PaymentPinLiveData target;

    public ResponseDispatcher(PaymentPinLiveData target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void handleServerError(ApiResponse apiResponse) {
        switch (this.index) {
            case 0:
                // postValue delivers on the main thread later, and if two posts come before
                // delivery, only the last reaches observers.
                this.target.pinAndReserveStatus.postValue(apiResponse);
                break;
            case 1:
                this.target.pinStatus.postValue(apiResponse);
                break;
            case 2:
                this.target.reserveStatus.postValue(apiResponse);
                break;
            default:
                this.target.errorStatus.postValue(apiResponse);
                break;
        }
    }

    @Override
    public final void handleSuccess(ApiResponse apiResponse) {
        switch (this.index) {
            case 0:
                this.target.pinAndReserveStatus.postValue(apiResponse);
                break;
            case 1:
                this.target.pinStatus.postValue(apiResponse);
                break;
            case 2:
                this.target.reserveStatus.postValue(apiResponse);
                break;
            default:
                this.target.errorStatus.postValue(apiResponse);
                break;
        }
    }

    @Override
    public final void handleFailure(ApiResponse apiResponse) {
        switch (this.index) {
            case 0:
                this.target.pinAndReserveStatus.postValue(apiResponse);
                break;
            case 1:
                this.target.pinStatus.postValue(apiResponse);
                break;
            case 2:
                this.target.reserveStatus.postValue(apiResponse);
                break;
            default:
                this.target.errorStatus.postValue(apiResponse);
                break;
        }
    }
}
