package com.cynovia.crm.common.views.ota;

import android.text.InputFilter;
import android.text.Spanned;

import com.bumptech.glide.f;

public final class MaxAmountInputFilter implements InputFilter {
    public final FuelAmountAdapter owner;

    public MaxAmountInputFilter(FuelAmountAdapter fuelAmountAdapter) {
        this.owner = fuelAmountAdapter;
    }

    // Accepts input only while the resulting amount stays between 1 and the maximum amount
    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        FuelAmountAdapter fuelAmountAdapter = this.owner;
        f.s(fuelAmountAdapter, "this$0");
        try {
            // The inserted text replaces the edited range of the old text and the result is parsed.
            // An empty result is allowed so the field can be cleared. Any other parse failure lands in
            // the catch and rejects the edit.
            String result = "" + spanned.subSequence(0, i3) + charSequence.subSequence(i, i2)
                    + spanned.subSequence(i4, spanned.length());
            if (result.isEmpty()) {
                return null;
            }
            int parseInt = Integer.parseInt(result);
            String maxAmount = fuelAmountAdapter.maxAmount;
            // Example: a maxAmount of "150.75" truncates to 150, so 1 through 150 are accepted. A
            // null maxAmount rejects every edit.
            if (maxAmount != null && 1 <= parseInt && parseInt < (int) Double.parseDouble(maxAmount) + 1) {
                return null;
            }
        } catch (Exception unused) {
        }
        return "";
    }
}
