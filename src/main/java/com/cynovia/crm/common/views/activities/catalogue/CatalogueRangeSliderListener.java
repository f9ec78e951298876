/*
 * Keeps the filter model's point range in step with the range slider by rounding the slider's
 * first two values to whole points, so 149.6 and 500.2 become 150 and 500.
 */
package com.cynovia.crm.common.views.activities.catalogue;

import com.google.android.material.slider.RangeSlider;

import java.util.List;

public final class CatalogueRangeSliderListener implements RangeSlider.OnChangeListener {

    public final CatalogueFilterActivity activity;

    public CatalogueRangeSliderListener(CatalogueFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(RangeSlider slider, float value, boolean fromUser) {
        // The values are read from the activity's pointsSlider field rather than the slider
        // argument, and the slider must hold at least two values.
        List<Float> values = activity.pointsSlider.getValues();
        activity.filterModel6.setMinPoints(Math.round(values.get(0)));
        activity.filterModel6.setMaxPoints(Math.round(values.get(1)));
    }
}
