/*
 * Handles two kinds of click on LoyaltyCardActivity, chosen by the integer passed at construction.
 * Mode 0 reads the typed card number, trims it, combines it with the activity's card prefix and
 * checks its length and prefix. When both checks pass, it starts a club-card details request into
 * a new MutableLiveData on the CardDetailsViewModel, and the activity's callback observes that
 * data. When a check fails, it puts an error on the field's helper text instead. Any other mode
 * opens a dialog whose hint HTML and button text are read from preferences.
 */
package com.cynovia.crm.singapore.views.activities.loyaltyCard;

import com.google.android.gms.internal.measurement.V2_2;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.repositories.ApiRepository;
import com.cynovia.crm.common.view_models.BaseViewModel;
import com.cynovia.crm.common.view_models.CardDetailsViewModel;
import com.cynovia.crm.common.view_models.LiveDataResponsePoster;
import com.cynovia.crm.common.views.activities.profLoyaltyCard.DialogDismissClickListener;
import com.bumptech.glide.f;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import config.ApiConfig;
import api.ApiFactory;
import unnamed.CommonHelpers;

public final class LoyaltyCardClickListener implements View.OnClickListener {
    public final int switching_field;
    public final LoyaltyCardActivity this$0;

    public LoyaltyCardClickListener(LoyaltyCardActivity loyaltyCardActivity, int n10) {
        this.switching_field = n10;
        this.this$0 = loyaltyCardActivity;
    }

    @Override
    public final void onClick(View view) {
        int switchingField = this.switching_field;
        LoyaltyCardActivity loyaltyCardActivity = this.this$0;
        switch (switchingField) {
            case 0: {
                f.s(loyaltyCardActivity, "this$0");
                AppCompatEditText cardNumberInput = loyaltyCardActivity.cardNumberInput;
                f.p(cardNumberInput);
                String input = String.valueOf(cardNumberInput.getText());
                // Strip characters up to and including ' ' from both ends
                int end = input.length() - 1;
                int start = 0;
                boolean startFound = false;
                // Two-phase scan: start first moves forward past leading blanks, then end moves
                // back past trailing blanks. For "  12 ", start stops at 2 and end at 3, giving
                // "12". An all-blank input leaves start past end, and an empty input never enters
                // the loop, so both give an empty string.
                while (start <= end) {
                    boolean isBlank = f.x(input.charAt(startFound ? end : start), 32) <= 0;
                    if (!startFound) {
                        if (!isBlank) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else {
                        if (!isBlank) {
                            break;
                        }
                        end--;
                    }
                }
                // The trimmed text is stored in clubCardNumber only for a moment, because the next
                // line replaces it with the prefixed form.
                String trimmed = loyaltyCardActivity.clubCardNumber = input.subSequence(start, end + 1).toString();
                loyaltyCardActivity.clubCardNumber = CommonHelpers.concatStrings(loyaltyCardActivity.cardPrefix, trimmed);
                if (!TextUtils.isEmpty(loyaltyCardActivity.clubCardNumber)) {
                    String clubCardNumber = loyaltyCardActivity.clubCardNumber;
                    // The length is measured on the combined prefix-plus-input string, so the
                    // digits the user types must fill exactly maxCardNumberLength minus whatever
                    // the prefix adds.
                    if (clubCardNumber != null && clubCardNumber.length() == loyaltyCardActivity.maxCardNumberLength) {
                        String number = loyaltyCardActivity.clubCardNumber;
                        f.p(number);
                        String prefix = loyaltyCardActivity.cardPrefix;
                        f.p(prefix);
                        if (number.startsWith(prefix)) {
                            // Called with false before the request starts; the layout stays in
                            // that state until the observing callback handles the response.
                            BaseActivity.hideView(loyaltyCardActivity.progressLayout, false);
                            CardDetailsViewModel viewModel = loyaltyCardActivity.cardDetailsViewModel;
                            f.p(viewModel);
                            String cardNumber = loyaltyCardActivity.clubCardNumber;
                            // Each valid click replaces the view model's LiveData, so each
                            // request's response goes into its own instance, which is observed
                            // below.
                            viewModel.clubCardDetailsData = new MutableLiveData<>();
                            ApiRepository repository = viewModel.getRepository();
                            LiveDataResponsePoster router = new LiveDataResponsePoster(viewModel.clubCardDetailsData, 0);
                            repository.getClass();
                            // The request is subscribed on the IO scheduler and observed on the
                            // main thread; V2_2.t receives it together with the router that posts
                            // into the new LiveData.
                            V2_2.t(router, 23,
                                    ApiFactory.create(ApiConfig.apiBaseUrl, true).getClubCardDetails(cardNumber).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()));
                            LiveData data = viewModel.clubCardDetailsData;
                            f.p(data);
                            // The activity is passed as the lifecycle owner, so the callback only
                            // receives updates while the activity's lifecycle is active.
                            data.observe(loyaltyCardActivity, loyaltyCardActivity.clubCardDetailsCallback);
                            return;
                        }
                    }
                }
                // Reached when the combined number is empty, has the wrong length or lacks the
                // prefix.
                TextInputLayout cardNumberLayout = loyaltyCardActivity.cardNumberLayout;
                if (cardNumberLayout == null) {
                    f.J("cardNumberLayout");
                    throw null;
                }
                cardNumberLayout.setHelperText(S4_2.p("sh_couldnt_found_card", null, 6));
                return;
            }
            default: {
                f.s(loyaltyCardActivity, "this$0");
                Dialog dialog = new Dialog(loyaltyCardActivity);
                dialog.setContentView(LayoutIds.singapore_card_info_dialog);
                WebView hintView = (WebView) dialog.findViewById(ViewIds.hint_desc);
                MaterialButton materialButton = (MaterialButton) dialog.findViewById(ViewIds.okGotItBtn);
                AppPreferences.getInstance().getClass();
                // The hint is HTML from the sg_hintdesc preference, loaded with no base URL and
                // the activity's mime type and encoding. A missing key renders an empty page.
                hintView.loadDataWithBaseURL(null, AppPreferences.prefs.getString("sg_hintdesc", ""), loyaltyCardActivity.mimeType, loyaltyCardActivity.encoding, null);
                AppPreferences.getInstance().getClass();
                materialButton.setText(AppPreferences.prefs.getString("sg_hintbutton", ""));
                Window window = dialog.getWindow();
                f.p(window);
                // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout values: full width, with
                // height fitted to the content.
                window.setLayout(-1, -2);
                // With cancelable off, the back key does not close the dialog, so the button's
                // listener set below is what handles it.
                dialog.setCancelable(false);
                dialog.show();
                materialButton.setOnClickListener(new DialogDismissClickListener(dialog, 1));
                return;
            }
        }
    }
}
