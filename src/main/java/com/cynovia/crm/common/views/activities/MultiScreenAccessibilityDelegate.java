/*
 * Serves many screens with one delegate class, choosing behaviour by type and casting target to
 * the class that type expects. For node info, types 1–7 and 10–12 replace the node text with a
 * spoken form. That form can be OTP or phone digits with spaces between them, distance text with
 * the km label swapped for a kilometre label, or a rate followed by a points label. For
 * accessibility events, types 0, 3, 8, 9, 13 and 14 move the cursor of an input field to the end
 * of its text when the text selection changes. All other types only run the default behaviour. The
 * target must be of the class that its type casts to.
 */
package com.cynovia.crm.common.views.activities;

import app.help.StoreCardViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import app.ui.binding.BalanceBinding;
import app.ui.binding.CoordinatorScreenBinding;
import app.ui.binding.FieldItemBinding;
import app.ui.binding.InfoOffersBinding;
import app.ui.binding.PopupLayoutBinding;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.textfield.TextInputEditText;
import com.cynovia.crm.common.views.activities.newtranscation.LineItemItem;
import com.cynovia.crm.common.crmModel.commonModel.PurchasedAndPaidList;
import com.cynovia.crm.common.custom.CustomOtpView;
import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.views.activities.onboarding.OBAddCardActivity;
import com.cynovia.crm.common.views.activities.register.PlainFieldViewHolder;
import com.cynovia.crm.india.views.activities.DateOfBirthActivity;

import java.util.Collection;

import kotlin.text.StringsKt;

public final class MultiScreenAccessibilityDelegate extends View.AccessibilityDelegate {
    public final Object target;
    /**
     * Selects both the node-text branch and the event branch. A value may use one branch, both, or
     * neither: 3 uses both, 8 uses only the event branch, and 1 uses only the node-text branch.
     */
    public final int type;

    public MultiScreenAccessibilityDelegate(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {
        String description;
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 1:
                f.s(view, "v");
                f.s(info, "info");
                super.onInitializeAccessibilityNodeInfo(view, info);
                BalanceBinding balanceBinding = ((EditNumberOTPActivity) target).binding;
                if (balanceBinding == null) {
                    f.J("binding");
                    throw null;
                }
                String enteredOtp = String.valueOf(((CustomOtpView) balanceBinding.rootLayout).getText());
                // An empty field gets the enter-OTP prompt. Otherwise the entered code is passed
                // as the argument of the entered-OTP label.
                if (TextUtils.isEmpty(enteredOtp)) {
                    description = S4_2.p("sh_talkback_enter_otp", null, 6);
                } else {
                    // replace("", " ") inserts a space before and after every character, so "123"
                    // becomes " 1 2 3 ".
                    description = S4_2.p("sh_talkback_entered_otp", enteredOtp.replace("", " "), 4);
                }
                info.setText(description);
                return;
            case 2:
                f.s(view, "v");
                f.s(info, "info");
                super.onInitializeAccessibilityNodeInfo(view, info);
                // Same as type 1, reading the OTP view of EmailOTPActivity.
                PopupLayoutBinding popupLayoutBinding = ((EmailOTPActivity) target).binding;
                if (popupLayoutBinding == null) {
                    f.J("binding");
                    throw null;
                }
                String enteredEmailOtp = String.valueOf(((CustomOtpView) popupLayoutBinding.navigateTxt).getText());
                if (TextUtils.isEmpty(enteredEmailOtp)) {
                    description = S4_2.p("sh_talkback_enter_otp", null, 6);
                } else {
                    description = S4_2.p("sh_talkback_entered_otp", enteredEmailOtp.replace("", " "), 4);
                }
                info.setText(description);
                return;
            case 3:
                // No null checks here. Any failure, including a null binding or a target of
                // another class, is caught and leaves the default node text.
                super.onInitializeAccessibilityNodeInfo(view, info);
                try {
                    // More than one character spaces the number out, for example "98" becomes " 9
                    // 8 ". Zero or one character falls back to the phone-number label.
                    if (((TextInputEditText) ((LoginActivity) target).binding.rootView).getText().toString().length() > 1) {
                        description = ResourceIds.getStringWithArg(((TextInputEditText) ((LoginActivity) target).binding.rootView).getText().toString().replace("", " "), "sh_talkback_entered_number");
                    } else {
                        description = ResourceIds.getString("sh_phone_number");
                    }
                    info.setText(description);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 4:
                f.s(view, "v");
                f.s(info, "info");
                super.onInitializeAccessibilityNodeInfo(view, info);
                CoordinatorScreenBinding coordinatorScreenBinding = ((MapActivity) target).binding;
                if (coordinatorScreenBinding == null) {
                    f.J("binding");
                    throw null;
                }
                // Only the label changes: every occurrence of the sh_talkback_km string is
                // replaced by the sh_talkback_kilometers string.
                String distanceText = ((TextView) coordinatorScreenBinding.popupBinding.distance).getText().toString();
                info.setText(distanceText.replace(S4_2.p("sh_talkback_km", null, 6), S4_2.p("sh_talkback_kilometers", null, 6)));
                return;
            case 5:
                f.s(view, "v");
                f.s(info, "info");
                super.onInitializeAccessibilityNodeInfo(view, info);
                // Here the target is the TextView itself. As in type 3, text longer than one
                // character is spaced out, and shorter text gives the phone-number label.
                if (((TextView) target).getText().toString().length() > 1) {
                    description = ((TextView) target).getText().toString().replace("", " ");
                }
                else {
                    description = S4_2.p("sh_phone_number", null, 6);
                }
                info.setText(description);
                return;
            case 6:
                f.s(view, "v");
                f.s(info, "info");
                super.onInitializeAccessibilityNodeInfo(view, info);
                BalanceBinding balanceBinding2 = ((StationDetailsActivity) target).binding;
                PopupLayoutBinding balanceValueBinding;
                TextView stationDistanceView;
                CharSequence stationDistance;
                // A null at any link from binding through balanceVolumeLabel to distance gives a
                // null text. String.valueOf turns that into "null" before the km replacement.
                if (balanceBinding2 == null || (balanceValueBinding = (PopupLayoutBinding) balanceBinding2.balanceVolumeLabel) == null || (stationDistanceView = (TextView) balanceValueBinding.distance) == null) {
                    stationDistance = null;
                } else {
                    stationDistance = stationDistanceView.getText();
                }
                String stationDistanceText = String.valueOf(stationDistance);
                info.setText(stationDistanceText.replace(S4_2.p("sh_talkback_km", null, 6), S4_2.p("sh_talkback_kilometers", null, 6)));
                return;
            case 7:
                super.onInitializeAccessibilityNodeInfo(view, info);
                try {
                    // The text before the first sh_km occurrence is parsed, and String.split
                    // treats that string as a regular expression. A value below 1.0 uses
                    // sh_kilometer and 1.0 or more uses sh_kilometers.
                    if (Double.parseDouble(((StationRewardsActivity) target).distanceView.getText().toString().split(ResourceIds.getString("sh_km"))[0]) < 1.0d) {
                        info.setText(((StationRewardsActivity) target).distanceView.getText().toString().replace(ResourceIds.getString("sh_km"), ResourceIds.getString("sh_kilometer")));
                    } else {
                        info.setText(((StationRewardsActivity) target).distanceView.getText().toString().replace(ResourceIds.getString("sh_km"), ResourceIds.getString("sh_kilometers")));
                    }
                } catch (Exception ignored) {
                    // A non-numeric prefix, or any other exception, falls back to the plural form.
                    info.setText(((StationRewardsActivity) target).distanceView.getText().toString().replace(ResourceIds.getString("sh_km"), ResourceIds.getString("sh_kilometers")));
                }
                return;
            case 10:
                f.s(view, "v");
                f.s(info, "info");
                super.onInitializeAccessibilityNodeInfo(view, info);
                String rate = ((PurchasedAndPaidList) target).getRate();
                // The points label is appended directly after the rate with no separator added,
                // and a null rate is written as "null".
                info.setText(rate + S4_2.p("sh_talkback_points", null, 6));
                return;
            case 11:
                f.s(view, "v");
                f.s(info, "info");
                super.onInitializeAccessibilityNodeInfo(view, info);
                // Same as type 10, with the rate taken from a LineItemItem.
                String rate2 = ((LineItemItem) target).getRate();
                info.setText(rate2 + S4_2.p("sh_talkback_points", null, 6));
                return;
            case 12:
                f.s(view, "v");
                f.s(info, "info");
                super.onInitializeAccessibilityNodeInfo(view, info);
                try {
                    // Unlike type 7, the unit here is fixed, and StringsKt.split splits on the
                    // literal " KM", not a pattern. "0.6 KM" parses to 0.6 and becomes "0.6
                    // Kilometer", while "3 KM" parses to 3.0 and becomes "3 Kilometers".
                    if (Double.parseDouble(((String[]) ((Collection) StringsKt.split((CharSequence) ((StoreCardViewHolder) target).distance.getText().toString(), new String[]{" KM"}, false, 0)).toArray(new String[0]))[0]) < 1.0d) {
                        info.setText((((StoreCardViewHolder) target).distance.getText().toString()).replace("KM", "Kilometer"));
                    } else {
                        info.setText((((StoreCardViewHolder) target).distance.getText().toString()).replace("KM", "Kilometers"));
                    }
                } catch (Exception ignored) {
                    // Text with no leading number, including an empty string, throws on parsing
                    // and lands here with the plural replacement.
                    info.setText((((StoreCardViewHolder) target).distance.getText().toString()).replace("KM", "Kilometers"));
                }
                return;
            default:
                // Types 0, 8, 9, 13, 14 and any unlisted value keep the default node unchanged.
                super.onInitializeAccessibilityNodeInfo(view, info);
                return;
        }
    }

    // 8192 is AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED: the cursor is moved back to the end of the text.
    @Override
    public final void sendAccessibilityEvent(View host, int eventType) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                f.s(host, "host");
                super.sendAccessibilityEvent(host, eventType);
                // Every other event type passes through unchanged. The default handling runs
                // first, then the cursor is placed at the text length, so 10 characters put it at
                // index 10.
                if (eventType == 8192) {
                    FieldItemBinding editNumberBinding = ((EditNumberActivity) target).binding;
                    if (editNumberBinding == null) {
                        f.J("binding");
                        throw null;
                    }
                    TextInputEditText numberInput = (TextInputEditText) editNumberBinding.secondItem;
                    numberInput.setSelection(numberInput.length());
                }
                return;
            case 3:
                super.sendAccessibilityEvent(host, eventType);
                // Failures such as a null binding are swallowed, which leaves the cursor where it
                // was.
                if (eventType == 8192) {
                    try {
                        ((TextInputEditText) ((LoginActivity) target).binding.rootView).setSelection(((TextInputEditText) ((LoginActivity) target).binding.rootView).length());
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                return;
            case 8:
                f.s(host, "host");
                super.sendAccessibilityEvent(host, eventType);
                if (eventType == 8192) {
                    InfoOffersBinding infoOffersBinding = ((OBAddCardActivity) target).binding;
                    // A null binding throws here, after the default handling has already run.
                    if (infoOffersBinding != null) {
                        TextInputEditText textInputEditText = (TextInputEditText) infoOffersBinding.icon;
                        textInputEditText.setSelection(textInputEditText.length());
                        return;
                    } else {
                        f.J("binding");
                        throw null;
                    }
                }
                return;
            case 9:
                f.s(host, "host");
                super.sendAccessibilityEvent(host, eventType);
                if (eventType == 8192) {
                    // Neither binding nor editText is checked for null, so the view holder must
                    // already be bound.
                    TextInputEditText textInputEditText2 = ((PlainFieldViewHolder) target).binding.editText;
                    textInputEditText2.setSelection(textInputEditText2.length());
                    return;
                }
                return;
            case 13:
                f.s(host, "host");
                super.sendAccessibilityEvent(host, eventType);
                if (eventType == 8192) {
                    TextInputEditText textInputEditText3 = ((DateOfBirthActivity) target).dobInput;
                    // A null dobInput is skipped and the cursor is left alone.
                    if (textInputEditText3 != null) {
                        textInputEditText3.setSelection(textInputEditText3.length());
                        return;
                    }
                    return;
                }
                return;
            case 14:
                f.s(host, "host");
                super.sendAccessibilityEvent(host, eventType);
                if (eventType == 8192) {
                    // Same as type 13, using the DateOfBirthActivity of the indonesia package and
                    // its dateInput field.
                    TextInputEditText textInputEditText4 = ((com.cynovia.crm.indonesia.views.activities.DateOfBirthActivity) target).dateInput;
                    if (textInputEditText4 != null) {
                        textInputEditText4.setSelection(textInputEditText4.length());
                        return;
                    }
                    return;
                }
                return;
            default:
                // Types 1, 2, 4–7 and 10–12 have only node-text behaviour, so their events get
                // just the default handling.
                super.sendAccessibilityEvent(host, eventType);
                return;
        }

    }
}
