/*
 * One holder shared by several layouts and told apart by variant. bind wraps an existing
 * date-range form (variant 3), inflate loads the OTP activity (variant 1), and further
 * constructors fix variants 2 and 6 or take the variant as an argument. Each factory looks up its
 * required children in a fixed order and throws a NullPointerException naming the first missing
 * ID. The found views go to whichever constructor overload matches their static types, and that
 * overload decides the variant. Fields keep the date-form names whatever they hold, and getRoot
 * uses variant to pick which field is the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cynovia.crm.common.custom.CustomOtpView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class OtpFormBinding implements ViewBinding {
    // Selects which of the layouts sharing this class is held.
    public final int variant;

    /**
     * Besides its own view, this field holds the root for variants 0 and 4, where getRoot casts it
     * to NestedScrollView or CardView.
     */
    public final View edDDMMYYYYFrom;

    public final View edDDMMYYYYTo;

    /**
     * Root for every variant other than 0 and 4, read through constraintRoot as a
     * ConstraintLayout.
     */
    public final View rootView;

    /**
     * Object-typed fields hold views or nested bindings depending on variant. For example,
     * layoutToDate is a TextInputLayout in variant 3 but a ToolbarBinding in variants 1 and 6, so
     * cast only after checking variant.
     */
    public final Object fromDate;

    public final Object fromLayout;

    public final View layoutFromDate;

    public final Object layoutToDate;

    public final Object toDate;

    public final View toLayout;

    /**
     * Takes the variant from the caller and its first argument as a FrameLayout. That admits the
     * NestedScrollView and CardView that getRoot reads from edDDMMYYYYFrom in variants 0 and 4.
     */
    public OtpFormBinding(FrameLayout edDDMMYYYYFrom, View edDDMMYYYYTo, View rootView, Object fromDate,
            Object fromLayout, View layoutFromDate, Object layoutToDate, Object toDate, TextView toLayout,
            int variant) {
        this.variant = variant;
        this.edDDMMYYYYFrom = edDDMMYYYYFrom;
        this.edDDMMYYYYTo = edDDMMYYYYTo;
        this.rootView = rootView;
        this.fromDate = fromDate;
        this.fromLayout = fromLayout;
        this.layoutFromDate = layoutFromDate;
        this.layoutToDate = layoutToDate;
        this.toDate = toDate;
        this.toLayout = toLayout;
    }

    /**
     * Binds an already-inflated date-range form passed in by the caller; nothing is inflated here.
     * Eight IDs are checked in the order written, and the first absent one is named in the
     * NullPointerException.
     */
    public static OtpFormBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.edDDMMYYYY_from;
            TextInputEditText edDDMMYYYYFrom = ViewBindings.findChildViewById(rootView, id);
            if (edDDMMYYYYFrom == null) {
                break missingId;
            }

            id = ViewIds.edDDMMYYYY_to;
            TextInputEditText edDDMMYYYYTo = ViewBindings.findChildViewById(rootView, id);
            if (edDDMMYYYYTo == null) {
                break missingId;
            }

            id = ViewIds.from_date;
            TextInputEditText fromDate = ViewBindings.findChildViewById(rootView, id);
            if (fromDate == null) {
                break missingId;
            }

            id = ViewIds.from_layout;
            FrameLayout fromLayout = ViewBindings.findChildViewById(rootView, id);
            if (fromLayout == null) {
                break missingId;
            }

            id = ViewIds.layout_from_date;
            TextInputLayout layoutFromDate = ViewBindings.findChildViewById(rootView, id);
            if (layoutFromDate == null) {
                break missingId;
            }

            id = ViewIds.layout_to_date;
            TextInputLayout layoutToDate = ViewBindings.findChildViewById(rootView, id);
            if (layoutToDate == null) {
                break missingId;
            }

            id = ViewIds.to_date;
            TextInputEditText toDate = ViewBindings.findChildViewById(rootView, id);
            if (toDate == null) {
                break missingId;
            }

            id = ViewIds.to_layout;
            FrameLayout toLayout = ViewBindings.findChildViewById(rootView, id);
            if (toLayout == null) {
                break missingId;
            }

            // A ConstraintLayout, eight views and a trailing int match the constructor taking
            // plain Views, so each field gets the view of the same name and variant is 3. The
            // FrameLayout-first overload does not apply because ConstraintLayout is not a
            // FrameLayout.
            return new OtpFormBinding((ConstraintLayout) rootView, edDDMMYYYYFrom, edDDMMYYYYTo,
                    fromDate, fromLayout, layoutFromDate, layoutToDate, toDate, toLayout, 3
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates activity_otp with no parent and binds eight IDs in the order written; tbBar is
     * wrapped in a ToolbarBinding before topDesc is looked up.
     */
    public static OtpFormBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(LayoutIds.activity_otp, null, false);
        int id;
        missingId: {
            id = ViewIds.btnNextOTP;
            MaterialButton btnNextOTP = ViewBindings.findChildViewById(rootView, id);
            if (btnNextOTP == null) {
                break missingId;
            }

            id = ViewIds.btnSendAgain;
            TextView btnSendAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnSendAgain == null) {
                break missingId;
            }

            id = ViewIds.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.customOtpView;
            CustomOtpView customOtpView = ViewBindings.findChildViewById(rootView, id);
            if (customOtpView == null) {
                break missingId;
            }

            id = ViewIds.receive_code;
            TextView receiveCode = ViewBindings.findChildViewById(rootView, id);
            if (receiveCode == null) {
                break missingId;
            }

            id = ViewIds.tbBar;
            View tbBar = ViewBindings.findChildViewById(rootView, id);
            if (tbBar == null) {
                break missingId;
            }
            ToolbarBinding tbBarBinding = ToolbarBinding.bind(tbBar);

            id = ViewIds.topDesc;
            TextView topDesc = ViewBindings.findChildViewById(rootView, id);
            if (topDesc == null) {
                break missingId;
            }

            id = ViewIds.tvError;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            // These nine argument types match only the variant-1 constructor, which stores them
            // under date-form names. btnNextOTP goes to edDDMMYYYYTo, btnSendAgain to
            // edDDMMYYYYFrom, container to fromDate and customOtpView to fromLayout. receiveCode
            // goes to layoutFromDate, the toolbar binding to layoutToDate, topDesc to toDate and
            // tvError to toLayout.
            return new OtpFormBinding((ConstraintLayout) rootView, btnNextOTP, btnSendAgain, container,
                    customOtpView, receiveCode, tbBarBinding, topDesc, tvError);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Every branch performs the same cast of rootView, so the result does not depend on variant; a
     * root that is not a ConstraintLayout throws ClassCastException.
     */
    public final ConstraintLayout constraintRoot() {
        int variant = this.variant;
        View rootView = this.rootView;
        switch (variant) {
            case 1:
                return (ConstraintLayout) rootView;
            case 2:
                return (ConstraintLayout) rootView;
            case 3:
                return (ConstraintLayout) rootView;
            case 5:
                return (ConstraintLayout) rootView;
            case 6:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    /**
     * Picks the root by variant: 0 and 4 return edDDMMYYYYFrom cast to NestedScrollView or
     * CardView, and every other value, unknown ones included, goes through constraintRoot.
     * Example: bind sets 3, so getRoot returns the form's ConstraintLayout; inflate sets 1 and
     * returns the OTP activity root.
     */
    @Override
    public final View getRoot() {
        int variant = this.variant;
        View edDDMMYYYYFrom = this.edDDMMYYYYFrom;
        switch (variant) {
            case 0:
                return (NestedScrollView) edDDMMYYYYFrom;
            case 1:
                return constraintRoot();
            case 2:
                return constraintRoot();
            case 3:
                return constraintRoot();
            case 4:
                return (CardView) edDDMMYYYYFrom;
            case 5:
                return constraintRoot();
            case 6:
                return constraintRoot();
            default:
                return constraintRoot();
        }
    }

    public OtpFormBinding(ConstraintLayout rootView, View edDDMMYYYYFrom, View edDDMMYYYYTo, View fromDate,
            View fromLayout, View layoutFromDate, View layoutToDate, View toDate, View toLayout, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.edDDMMYYYYFrom = edDDMMYYYYFrom;
        this.edDDMMYYYYTo = edDDMMYYYYTo;
        this.fromDate = fromDate;
        this.fromLayout = fromLayout;
        this.layoutFromDate = layoutFromDate;
        this.layoutToDate = layoutToDate;
        this.toDate = toDate;
        this.toLayout = toLayout;
    }

    /**
     * Overloads differ only in parameter types, so a new constructor with compatible types could
     * make existing calls ambiguous or route them to another variant. This one fixes variant 1.
     */
    public OtpFormBinding(ConstraintLayout rootView, MaterialButton edDDMMYYYYTo, TextView edDDMMYYYYFrom,
            LinearLayout fromDate, CustomOtpView fromLayout, TextView layoutFromDate, ToolbarBinding layoutToDate,
            TextView toDate, TextView toLayout) {
        variant = 1;
        this.rootView = rootView;
        this.edDDMMYYYYTo = edDDMMYYYYTo;
        this.edDDMMYYYYFrom = edDDMMYYYYFrom;
        this.fromDate = fromDate;
        this.fromLayout = fromLayout;
        this.layoutFromDate = layoutFromDate;
        this.layoutToDate = layoutToDate;
        this.toDate = toDate;
        this.toLayout = toLayout;
    }

    /**
     * Fixes variant 6. Its parameter order differs from the field order: the fourth argument, a
     * ToolbarBinding, goes to layoutToDate, and the last, a ViewPager2, goes to toDate.
     */
    public OtpFormBinding(ConstraintLayout rootView, ConstraintLayout edDDMMYYYYFrom, MaterialButton edDDMMYYYYTo,
            ToolbarBinding layoutToDate, ImageView fromDate, LinearLayout layoutFromDate,
            TrophyProgressBinding fromLayout, AppCompatTextView toLayout, ViewPager2 toDate) {
        variant = 6;
        this.rootView = rootView;
        this.edDDMMYYYYFrom = edDDMMYYYYFrom;
        this.edDDMMYYYYTo = edDDMMYYYYTo;
        this.layoutToDate = layoutToDate;
        this.fromDate = fromDate;
        this.layoutFromDate = layoutFromDate;
        this.fromLayout = fromLayout;
        this.toLayout = toLayout;
        this.toDate = toDate;
    }

    /**
     * Fixes variant 2. As in variant 6, fromLayout receives a TrophyProgressBinding and
     * layoutToDate a ToolbarBinding, while toLayout holds a TextInputLayout.
     */
    public OtpFormBinding(ConstraintLayout rootView, TextView edDDMMYYYYFrom, MaterialButton edDDMMYYYYTo,
            FrameLayout fromDate, TextInputEditText layoutFromDate, TextInputEditText toDate,
            TextInputLayout toLayout, TrophyProgressBinding fromLayout, ToolbarBinding layoutToDate) {
        variant = 2;
        this.rootView = rootView;
        this.edDDMMYYYYFrom = edDDMMYYYYFrom;
        this.edDDMMYYYYTo = edDDMMYYYYTo;
        this.fromDate = fromDate;
        this.layoutFromDate = layoutFromDate;
        this.toDate = toDate;
        this.toLayout = toLayout;
        this.fromLayout = fromLayout;
        this.layoutToDate = layoutToDate;
    }
}
