/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package com.cynovia.crm.common.views.ota;

public interface OtaCallback {
}
