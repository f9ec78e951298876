/*
 * Lets the user narrow the gift catalogue by a points range and by category. The category list
 * comes from the intent, and earlier choices are restored from the shared CatalogueFilterModel.
 * init finds the views, scans every reward to set the slider's bounds, then applies any saved
 * range and builds one checkbox row per category that has rewards. Changes are reported through
 * the slider, checkbox and accessibility listeners created here. Every checkbox listener gets the
 * same selectedValues list that the rows were checked from.
 */
package com.cynovia.crm.common.views.activities.catalogue;

import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telverix.hydra.inbox.ui.view.ActionClickListener;
import com.google.android.material.slider.RangeSlider;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.model.response.CatalogueFilterModel;
import com.cynovia.crm.common.model.response.CatalogueType;
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList;

import java.util.ArrayList;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public class CatalogueFilterActivity extends BaseActivity {
    public CatalogueFilterModel filterModel6;
    public int minPoints = 0;
    public int maxPoints = 0;
    /**
     * Starts empty and is replaced only when the intent has extras, so without extras no rows are
     * built and both bounds stay 0.
     */
    public ArrayList<CatalogueType> categories = new ArrayList<>();
    public static final int DEFAULT_VALUE = 0;
    public TextView minPointsLabel;
    public TextView maxPointsLabel;
    public RangeSlider pointsSlider;
    public LinearLayout categoryContainer;
    public LinearLayout tickContainer;

    public TextView byPointsLabel;
    public TextView categoryLabel;

    @Override
    public final int getLayoutId() {
        return LayoutIds.indonesia_activity_catalogue_filter;
    }

    @Override
    public final void init() {
        setToolbarVisible(false);
        setTitleText(ResourceIds.getString("sh_filters"));

        filterModel6 = CatalogueFilterModel.Companion.getInstance();

        minPointsLabel = findViewById(ViewIds.lblRangeMinPoints);
        maxPointsLabel = findViewById(ViewIds.lblRangeMaxPoints);
        pointsSlider = findViewById(ViewIds.rangeSliderPoints);
        categoryContainer = findViewById(ViewIds.giftItemView);
        tickContainer = findViewById(ViewIds.llVerticalLinesPoints);

        byPointsLabel = findViewById(ViewIds.lblByPoints);
        categoryLabel = findViewById(ViewIds.lblGiftCategory);

        byPointsLabel.setText(ResourceIds.getString("sh_search_by_points"));
        categoryLabel.setText(ResourceIds.getString("sh_search_by_category"));


        pointsSlider.setContentDescription(ResourceIds.getString("sh_talkback_filter_range_slider_by_points"));


        if (getIntent().getExtras() != null) {
            categories = getIntent().getParcelableArrayListExtra("GiftCategory");
        }

        // A minPoints of 0 doubles as "not set yet" during the scan. For example, rewards of 200,
        // 50 and 800 points give a range of 50 to 800.
        minPoints = 0;

        for (CatalogueType type : categories) {
            for (RewardList rewardList : type.getListCatalogue()) {
                if (minPoints == 0) {
                    minPoints = rewardList.getIntouchPoints();
                }
                if (minPoints > rewardList.getIntouchPoints()) {
                    minPoints = rewardList.getIntouchPoints();
                }

                if (maxPoints < rewardList.getIntouchPoints()) {
                    maxPoints = rewardList.getIntouchPoints();
                }
            }
        }

        // Exceptions from the slider setters are swallowed, leaving the slider as it was. The
        // slider needs a start below its end, so equal bounds get an end one point higher.
        try {
            pointsSlider.setValueFrom(minPoints);
            pointsSlider.setValueTo(Math.max(maxPoints, minPoints + 1));
            pointsSlider.setValues((float) minPoints, (float) maxPoints);
        } catch (Exception ignored) {
        }

        minPointsLabel.setText(String.valueOf(minPoints));
        maxPointsLabel.setText(String.valueOf(maxPoints));

        pointsSlider.addOnChangeListener(new CatalogueRangeSliderListener(this));

        // Rows are built only while the container is empty, so a second pass through init does not
        // add them twice.
        if (categoryContainer.getChildCount() <= 0) {
            categoryContainer.removeAllViews();

            ArrayList<String> selectedValues = new ArrayList<>();

            // With a saved selection, the slider moves to the model's saved range, replacing the
            // full range set just above.
            if (filterModel6.getSelectedCategories() != null) {
                selectedValues = filterModel6.getSelectedCategories();
                pointsSlider.setValues(
                        (float) filterModel6.getMinPoints(),
                        (float) filterModel6.getMaxPoints());
            }

            for (CatalogueType type : categories) {
                // Categories with no rewards get no row, matching CatalogueActivity, which counts
                // only non-empty categories as filters.
                if (type.getListCatalogue().size() > 0) {
                    View row = LayoutInflater.from(this).inflate(LayoutIds.row_filter, null);
                    ImageView icon = row.findViewById(ViewIds.iconFilterCategory);
                    CommonUtils.loadImage(this, icon, type.getIcon(), 0);
                    CheckBox checkbox = row.findViewById(ViewIds.checkbox);
                    checkbox.setText(type.getTitle());
                    icon.setContentDescription(type.fetchType());
                    categoryContainer.addView(row);
                    checkbox.setTag(type.getTitle());

                    // The checkbox sits on the side opposite to the reading direction
                    Configuration config = getResources().getConfiguration();
                    // Example: in a right-to-left locale the checkbox is laid out left-to-right,
                    // and the reverse in a left-to-right locale.
                    if (config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                        checkbox.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    } else {
                        checkbox.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    }

                    // Restores the tick for categories the model already holds as selected.
                    if (selectedValues.contains(type.getTitle())) {
                        checkbox.setChecked(true);
                    }

                    row.setOnClickListener(new ActionClickListener(checkbox, 4));

                    // selectedValues is the model's own list when the model had one; otherwise it
                    // is a fresh empty list shared by all rows.
                    checkbox.setOnCheckedChangeListener(new CatalogueCheckChangeListener(0, this, selectedValues));
                }
            }
        }

        // Twelve tick marks, 2 by 42 pixels each, are spaced by one twelfth of the display width,
        // and the same value is used as side padding. A 1080-pixel-wide display gives 90 pixels.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int paddingDifference = (int) width / 12;
        tickContainer.setPadding(paddingDifference, 0, paddingDifference, 0);

        for (int tickCount = 0; tickCount < 12; tickCount++) {
            View view = new View(this);
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(2, 42);
            params.setMargins(0, 0, paddingDifference, 0);
            view.setLayoutParams(params);

            view.setBackgroundColor(getColor(ColorIds.hint_color));
            tickContainer.addView(view);
        }

        minPointsLabel.setAccessibilityDelegate(new PointsAccessibilityDelegate(this, 0));
        maxPointsLabel.setAccessibilityDelegate(new PointsAccessibilityDelegate(this, 1));
    }
}
