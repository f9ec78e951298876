/*
 * Forwards a tap on a payment card row to the selection listener that PaymentMethodAdapter keeps
 * in a static field, together with the adapter's static selected id. Action code 0 comes from
 * business card rows and 1 from CC card rows, and both codes take the same path.
 */
package com.cynovia.crm.common.views.payment;

import android.view.View;

import com.cynovia.crm.common.model.response.PaymentDataItem;

public final class PaymentItemClickListener implements View.OnClickListener {
    public final int action;
    public final PaymentDataItem paymentItem;

    public PaymentItemClickListener(PaymentDataItem paymentItem, int action) {
        this.action = action;
        this.paymentItem = paymentItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        PaymentDataItem paymentDataItem = this.paymentItem;
        switch (action) {
            case 0:
                if (paymentDataItem != null) {
                    // Nothing happens for a null item, or before any PaymentMethodAdapter has
                    // created a holder and set the static listener. The listener is cast to
                    // ManagePaymentActivity, so any other implementer would throw
                    // ClassCastException here.
                    PaymentSelectListener paymentSelectListener = PaymentMethodAdapter.listener;
                    if (paymentSelectListener != null) {
                        // Read at click time, so it reflects the adapter that last created a
                        // holder, not necessarily the one showing this row.
                        String selectedPaymentId = PaymentMethodAdapter.selectedPaymentId;
                        ((ManagePaymentActivity) paymentSelectListener).onPaymentMethodSelected(paymentDataItem, selectedPaymentId);
                        return;
                    }
                    return;
                }
                return;
            default:
                int defaultType = CardViewHolder.defaultType;
                if (paymentDataItem != null) {
                    PaymentSelectListener paymentSelectListener2 = PaymentMethodAdapter.listener;
                    if (paymentSelectListener2 != null) {
                        String selectedPaymentId2 = PaymentMethodAdapter.selectedPaymentId;
                        ((ManagePaymentActivity) paymentSelectListener2).onPaymentMethodSelected(paymentDataItem, selectedPaymentId2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
