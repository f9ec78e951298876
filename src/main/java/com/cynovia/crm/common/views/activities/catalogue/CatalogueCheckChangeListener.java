/*
 * Routes a checkbox or switch change to one of three handlers, chosen by the type code given at
 * construction. The owner and data fields are untyped and are cast differently for each type, so
 * the caller must pass objects that match the code. Type 0 edits a list of selected categories and
 * writes it to the filter activity's filterModel6. Type 1 hands the new state to
 * ProfileEditMenuActivity.onBiometricToggled. Any other type reports the change through the filter
 * adapter's host callback.
 */
package com.cynovia.crm.common.views.activities.catalogue;

import android.widget.CompoundButton;

import app.help.ExpandableViewHolder;
import app.help.FilterListAdapter;
import app.help.OnResultCallback;

import com.cynovia.crm.common.helper.BiometricAuthHelper;
import com.cynovia.crm.common.model.response.FilterListModel;
import com.cynovia.crm.common.views.activities.profileeditmenu.ProfileEditMenuActivity;

import java.util.ArrayList;

public final class CatalogueCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final Object owner;
    public final Object data;
    public final int type;

    public CatalogueCheckChangeListener(int type, Object ownerRef, Object dataRef) {
        this.type = type;
        this.owner = ownerRef;
        this.data = dataRef;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        switch (type) {
            case 0:
                CatalogueFilterActivity activity = (CatalogueFilterActivity) owner;
                ArrayList<String> catalogueList = (ArrayList<String>) data;
                // The button's tag holds the category value. ArrayList.add appends the tag even
                // when it is already in the list, while remove deletes only its first occurrence.
                if (isChecked) {
                    catalogueList.add(compoundButton.getTag().toString());
                } else {
                    catalogueList.remove(compoundButton.getTag().toString());
                }
                // The updated list is written back into the filter model after every toggle,
                // whichever way it went.
                activity.filterModel6.setSelectedCategories(catalogueList);

                break;
            case 1:
                BiometricAuthHelper biometricAuthHelper = (BiometricAuthHelper) data;
                ProfileEditMenuActivity.onBiometricToggled((ProfileEditMenuActivity) owner, biometricAuthHelper, isChecked);

                break;
            default:
                ExpandableViewHolder expandableViewHolder = (ExpandableViewHolder) owner;
                FilterListModel filterListModel = (FilterListModel) data;
                FilterListAdapter adapter = expandableViewHolder.owner;
                OnResultCallback onResultCallback = adapter.host;
                // Nothing is reported when the adapter has no host callback or when the holder's
                // expanded flag is false. The flag is cleared before reporting, so later change
                // events on the same holder are ignored until something sets expanded again.
                if (onResultCallback != null) {
                    if (expandableViewHolder.expanded) {
                        expandableViewHolder.expanded = false;
                        int position = expandableViewHolder.getAdapterPosition();
                        // Reports the model's store field, the holder's adapter position, the tag
                        // and the new state, then asks the adapter to refresh its checked state.
                        onResultCallback.onResult(filterListModel.getStoreField(),
                                position, compoundButton.getTag().toString(), isChecked);
                        adapter.updateCheckedState();
                    }
                }
                break;
        }
    }
}
