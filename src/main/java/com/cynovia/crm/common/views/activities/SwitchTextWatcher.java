/*
 * Reacts to edits in a text field on one of many screens and writes the result back into that
 * screen's views; which screen is chosen by the caseIndex given at construction. Each TextWatcher
 * callback switches on caseIndex and casts target to that screen's class, so the pair passed to
 * the constructor must match or the cast throws ClassCastException. Android calls
 * beforeTextChanged, then onTextChanged, then afterTextChanged for each edit. onTextChanged mostly
 * clears helper text and restores default stroke and hint colours, while afterTextChanged checks
 * the text and enables or disables the screen's action button. The watcher keeps no state beyond
 * its two final fields; everything it reads or writes lives on the target.
 */
package com.cynovia.crm.common.views.activities;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.helper.ViewUtils;
import com.cynovia.crm.common.enums.PhysicalCardEnum;
import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.views.activities.catalogue.CatalogueActivity;
import com.cynovia.crm.common.views.activities.catalogue.CatalogueRedeemActivity;
import com.cynovia.crm.common.views.activities.onboarding.LinkPhysicalCardActivity;
import com.cynovia.crm.common.views.activities.onboarding.OBAddCardActivity;
import com.cynovia.crm.common.views.activities.onboarding.OBPartnerCodeActivity;
import com.cynovia.crm.common.views.activities.onboarding.OBVehicleActivity;
import com.cynovia.crm.common.views.activities.profLoyaltyCard.EnterCardNumberActivity;
import com.cynovia.crm.common.views.voc.VOCSurveyFirstFragment;
import com.cynovia.crm.india.views.activities.PartnerShipNameActivity;
import com.cynovia.crm.india.views.activities.RegistrationVehicle;
import com.cynovia.crm.singapore.views.activities.RedeemOfferActivity;
import com.cynovia.crm.singapore.views.activities.loyaltyCard.LoyaltyCardActivity;
import com.cynovia.crm.singapore.views.krisFlyer.KrisFlyerActivity;
import app.resources.ColorIds;
import app.ui.binding.BalanceBinding;
import app.ui.binding.CreatePinBinding;
import app.ui.binding.FieldItemBinding;
import app.ui.binding.InfoOffersBinding;
import app.ui.binding.MultiItemBinding;
import app.ui.binding.MultiLayoutBinding;
import app.ui.binding.PartnerShipNameBinding;
import app.ui.binding.PopupLayoutBinding;

import java.util.regex.Pattern;

/**
 * TextWatcher shared by several input screens; {@code caseIndex} selects which
 * screen's handling runs on {@code target}.
 */
public final class SwitchTextWatcher implements TextWatcher {
    /**
     * Selects the branch in every callback. Values 0 to 16 have their own branches, and any other
     * value, negative ones included, runs the default branches, which in onTextChanged expect
     * target to be a KrisFlyerActivity.
     */
    public final int caseIndex;
    /**
     * The screen the watcher acts on, stored as Object and cast inside each branch. Its class must
     * match what the branch for caseIndex casts to.
     */
    public final Object target;

    /**
     * Stores both values as given. Nothing here checks that target's class fits caseIndex, so a
     * mismatch only shows up as a ClassCastException on the first edit.
     */
    public SwitchTextWatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Apart from passing s with a name to f.s in most branches, only case 7 acts on a view
        // here. Start, count and after are not read by any branch.
        switch (caseIndex) {
            case 0:
                f.s(s, "s");
                break;
            case 1:
                f.s(s, "s");
                break;
            case 2:
                break;
            case 3:
                f.s(s, "s");
                break;
            case 4:
            case 5:
                break;
            case 6:
                f.s(s, "s");
                break;
            case 7:
                f.s(s, "charSequence");
                ((OBAddCardActivity) target).fitTextToWidth(s);
                break;
            case 8:
                f.s(s, "charSequence");
                break;
            case 9:
                f.s(s, "s");
                break;
            case 10:
                f.s(s, "charSequence");
                break;
            // Case 12 has no break, so it falls through into case 11 and stops at that break; the
            // effect is the same as breaking here.
            case 12:
                f.s(s, "s");
            case 11:
                break;
            case 13:
                f.s(s, "s");
                break;
            case 14:
                f.s(s, "s");
                break;
            case 15:
                f.s(s, "charSequence");
                break;
            case 16:
                f.s(s, "charSequence");
                break;
            default:
                f.s(s, "s");
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Most branches drop an error look as soon as the user types: helper text is cleared and
        // stroke and hint colours go back to edit_bottom_color and hint_color. Checking the text
        // is left to afterTextChanged, which runs after this method for the same edit.
        switch (caseIndex) {
            case 0:
                f.s(s, "s");
                EditNumberActivity editNumberActivity = (EditNumberActivity) target;
                FieldItemBinding fieldBinding = editNumberActivity.binding;
                // Each read of binding is followed by a null check whose other path ends in throw
                // null, so a null binding ends the branch with an exception rather than carrying
                // on.
                if (fieldBinding == null) {
                    f.J("binding");
                    throw null;
                }
                ((TextInputLayout) fieldBinding.thirdItem).setHelperText((CharSequence) null);
                // Binding is read again before each step. The steps run in order: helper text,
                // then stroke colour, then hint colour. If binding turns null part way, the
                // earlier steps stay applied and the branch throws.
                fieldBinding = editNumberActivity.binding;
                if (fieldBinding != null) {
                    ((TextInputLayout) fieldBinding.thirdItem).setBoxStrokeColor(editNumberActivity.getColor(ColorIds.edit_bottom_color));
                    fieldBinding = editNumberActivity.binding;
                    if (fieldBinding != null) {
                        ((TextInputLayout) fieldBinding.thirdItem).setHintTextColor(ColorStateList.valueOf(editNumberActivity.getColor(ColorIds.hint_color)));
                        return;
                    } else {
                        f.J("binding");
                        throw null;
                    }
                } else {
                    f.J("binding");
                    throw null;
                }

            // Same three-step reset as case 0, applied to the EmailActivity layout held in
            // balanceAmountValue.
            case 1:
                f.s(s, "s");
                EmailActivity emailActivity = (EmailActivity) target;
                BalanceBinding balanceBinding = emailActivity.binding;
                if (balanceBinding == null) {
                    f.J("binding");
                    throw null;
                }
                ((TextInputLayout) balanceBinding.balanceAmountValue).setHelperText((CharSequence) null);
                balanceBinding = emailActivity.binding;
                if (balanceBinding != null) {
                    ((TextInputLayout) balanceBinding.balanceAmountValue).setBoxStrokeColor(emailActivity.getColor(ColorIds.edit_bottom_color));
                    balanceBinding = emailActivity.binding;
                    if (balanceBinding != null) {
                        ((TextInputLayout) balanceBinding.balanceAmountValue).setHintTextColor(ColorStateList.valueOf(emailActivity.getColor(ColorIds.hint_color)));
                        return;
                    } else {
                        f.J("binding");
                        throw null;
                    }
                } else {
                    f.J("binding");
                    throw null;
                }

            case 2:
                LoginActivity loginActivity = (LoginActivity) target;
                // Stores the value manual under the first parameter name of the PhoneNumberFilled
                // event, so every typed change marks the number as typed by hand before
                // resetInputLayout runs.
                loginActivity.cachedValues.put((String) FirebaseEvent.PhoneNumberFilled.getParams().get(0), "manual");
                LoginActivity.resetInputLayout(loginActivity);
                return;
            case 3:
                f.s(s, "s");
                SearchActivity searchActivity = (SearchActivity) target;
                BalanceBinding binding = searchActivity.binding;
                if (binding == null) {
                    f.J("binding");
                    throw null;
                }
                // TextUtils.isEmpty is true for null or zero-length text. The flag passed to
                // hideView therefore flips when the first character is typed and again when the
                // field is cleared.
                BaseActivity.hideView((ImageView) binding.balanceVolumeLabel, TextUtils.isEmpty(s));
                return;
            case 4:
                CatalogueActivity catalogueActivity = (CatalogueActivity) target;
                // The catalogue filters rerun on every change, so the results follow the live
                // text; this watcher adds no delay between keystrokes.
                catalogueActivity.applyFilters();
                return;
            case 5:
                return;
            case 6:
                f.s(s, "s");
                return;
            case 7:
                f.s(s, "charSequence");
                InfoOffersBinding infoOffersBinding = ((OBAddCardActivity) target).binding;
                if (infoOffersBinding == null) {
                    f.J("binding");
                    throw null;
                }
                // Empties the title on any change to the card field. The button state for this
                // screen is then set by afterTextChanged case 7.
                infoOffersBinding.title.setText((CharSequence) "");
                return;
            case 8:
                f.s(s, "charSequence");
                OBPartnerCodeActivity oBPartnerCodeActivity = (OBPartnerCodeActivity) target;
                // Error display is handed to clearErrorState. afterTextChanged case 8 runs next
                // and sets the button from the code length.
                oBPartnerCodeActivity.clearErrorState();
                return;
            case 9:
                f.s(s, "s");
                return;
            case 10:
                f.s(s, "charSequence");
                // Same three-step reset as case 0, applied to EnterCardNumberActivity's
                // secondaryView layout.
                EnterCardNumberActivity enterCardNumberActivity = (EnterCardNumberActivity) target;
                MultiItemBinding cardBinding = enterCardNumberActivity.binding;
                if (cardBinding == null) {
                    f.J("binding");
                    throw null;
                }
                ((TextInputLayout) cardBinding.secondaryView).setHelperText((CharSequence) null);
                cardBinding = enterCardNumberActivity.binding;
                if (cardBinding != null) {
                    ((TextInputLayout) cardBinding.secondaryView).setBoxStrokeColor(enterCardNumberActivity.getColor(ColorIds.edit_bottom_color));
                    cardBinding = enterCardNumberActivity.binding;
                    if (cardBinding != null) {
                        ((TextInputLayout) cardBinding.secondaryView).setHintTextColor(ColorStateList.valueOf(enterCardNumberActivity.getColor(ColorIds.hint_color)));
                        return;
                    } else {
                        f.J("binding");
                        throw null;
                    }
                } else {
                    f.J("binding");
                    throw null;
                }

            case 11:
                // Only this callback handles case 11; beforeTextChanged and afterTextChanged do
                // nothing for it.
                VOCSurveyFirstFragment vOCSurveyFirstFragment = (VOCSurveyFirstFragment) target;
                // ratingLabels (the comment sent with the survey) follows the field on every
                // change. String.valueOf turns the text into a plain String.
                vOCSurveyFirstFragment.getVocViewModel().getRatingLabels().setValue(String.valueOf(s));
                return;
            case 12:
                f.s(s, "s");
                // For the india PartnerShipNameActivity only the helper text is cleared here. Its
                // upgrade button is set in afterTextChanged case 12.
                PartnerShipNameBinding partnerShipNameBinding = ((PartnerShipNameActivity) target).binding;
                if (partnerShipNameBinding == null) {
                    f.J("binding");
                    throw null;
                }
                partnerShipNameBinding.edPartnerShipCodeLayout.setHelperText((CharSequence) null);
                return;
            case 13:
                f.s(s, "s");
                // Besides the usual reset, this branch enables pinContainer on every change.
                // afterTextChanged case 13 runs later for the same edit and sets pinContainer from
                // the vehicle list, so that later value is the one that stays.
                RegistrationVehicle registrationVehicle = (RegistrationVehicle) target;
                CreatePinBinding createPinBinding = registrationVehicle.binding;
                if (createPinBinding == null) {
                    f.J("binding");
                    throw null;
                }
                ((TextInputLayout) createPinBinding.emailCard).setHelperText((CharSequence) null);
                createPinBinding = registrationVehicle.binding;
                if (createPinBinding != null) {
                    ((TextInputLayout) createPinBinding.emailCard).setBoxStrokeColor(registrationVehicle.getColor(ColorIds.edit_bottom_color));
                    createPinBinding = registrationVehicle.binding;
                    if (createPinBinding != null) {
                        ((TextInputLayout) createPinBinding.emailCard).setHintTextColor(ColorStateList.valueOf(registrationVehicle.getColor(ColorIds.hint_color)));
                        createPinBinding = registrationVehicle.binding;
                        if (createPinBinding != null) {
                            // This enable happens even for text that is not a valid vehicle type;
                            // the state that stays is the one from afterTextChanged.
                            BaseActivity.setViewEnabled((MaterialButton) createPinBinding.pinContainer, true);
                            return;
                        } else {
                            f.J("binding");
                            throw null;
                        }
                    } else {
                        f.J("binding");
                        throw null;
                    }
                } else {
                    f.J("binding");
                    throw null;
                }

            case 14:
                f.s(s, "s");
                return;
            case 15:
                f.s(s, "charSequence");
                // Unlike the other resets, this one sets the default hint colour to
                // textStandardColor and leaves the box stroke colour as it is. getBinding() is
                // called for each use rather than kept in a local.
                RedeemOfferActivity redeemOfferActivity = (RedeemOfferActivity) target;
                ((TextInputLayout) redeemOfferActivity.getBinding().balanceValueView).setHelperText((CharSequence) null);
                TextInputLayout textInputLayout = (TextInputLayout) redeemOfferActivity.getBinding().balanceValueView;
                f.r(textInputLayout, "voucherCodeLayout");
                textInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(redeemOfferActivity, ColorIds.textStandardColor)));
                return;
            case 16:
                f.s(s, "charSequence");
                // cardNumberLayout is null-checked in the same way as the bindings, and only its
                // helper text is cleared.
                TextInputLayout textInputLayout2 = ((LoyaltyCardActivity) target).cardNumberLayout;
                if (textInputLayout2 == null) {
                    f.J("cardNumberLayout");
                    throw null;
                }
                textInputLayout2.setHelperText((CharSequence) null);
                return;
            default:
                f.s(s, "s");
                // Reached for any caseIndex without its own branch, so target must then be a
                // KrisFlyerActivity. The navigateTxt layout gets the same three-step reset as case
                // 0.
                KrisFlyerActivity krisFlyerActivity = (KrisFlyerActivity) target;
                ((TextInputLayout) krisFlyerActivity.getBinding().navigateTxt).setHelperText((CharSequence) null);
                ((TextInputLayout) krisFlyerActivity.getBinding().navigateTxt).setBoxStrokeColor(krisFlyerActivity.getColor(ColorIds.edit_bottom_color));
                ((TextInputLayout) krisFlyerActivity.getBinding().navigateTxt).setHintTextColor(ColorStateList.valueOf(krisFlyerActivity.getColor(ColorIds.hint_color)));
                return;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Checks the full text after each edit and sets the screen's action button. In most
        // branches the button is enabled on one condition and disabled on the opposite one, so its
        // state follows the current text rather than past edits.
        switch (caseIndex) {
            case 0:
                f.s(s, "s");
                EditNumberActivity editNumberActivity = (EditNumberActivity) target;
                FieldItemBinding fieldBinding = editNumberActivity.binding;
                if (fieldBinding == null) {
                    f.J("binding");
                    throw null;
                }
                // The button starts each pass disabled and coloured colorRipple. Only a number
                // that passes the length and regex checks below turns it back on, so a number
                // edited from valid to invalid does not keep an enabled button.
                BaseActivity.setViewEnabled((MaterialButton) fieldBinding.firstItem, false);
                fieldBinding = editNumberActivity.binding;
                if (fieldBinding == null) {
                    f.J("binding");
                    throw null;
                }
                ((MaterialButton) fieldBinding.firstItem).setBackgroundColor(ContextCompat.getColor(editNumberActivity, ColorIds.colorRipple));
                fieldBinding = editNumberActivity.binding;
                if (fieldBinding == null) {
                    f.J("binding");
                    throw null;
                }
                // Keeps the country prefix from being deleted while the field has focus
                if (((TextInputEditText) fieldBinding.secondItem).hasFocus()) {
                    // For example, with prefixLength 4 and a 4-character countryPrefix, deleting
                    // down to 3 characters writes the prefix back and puts the cursor at index 4,
                    // just after it.
                    int length = s.toString().length();
                    if (length < editNumberActivity.prefixLength) {
                        fieldBinding = editNumberActivity.binding;
                        if (fieldBinding != null) {
                            ((TextInputEditText) fieldBinding.secondItem).setText((CharSequence) editNumberActivity.countryPrefix);
                            fieldBinding = editNumberActivity.binding;
                            if (fieldBinding != null) {
                                ((TextInputEditText) fieldBinding.secondItem).setSelection(length + 1);
                            } else {
                                f.J("binding");
                                throw null;
                            }
                        } else {
                            f.J("binding");
                            throw null;
                        }
                    }
                }

                // A number shorter than regexminlength plus prefixLength only clears the helper
                // text, so no error is shown while the user is still typing.
                int numberLength = s.length();
                CountryInformation countryInformation2 = editNumberActivity.getCountryInformation();
                if (countryInformation2 == null) {
                    f.J("countryInformation");
                    throw null;
                }
                // Example: with prefixLength 3 and regexminlength 8, at least 11 characters are
                // needed. At 10, the helper is cleared and the button stays disabled; at 11, the 8
                // characters after the prefix go to the regex.
                if (numberLength < countryInformation2.getRegexminlength() + editNumberActivity.prefixLength) {
                    fieldBinding = editNumberActivity.binding;
                    if (fieldBinding != null) {
                        ((TextInputLayout) fieldBinding.thirdItem).setHelperText((CharSequence) null);
                    } else {
                        f.J("binding");
                        throw null;
                    }
                } else {
                    countryInformation2 = editNumberActivity.getCountryInformation();
                    if (countryInformation2 != null) {
                        String phoneRegex = countryInformation2.getPhoneregex();
                        // Substring drops the prefix so the regex sees only the part after it.
                        // When regexminlength is not negative, the length check above means the
                        // text is at least prefixLength long, so the substring stays in range.
                        String trimmedNum = s.toString().substring(editNumberActivity.prefixLength);
                        f.r(trimmedNum, "substring(...)");
                        // Pattern.matches requires the whole trimmed string to match, not just a
                        // part of it. A match enables the button in yellowShell and clears the
                        // helper; a mismatch keeps it disabled in colorRipple and sets the helper
                        // text from S4_2.p.
                        if (Pattern.matches(phoneRegex, trimmedNum)) {
                            fieldBinding = editNumberActivity.binding;
                            if (fieldBinding != null) {
                                BaseActivity.setViewEnabled((MaterialButton) fieldBinding.firstItem, true);
                                fieldBinding = editNumberActivity.binding;
                                if (fieldBinding != null) {
                                    ((MaterialButton) fieldBinding.firstItem).setBackgroundColor(ContextCompat.getColor(editNumberActivity, ColorIds.yellowShell));
                                    fieldBinding = editNumberActivity.binding;
                                    if (fieldBinding != null) {
                                        ((TextInputLayout) fieldBinding.thirdItem).setHelperText((CharSequence) null);
                                    } else {
                                        f.J("binding");
                                        throw null;
                                    }
                                } else {
                                    f.J("binding");
                                    throw null;
                                }
                            } else {
                                f.J("binding");
                                throw null;
                            }
                        } else {
                            fieldBinding = editNumberActivity.binding;
                            if (fieldBinding != null) {
                                BaseActivity.setViewEnabled((MaterialButton) fieldBinding.firstItem, false);
                                fieldBinding = editNumberActivity.binding;
                                if (fieldBinding != null) {
                                    ((TextInputLayout) fieldBinding.thirdItem).setHelperText(S4_2.p("sh_mobile_number_error", null, 6));
                                    fieldBinding = editNumberActivity.binding;
                                    if (fieldBinding != null) {
                                        ((MaterialButton) fieldBinding.firstItem).setBackgroundColor(ContextCompat.getColor(editNumberActivity, ColorIds.colorRipple));
                                    } else {
                                        f.J("binding");
                                        throw null;
                                    }
                                } else {
                                    f.J("binding");
                                    throw null;
                                }
                            } else {
                                f.J("binding");
                                throw null;
                            }
                        }
                    } else {
                        f.J("countryInformation");
                        throw null;
                    }
                }
                return;

            case 1:
                f.s(s, "s");
                EmailActivity emailActivity = (EmailActivity) target;
                BalanceBinding balanceBinding = emailActivity.binding;
                if (balanceBinding != null) {
                    // The address is read from balanceValueView rather than from s.
                    // setVerifyEnabled gets true only when the whole string matches
                    // getEmailPattern().
                    String email = String.valueOf(((TextInputEditText) balanceBinding.balanceValueView).getText());
                    emailActivity.setVerifyEnabled(Pattern.matches(emailActivity.getEmailPattern(), email));
                    return;
                } else {
                    f.J("binding");
                    throw null;
                }

            // For LoginActivity, the country code is kept in the field while it has focus, and the
            // button in titleLabel follows the length and regex checks below.
            case 2:
                LoginActivity loginActivity = (LoginActivity) target;
                if (((TextInputEditText) loginActivity.binding.rootView).hasFocus()) {
                    int length = s.toString().length();
                    // When the user deletes into the code, countryCode2 is written back and the
                    // cursor goes to the old length. For example, with countryCodeLength 3 and 2
                    // characters left, the cursor lands at index 2.
                    if (length < loginActivity.countryCodeLength) {
                        ((TextInputEditText) loginActivity.binding.rootView).setText(loginActivity.countryCode2);
                        ((TextInputEditText) loginActivity.binding.rootView).setSelection(length);
                    }
                }
                // Without a country code none of the checks below run, so the button keeps
                // whatever state it had.
                if (loginActivity.getCountryInformation().getCountrycode() != null) {
                    // There are three outcomes. Too short resets the layout and disables the
                    // button in colorRipple. Long enough and matching the phone regex resets it
                    // and enables it in yellowShell. Anything else, including a null phone regex,
                    // runs showPhoneNumberError and leaves the button as it was.
                    if (s.length() < loginActivity.countryCodeLength + loginActivity.getCountryInformation().getRegexminlength()) {
                        LoginActivity.resetInputLayout(loginActivity);
                        ((MaterialButton) loginActivity.binding.titleLabel).setEnabled(false);
                        ((MaterialButton) loginActivity.binding.titleLabel).setBackgroundColor(ContextCompat.getColor(loginActivity, ColorIds.colorRipple));
                        return;
                    } else if (loginActivity.getCountryInformation().getPhoneregex() != null && Pattern.matches(loginActivity.getCountryInformation().getPhoneregex(), s.toString().substring(loginActivity.countryCodeLength))) {
                        LoginActivity.resetInputLayout(loginActivity);
                        ((MaterialButton) loginActivity.binding.titleLabel).setEnabled(true);
                        ((MaterialButton) loginActivity.binding.titleLabel).setBackgroundColor(ContextCompat.getColor(loginActivity, ColorIds.yellowShell));
                        return;
                    } else {
                        loginActivity.showPhoneNumberError();
                        return;
                    }

                } else {
                    return;
                }

            case 3:
                f.s(s, "s");
                return;
            case 4:
                return;
            case 5:
                // Example: an empty code or one of 21 characters disables secondaryView, while 1
                // to 20 characters enable it. The length is counted in chars of the string form of
                // s.
                String str = String.valueOf(s);
                CatalogueRedeemActivity catalogueRedeemActivity = (CatalogueRedeemActivity) target;
                if (str.length() == 0 || str.length() > 20) {
                    MultiLayoutBinding layoutBinding = catalogueRedeemActivity.binding;
                    if (layoutBinding == null) {
                        f.J("binding");
                        throw null;
                    }
                    catalogueRedeemActivity.setButtonState((MaterialButton) layoutBinding.secondaryView, catalogueRedeemActivity, false);
                } else {
                    MultiLayoutBinding layoutBinding2 = catalogueRedeemActivity.binding;
                    if (layoutBinding2 == null) {
                        f.J("binding");
                        throw null;
                    }
                    catalogueRedeemActivity.setButtonState((MaterialButton) layoutBinding2.secondaryView, catalogueRedeemActivity, true);
                }
                return;
            case 6:
                f.s(s, "s");
                // Clearing the field disables leadingItem and wipes the error, helper text and
                // colours. Any non-empty text only enables the button and leaves the error state
                // as it was.
                if (s.length() == 0) {
                    LinkPhysicalCardActivity linkPhysicalCardActivity = (LinkPhysicalCardActivity) target;
                    MultiLayoutBinding layoutBinding3 = linkPhysicalCardActivity.binding;
                    if (layoutBinding3 == null) {
                        f.J("binding");
                        throw null;
                    }
                    linkPhysicalCardActivity.setButtonState((MaterialButton) layoutBinding3.leadingItem, linkPhysicalCardActivity, false);
                    layoutBinding3 = linkPhysicalCardActivity.binding;
                    if (layoutBinding3 == null) {
                        f.J("binding");
                        throw null;
                    }
                    ((TextInputLayout) layoutBinding3.extraItem).setError((CharSequence) null);
                    layoutBinding3 = linkPhysicalCardActivity.binding;
                    if (layoutBinding3 == null) {
                        f.J("binding");
                        throw null;
                    }
                    ((TextInputLayout) layoutBinding3.extraItem).setErrorEnabled(false);
                    layoutBinding3 = linkPhysicalCardActivity.binding;
                    if (layoutBinding3 == null) {
                        f.J("binding");
                        throw null;
                    }
                    ((TextInputLayout) layoutBinding3.extraItem).setHelperText((CharSequence) null);
                    layoutBinding3 = linkPhysicalCardActivity.binding;
                    if (layoutBinding3 == null) {
                        f.J("binding");
                        throw null;
                    }
                    ((TextInputLayout) layoutBinding3.extraItem).setBoxStrokeColor(ContextCompat.getColor(linkPhysicalCardActivity, ColorIds.edit_bottom_color));
                    layoutBinding3 = linkPhysicalCardActivity.binding;
                    if (layoutBinding3 == null) {
                        f.J("binding");
                        throw null;
                    }
                    ((TextInputLayout) layoutBinding3.extraItem).setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(linkPhysicalCardActivity, ColorIds.hint_color)));
                    return;
                }
                LinkPhysicalCardActivity linkPhysicalCardActivity2 = (LinkPhysicalCardActivity) target;
                MultiLayoutBinding layoutBinding4 = linkPhysicalCardActivity2.binding;
                if (layoutBinding4 != null) {
                    linkPhysicalCardActivity2.setButtonState((MaterialButton) layoutBinding4.leadingItem, linkPhysicalCardActivity2, true);
                    return;
                } else {
                    f.J("binding");
                    throw null;
                }

            case 7:
                f.s(s, "editable");
                OBAddCardActivity oBAddCardActivity = (OBAddCardActivity) target;
                oBAddCardActivity.fitTextToWidth((CharSequence) s);
                int startLength = s.toString().length();
                // If the user deletes into the card prefix, prefillCardPrefix restores it and the
                // cursor goes to startLength + 1. For example, with a prefix length of 4 and 3
                // characters left, the cursor goes to index 4.
                if (startLength < oBAddCardActivity.getCardPrefixLength()) {
                    oBAddCardActivity.prefillCardPrefix();
                    InfoOffersBinding infoBinding = oBAddCardActivity.binding;
                    if (infoBinding == null) {
                        f.J("binding");
                        throw null;
                    }
                    ((TextInputEditText) infoBinding.icon).setSelection(startLength + 1);
                }

                // The length is read again after the prefix step. Only an exact match with
                // getMigrateCardLength() hides the keyboard and enables the button; a null length,
                // or a shorter or longer text, disables it.
                int cardLength = s.toString().length();
                Integer migrateCardLength = oBAddCardActivity.getMigrateCardLength();
                if (migrateCardLength == null || cardLength != migrateCardLength.intValue()) {
                    InfoOffersBinding infoBinding2 = oBAddCardActivity.binding;
                    if (infoBinding2 != null) {
                        BaseActivity.setViewEnabled((MaterialButton) infoBinding2.button, false);
                        return;
                    } else {
                        f.J("binding");
                        throw null;
                    }
                } else {
                    InfoOffersBinding infoBinding3 = oBAddCardActivity.binding;
                    if (infoBinding3 != null) {
                        ViewUtils.hideKeyboard(oBAddCardActivity, (TextInputEditText) infoBinding3.icon);
                        infoBinding3 = oBAddCardActivity.binding;
                        if (infoBinding3 != null) {
                            BaseActivity.setViewEnabled((MaterialButton) infoBinding3.button, true);
                            return;
                        } else {
                            f.J("binding");
                            throw null;
                        }
                    } else {
                        f.J("binding");
                        throw null;
                    }
                }

            case 8:
                f.s(s, "editable");
                int editableLength = s.toString().length();
                OBPartnerCodeActivity oBPartnerCodeActivity = (OBPartnerCodeActivity) target;
                // Only the exact max length counts. One character below it disables address,
                // reaching it hides the keyboard from navigateTxt and enables address, and longer
                // text disables it again.
                if (editableLength == oBPartnerCodeActivity.getMaxCodeLength()) {
                    PopupLayoutBinding popupLayoutBinding = oBPartnerCodeActivity.binding;
                    if (popupLayoutBinding == null) {
                        f.J("binding");
                        throw null;
                    }
                    ViewUtils.hideKeyboard(oBPartnerCodeActivity, (TextInputEditText) popupLayoutBinding.navigateTxt);
                    popupLayoutBinding = oBPartnerCodeActivity.binding;
                    if (popupLayoutBinding != null) {
                        BaseActivity.setViewEnabled((MaterialButton) popupLayoutBinding.address, true);
                        return;
                    } else {
                        f.J("binding");
                        throw null;
                    }
                } else {
                    PopupLayoutBinding popupLayoutBinding2 = oBPartnerCodeActivity.binding;
                    if (popupLayoutBinding2 != null) {
                        BaseActivity.setViewEnabled((MaterialButton) popupLayoutBinding2.address, false);
                        return;
                    } else {
                        f.J("binding");
                        throw null;
                    }
                }

            case 9:
                f.s(s, "s");
                OBVehicleActivity oBVehicleActivity = (OBVehicleActivity) target;
                PopupLayoutBinding popLayoutBinding = oBVehicleActivity.binding;
                if (popLayoutBinding == null) {
                    f.J("binding");
                    throw null;
                }
                // The text must be non-empty and an item of vehicleTypeOptions as judged by
                // contains. Typing part of an option therefore does not enable the button unless
                // that part is itself an option.
                boolean enabled = !TextUtils.isEmpty(s) && oBVehicleActivity.vehicleTypeOptions.contains(s.toString());
                BaseActivity.setViewEnabled((MaterialButton) popLayoutBinding.address, enabled);
                OBVehicleActivity context = oBVehicleActivity.context;
                if (context == null) {
                    f.J("context");
                    throw null;
                }
                // The background is yellowShell when the button is enabled and colorRipple otherwise.
                int color = ContextCompat.getColor(context, enabled ? ColorIds.yellowShell : ColorIds.colorRipple);
                PopupLayoutBinding popLayoutBinding2 = oBVehicleActivity.binding;
                if (popLayoutBinding2 != null) {
                    ((MaterialButton) popLayoutBinding2.address).setBackgroundColor(color);
                    return;
                } else {
                    f.J("binding");
                    throw null;
                }

            case 10:
                f.s(s, "editable");
                EnterCardNumberActivity enterCardNumberActivity = (EnterCardNumberActivity) target;
                PhysicalCardEnum physicalCardEnum = enterCardNumberActivity.cardFlow;
                // Club flows compare against clubCardLength; every other flow, a null cardFlow
                // included, compares against physicalCardLength. In both cases the exact length
                // hides the keyboard from contentView and enables titleView, and any other length
                // disables it.
                if (physicalCardEnum != PhysicalCardEnum.PROFILE_CLUB_FLOW && physicalCardEnum != PhysicalCardEnum.ONBOARD_CLUB_FLOW) {
                    if (s.toString().length() == enterCardNumberActivity.physicalCardLength) {
                        MultiItemBinding multiBinding = enterCardNumberActivity.binding;
                        if (multiBinding == null) {
                            f.J("binding");
                            throw null;
                        }
                        ViewUtils.hideKeyboard(enterCardNumberActivity, (TextInputEditText) multiBinding.contentView);
                        multiBinding = enterCardNumberActivity.binding;
                        if (multiBinding != null) {
                            BaseActivity.setViewEnabled((MaterialButton) multiBinding.titleView, true);
                            return;
                        } else {
                            f.J("binding");
                            throw null;
                        }
                    } else {
                        MultiItemBinding multiBinding2 = enterCardNumberActivity.binding;
                        if (multiBinding2 != null) {
                            BaseActivity.setViewEnabled((MaterialButton) multiBinding2.titleView, false);
                            return;
                        } else {
                            f.J("binding");
                            throw null;
                        }
                    }

                } else if (s.toString().length() == enterCardNumberActivity.clubCardLength) {
                    MultiItemBinding multiBinding3 = enterCardNumberActivity.binding;
                    if (multiBinding3 == null) {
                        f.J("binding");
                        throw null;
                    }
                    ViewUtils.hideKeyboard(enterCardNumberActivity, (TextInputEditText) multiBinding3.contentView);
                    multiBinding3 = enterCardNumberActivity.binding;
                    if (multiBinding3 != null) {
                        BaseActivity.setViewEnabled((MaterialButton) multiBinding3.titleView, true);
                        return;
                    } else {
                        f.J("binding");
                        throw null;
                    }
                } else {
                    MultiItemBinding multiBinding4 = enterCardNumberActivity.binding;
                    if (multiBinding4 != null) {
                        BaseActivity.setViewEnabled((MaterialButton) multiBinding4.titleView, false);
                        return;
                    } else {
                        f.J("binding");
                        throw null;
                    }
                }

            case 11:
                // Case 11 is handled entirely in onTextChanged.
                break;
            case 12:
                f.s(s, "s1");
                PartnerShipNameBinding partnerShipNameBinding = ((PartnerShipNameActivity) target).binding;
                if (partnerShipNameBinding == null) {
                    f.J("binding");
                    throw null;
                }
                // upgradeBtn follows whether any text is present. Whitespace counts as text,
                // because TextUtils.isEmpty only checks for null or zero length.
                boolean nameEntered = !TextUtils.isEmpty(s);
                BaseActivity.setViewEnabled(partnerShipNameBinding.upgradeBtn, nameEntered);
                return;
            case 13:
                f.s(s, "s");
                RegistrationVehicle registrationVehicle = (RegistrationVehicle) target;
                CreatePinBinding pinBinding = registrationVehicle.binding;
                if (pinBinding == null) {
                    f.J("binding");
                    throw null;
                }
                // The button is enabled only for non-empty text found in getVehicleTypeItems().
                // This result replaces the enable done in onTextChanged case 13 for the same edit.
                boolean vehicleEnabled = !TextUtils.isEmpty(s) && registrationVehicle.getVehicleTypeItems().contains(s.toString());
                BaseActivity.setViewEnabled((MaterialButton) pinBinding.pinContainer, vehicleEnabled);
                return;
            case 14:
                f.s(s, "s1");
                // For the indonesia PartnerShipNameActivity the rule matches case 12: upgradeBtn
                // is enabled only for non-empty text. The helper text is not cleared for this
                // screen in onTextChanged.
                if (TextUtils.isEmpty(s)) {
                    PartnerShipNameBinding partnerShipNameBinding2 = ((com.cynovia.crm.indonesia.views.activities.PartnerShipNameActivity) target).binding;
                    if (partnerShipNameBinding2 != null) {
                        BaseActivity.setViewEnabled(partnerShipNameBinding2.upgradeBtn, false);
                        return;
                    } else {
                        f.J("binding");
                        throw null;
                    }
                } else {
                    PartnerShipNameBinding partnerShipNameBinding3 = ((com.cynovia.crm.indonesia.views.activities.PartnerShipNameActivity) target).binding;
                    if (partnerShipNameBinding3 != null) {
                        BaseActivity.setViewEnabled(partnerShipNameBinding3.upgradeBtn, true);
                        return;
                    } else {
                        f.J("binding");
                        throw null;
                    }
                }

            case 15:
                f.s(s, "editable");
                RedeemOfferActivity redeemOfferActivity = (RedeemOfferActivity) target;
                // With no minimum length, the button is left untouched. Example: with a minimum of
                // 6, ABC12 disables and ABC123 enables. The length > 0 test keeps an empty code
                // disabled even when the minimum is 0 or less, and intValue drops any fraction of
                // the minimum.
                Number voucherCodeMinLength = redeemOfferActivity.getVoucherCodeMinLength();
                if (voucherCodeMinLength != null) {
                    int minLength = voucherCodeMinLength.intValue();
                    if (s.toString().length() > 0 && s.length() >= minLength) {
                        redeemOfferActivity.setButtonState((MaterialButton) redeemOfferActivity.getBinding().balanceCycleText, redeemOfferActivity, true);
                        return;
                    } else {
                        redeemOfferActivity.setButtonState((MaterialButton) redeemOfferActivity.getBinding().balanceCycleText, redeemOfferActivity, false);
                        return;
                    }
                }

                return;
            case 16:
                f.s(s, "editable");
                int loyaltyInputLength = s.toString().length();
                LoyaltyCardActivity loyaltyCardActivity = (LoyaltyCardActivity) target;
                // An exact match with maxCardPrefixLength hides the keyboard from cardNumberInput
                // and enables btnNext; any other length disables it.
                if (loyaltyInputLength == loyaltyCardActivity.maxCardPrefixLength) {
                    ViewUtils.hideKeyboard(loyaltyCardActivity, loyaltyCardActivity.cardNumberInput);
                    MaterialButton loyaltyNextButton = loyaltyCardActivity.btnNext;
                    if (loyaltyNextButton == null) {
                        f.J("btnNext");
                        throw null;
                    }
                    BaseActivity.setViewEnabled(loyaltyNextButton, true);
                    return;
                } else {
                    MaterialButton loyaltyNextButton2 = loyaltyCardActivity.btnNext;
                    if (loyaltyNextButton2 != null) {
                        BaseActivity.setViewEnabled(loyaltyNextButton2, false);
                        return;
                    } else {
                        f.J("btnNext");
                        throw null;
                    }
                }

            default:
                // This branch changes no views, so for the default screen only onTextChanged
                // updates the layout.
                f.s(s, "s1");
        }
    }
}
