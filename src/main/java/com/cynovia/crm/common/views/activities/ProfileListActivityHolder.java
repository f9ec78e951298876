/*
 * Wraps a single ProfileListActivity reference, fixed at construction and never reassigned.
 */
package com.cynovia.crm.common.views.activities;

public final class ProfileListActivityHolder {
    public final ProfileListActivity activity;

    public ProfileListActivityHolder(final ProfileListActivity activity) {
        this.activity = activity;
    }

}
