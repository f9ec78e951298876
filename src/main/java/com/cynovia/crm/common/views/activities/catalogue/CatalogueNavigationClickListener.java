/*
 * Starts one of two catalogue screens on click, chosen by the action code. Code 0 opens
 * CatalogueFilterActivity with the activity's catalogue types attached under the "GiftCategory"
 * extra. Any other code opens CatalogueSortActivity with no extras.
 */
package com.cynovia.crm.common.views.activities.catalogue;

import android.content.Intent;
import android.view.View;

import com.cynovia.crm.common.model.response.CatalogueType;

import java.util.ArrayList;

public final class CatalogueNavigationClickListener implements View.OnClickListener {

    public final CatalogueActivity activity;
    public final int action;

    public CatalogueNavigationClickListener(CatalogueActivity activity, int type) {
        this.action = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                ArrayList<CatalogueType> catalogueTypes = activity.catalogueTypes;
                Intent intent = new Intent(activity, CatalogueFilterActivity.class);
                // putParcelableArrayListExtra needs a list of Parcelable elements, so
                // CatalogueType must be Parcelable.
                intent.putParcelableArrayListExtra("GiftCategory", catalogueTypes);
                activity.startActivity(intent);
                break;
            default:
                activity.startActivity(new Intent(activity, CatalogueSortActivity.class));
                break;
        }
    }

}
