/*
 * Gives each fuel amount tile its width in a 12-span grid. It reads the fragment's fuelAmountData
 * list on every call, so the layout follows the current item count.
 */
package com.cynovia.crm.common.views.ota;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

public final class FuelAmountSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final ConfirmFuelSelectionFragment fragment;

    public FuelAmountSpanSizeLookup(ConfirmFuelSelectionFragment fragment) {
        this.fragment = fragment;
    }

    // Three items per row of 12 spans; the items of an incomplete last row are widened to fill it
    @Override
    public final int getSpanSize(int i) {
        ArrayList list = this.fragment.fuelAmountData;
        if (list == null) {
            com.bumptech.glide.f.J("fuelAmountData");
            throw null;
        }
        // A count divisible by three, including zero, fills every row, so every item takes 4
        // spans; for example, 6 items give two full rows of three.
        if (list.size() % 3 == 0) {
            ArrayList list1 = this.fragment.fuelAmountData;
            if (list1 == null) {
                com.bumptech.glide.f.J("fuelAmountData");
                throw null;
            }
            list1.size();
            return 4;
        }
        ArrayList list1 = this.fragment.fuelAmountData;
        if (list1 == null) {
            com.bumptech.glide.f.J("fuelAmountData");
            throw null;
        }
        // One leftover item: with 7 items, index 6 takes the whole row of 12 and indices 0 to 5
        // take 4 each.
        if (list1.size() % 3 == 1) {
            ArrayList list2 = this.fragment.fuelAmountData;
            if (list2 == null) {
                com.bumptech.glide.f.J("fuelAmountData");
                throw null;
            }
            if (i == list2.size() - 1) {
                return 12;
            }
        } else {
            ArrayList list2 = this.fragment.fuelAmountData;
            if (list2 == null) {
                com.bumptech.glide.f.J("fuelAmountData");
                throw null;
            }
            // Two leftover items share the last row at 6 spans each: with 5 items, indices 3 and 4
            // take 6 and indices 0 to 2 take 4.
            if (list2.size() % 3 == 2) {
                ArrayList list3 = this.fragment.fuelAmountData;
                if (list3 == null) {
                    com.bumptech.glide.f.J("fuelAmountData");
                    throw null;
                }
                if (i == list3.size() - 1) {
                    return 6;
                }
                ArrayList list4 = this.fragment.fuelAmountData;
                if (list4 == null) {
                    com.bumptech.glide.f.J("fuelAmountData");
                    throw null;
                }
                if (i == list4.size() - 2) {
                    return 6;
                }
            }
        }
        return 4;

    }
}
