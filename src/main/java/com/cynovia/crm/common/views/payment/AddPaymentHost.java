/*
 * Wraps the AddPaymentActivity that the observer hands to AddPaymentAdapter along with the list.
 */
package com.cynovia.crm.common.views.payment;

public final class AddPaymentHost {

    public final AddPaymentActivity activity;

    public AddPaymentHost(AddPaymentActivity addPaymentActivity) {
        this.activity = addPaymentActivity;
    }
}
