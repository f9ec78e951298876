/*
 * Copies each edit of the custom-amount field into the adapter item at a fixed position, then
 * flags the confirm fragment as loading and asks it to validate its form. The adapter creates one
 * watcher per bind and removes the old one, so the position always matches the row being shown.
 */
package com.cynovia.crm.common.views.ota;

import android.text.Editable;
import android.text.TextWatcher;

import com.cynovia.crm.common.model.response.ota.FuelAmountData;

public final class FuelAmountTextWatcher implements TextWatcher {
    /**
     * Adapter whose items list is written and whose listener supplies the fragment.
     */
    public final FuelAmountAdapter owner;
    /**
     * List index fixed when the row was bound.
     */
    public final int position;

    public FuelAmountTextWatcher(FuelAmountAdapter fuelAmountAdapter, int i) {
        this.owner = fuelAmountAdapter;
        this.position = i;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        FuelAmountAdapter fuelAmountAdapter = this.owner;
        ((FuelAmountData) fuelAmountAdapter.items.get(this.position)).setAmount(String.valueOf(editable));
        ConfirmFuelSelectionFragment fragment = fuelAmountAdapter.listener.fragment;
        fragment.isLoading = true;
        fragment.validateForm();
    }

    /**
     * Nothing is needed before a change.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Nothing is needed during a change; all the work happens in afterTextChanged.
     */
    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
