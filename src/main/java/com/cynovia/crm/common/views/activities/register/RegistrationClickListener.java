/*
 * One click handler for three RegistrationActivity actions, chosen by type. Type 0 locks the next
 * button. If too few fields are filled, it redraws the form in submit mode; otherwise it validates
 * the date of birth and calls checkEmailExistence. Type 1 clears the three subscribe flags before
 * addCustomer, and any other type may set them first. Validation results go into static
 * RegistrationActivity fields, and error marker strings are written back into formData, which
 * refreshFields then redraws.
 */
package com.cynovia.crm.common.views.activities.register;

import android.text.TextUtils;
import android.view.View;

import app.ui.binding.ActivityRegistrationBinding;
import app.ui.binding.TrophyProgressBinding;

import com.bumptech.glide.f;
import com.google.android.material.button.MaterialButton;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.helper.ViewUtils;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.collections.MapsKt;

public final class RegistrationClickListener implements View.OnClickListener {
    /**
     * 0 and 1 pick their own branches, and every other value takes the default branch.
     */
    public final int type;
    public final RegistrationActivity activity;

    public RegistrationClickListener(RegistrationActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // This marker is used only when the country name lowercases to "thailand". All
                // other names, and a null name, get "dobError".
                String dobError = "dobErrorTh";
                RegistrationActivity owner = activity;
                f.s(owner, "this$0");

                // The next button is cleared and disabled, and going back is blocked, before any
                // check runs. This method never undoes these steps on any path.
                ActivityRegistrationBinding b = owner.binding;
                if (b == null) { f.J("binding"); throw null; }
                b.nextBtn.setText("");
                b = owner.binding;
                if (b == null) { f.J("binding"); throw null; }
                BaseActivity.hideView(b.progressLayout.getRoot(), false);
                b = owner.binding;
                if (b == null) { f.J("binding"); throw null; }
                b.nextBtn.setEnabled(false);
                owner.canGoBack = false;
                // Fewer fields filled than mandatory ones counted
                if (RegistrationActivity.fieldErrors.size() < RegistrationActivity.emailAttempts) {
                    // The count is reset before refreshFields because every bind of a mandatory
                    // dropdown adds one. For example, with 3 mandatory fields counted and 2
                    // entries in fieldErrors, this branch runs and the redraw rebuilds the count
                    // from zero.
                    RegistrationActivity.emailAttempts = 0;
                    // With isSubmitting set, rebound dropdown rows show the missing-value error
                    // for mandatory fields that have no formData key.
                    RegistrationActivity.isSubmitting = true;
                    owner.refreshFields();
                    // An absent or empty dob skips the date checks, and the email check below
                    // still runs.
                    if (RegistrationActivity.formData.containsKey("dob") && !TextUtils.isEmpty((CharSequence) MapsKt.getValue(RegistrationActivity.formData, "dob"))) {
                        owner.isExistingUser = true;
                        String dob = (String) MapsKt.getValue(RegistrationActivity.formData, "dob");
                        String thailandName = "thailand";

                        Boolean dateValid;
                        try {
                            DateFormat dateFormat = CommonUtils.dayMonthYearFormat;
                            // Strict parsing rejects dates such as day 32 instead of rolling them
                            // into the next month. The setting stays on the shared CommonUtils
                            // format for any later use.
                            dateFormat.setLenient(false);
                            // The parsed date is discarded; only whether parse throws matters.
                            // DateFormat.parse(String) may also accept text that starts with a
                            // valid date and has extra characters after it.
                            dateFormat.parse(dob);
                            dateValid = Boolean.TRUE;
                        } catch (ParseException e) {
                            dateValid = Boolean.FALSE;
                        }
                        if (f.c(dateValid, Boolean.TRUE)) {
                            if (CommonUtils.isYearNotInFuture(dob)) {
                                CountryInformation validation = owner.getCountryInformation();
                                Integer requiredAge = validation != null ? validation.getAgeLimit() : null;
                                f.p(requiredAge);
                                // The age limit is negated before the call, so an age limit of 18
                                // passes -18.
                                if (CommonUtils.isDateAfterYears(-requiredAge, dob)) {
                                    if (!CommonUtils.isOlderThan120Years(dob)) {
                                        RegistrationActivity.emailValid = true;
                                        // A fully valid dob only sets these flags. In this branch
                                        // nothing redraws the form for the date of birth.
                                        owner.emailCheckPending = true;
                                    } else {
                                        owner.emailCheckPending = false;
                                        // Every error path overwrites the entered date in formData
                                        // with a marker string, so the original value is lost
                                        // there.
                                        RegistrationActivity.formData.put("dob", "dobError");
                                        RegistrationActivity.emailAttempts = 0;
                                        owner.refreshFields();

                                    }
                                } else {
                                    owner.emailCheckPending = false;
                                    CountryInformation validation2 = owner.getCountryInformation();
                                    Integer requiredAge2 = validation2 != null ? validation2.getAgeLimit() : null;
                                    f.p(requiredAge2);
                                    // retryCount is set to the age limit itself, for example 18.
                                    RegistrationActivity.retryCount = requiredAge2;
                                    RegistrationActivity.formData.put("dob", "dobMinAgeError");
                                    RegistrationActivity.emailAttempts = 0;
                                    owner.refreshFields();
                                }
                            } else {
                                owner.emailCheckPending = false;
                                CountryInformation countryInformation = owner.getCountryInformation();
                                String otherCountryExpression = countryInformation != null ? countryInformation.getCountryname() : null;
                                if (otherCountryExpression != null) {
                                    String lowerCase = otherCountryExpression.toLowerCase(Locale.ROOT);
                                    f.r(lowerCase, "toLowerCase(...)");
                                    otherCountryExpression = lowerCase;
                                }
                                dob = dobError;
                                if (!f.c(otherCountryExpression, thailandName)) {
                                    dob = "dobError";
                                }
                                RegistrationActivity.formData.put("dob", dob);
                                RegistrationActivity.emailAttempts = 0;
                                owner.refreshFields();
                            }
                        } else {
                            owner.emailCheckPending = false;
                            RegistrationActivity.formData.put("dob", "dobError");
                            RegistrationActivity.emailAttempts = 0;
                            owner.refreshFields();
                        }
                    }
                    if (RegistrationActivity.formData.containsKey("email") && !TextUtils.isEmpty((CharSequence) MapsKt.getValue(RegistrationActivity.formData, "email"))) {
                        CharSequence emailValue = (CharSequence) MapsKt.getValue(RegistrationActivity.formData, "email");
                        // Pattern.matches requires the whole value to match getEmailPattern. On
                        // failure the address in formData is replaced by "emailFailed" and the
                        // form is redrawn.
                        if ((!Pattern.matches(owner.getEmailPattern(), emailValue))) {
                            RegistrationActivity.formData.put("email", "emailFailed");
                            RegistrationActivity.emailAttempts = 0;
                            owner.refreshFields();
                        }
                    }
                } else {
                    // Enough fields are filled here, so emailValid is set to true before the dob
                    // checks and the keyboard is hidden.
                    RegistrationActivity.emailValid = true;
                    ViewUtils.hideKeyboard(owner, owner.getCurrentFocus());

                    // The dob checks repeat those of the submit branch, but every outcome here
                    // also calls checkEmailExistence. On error paths that call comes before the
                    // marker is written into formData.
                    if (RegistrationActivity.formData.containsKey("dob") && !TextUtils.isEmpty((CharSequence) MapsKt.getValue(RegistrationActivity.formData, "dob"))) {
                        owner.isExistingUser = true;
                        String dob = (String) MapsKt.getValue(RegistrationActivity.formData, "dob");
                        String thailandName = "thailand";

                        Boolean dateValid;
                        try {
                            DateFormat dateFormat = CommonUtils.dayMonthYearFormat;
                            dateFormat.setLenient(false);
                            dateFormat.parse(dob);
                            dateValid = Boolean.TRUE;
                        } catch (ParseException e) {
                            dateValid = Boolean.FALSE;
                        }
                        if (f.c(dateValid, Boolean.TRUE)) {
                            if (CommonUtils.isYearNotInFuture(dob)) {
                                CountryInformation validation = owner.getCountryInformation();
                                Integer requiredAge = validation != null ? validation.getAgeLimit() : null;
                                f.p(requiredAge);
                                if (CommonUtils.isDateAfterYears(-requiredAge, dob)) {
                                    if (!CommonUtils.isOlderThan120Years(dob)) {
                                        RegistrationActivity.emailValid = true;
                                        owner.emailCheckPending = true;
                                        owner.checkEmailExistence();
                                    } else {
                                        owner.emailCheckPending = false;
                                        owner.checkEmailExistence();
                                        RegistrationActivity.formData.put("dob", "dobError");
                                        RegistrationActivity.emailAttempts = 0;
                                        owner.refreshFields();
                                    }
                                } else {
                                    owner.emailCheckPending = false;
                                    owner.checkEmailExistence();
                                    CountryInformation validation2 = owner.getCountryInformation();
                                    Integer requiredAge2 = validation2 != null ? validation2.getAgeLimit() : null;
                                    f.p(requiredAge2);
                                    RegistrationActivity.retryCount = requiredAge2;
                                    RegistrationActivity.formData.put("dob", "dobMinAgeError");
                                    RegistrationActivity.emailAttempts = 0;
                                    owner.refreshFields();
                                }
                            } else {
                                owner.emailCheckPending = false;
                                owner.checkEmailExistence();
                                CountryInformation countryInformation = owner.getCountryInformation();
                                String otherCountryExpression = countryInformation != null ? countryInformation.getCountryname() : null;
                                if (otherCountryExpression != null) {
                                    String lowerCase = otherCountryExpression.toLowerCase(Locale.ROOT);
                                    f.r(lowerCase, "toLowerCase(...)");
                                    otherCountryExpression = lowerCase;
                                }
                                dob = dobError;
                                if (!f.c(otherCountryExpression, thailandName)) {
                                    dob = "dobError";
                                }
                                RegistrationActivity.formData.put("dob", dob);
                                RegistrationActivity.emailAttempts = 0;
                                owner.refreshFields();
                            }
                        } else {
                            owner.emailCheckPending = false;
                            owner.checkEmailExistence();
                            RegistrationActivity.formData.put("dob", "dobError");
                            RegistrationActivity.emailAttempts = 0;
                            owner.refreshFields();
                        }
                    } else {
                        // Without a dob only the existence check runs; this branch does no pattern
                        // check on the email.
                        owner.checkEmailExistence();
                    }
                }
                break;
            case 1:
                RegistrationActivity owner2 = activity;
                // The three flags are cleared after hideButtons and before addCustomer, so
                // addCustomer runs with all of them false.
                f.s(owner2, "this$0");
                // All three subscribe flags are cleared before addCustomer.
                owner2.hideButtons();
                owner2.setSubscribeFlagA(false);
                owner2.setSubscribeFlagB(false);
                owner2.setSubscribeFlagC(false);
                owner2.addCustomer();
                break;
            default:
                // Any type other than 0 or 1 lands here.
                RegistrationActivity owner3 = activity;
                f.s(owner3, "this$0");
                owner3.hideButtons();
                // Only a showSubscriptionExpiry equal to TRUE leaves the flags as they are; null
                // or FALSE sets all three before addCustomer.
                if (f.c(owner3.getShowSubscriptionExpiry(), Boolean.TRUE)) {
                    owner3.addCustomer();
                } else {
                    owner3.setSubscribeFlagA(true);
                    owner3.setSubscribeFlagB(true);
                    owner3.setSubscribeFlagC(true);
                    owner3.addCustomer();
                }
                break;
        }
    }
}
