/*
 * Handles clicks on three onboarding screens, with the type choosing the screen and the cast
 * applied to target. Type 1 leaves the card-migration web view for the add-card screen. Type 0
 * validates a typed date of birth and starts club-card migration. Any other type either links a
 * scheme by vehicle or first asks for confirmation in a dialog. Pairing a type with the wrong
 * activity fails with a ClassCastException at the cast.
 */
package com.cynovia.crm.common.views.activities.onboarding;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.TrophyProgressBinding;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.enums.PartnerEnum;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.view_models.CardDetailsViewModel;
import com.cynovia.crm.common.views.activities.offers.FunctionObserver;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public final class OnboardingClickListener implements View.OnClickListener {
    public final int type;
    public final BaseActivity target;

    public OnboardingClickListener(BaseActivity baseActivity, int n) {
        this.type = n;
        this.target = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 1: {
                OBCardMigrationWebView webView = (OBCardMigrationWebView) this.target;
                // The add-card screen is launched before this one finishes, using the partner type
                // it was given.
                OBAddCardActivity.launch(webView, webView.partnerType);
                webView.finish();
                return;
            }
            case 0: {
                CardNumberDobActivity activity = (CardNumberDobActivity) this.target;
                String text = String.valueOf(((TextInputEditText) activity.binding.layoutFromDate).getText());
                // Any character at or below ' ' counts as whitespace, control characters included.
                // For example, "  12/03/1990 " (length 13) moves the start to 2 and the end to 11,
                // giving "12/03/1990". All-whitespace input ends with an empty string and returns
                // at the check below.
                int endIndex = text.length() - 1;
                int startIndex = 0;
                boolean startFound = false;

                // trims whitespace at both ends
                while (startIndex <= endIndex) {
                    int index = !startFound ? startIndex : endIndex;
                    boolean isWhitespace = text.charAt(index) <= ' ';
                    if (startFound) {
                        if (!isWhitespace) {
                            break;
                        }

                        --endIndex;
                    } else if (isWhitespace) {
                        ++startIndex;
                    } else {
                        startFound = true;
                    }
                }

                String dob = text.subSequence(startIndex, endIndex + 1).toString();
                if (TextUtils.isEmpty(dob)) {
                    return;
                }

                Boolean isValidDate;
                try {
                    DateFormat dateFormat = CommonUtils.dayMonthYearFormat;
                    // This changes the shared CommonUtils.dayMonthYearFormat object itself, so
                    // strict parsing also applies to its later users. Strict mode rejects
                    // impossible dates such as a 31st in a 30-day month. DateFormat.parse(String)
                    // reads from the start of the text, so trailing characters after a valid date
                    // do not cause a failure.
                    dateFormat.setLenient(false);
                    dateFormat.parse(dob);
                    isValidDate = true;
                } catch (ParseException e) {
                    isValidDate = false;
                }

                if (isValidDate) {
                    // A well-formed date in a future year gets the same error text as an
                    // unparseable one.
                    if (!CommonUtils.isYearNotInFuture(dob)) {
                        TextInputLayout errorLayout = (TextInputLayout) activity.binding.toLayout;
                        errorLayout.setHelperText(S4_2.p("sh_dob_error", null, 6));
                        return;
                    }

                    // Only a date that has passed both checks reaches the rapid-click guard; when
                    // isRapidClick returns true the click is dropped.
                    if (!activity.isRapidClick()) {
                        String formattedDate;
                        try {
                            // The text is parsed again with the same format to turn it into the
                            // ISO form. A failure or a null date leaves an empty string, not null.
                            Date dateToConvert = CommonUtils.dayMonthYearFormat.parse(dob);
                            if (dateToConvert != null) {
                                formattedDate = CommonUtils.isoDateFormat.format(dateToConvert);
                            } else {
                                formattedDate = "";
                            }
                        } catch (ParseException e) {
                            formattedDate = "";
                        }

                        // A missing club card number or missing country information ends the click
                        // silently, with no error shown.
                        if (formattedDate == null || TextUtils.isEmpty(activity.getClubCardNumber()) || activity.getCountryInformation() == null) {
                            return;
                        }

                        BaseActivity.Companion.hideView(((TrophyProgressBinding) activity.binding.fromLayout).getRoot(), false);
                        // The migration result is observed with the activity as lifecycle owner,
                        // through MigrateClubCardCallback wrapped with mode 3.
                        LiveData liveData = activity.getViewModel().migrateClubCard(activity.getClubCardNumber(), formattedDate);
                        MigrateClubCardCallback observer = new MigrateClubCardCallback(activity);
                        liveData.observe(activity, new FunctionObserver(observer, 3));
                    }
                } else {
                    TextInputLayout errorLayout = (TextInputLayout) activity.binding.toLayout;
                    errorLayout.setHelperText(S4_2.p("sh_dob_error", null, 6));
                }
                return;
            }
            default: {
                OBVehicleActivity activity = (OBVehicleActivity) this.target;
                PartnerEnum partnerType = activity.partnerType;
                // Only the profile and home partner types get a confirmation dialog; all other
                // types link the scheme directly.
                if (partnerType != PartnerEnum.PROFILE_PARTNER && partnerType != PartnerEnum.HOME_PARTNER) {
                    activity.linkSchemeByVehicle();
                    return;
                }

                AlertDialog dialog = new AlertDialog.Builder(activity).create();
                View popupView = LayoutInflater.from(activity).inflate(LayoutIds.change_vehicle_pop_up, null, false);
                // id is reassigned before each lookup, so when one lookup returns null, the
                // exception below names that first missing view. For example, if no_btn is absent,
                // its resource name appears in the message.
                int id = ViewIds.btn_close;
                View closeButton = (ImageView) ViewBindings.findChildViewById(popupView, id);
                if (closeButton != null) {
                    id = ViewIds.img_icn;
                    if ((ImageView) ViewBindings.findChildViewById(popupView, id) != null) {
                        id = ViewIds.no_btn;
                        MaterialButton noButton = (MaterialButton) ViewBindings.findChildViewById(popupView, id);
                        if (noButton != null) {
                            id = ViewIds.sub_title;
                            TextView subTitle = (TextView) ViewBindings.findChildViewById(popupView, id);
                            if (subTitle != null) {
                                id = ViewIds.title;
                                TextView title = (TextView) ViewBindings.findChildViewById(popupView, id);
                                if (title != null) {
                                    id = ViewIds.yes_btn;
                                    MaterialButton yesButton = (MaterialButton) ViewBindings.findChildViewById(popupView, id);
                                    if (yesButton != null) {
                                        // The cast assumes the inflated layout's root is a
                                        // ConstraintLayout.
                                        dialog.setView((ConstraintLayout) popupView);
                                        title.setText(S4_2.p("sh_vehicle_confirm_title", null, 6));
                                        subTitle.setText(S4_2.p("sh_vehicle_confirm_subitle", null, 6));
                                        noButton.setText(S4_2.p("sh_cancel", null, 6));
                                        yesButton.setText(S4_2.p("sh_vehicle_type_confirm", null, 6));
                                        closeButton.setContentDescription(S4_2.p("sh_talkback_dismiss", null, 6));
                                        closeButton.setOnClickListener(new VehicleDialogClickListener(dialog, 0));
                                        noButton.setOnClickListener(new VehicleDialogClickListener(dialog, 1));
                                        // The yes button receives both the dialog and the
                                        // activity, with mode 17.
                                        yesButton.setOnClickListener(new com.google.android.material.snackbar.a_2(17, dialog, activity));
                                        // With cancel disabled, a back press or an outside touch
                                        // does not close the dialog, so closing is left to the
                                        // three button listeners.
                                        dialog.setCancelable(false);
                                        dialog.show();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }

                String resourceName = popupView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
}
