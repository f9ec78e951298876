/*
 * Handles the buttons of the vehicle-registration screen. Depending on mode, it either opens a web
 * page for the tnc or privacy key, or checks the vehicle type shown in the binding's otpView field
 * and sends it as a customer update. A valid value is converted with
 * CommonUtils.getApiValueForLabel and put into a regular field map, and also into a custom field
 * map when the first country's config flag allows. Both maps go to AppUtils.buildCustomerRequest.
 * An invalid value instead styles the emailCard input layout with an error helper text and accent
 * colours. The listener keeps no state of its own.
 */
package com.cynovia.crm.india.views.activities;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.textfield.TextInputLayout;
import com.cynovia.crm.common.helper.CommonNavigation;
import com.cynovia.crm.common.crmModel.commonModel.RootCustomer;
import com.cynovia.crm.common.helper.AppUtils;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.config.Abconfig;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.DataItem;
import com.cynovia.crm.common.view_models.BaseViewModel;
import com.cynovia.crm.common.views.voc.FunctionObserver;
import config.CountryUtils;
import app.resources.ColorIds;
import app.ui.binding.CreatePinBinding;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

// Mode 0 opens the terms, mode 1 the privacy policy, any other mode saves the chosen vehicle type.
public final class RegistrationVehicleClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so every click on one instance takes the same branch.
     */
    public final int mode;
    /**
     * Activity whose binding, vehicle type list, colours and view model the branches read; it is
     * also the context passed when opening web pages.
     */
    public final RegistrationVehicle vehicle;

    public RegistrationVehicleClickListener(RegistrationVehicle vehicle, int mode) {
        this.mode = mode;
        this.vehicle = vehicle;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        RegistrationVehicle vehicle = this.vehicle;
        switch (mode) {
            case 0: {
                f.s(vehicle, "this$0");
                CommonNavigation.openWebPage(vehicle, "tnc");
                return;
            }
            case 1: {
                f.s(vehicle, "this$0");
                CommonNavigation.openWebPage(vehicle, "privacy");
                return;
            }
            default: {
                f.s(vehicle, "this$0");
                // The binding is read from the activity again before each use rather than kept,
                // and each read is checked; a null binding ends the click in an exception.
                CreatePinBinding binding = vehicle.binding;
                if (binding == null) {
                    f.J("binding");
                    throw null;
                }
                // An empty field goes straight to the error styling below, without consulting the
                // item list.
                if (((AutoCompleteTextView) binding.otpView).getText().toString().length() != 0) {
                    List vehicleTypeItems = vehicle.getVehicleTypeItems();
                    CreatePinBinding binding2 = vehicle.binding;
                    if (binding2 == null) {
                        f.J("binding");
                        throw null;
                    }
                    // Only text that exactly equals one of the offered labels is accepted; typed
                    // text that matches no item also gets the error styling. Example: if the list
                    // holds "Car", typing "car" fails, because List.contains uses String.equals,
                    // which is case-sensitive.
                    if (vehicleTypeItems.contains(((AutoCompleteTextView) binding2.otpView).getText().toString())) {
                        Pair[] pairs = new Pair[1];
                        CreatePinBinding binding3 = vehicle.binding;
                        if (binding3 == null) {
                            f.J("binding");
                            throw null;
                        }
                        // The request carries the converted value under the key vehicle_type, not
                        // the visible label.
                        String value = CommonUtils.getApiValueForLabel(((AutoCompleteTextView) binding3.otpView).getText().toString());
                        pairs[0] = new Pair<>("vehicle_type", value);
                        // mutableMapOf builds the map from the one-element pair array; the cast
                        // holds because Kotlin's mutableMapOf returns a LinkedHashMap.
                        LinkedHashMap fields = (LinkedHashMap) MapsKt.mutableMapOf(pairs);
                        // Starts empty and receives vehicle_type only when the config check below
                        // passes; otherwise an empty custom map goes into the request.
                        LinkedHashMap customFields = new LinkedHashMap<>();
                        // Only the first entry of the country data list is consulted; a null
                        // anywhere along list, item, abconfig or config data leaves the custom map
                        // empty.
                        List countryDataList = CountryUtils.getCountryDataList();
                        if (countryDataList != null) {
                            DataItem dataItem = (DataItem) countryDataList.get(0);
                            if (dataItem != null) {
                                Abconfig abconfig = dataItem.getAbconfig();
                                if (abconfig != null) {
                                    ConfigData configData = abconfig.getData();
                                    // The custom copy needs both this flag and a non-empty
                                    // converted value. An empty API value therefore never reaches
                                    // the custom fields, while the regular field map still holds
                                    // it.
                                    if (configData != null && configData.getkShldUseCustomFieldForVehicleType()) {
                                        CreatePinBinding binding4 = vehicle.binding;
                                        if (binding4 == null) {
                                            f.J("binding");
                                            throw null;
                                        }
                                        if (CommonUtils.getApiValueForLabel(((AutoCompleteTextView) binding4.otpView).getText().toString()).length() > 0) {
                                            CreatePinBinding binding5 = vehicle.binding;
                                            if (binding5 == null) {
                                                f.J("binding");
                                                throw null;
                                            }
                                            customFields.put("vehicle_type",
                                                    CommonUtils.getApiValueForLabel(((AutoCompleteTextView) binding5.otpView).getText().toString()));
                                        }
                                    }
                                }
                            }
                        }
                        // Both maps go into the one request built here: the custom map first, then
                        // the regular field map.
                        RootCustomer customer = AppUtils.buildCustomerRequest(customFields, fields, true, null, 8);
                        BaseViewModel profileViewModel = vehicle.profileViewModel;
                        // Without a view model, a valid choice is dropped: no request is sent and
                        // no error is shown.
                        if (profileViewModel != null) {
                            // vehicle is passed as the owner of the observation.
                            // RegistrationVehicle.VehicleTypeUpdateCallback handles the result.
                            profileViewModel.updateCustomer2(customer).observe(vehicle, new FunctionObserver((Function1) new RegistrationVehicle.VehicleTypeUpdateCallback(vehicle), 6));
                            return;
                        }
                        return;
                    }
                }
                // Reached when the field is empty or its text is not in the item list; the layout
                // shows the sh_vehicle_error text as helper text.
                CreatePinBinding binding6 = vehicle.binding;
                if (binding6 == null) {
                    f.J("binding");
                    throw null;
                }
                ((TextInputLayout) binding6.emailCard).setHelperText(S4_2.p("sh_vehicle_error", null, 6));
                CreatePinBinding binding7 = vehicle.binding;
                if (binding7 == null) {
                    f.J("binding");
                    throw null;
                }
                // The accent colour id is read once and used for both the box stroke and the hint
                // colour state list.
                int accentColorId = ColorIds.colorAccent;
                ((TextInputLayout) binding7.emailCard).setBoxStrokeColor(vehicle.getColor(accentColorId));
                CreatePinBinding binding8 = vehicle.binding;
                if (binding8 == null) {
                    f.J("binding");
                    throw null;
                }
                ((TextInputLayout) binding8.emailCard).setHintTextColor(ColorStateList.valueOf(vehicle.getColor(accentColorId)));
                return;
            }
        }
    }
}
