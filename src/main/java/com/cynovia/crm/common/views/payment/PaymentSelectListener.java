/*
 * Declares no methods; taps cast its implementer to ManagePaymentActivity.
 */
package com.cynovia.crm.common.views.payment;

public interface PaymentSelectListener {
}
