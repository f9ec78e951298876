/*
 * Declares an empty interface with no methods to implement.
 */
package com.cynovia.crm.common.views.payment;

public interface PaymentCallback {}
