/*
 * Marker type with no methods. CheckBoxAdapter keeps one per instance and copies it into a static
 * field on each bind.
 */
package com.cynovia.crm.common.views.activities.register;

public interface SelectionListener {
}
