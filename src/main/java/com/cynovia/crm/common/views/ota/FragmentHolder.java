/*
 * Holds one fixed reference to the confirmation fragment, set by its constructor.
 */
package com.cynovia.crm.common.views.ota;

public final class FragmentHolder {
    public final ConfirmFuelSelectionFragment fragment;

    public FragmentHolder(ConfirmFuelSelectionFragment fragment) {
        this.fragment = fragment;
    }
}
