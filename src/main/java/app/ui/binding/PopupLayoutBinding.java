/*
 * Gives several popup, bottom-sheet and form layouts one shared set of fields, with variant
 * telling which layout and constructor filled them. The static factories look up each required
 * child by id in turn and throw with the resource name of the first one missing; bind works on an
 * already inflated view, while the two inflate methods inflate their own layout first. The
 * constructors differ only in parameter types, and getRoot uses variant to choose the cast of
 * rootView, so the variant and the actual root type must agree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Shared binding for several layouts; {@link #variant} tells which layout the views belong to.
 */
public final class PopupLayoutBinding
implements ViewBinding {
    /**
     * Most constructors take it as an argument; fixed values are 2, 11 and 13, and the factories
     * pass 15, 9 and 8. Only 1 and 16 are read as LinearLayout roots.
     */
    public final int variant;
    public final ViewGroup rootView;
    /**
     * Object-typed fields may hold a view or a nested binding, for example timing holds a
     * TrophyProgressBinding in variant 2, so callers must cast by variant.
     */
    public final Object timing;
    public final View navigateTxt;
    public final Object stationName;
    public final Object distance;
    public final Object navigationView;
    public final View address;

    /**
     * Binds an existing view instead of inflating one; the caller owns the view and its parent.
     */
    public static PopupLayoutBinding bind(View view) {
        // The id variable is overwritten before each lookup so that, at the first null, it still
        // names the view that was missing.
        int address = ViewIds.address;
        TextView textView = (TextView)ViewBindings.findChildViewById(view, address);
        if (textView != null) {
            address = ViewIds.distance;
            TextView textView2 = (TextView)ViewBindings.findChildViewById(view, address);
            if (textView2 != null) {
                address = ViewIds.navigate_txt;
                TextView textView3 = (TextView)ViewBindings.findChildViewById(view, address);
                if (textView3 != null) {
                    address = ViewIds.navigation_view;
                    LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, address);
                    if (linearLayout != null) {
                        address = ViewIds.station_name;
                        TextView textView4 = (TextView)ViewBindings.findChildViewById(view, address);
                        if (textView4 != null) {
                            address = ViewIds.timing;
                            TextView textView5 = (TextView)ViewBindings.findChildViewById(view, address);
                            if (textView5 != null) {
                                // The double cast checks that the root is a ConstraintLayout, then
                                // widens it to ViewGroup so the call resolves to the
                                // ViewGroup-first constructor, which stores each view in the field
                                // named after its id.
                                return new PopupLayoutBinding((ViewGroup)(ConstraintLayout)view, textView, textView2, textView3, linearLayout, textView4, textView5, 15);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; the NullPointerException message carries the
        // resource name of the first missing id.
        String string2 = view.getResources().getResourceName(address);
        throw new NullPointerException("Missing required view with ID: ".concat(string2));
    }

    public static PopupLayoutBinding inflateBottomSheet(LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached, so the caller must attach the returned root.
        View view = layoutInflater.inflate(LayoutIds.bottom_sheet_info_layout, null, false);
        int n = ViewIds.backButton;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, n);
        if (imageView != null) {
            n = ViewIds.ivContent;
            ImageFilterButton imageFilterButton = (ImageFilterButton)ViewBindings.findChildViewById(view, n);
            if (imageFilterButton != null) {
                n = ViewIds.progressBar;
                View view2 = ViewBindings.findChildViewById(view, n);
                if (view2 != null) {
                    // The progressBar child is only checked for presence and then wrapped by
                    // TrophyProgressBinding.bindProgress, giving a nested binding that ends up in
                    // an Object field.
                    TrophyProgressBinding trophyProgressBinding = TrophyProgressBinding.bindProgress(view2);
                    n = ViewIds.toolbar;
                    Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, n);
                    if (toolbar != null) {
                        n = ViewIds.tvContent;
                        TextView textView = (TextView)ViewBindings.findChildViewById(view, n);
                        if (textView != null) {
                            n = ViewIds.tvTitle;
                            TextView textView2 = (TextView)ViewBindings.findChildViewById(view, n);
                            if (textView2 != null) {
                                // With a ConstraintLayout root and an Object fourth argument this
                                // resolves to the constructor that puts the back button in
                                // address, ivContent in distance, the progress binding in timing,
                                // the toolbar in navigateTxt, tvContent in navigationView and
                                // tvTitle in stationName.
                                return new PopupLayoutBinding((ConstraintLayout)view, imageView, imageFilterButton, trophyProgressBinding, toolbar, textView, textView2, 9);
                            }
                        }
                    }
                }
            }
        }
        String string2 = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string2));
    }

    public static PopupLayoutBinding inflateDeletionPopup(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(LayoutIds.address_deletion_popup, null, false);
        int n = ViewIds.centerIcon;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, n);
        if (imageView != null) {
            n = ViewIds.closeIcon;
            ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, n);
            if (imageView2 != null) {
                n = ViewIds.dialogDescription;
                TextView textView = (TextView)ViewBindings.findChildViewById(view, n);
                if (textView != null) {
                    n = ViewIds.dialog_Title;
                    TextView textView2 = (TextView)ViewBindings.findChildViewById(view, n);
                    if (textView2 != null) {
                        n = ViewIds.noButton;
                        Button button = (Button)ViewBindings.findChildViewById(view, n);
                        if (button != null) {
                            n = ViewIds.yesButton;
                            Button button2 = (Button)ViewBindings.findChildViewById(view, n);
                            if (button2 != null) {
                                // Widened to ViewGroup as in bind, so the ViewGroup-first
                                // constructor puts the center icon in address, the close icon in
                                // distance, the description in navigateTxt, the title in
                                // navigationView, the no button in stationName and the yes button
                                // in timing.
                                return new PopupLayoutBinding((ViewGroup)(ConstraintLayout)view, imageView, imageView2, textView, textView2, button, button2, 8);
                            }
                        }
                    }
                }
            }
        }
        String string2 = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string2));
    }

    /**
     * The only constructor taking a plain ViewGroup root, so it is the only way to hold the
     * LinearLayout root that getRoot expects for variants 1 and 16.
     */
    public PopupLayoutBinding(ViewGroup viewGroup, View view, View view2, View view3, Object object, View view4, Object object2, int n) {
        this.variant = n;
        this.rootView = viewGroup;
        this.address = view;
        this.distance = view2;
        this.navigateTxt = view3;
        this.navigationView = object;
        this.stationName = view4;
        this.timing = object2;
    }

    public PopupLayoutBinding(ConstraintLayout constraintLayout, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TrophyProgressBinding trophyProgressBinding, TextView textView, MaterialButton materialButton, ToolbarBinding toolbarBinding) {
        // Fixed variant 2: the edit text goes to distance, its input layout to navigateTxt, the
        // nested progress and toolbar bindings to timing and stationName, and the button to
        // address.
        this.variant = 2;
        this.rootView = constraintLayout;
        this.distance = textInputEditText;
        this.navigateTxt = textInputLayout;
        this.timing = trophyProgressBinding;
        this.navigationView = textView;
        this.address = materialButton;
        this.stationName = toolbarBinding;
    }

    @Override
    public final View getRoot() {
        // Variants 1 and 16 cast rootView to LinearLayout and every other value casts to
        // ConstraintLayout; variant 15 from bind returns the ConstraintLayout that bind checked,
        // while a LinearLayout root under variant 8 would throw ClassCastException.
        switch (this.variant) {
            case 1:
            case 16:
                return (LinearLayout)this.rootView;
            default:
                return this.getConstraintRoot();
        }
    }

    public PopupLayoutBinding(ConstraintLayout constraintLayout, ToolbarBinding toolbarBinding, MaterialButton materialButton, EditText editText, TextInputLayout textInputLayout, View view2, TextView textView, int n) {
        // Here distance holds a ToolbarBinding rather than a view, and stationName takes any View.
        this.variant = n;
        this.rootView = constraintLayout;
        this.distance = toolbarBinding;
        this.address = materialButton;
        this.navigateTxt = editText;
        this.navigationView = textInputLayout;
        this.stationName = view2;
        this.timing = textView;
    }

    public PopupLayoutBinding(ConstraintLayout constraintLayout, View view2, View view3, Object object, View view4, TextView textView, TextView textView2, int n) {
        this.variant = n;
        this.rootView = constraintLayout;
        this.address = view2;
        this.distance = view3;
        this.timing = object;
        this.navigateTxt = view4;
        this.navigationView = textView;
        this.stationName = textView2;
    }

    public PopupLayoutBinding(ConstraintLayout constraintLayout, View view2, View view3, Object object, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, View view4, int n) {
        this.variant = n;
        this.rootView = constraintLayout;
        this.address = view2;
        this.distance = view3;
        this.stationName = object;
        this.navigateTxt = appCompatTextView;
        this.navigationView = appCompatTextView2;
        this.timing = view4;
    }

    public PopupLayoutBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2, View view2, TrophyProgressBinding trophyProgressBinding, Object object, TextView textView, int n) {
        this.variant = n;
        this.rootView = constraintLayout;
        this.address = materialButton;
        this.distance = materialButton2;
        this.navigateTxt = view2;
        this.timing = trophyProgressBinding;
        this.navigationView = object;
        this.stationName = textView;
    }

    public PopupLayoutBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6) {
        // Fixed variant 13 with six text views, stored in the order navigateTxt, navigationView,
        // stationName, address, distance, timing rather than in field declaration order.
        this.variant = 13;
        this.rootView = constraintLayout;
        this.navigateTxt = appCompatTextView;
        this.navigationView = appCompatTextView2;
        this.stationName = appCompatTextView3;
        this.address = appCompatTextView4;
        this.distance = appCompatTextView5;
        this.timing = appCompatTextView6;
    }

    public PopupLayoutBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, MaterialButton materialButton, MaterialButton materialButton2, ToolbarBinding toolbarBinding, View view2) {
        this.variant = 11;
        this.rootView = constraintLayout;
        this.navigateTxt = imageView;
        this.navigationView = textView;
        this.address = materialButton;
        this.distance = materialButton2;
        this.stationName = toolbarBinding;
        this.timing = view2;
    }

    /**
     * Casts on every call, so it only succeeds when the root really is a ConstraintLayout, which
     * every constructor except the ViewGroup one requires by its parameter type.
     */
    public final ConstraintLayout getConstraintRoot() {
        return (ConstraintLayout)this.rootView;
    }
}
