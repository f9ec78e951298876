/*
 * Marker type with no methods, passed from SectionsAdapter down to each nested field adapter.
 */
package com.cynovia.crm.common.views.activities.register;

public interface FieldListener {

}
