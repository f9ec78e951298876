/*
 * Handles three click actions on the partner-code onboarding screen, chosen by the action code.
 * Action 0 opens the FAQ questionnaire dialog. Action 1 decides where the user goes without
 * entering a code, based on partner type and the country's default scheme names. Any other action
 * submits the typed code: it reads the stored mobile number and the allowed partner series from
 * the first AB config item, then fetches coupon details and leaves the outcome to
 * CouponCodeAllowedHandler. Network results are handled by observers tied to the activity's
 * lifecycle.
 */
package com.cynovia.crm.common.views.activities.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.ui.binding.PopupLayoutBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.cynovia.crm.common.enums.PartnerEnum;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.response.config.AbConfigResponse;
import com.cynovia.crm.common.model.response.config.Abconfig;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.DataItem;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.view_models.BaseViewModel;
import com.cynovia.crm.common.view_models.CouponCodeViewModel;
import com.cynovia.crm.common.views.activities.offers.FunctionObserver;
import com.cynovia.crm.common.views.activities.profileeditmenu.ProfileEditMenuActivity;
import com.cynovia.crm.common.views.activities.questionnaire.QuestionnaireDialogFragment;

import java.util.ArrayList;
import java.util.List;

public final class PartnerCodeClickListener implements View.OnClickListener {
    /**
     * 0 is the FAQ dialog, 1 the skip path, and every other value submits the code.
     */
    public final int action;
    public final OBPartnerCodeActivity activity;

    public PartnerCodeClickListener(OBPartnerCodeActivity oBPartnerCodeActivity, int i) {
        this.action = i;
        this.activity = oBPartnerCodeActivity;
    }

    @Override
    public final void onClick(View view) {
        // Both stay null unless the branches below fill them, and are then passed on as null.
        List<String> allowedSeries = null;
        String schemeName = null;
        OBPartnerCodeActivity activity = this.activity;
        switch (action) {
            case 0: {
                com.bumptech.glide.f.s(activity, "this$0");
                String title = activity.getFaqTitle();
                ArrayList faqList = activity.getFaqList();
                QuestionnaireDialogFragment fragment = new QuestionnaireDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putParcelableArrayList("data", faqList);
                bundle.putString("description", activity.getFaqDescription());
                fragment.setArguments(bundle);
                // Uses the same Bundle keys and null tag as the add-card screen's FAQ dialog.
                fragment.show(activity.getSupportFragmentManager(), fragment.getTag());
                return;
            }
            case 1: {
                com.bumptech.glide.f.s(activity, "this$0");
                // Onboarding partners go on as the screen's skip link does: to the vehicle step,
                // or straight to completing onboarding when the config flags say so.
                if (activity.getPartnerType() == PartnerEnum.ON_BOARD_PARTNER) {
                    // A null flag counts as neither TRUE nor FALSE, so with both flags null the
                    // user goes to the vehicle step; TRUE from getSchemeUpdatesVehicleType or
                    // FALSE from getVehicleTypeSupported sends the user to updateCustomer instead.
                    if (!Boolean.TRUE.equals(activity.getSchemeUpdatesVehicleType()) && !Boolean.FALSE.equals(activity.getVehicleTypeSupported())) {
                        activity.proceedToVehicle();
                    } else {
                        OBPartnerCodeActivity.Companion.updateCustomer(activity);
                    }
                } else {
                    CountryInformation countryInformation = activity.getCountryInformation();
                    // A non-empty default scheme name links the customer to that scheme; the name
                    // is read again after the check, and the handler gets the same name that was
                    // sent.
                    if (!TextUtils.isEmpty(countryInformation != null ? countryInformation.getDefaultschemename() : null)) {
                        CountryInformation currentCountry = activity.getCountryInformation();
                        if (currentCountry != null) {
                            schemeName = currentCountry.getDefaultschemename();
                        }
                        // Progress is shown before the view model is checked, and
                        // LinkCustomerHandler gets the activity and the scheme name when the
                        // result is observed.
                        activity.showProgress();
                        BaseViewModel baseViewModel = activity.getPartnershipViewModel();
                        if (baseViewModel != null) {
                            LiveData data = baseViewModel.linkCustomer(schemeName);
                            LinkCustomerHandler callback =
                                    new LinkCustomerHandler(activity, schemeName);
                            data.observe(activity, new FunctionObserver(callback, 7));
                        }
                    } else {
                        CountryInformation twoWheelerCountry = activity.getCountryInformation();
                        // Only when both the two-wheeler and four-wheeler default scheme names are
                        // non-empty does the user go to OBVehicleActivity with the partner type;
                        // if either is missing, control falls through to the profile edit path.
                        if (!TextUtils.isEmpty(twoWheelerCountry != null ? twoWheelerCountry.getDefaultSchemeName2W() : null)) {
                            CountryInformation fourWheelerCountry = activity.getCountryInformation();
                            if (!TextUtils.isEmpty(fourWheelerCountry != null ? fourWheelerCountry.getDefaultSchemeName4W() : null)) {
                                PartnerEnum partnerType = activity.getPartnerType();
                                Intent intent = new Intent(activity, OBVehicleActivity.class);
                                intent.putExtra("partnerType", partnerType);
                                activity.startActivity(intent);
                                return;
                            }
                        }
                        AppPreferences.getInstance();
                        // The redeemed flag is cleared only on this no-scheme path, then the
                        // profile edit menu opens; this listener does not finish the screen.
                        AppPreferences.putBoolean("my_card_partner_redeemed", false);
                        ProfileEditMenuActivity.launch(activity);
                    }
                }
                return;
            }
            default: {
                com.bumptech.glide.f.s(activity, "this$0");
                PopupLayoutBinding binding = activity.binding;
                if (binding == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                // The code comes from the navigateTxt edit text and is trimmed at both ends; an
                // entry of only spaces counts as empty and shows the invalid-code error with no
                // request.
                String text = String.valueOf(((TextInputEditText) binding.navigateTxt).getText());
                String code = text.trim();
                if (!TextUtils.isEmpty(code)) {
                    activity.showProgress();
                    AppPreferences.getInstance();
                    // SharedPreferences returns the empty default when no mobile number has been
                    // stored.
                    String mobileNumber = AppPreferences.preferences.getString("mobileNumber", "");
                    AbConfigResponse abConfigResponse = activity.getAbConfigResponse();
                    // Only the first DataItem is read; a null response, an empty list or any null
                    // link among item, abconfig and data leaves allowedSeries null.
                    if (abConfigResponse != null) {
                        List<DataItem> items = abConfigResponse.getData();
                        if (items != null && !items.isEmpty()) {
                            DataItem item = items.get(0);
                            if (item != null) {
                                Abconfig abconfig = item.getAbconfig();
                                if (abconfig != null) {
                                    ConfigData configData = abconfig.getData();
                                    if (configData != null) {
                                        allowedSeries = configData.getKAllowedPartnerSeriesID();
                                    }
                                }
                            }
                        }
                    }
                    // The coupon lookup runs only if the view model and its LiveData exist; the
                    // handler gets the allowed series, the trimmed code and the mobile number to
                    // act on the result.
                    CouponCodeViewModel couponCodeViewModel = activity.getCouponCodeViewModel();
                    if (couponCodeViewModel != null) {
                        LiveData data = couponCodeViewModel.fetchCouponDetails(code);
                        if (data != null) {
                            CouponCodeAllowedHandler callback =
                                    new CouponCodeAllowedHandler(activity, allowedSeries, code, mobileNumber);
                            data.observe(activity, new FunctionObserver(callback, 7));
                        }
                    }
                } else {
                    activity.showInvalidCodeError();
                }
                return;
            }
        }
    }
}
