/*
 * Empty interface: implementing it adds a type but requires no methods.
 */
package com.cynovia.crm.common.views.activities.profileeditmenu;

public interface EditMenuCallback {
}
