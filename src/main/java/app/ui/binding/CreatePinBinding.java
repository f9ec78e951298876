/*
 * Groups the views of several unrelated layouts under one class, with layoutVariant recording
 * which constructor filled it and so what each field actually holds. Only inflateCreatePin builds
 * an instance itself: it inflates the create-PIN screen, finds every required child and hands them
 * to the variant-0 constructor, while the other constructors take views already found. Field names
 * do not describe their contents across variants, so callers must read each field by its variant's
 * constructor mapping and cast Object fields themselves. getRoot picks the root field by variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.cynovia.crm.common.custom.CustomOtpView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Shared binding for several layouts; {@link #layoutVariant} tells which layout the views belong to.
 */
public final class CreatePinBinding
implements ViewBinding {
    /**
     * Every constructor assigns every field, but what a field holds changes by variant; errorText
     * holds the tvEmailSuccess text in variant 0 and a plain TextView argument elsewhere, and
     * fields typed Object may hold a nested binding rather than a view.
     */
    public final View pinContainer;
    public final TextView errorText;
    public final Button primaryButton;
    public final Object skipView;
    public final Object pinLayout;
    public final View closeIcon;
    public final ViewGroup rootLayout;
    public final View firstView;
    public final Object toolbarBinding;
    public final Object emailCard;
    public final View successIcon;
    public final View otpView;
    /**
     * Each constructor sets a fixed number: 3 for the one taking three CheckBoxes, 0 for the
     * create-PIN screen, 2 for the LinearLayout-rooted one and 1 for the one with nested progress
     * and toolbar bindings.
     */
    public final int layoutVariant;

    public CreatePinBinding(ConstraintLayout constraintLayout, Button button, CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ToolbarBinding toolbarBinding, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        // In variant 3 toolbarBinding holds a real ToolbarBinding, emailCard and pinLayout hold
        // the two extra ConstraintLayouts, and firstView, pinContainer and otpView hold the
        // checkboxes.
        this.layoutVariant = 3;
        this.rootLayout = constraintLayout;
        this.primaryButton = button;
        this.firstView = checkBox;
        this.pinContainer = checkBox2;
        this.otpView = checkBox3;
        this.emailCard = constraintLayout2;
        this.pinLayout = constraintLayout3;
        this.toolbarBinding = toolbarBinding;
        this.errorText = textView;
        this.closeIcon = textView2;
        this.successIcon = textView3;
        this.skipView = textView4;
    }

    public static CreatePinBinding inflateCreatePin(LayoutInflater layoutInflater) {
        // Inflated with no parent and attachToRoot false, so the returned root is detached and the
        // caller must attach it.
        View view = layoutInflater.inflate(LayoutIds.activity_create_pin, null, false);
        // The id variable is reassigned before each lookup, so when a lookup returns null the
        // nested ifs fall through still holding the id of that first missing view for the error
        // message.
        int create_pin_btn = ViewIds.create_pin_btn;
        MaterialButton materialButton = (MaterialButton)ViewBindings.findChildViewById(view, create_pin_btn);
        if (materialButton != null) {
            create_pin_btn = ViewIds.create_pin_container;
            LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, create_pin_btn);
            if (linearLayout != null) {
                create_pin_btn = ViewIds.create_pin_view;
                CustomOtpView customOtpView = (CustomOtpView)ViewBindings.findChildViewById(view, create_pin_btn);
                if (customOtpView != null) {
                    create_pin_btn = ViewIds.cvEmailSuccess;
                    MaterialCardView materialCardView = (MaterialCardView)ViewBindings.findChildViewById(view, create_pin_btn);
                    if (materialCardView != null) {
                        create_pin_btn = ViewIds.ivClose;
                        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, create_pin_btn);
                        if (imageView != null) {
                            create_pin_btn = ViewIds.ivSuccess;
                            ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, create_pin_btn);
                            if (imageView2 != null) {
                                create_pin_btn = ViewIds.startBorder;
                                View view3 = ViewBindings.findChildViewById(view, create_pin_btn);
                                if (view3 != null) {
                                    create_pin_btn = ViewIds.tbBar;
                                    View view4 = ViewBindings.findChildViewById(view, create_pin_btn);
                                    if (view4 != null) {
                                        // tbBar is only checked for presence here and is then
                                        // wrapped by ToolbarBinding.bind before the remaining
                                        // lookups.
                                        ToolbarBinding toolbarBinding = ToolbarBinding.bind(view4);
                                        create_pin_btn = ViewIds.tvEmailSuccess;
                                        TextView textView = (TextView)ViewBindings.findChildViewById(view, create_pin_btn);
                                        if (textView != null) {
                                            create_pin_btn = ViewIds.tvError;
                                            TextView textView2 = (TextView)ViewBindings.findChildViewById(view, create_pin_btn);
                                            if (textView2 != null) {
                                                create_pin_btn = ViewIds.tvSkip;
                                                AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, create_pin_btn);
                                                if (appCompatTextView != null) {
                                                    // The argument types match the variant-0
                                                    // constructor, so fields are filled by position:
                                                    // closeIcon gets tvError, errorText gets
                                                    // tvEmailSuccess, emailCard and pinLayout get
                                                    // ivClose and ivSuccess, and successIcon gets
                                                    // startBorder.
                                                    return new CreatePinBinding((ConstraintLayout)view, materialButton, linearLayout, customOtpView, materialCardView, imageView, imageView2, view3, toolbarBinding, textView, textView2, appCompatTextView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the saved id into its
        // resource name so the NullPointerException names the missing view.
        String string2 = view.getResources().getResourceName(create_pin_btn);
        throw new NullPointerException("Missing required view with ID: ".concat(string2));
    }

    public CreatePinBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, LinearLayout linearLayout, CustomOtpView customOtpView, MaterialCardView materialCardView, ImageView imageView, ImageView imageView2, View view, ToolbarBinding toolbarBinding, TextView textView, TextView textView2, AppCompatTextView appCompatTextView) {
        // Variant 0 is the one inflateCreatePin builds; here otpView holds the success
        // MaterialCardView and pinContainer the CustomOtpView.
        this.layoutVariant = 0;
        this.rootLayout = constraintLayout;
        this.primaryButton = materialButton;
        this.firstView = linearLayout;
        this.pinContainer = customOtpView;
        this.otpView = materialCardView;
        this.emailCard = imageView;
        this.pinLayout = imageView2;
        this.successIcon = view;
        this.toolbarBinding = toolbarBinding;
        this.errorText = textView;
        this.closeIcon = textView2;
        this.skipView = appCompatTextView;
    }

    @Override
    public final View getRoot() {
        // Variant 2 stores its outer LinearLayout in firstView, the first constructor argument,
        // and the second LinearLayout in rootLayout, so its root must come from firstView; every
        // other variant's root is rootLayout cast to ConstraintLayout.
        if (this.layoutVariant == 2) {
            return (LinearLayout)this.firstView;
        }
        return (ConstraintLayout)this.rootLayout;
    }

    public CreatePinBinding(LinearLayout linearLayout, LinearLayout linearLayout2, MaterialButton materialButton, MaterialButton materialButton2, AutoCompleteTextView autoCompleteTextView, TextInputLayout textInputLayout, TextView textView, TextView textView2, LinearLayout linearLayout3, TextView textView3, TextView textView4, TextView textView5) {
        // Variant 2 is rooted in a LinearLayout, and here toolbarBinding holds a TextView rather
        // than a binding, so casting it to ToolbarBinding would throw.
        this.layoutVariant = 2;
        this.firstView = linearLayout;
        this.rootLayout = linearLayout2;
        this.primaryButton = materialButton;
        this.pinContainer = materialButton2;
        this.otpView = autoCompleteTextView;
        this.emailCard = textInputLayout;
        this.errorText = textView;
        this.closeIcon = textView2;
        this.pinLayout = linearLayout3;
        this.successIcon = textView3;
        this.toolbarBinding = textView4;
        this.skipView = textView5;
    }

    public CreatePinBinding(ConstraintLayout constraintLayout, CheckBox checkBox, Group group, ConstraintLayout constraintLayout2, MaterialButton materialButton, TrophyProgressBinding trophyProgressBinding, TrophyProgressBinding trophyProgressBinding2, RecyclerView recyclerView, FrameLayout frameLayout, MultiLayoutBinding multiLayoutBinding, ToolbarBinding toolbarBinding, TextView textView) {
        // Variant 1 keeps nested bindings in Object fields: emailCard and pinLayout each hold a
        // TrophyProgressBinding and skipView a MultiLayoutBinding, which callers must cast to.
        this.layoutVariant = 1;
        this.rootLayout = constraintLayout;
        this.firstView = checkBox;
        this.pinContainer = group;
        this.otpView = constraintLayout2;
        this.primaryButton = materialButton;
        this.emailCard = trophyProgressBinding;
        this.pinLayout = trophyProgressBinding2;
        this.successIcon = recyclerView;
        this.closeIcon = frameLayout;
        this.skipView = multiLayoutBinding;
        this.toolbarBinding = toolbarBinding;
        this.errorText = textView;
    }
}
