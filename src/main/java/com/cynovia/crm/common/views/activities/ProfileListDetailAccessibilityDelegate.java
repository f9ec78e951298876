/*
 * Replaces the text that accessibility services read for views on ProfileListDetailActivity. The
 * mode fixed at construction selects what is spoken: 0 the transaction amount with a
 * country-dependent transaction string, 1 the points, and any other value the web content text.
 * Each path first lets the superclass fill the node and then overwrites only its text.
 */
package com.cynovia.crm.common.views.activities;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import app.ui.binding.PageContentBinding;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;

import java.util.Locale;

public final class ProfileListDetailAccessibilityDelegate extends View.AccessibilityDelegate {
    public final int mode;
    public final ProfileListDetailActivity activity;

    public ProfileListDetailAccessibilityDelegate(ProfileListDetailActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        String countryname = null;
        switch (this.mode) {
            case 0:
                com.bumptech.glide.f.s(view, "v");
                com.bumptech.glide.f.s(accessibilityNodeInfo, "info");
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                CountryInformation countryInformation = this.activity.getCountryInformation();
                // A null country or name leaves countryname null, and it is still passed to
                // getTalkbackTransactionString. Locale.ROOT keeps the lowercasing independent of
                // the device locale.
                if (countryInformation != null && (countryname = countryInformation.getCountryname()) != null) {
                    countryname = countryname.toLowerCase(Locale.ROOT);
                    com.bumptech.glide.f.r(countryname, "toLowerCase(...)");
                }
                String talkbackTransactionString = CommonUtils.getTalkbackTransactionString(countryname);
                PageContentBinding binding = this.activity.binding;
                if (binding != null) {
                    // A '-' anywhere in the title text puts the sh_talkback_minus string before
                    // the amount. Example: for title "-250" the text is minus string + amount +
                    // transaction string; for "250" it is amount + transaction string.
                    if (kotlin.text.StringsKt.contains(binding.titleText.getText().toString(), "-", false)) {
                        ProfileListDetailActivity detailActivity = this.activity;
                        StringBuilder minusText = new StringBuilder();
                        minusText.append(S4_2.p("sh_talkback_minus", null, 6));
                        minusText.append(detailActivity.getTransactionAmount());
                        minusText.append(S4_2.p(talkbackTransactionString, null, 6));
                        accessibilityNodeInfo.setText(minusText.toString());
                        return;
                    }
                    StringBuilder amountText = new StringBuilder();
                    amountText.append(this.activity.getTransactionAmount());
                    amountText.append(S4_2.p(talkbackTransactionString, null, 6));
                    accessibilityNodeInfo.setText(amountText.toString());
                    return;
                }
                // A null binding ends here in an exception instead of a read of the views.
                com.bumptech.glide.f.J("binding");
                throw null;
            case 1:
                com.bumptech.glide.f.s(view, "v");
                com.bumptech.glide.f.s(accessibilityNodeInfo, "info");
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                ProfileListDetailActivity pointsActivity = this.activity;
                StringBuilder pointsText = new StringBuilder();
                pointsText.append(S4_2.p("sh_talkback_minus", null, 6));
                // Points always get the minus prefix, whatever the sign of the value.
                pointsText.append(pointsActivity.getPoints());
                accessibilityNodeInfo.setText(pointsText.toString());
                return;
            default:
                com.bumptech.glide.f.s(view, "v");
                com.bumptech.glide.f.s(accessibilityNodeInfo, "info");
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                PageContentBinding footnoteBinding = this.activity.binding;
                if (footnoteBinding != null) {
                    ProfileListDetailActivity footnoteActivity = this.activity;
                    StringBuilder footnoteText = new StringBuilder();
                    footnoteText.append(S4_2.p("sh_talkback_minus", null, 6));
                    // webContent is read as a TextView, and its text follows the minus prefix.
                    footnoteText.append(((TextView) footnoteBinding.webContent).getText());
                    accessibilityNodeInfo.setText(footnoteText.toString());
                    return;
                }
                com.bumptech.glide.f.J("binding");
                throw null;
        }
    }
}
