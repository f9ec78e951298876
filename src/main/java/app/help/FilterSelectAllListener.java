/*
 * Toggles every header and item row of the filter screen at once when the section header is
 * clicked. The listener reaches the FilterActivity through the holder's adapter and rebuilds the
 * activity's selected-amenity and selected-fuel-product lists from scratch. It then flips each
 * row's checked flag and logs one analytics event per item row. Finally it asks the adapter to
 * redraw and to recompute its checked state.
 */
package app.help;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.V2_2;
import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;
import com.cynovia.crm.common.model.response.FilterListModel;
import com.cynovia.crm.common.views.activities.FilterActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class FilterSelectAllListener implements View.OnClickListener {
    public final SectionViewHolder owner;

    public FilterSelectAllListener(SectionViewHolder sectionViewHolder) {
        this.owner = sectionViewHolder;
    }

    // Sets every filter entry to the inverse of the header's checked state and logs each item change.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SectionViewHolder sectionViewHolder = this.owner;
        // The adapter's headerListener must be the FilterActivity, since it is cast to that type
        // here.
        FilterActivity filterActivity = (FilterActivity) sectionViewHolder.parent.headerListener;
        List amenities = filterActivity.getSelectedAmenities();
        // Both selection lists are emptied first, so a deselect-all leaves them empty and a
        // select-all refills them without keeping earlier entries.
        if (amenities != null) {
            amenities.clear();
        }
        List fuelProducts = filterActivity.getSelectedFuelProducts();
        if (fuelProducts != null) {
            fuelProducts.clear();
        }
        ArrayList filterItems = filterActivity.getFilterItems();
        Iterator it = filterItems.iterator();
        Object obj;
        // Finds the first "filter_header" entry; when none exists the loop breaks with obj null,
        // which counts as unchecked below.
        do {
            if (it.hasNext()) {
                obj = it.next();
            } else {
                obj = null;
                break;
            }
        } while (!"filter_header".equals(((FilterListModel) obj).getType()));
        FilterListModel header = (FilterListModel) obj;
        // The first header's current state decides the direction: checked true turns everything
        // off, while false or no header turns everything on.
        boolean allChecked = header != null && header.isChecked();
        for (FilterListModel model : (ArrayList<FilterListModel>) filterItems) {
            if ("filter_header".equals(model.getType())) {
                model.setChecked(!allChecked);
            }
            if ("filter_item".equals(model.getType())) {
                model.setChecked(!allChecked);
                // Each item gets its own event map whose single value is "ticked" or "unticked",
                // read after setChecked so it reflects the new state.
                HashMap hashMap = new HashMap();
                FirebaseEvent event = FirebaseEvent.FilterCheckBox;
                String eventKey = V2_2.f(event, 0);
                String name = model.getName();
                if (name == null) {
                    name = "";
                }
                hashMap.put(V2_2.g(hashMap, eventKey, name, event, 1), model.isChecked() ? "ticked" : "unticked");
                FirebaseTracker.Companion.getInstance().logEvent(event, hashMap, "Filter Screen");
                // Names are collected only when turning on: an item whose store field is
                // "Amenities" goes to amenities, any other store field goes to fuel products, and
                // a null name is stored as "".
                if (!allChecked) {
                    if ("Amenities".equals(model.getStoreField())) {
                        List selectedAmenities = filterActivity.getSelectedAmenities();
                        if (selectedAmenities != null) {
                            String amenityName = model.getName();
                            if (amenityName == null) {
                                amenityName = "";
                            }
                            selectedAmenities.add(amenityName);
                        }
                    } else {
                        List selectedFuelProducts = filterActivity.getSelectedFuelProducts();
                        if (selectedFuelProducts != null) {
                            String productName = model.getName();
                            if (productName == null) {
                                productName = "";
                            }
                            selectedFuelProducts.add(productName);
                        }
                    }
                }
            }
        }
        RecyclerView.Adapter adapter = filterActivity.filterAdapter;
        // Every row's checkbox may have changed, so the whole list is redrawn before the adapter
        // refreshes its own checked state.
        adapter.notifyDataSetChanged();
        sectionViewHolder.parent.updateCheckedState();
    }
}
