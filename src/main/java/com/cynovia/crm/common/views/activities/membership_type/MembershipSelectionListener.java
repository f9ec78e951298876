/*
 * Marker interface with no methods; the membership click handler casts it to
 * SelectMembershipActivity.
 */
package com.cynovia.crm.common.views.activities.membership_type;

public interface MembershipSelectionListener {
}
