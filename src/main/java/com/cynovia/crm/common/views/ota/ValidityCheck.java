/*
 * Lets a caller ask an object whether its current state passes its own validation.
 */
package com.cynovia.crm.common.views.ota;

public interface ValidityCheck {
    boolean isValid();
}
