/*
 * Callback type that OfferAdapter captures in each card's click handler; it declares no methods.
 */
package com.cynovia.crm.common.views.activities.splash;

public interface OnOfferClickListener {
}
