/*
 * Holds eleven raw MutableLiveData fields and a pendingRequests list. Six are created by field
 * initializers and five in the constructor. Because initializers run before the constructor body,
 * every field is non-null once construction finishes. Raw types accept any posted value, so
 * readers must check types themselves.
 */
package com.cynovia.crm.common.views.payment;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

public class PaymentLiveDataHolder {

    public final MutableLiveData cardListState =
            new MutableLiveData<>();
    public final MutableLiveData paymentDataState =
            new MutableLiveData<>();
    public final MutableLiveData updateCardState =
            new MutableLiveData<>();
    public final MutableLiveData deleteCardState =
            new MutableLiveData<>();
    public final MutableLiveData addCardState =
            new MutableLiveData<>();
    public final MutableLiveData errorState =
            new MutableLiveData<>();
    public final MutableLiveData loadingState;
    public final MutableLiveData defaultCardState;
    public final MutableLiveData otaState;
    public final MutableLiveData selectedCardState;
    public final MutableLiveData refreshState;

    /**
     * This is a raw ArrayList and starts empty.
     */
    public final ArrayList pendingRequests;

    public PaymentLiveDataHolder() {
        // Created but not kept in any field.
        new MutableLiveData<>();
        loadingState = new MutableLiveData<>();
        defaultCardState = new MutableLiveData<>();
        otaState = new MutableLiveData<>();
        selectedCardState = new MutableLiveData<>();
        refreshState = new MutableLiveData<>();
        pendingRequests = new ArrayList<>();
    }

}
