/*
 * Starts the payment PIN network calls and exposes their outcomes through four MutableLiveData
 * fields. Each call builds an API from ApiConfig.apiBaseUrl via ApiFactory, enqueues the request
 * and passes a ResponseDispatcher whose index picks the field that receives the response.
 */
package com.cynovia.crm.common.views.ota;

import androidx.lifecycle.MutableLiveData;

import com.cynovia.crm.common.model.payment.PinAndPumpReserveRequest;
import com.cynovia.crm.common.model.payment.paymentpin.PaymentPinRequest;

import api.ApiFactory;

import config.ApiConfig;

public final class PaymentPinLiveData {
    public MutableLiveData reserveStatus = new MutableLiveData();
    public MutableLiveData pinStatus = new MutableLiveData();
    /**
     * Receives the results of three calls and of any index other than 0, 1 and 2, not only errors.
     */
    public MutableLiveData errorStatus = new MutableLiveData();
    public MutableLiveData pinAndReserveStatus = new MutableLiveData();

    public final void validatePin(PaymentPinRequest paymentPinRequest) {
        // Index 3 falls to the dispatcher's default branch, so this response lands in errorStatus,
        // the same field used by validatePinAndPumpReserve and createPaymentPin.
        ApiFactory.createApi(ApiConfig.apiBaseUrl, true).validatePin(paymentPinRequest).enqueue(new ResponseDispatcher(this, 3));
    }

    public final void validatePinAndPumpReserve(String storeId, String storeCode, PinAndPumpReserveRequest pinAndPumpReserveRequest) {
        com.bumptech.glide.f.s(storeId, "storeId");
        com.bumptech.glide.f.s(storeCode, "storeCode");
        // As with validatePin, index 3 sends the response to errorStatus.
        ApiFactory.createApi(ApiConfig.apiBaseUrl, true).validatePinAndPumpReserve(storeId, storeCode, pinAndPumpReserveRequest).enqueue(new ResponseDispatcher(this, 3));
    }

    /** The key for PIN encryption, posted to pinStatus. */
    public final void getBiometricPublicKey() {
        ApiFactory.createApi(ApiConfig.apiBaseUrl, true).getBiometricPublicKey().enqueue(new ResponseDispatcher(this, 1));
    }

    /** The MFA registration status, posted to reserveStatus. */
    public final void isMfaRegistered(PaymentPinRequest paymentPinRequest) {
        ApiFactory.createApi(ApiConfig.apiBaseUrl, true).isMfaRegistered(paymentPinRequest).enqueue(new ResponseDispatcher(this, 2));
    }

    /** Creates the payment PIN; the answer is posted to errorStatus. */
    public final void createPaymentPin(PaymentPinRequest paymentPinRequest) {
        ApiFactory.createApi(ApiConfig.apiBaseUrl, true).createPaymentPin(paymentPinRequest).enqueue(new ResponseDispatcher(this, 3));
    }

    /** Sets a new PIN after the email check; the answer is posted to pinAndReserveStatus. */
    public final void forgotPin(PaymentPinRequest paymentPinRequest) {
        ApiFactory.createApi(ApiConfig.apiBaseUrl, true).forgotPin(paymentPinRequest).enqueue(new ResponseDispatcher(this, 0));
    }
}
