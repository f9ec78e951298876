/*
 * Handles two kinds of clicks on the add-card onboarding screen, chosen by the action code given
 * at construction. Action 0 opens a questionnaire dialog filled with the activity's FAQ title,
 * list and description. Any other action reads the typed card number, stores its trimmed form on
 * the activity and tests its length against the activity's migration card length. A passing number
 * either starts CardNumberDobActivity for the "clubsmart" migration type or sends a club-card
 * migration request whose LiveData result goes to MigrateClubCardCallback. An empty or failing
 * number puts an error message in the card field's helper text instead.
 */
package com.cynovia.crm.common.views.activities.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;

import app.ui.binding.InfoOffersBinding;
import app.ui.binding.TrophyProgressBinding;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.enums.PartnerEnum;
import com.cynovia.crm.common.views.activities.offers.FunctionObserver;
import com.cynovia.crm.common.views.activities.questionnaire.QuestionnaireDialogFragment;

import java.util.ArrayList;

public final class AddCardClickListener implements View.OnClickListener {
    /**
     * 0 selects the FAQ dialog; every other value, not just 1, runs the card-number submit branch.
     */
    public final int action;
    /**
     * The screen whose views, fields and view models both branches read and write; it is also the
     * lifecycle owner for the observed migration result.
     */
    public final OBAddCardActivity activity;

    public AddCardClickListener(OBAddCardActivity oBAddCardActivity, int i) {
        this.action = i;
        this.activity = oBAddCardActivity;
    }

    @Override
    public final void onClick(View view) {
        OBAddCardActivity activity = this.activity;
        switch (action) {
            case 0: {
                com.bumptech.glide.f.s(activity, "this$0");
                String title = activity.getFaqTitle();
                ArrayList faqList = activity.getFaqList();
                QuestionnaireDialogFragment fragment = new QuestionnaireDialogFragment();
                Bundle bundle = new Bundle();
                // The dialog gets the FAQ content only through these three Bundle keys.
                bundle.putString("title", title);
                bundle.putParcelableArrayList("data", faqList);
                bundle.putString("description", activity.getFaqDescription());
                fragment.setArguments(bundle);
                // getTag() is read before the fragment has been added, when Fragment returns null,
                // so the dialog is shown without a tag.
                fragment.show(activity.getSupportFragmentManager(), fragment.getTag());
                return;
            }
            default: {
                com.bumptech.glide.f.s(activity, "this$0");
                InfoOffersBinding binding = activity.binding;
                // A null binding ends the click here: the block calls f.J and then throws, so
                // nothing below runs without a binding.
                if (binding == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                String text = String.valueOf(((TextInputEditText) binding.icon).getText());
                // The assignment inside the test writes the trimmed text to activity.cardNumber
                // before any check, so even an empty or wrong-length entry replaces the stored
                // number; for example "  1234 " is stored as "1234".
                if (!TextUtils.isEmpty(activity.cardNumber = text.trim())) {
                    String cardNumber = activity.cardNumber;
                    // The length is boxed as an Integer (null only if cardNumber were null) and
                    // passed with getMigrateCardLength() to f.c; only a true result reaches the
                    // migration paths, and otherwise control falls to the helper-text error below.
                    if (com.bumptech.glide.f.c(cardNumber != null ? Integer.valueOf(cardNumber.length()) : null,
                            activity.getMigrateCardLength())) {
                        // Kotlin's equals with ignoreCase true matches "clubsmart" in any letter
                        // case, such as "ClubSmart"; these migrations pass the partner type and
                        // card number to CardNumberDobActivity as extras and send no request here.
                        if (kotlin.text.StringsKt.equals(activity.getCardMigrationType(), "clubsmart", true)) {
                            PartnerEnum partnerType = activity.getPartnerType();
                            String clubCardNumber = activity.cardNumber;
                            Intent intent = new Intent(activity, CardNumberDobActivity.class);
                            intent.putExtra("card_dob_flow", partnerType);
                            intent.putExtra("club_card_num", clubCardNumber);
                            activity.startActivity(intent);
                            return;
                        }
                        if (!TextUtils.isEmpty(activity.cardNumber)) {
                            InfoOffersBinding currentBinding = activity.binding;
                            if (currentBinding == null) {
                                com.bumptech.glide.f.J("binding");
                                throw null;
                            }
                            BaseActivity.Companion.hideView(
                                    ((TrophyProgressBinding) currentBinding.label).getRoot(), false);
                            // The request uses the trimmed number stored above; the LiveData is
                            // observed with the activity as lifecycle owner, so results arrive
                            // only while the activity is active and the observer is removed when
                            // it is destroyed.
                            LiveData data = activity.getContentViewModel().migrateClubCard(activity.cardNumber, "");
                            OBAddCardActivity.MigrateClubCardCallback callback = new OBAddCardActivity.MigrateClubCardCallback(activity);
                            data.observe(activity, new FunctionObserver(callback, 5));
                        }
                        return;
                    }
                }
                // Reached when the trimmed entry is empty or the length test fails.
                InfoOffersBinding errorBinding = activity.binding;
                if (errorBinding == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                TextInputLayout cardNumberLayout = (TextInputLayout) errorBinding.card;
                // The message is looked up by the key "sh_card_number_error" and set as helper
                // text, not as an error state on the layout.
                cardNumberLayout.setHelperText(S4_2.p("sh_card_number_error", null, 6));
                return;
            }
        }
    }
}
