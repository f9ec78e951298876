package com.cynovia.crm.india.views.activities;

import app.ui.binding.PartnerShipNameBinding;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.helper.ResourceIds;

/**
 * View.AccessibilityDelegate attached to the name input fields in
 * `RegistrationNameActivity` so that screen readers announce the current text
 * followed by the field's talkback label.
 *
 * Variant `0` targets the first name input field (`PartnerShipNameBinding.edPartnerShipCode`)
 * with the key `sh_talkback_first_name`; any other variant targets the last name
 * input field (`PartnerShipNameBinding.endDate`) with the key `sh_talkback_last_name`.
 */
public final class RegistrationNameAccessibilityDelegate extends View.AccessibilityDelegate {

    /** Selects which field this delegate describes. */
    public final int variant;

    /** The {@link RegistrationNameActivity} on which action is performed. */
    public final RegistrationNameActivity activity;

    /**
     * @param activity the hosting {@link RegistrationNameActivity}
     * @param variant  `0` → first-name field, otherwise last-name field
     */
    public RegistrationNameAccessibilityDelegate(RegistrationNameActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        switch(variant) {
            case 0: {
                f.s(view, "v");
                f.s(accessibilityNodeInfo, "info");
                // The superclass fills the node first, and setText below replaces only its text.
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                PartnerShipNameBinding partnerShipNameBinding = activity.binding;
                // An unset binding ends in an exception, leaving the node with only what the
                // superclass set.
                if (partnerShipNameBinding == null) {
                    f.J("binding");
                    throw null;
                }
                int defaultValue = ResourceIds.defaultValue;
                // The first %s is the field text and the second is what S4_2.p returns for the
                // key. With text abc and a returned value L, the node text is "abc L". A null
                // getText() is formatted as "null".
                String string = String.format("%s %s", new Object[]{partnerShipNameBinding.edPartnerShipCode.getText(), S4_2.p("sh_talkback_first_name", null, 6)});
                accessibilityNodeInfo.setText(string);
                break;
            }
            default: {
                f.s(view, "v");
                f.s(accessibilityNodeInfo, "info");
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                PartnerShipNameBinding partnerShipNameBinding2 = activity.binding;
                if (partnerShipNameBinding2 == null) {
                    f.J("binding");
                    throw null;
                }
                int defaultValue2 = ResourceIds.defaultValue;
                // This matches the first-name branch but reads endDate and the last-name key.
                String string2 = String.format("%s %s", new Object[]{partnerShipNameBinding2.endDate.getText(), S4_2.p("sh_talkback_last_name", null, 6)});
                accessibilityNodeInfo.setText(string2);
                break;
            }
        }
    }
}
