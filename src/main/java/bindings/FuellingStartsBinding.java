/*
 * Holds fixed references to the views of this block. It has no bind method, so the caller must
 * find each view and pass it to the constructor, which stores it unchecked; getRoot returns the
 * ConstraintLayout root.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of the fuelling_starts_layout block of activity_payment_fuelling (the pump-ready view).
 */
public final class FuellingStartsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton cancelBtn;
    public final TextView fuelTypes;
    public final TextView fuelTypesCount;
    public final TextView fuellingInfoText;
    /**
     * The Guideline only positions other views inside its ConstraintLayout, but it is kept as a
     * field like the rest.
     */
    public final Guideline guideline;
    public final ImageView icon;
    public final TextView subTitle;
    public final TextView timer;
    public final TextView title;

    /**
     * The parameters follow the field order, and several are TextViews, so swapping two of them,
     * such as timer and title, still compiles but binds the wrong view.
     */
    public FuellingStartsBinding(ConstraintLayout root, MaterialButton cancelBtn, TextView fuelTypes,
            TextView fuelTypesCount, TextView fuellingInfoText, Guideline guideline, ImageView icon,
            TextView subTitle, TextView timer, TextView title) {
        this.root = root;
        this.cancelBtn = cancelBtn;
        this.fuelTypes = fuelTypes;
        this.fuelTypesCount = fuelTypesCount;
        this.fuellingInfoText = fuellingInfoText;
        this.guideline = guideline;
        this.icon = icon;
        this.subTitle = subTitle;
        this.timer = timer;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
