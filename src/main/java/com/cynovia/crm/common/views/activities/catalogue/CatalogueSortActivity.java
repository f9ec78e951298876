/*
 * Shows four radio options for sorting the catalogue and stores the choice in the
 * CatalogueFilterModel returned by getInstance. init builds the screen, checks the button that
 * matches the stored sort key, and sets the group's layout direction. radioSelected takes a View,
 * so it fits an XML onClick binding, and writes the key of whichever button became checked. The
 * keys are "asc_points", "desc_points", "az" and "za", and init and radioSelected must keep using
 * the same strings.
 */
package com.cynovia.crm.common.views.activities.catalogue;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.model.response.CatalogueFilterModel;

public class CatalogueSortActivity extends BaseActivity {
    public RadioButton ascendingButton, descendingButton, azButton, zaButton;
    public RadioGroup sortGroup;
    public CatalogueFilterModel filterModel;

    @Override
    public final int getLayoutId() {
        return LayoutIds.indonesia_activity_catalogue_sort;
    }



    @Override
    public final void init() {
        setupToolbar(false);
        setTitleText(ResourceIds.getString("sh_sort_by_header"));
        filterModel = CatalogueFilterModel.Companion.getInstance();
        ascendingButton = findViewById(ViewIds.radio_sort_ascending);
        descendingButton = findViewById(ViewIds.radio_sort_descending);
        azButton = findViewById(ViewIds.radio_sort_az);
        zaButton = findViewById(ViewIds.radio_sort_za);
        sortGroup = findViewById(ViewIds.radioGroupSort);
        ascendingButton.setText(ResourceIds.getString("sh_ascending_by_points"));
        descendingButton.setText(ResourceIds.getString("sh_descending_by_points"));
        azButton.setText(ResourceIds.getString("sh_a_z"));
        zaButton.setText(ResourceIds.getString("sh_z_a"));
         String sort = filterModel.getSort();
        // An empty or unrecognised key leaves every button unchecked.
        if (!TextUtils.isEmpty(sort)) {
            if ("asc_points".equals(sort)) {
                ascendingButton.setChecked(true);
            } else if ("desc_points".equals(sort)) {
                descendingButton.setChecked(true);
            } else if ("az".equals(sort)) {
                azButton.setChecked(true);
            } else if ("za".equals(sort)) {
                zaButton.setChecked(true);
            }
        }
        // The sort options are laid out against the current layout direction
        Configuration config = getResources().getConfiguration();
        // The group gets the opposite of the configuration's direction: LTR under a right-to-left
        // locale and RTL otherwise, so in a left-to-right locale the options run right to left.
        if (config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            sortGroup.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            sortGroup.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        // The A–Z and Z–A buttons each get a SortAccessibilityDelegate, told apart by the codes 0
        // and 1.
        azButton.setAccessibilityDelegate(new SortAccessibilityDelegate(0));
        zaButton.setAccessibilityDelegate(new SortAccessibilityDelegate(1));
    }

    /**
     * Only a button that is now checked updates the model. An unchecked event or an unknown id
     * leaves the sort key unchanged.
     */
    public void radioSelected(View view) {
        boolean isChecked = ((RadioButton) view).isChecked();
        int viewId = view.getId();
        if (viewId == ViewIds.radio_sort_ascending) {
            if (isChecked) {
                filterModel.setSort("asc_points");
            }
        } else if (viewId == ViewIds.radio_sort_descending) {
            if (isChecked) {
                filterModel.setSort("desc_points");
            }
        } else if (viewId == ViewIds.radio_sort_az) {
            if (isChecked) {
                filterModel.setSort("az");
            }
        } else if (viewId == ViewIds.radio_sort_za) {
            if (isChecked) {
                filterModel.setSort("za");
            }
        }
    }
}
