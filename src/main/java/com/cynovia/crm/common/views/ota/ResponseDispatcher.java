package com.cynovia.crm.common.views.ota;

import com.google.android.gms.internal.mlkit_vision_barcode.J4_2;
import com.cynovia.crm.common.model.ApiResponse;

// Routes every callback to the live data picked by index.
public final class ResponseDispatcher extends J4_2 {
    /**
     * Fixed at construction. 0, 1 and 2 pick the pin-and-reserve, pin and reserve streams, and any
     * other value goes to errorStatus.
     */
    public final int index;
    public final PaymentPinLiveData target;

    public ResponseDispatcher(PaymentPinLiveData target, int index) {
        this.index = index;
        this.target = target;
    }

    /**
     * All three callbacks route the same way, so the index alone decides where a response lands,
     * whichever callback fires.
     */
    @Override
    public final void a(ApiResponse apiResponse) {
        switch (this.index) {
            case 0:
                // postValue may be called off the main thread; if several posts come before the
                // main thread runs, observers only see the latest value.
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
    public final void b(ApiResponse apiResponse) {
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
    public final void c(ApiResponse apiResponse) {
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
