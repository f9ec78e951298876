/*
 * Handles the two buttons of the card-number entry screen. In PROFILE_PHYSICAL_FLOW, action 0
 * trims the typed text and builds a card number with the activity's physicalCardPrefix. It then
 * checks that number's prefix and length and asks the activity to replace or attach the physical
 * card under the country's brand name. Every other action shows a non-cancellable help pop-up
 * whose image and texts depend on cardFlow, mapped through PhysicalCardFlowSwitchMap, and which
 * DialogDismissClickListener closes.
 */
package com.cynovia.crm.common.views.activities.profLoyaltyCard;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cynovia.crm.common.enums.PhysicalCardEnum;
import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;

import app.ui.binding.MultiItemBinding;

import kotlin.text.StringsKt;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import unnamed.CommonHelpers;

public final class EnterCardNumberClickListener implements View.OnClickListener {
    public final int action;
    public final EnterCardNumberActivity activity;

    public EnterCardNumberClickListener(EnterCardNumberActivity enterCardNumberActivity, int action) {
        this.action = action;
        this.activity = enterCardNumberActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        EnterCardNumberActivity enterCardNumberActivity = this.activity;
        switch (action) {
            case 0:
                MultiItemBinding multiItemBinding = enterCardNumberActivity.binding;
                // String.valueOf on a null editable yields the text "null" rather than throwing,
                // so the input below is always a non-null string.
                String valueOf = String.valueOf(((TextInputEditText) multiItemBinding.contentView).getText());
                // Trim leading and trailing whitespace
                int end = valueOf.length() - 1;
                int start = 0;
                boolean startFound = false;
                // start moves forward past characters counted as blank until it meets one that is
                // not; after that, end moves back from the last character in the same way. A
                // character counts as blank when com.bumptech.glide.f.x of its code and 32 is at
                // most zero.
                while (start <= end) {
                    boolean isBlank = com.bumptech.glide.f.x((int) valueOf.charAt(!startFound ? start : end), 32) <= 0;
                    if (!startFound) {
                        if (!isBlank) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else if (!isBlank) {
                        break;
                    } else {
                        end--;
                    }
                }
                // For empty input, end starts at -1 and the loop never runs, giving subSequence(0,
                // 0). For all-blank input, start runs up to the length, one past end. Both cases
                // yield an empty string.
                String trimmed = valueOf.subSequence(start, end + 1).toString();
                // In any other card flow this action does nothing and shows no message.
                if (enterCardNumberActivity.cardFlow == PhysicalCardEnum.PROFILE_PHYSICAL_FLOW) {
                    String concatStrings = CommonHelpers.concatStrings(enterCardNumberActivity.physicalCardPrefix, trimmed);
                    // All three checks must pass: the result is non-empty, it starts with
                    // physicalCardPrefix compared case-sensitively (ignoreCase is false), and its
                    // length equals defaultCardLength exactly. With defaultCardLength 16, a 15- or
                    // 17-character result is rejected here before any request.
                    if (TextUtils.isEmpty(concatStrings) || !StringsKt.startsWith(concatStrings, enterCardNumberActivity.physicalCardPrefix, false) || concatStrings.length() != enterCardNumberActivity.defaultCardLength) {
                        MultiItemBinding multiItemBinding2 = enterCardNumberActivity.binding;
                        TextInputLayout textInputLayout = (TextInputLayout) multiItemBinding2.secondaryView;
                        int resourceValue = ResourceIds.value;
                        // The error goes into secondaryView's helper text and the method returns,
                        // so nothing is sent until the user taps again.
                        textInputLayout.setHelperText(S4_2.p("sh_card_number_error", null, 6));
                        return;
                    }
                    // A non-empty physicalCard selects the "replace" action; an empty or null one
                    // selects "attach".
                    if (!TextUtils.isEmpty(enterCardNumberActivity.physicalCard)) {
                        if (!TextUtils.isEmpty(concatStrings)) {
                            CountryInformation countryInformation = enterCardNumberActivity.getCountryInformation();
                            // Without country information no request is made and the tap ends
                            // silently; the attach path below behaves the same.
                            if (countryInformation != null) {
                                enterCardNumberActivity.physicalCardAPICall(concatStrings, "replace", countryInformation.getBrandname());
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (!TextUtils.isEmpty(concatStrings)) {
                        CountryInformation countryInformation2 = enterCardNumberActivity.getCountryInformation();
                        if (countryInformation2 != null) {
                            enterCardNumberActivity.physicalCardAPICall(concatStrings, "attach", countryInformation2.getBrandname());
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                // Each tap builds and shows a new dialog; none is kept or reused between taps.
                Dialog dialog = new Dialog(enterCardNumberActivity);
                dialog.setContentView(LayoutIds.indonesia_layout_pop_up_dialog);
                ImageView imageView = (ImageView) dialog.findViewById(ViewIds.bannerImage);
                TextView textView = (TextView) dialog.findViewById(ViewIds.bannerTitle);
                MaterialButton materialButton = (MaterialButton) dialog.findViewById(ViewIds.okGotItBtn);
                PhysicalCardEnum physicalCardEnum2 = enterCardNumberActivity.cardFlow;
                if (physicalCardEnum2 != null) {
                    // The table turns the enum ordinal into a case number, and 1, 2 or 3 picks one
                    // of the three image-and-text sets below. An unmapped ordinal reads 0 and
                    // falls to default, and a null cardFlow skips the switch; both leave the
                    // layout's own image and text.
                    switch (PhysicalCardFlowSwitchMap.$SwitchMap$com$shell$crm$common$enums$PhysicalCardEnum[physicalCardEnum2.ordinal()]) {
                        case 1:
                            imageView.setImageDrawable(enterCardNumberActivity.getDrawable(DrawableIds.indonesia_card_image));
                            int resourceValue2 = ResourceIds.value;
                            String findCardText = S4_2.p("sh_find_card_number", null, 6);
                            textView.setText(findCardText);
                            imageView.setContentDescription(S4_2.p("sh_talkback_shell_club_card", null, 6));
                            materialButton.setText(S4_2.p("sh_got_it", null, 6));
                            break;
                        case 2:
                            imageView.setImageDrawable(enterCardNumberActivity.getDrawable(DrawableIds.card_image));
                            int resourceValue3 = ResourceIds.value;
                            String wonderingText = S4_2.p("sh_wondering_card_number", null, 6);
                            textView.setText(wonderingText);
                            imageView.setContentDescription(S4_2.p("sh_talkback_shell_club_card", null, 6));
                            materialButton.setText(S4_2.p("sh_got_it", null, 6));
                            break;
                        case 3:
                            imageView.setImageDrawable(enterCardNumberActivity.getDrawable(DrawableIds.card_image));
                            int resourceValue4 = ResourceIds.value;
                            String popupText = S4_2.p("sh_physical_card_pop_up_text", "\n", 4);
                            textView.setText(popupText);
                            imageView.setContentDescription(S4_2.p("sh_talkback_shell_go_card", null, 6));
                            materialButton.setText(S4_2.p("sh_ok_got_it", null, 6));
                            break;
                        default:
                            break;
                    }
                }
                Window window = dialog.getWindow();
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the pop-up spans the window
                // width and is as tall as its content.
                window.setLayout(-1, -2);
                Window window2 = dialog.getWindow();
                // A ColorDrawable of 0 is fully transparent, so only the inflated layout is drawn,
                // without the default dialog background.
                window2.setBackgroundDrawable(new ColorDrawable(0));
                // Back presses and outside touches cannot close the dialog, so the button wired
                // below is the only way to close it.
                dialog.setCancelable(false);
                dialog.show();
                materialButton.setOnClickListener(new DialogDismissClickListener(dialog, 0));
                return;
        }
    }
}
