/*
 * An empty marker type, used as the type of PaymentCardDetailsActivity.instance.
 */
package com.cynovia.crm.common.views.payment;

public interface PaymentHost {
}
