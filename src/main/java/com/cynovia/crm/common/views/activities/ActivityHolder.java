/*
 * Holds one TransactionsFiltersActivity reference in a public final field that only the
 * constructor sets.
 */
package com.cynovia.crm.common.views.activities;

public final class ActivityHolder {
    public final TransactionsFiltersActivity activity;

    public ActivityHolder(TransactionsFiltersActivity transactionsFiltersActivity) {
        this.activity = transactionsFiltersActivity;
    }
}
