package com.cynovia.crm.common.views.ota;

import androidx.lifecycle.MutableLiveData;

import com.cynovia.crm.common.model.payment.PinAndPumpReserveRequest;
import com.cynovia.crm.common.model.payment.paymentpin.PaymentPinRequest;

import kotlin.reflect.jvm.internal.Y_2;

import kotlinx.coroutines.I_2;

/**
 * ResponseDispatcher posts into these four fields by index, so their names and the dispatcher's
 * case numbers must stay in step.
 */
public final class PaymentPinLiveData {
    public MutableLiveData reserveStatus;
    public MutableLiveData pinStatus;
    public MutableLiveData errorStatus;
    public MutableLiveData pinAndReserveStatus;

    public final void validatePin(PaymentPinRequest paymentPinRequest) {
        // Launches the request and returns at once; the result reaches callers only through the
        // live data, never as a return value.
        Y_2.s(com.bumptech.glide.e.b(I_2.b), null, null, new PaymentPinRepository$validatePin$1(paymentPinRequest, this, null), 3);
    }

    public final void validatePinAndPumpReserve(String storeId, String storeCode, PinAndPumpReserveRequest pinAndPumpReserveRequest) {
        // Only the two store strings are null-checked before launching; the request object is
        // passed on as given.
        com.bumptech.glide.f.s(storeId, "storeId");
        com.bumptech.glide.f.s(storeCode, "storeCode");
        Y_2.s(com.bumptech.glide.e.b(I_2.b), null, null, new PaymentPinRepository$validatePinAndPumpReserve$1(storeId, storeCode, pinAndPumpReserveRequest, this, null), 3);
    }
}
