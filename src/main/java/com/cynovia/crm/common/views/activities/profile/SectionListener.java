/*
 * Declares no methods; SectionAdapter passes it on to nested field adapters.
 */
package com.cynovia.crm.common.views.activities.profile;

public interface SectionListener {
}
