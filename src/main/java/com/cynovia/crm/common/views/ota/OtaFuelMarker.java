/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package com.cynovia.crm.common.views.ota;

public interface OtaFuelMarker {}
