/*
 * Dispatches clicks from the fuel confirmation screen, with one action number per instance
 * choosing what a click does. The actions are: go back through a cancel dialog, edit the payment
 * method, pick fuel rewards in a popup, confirm and reserve the pump, open the pump info screen,
 * close the session dialog with or without going home, or close the rewards popup. All state lives
 * on the shared fragment and its view models, which the listener reads and writes. The rewards
 * popup and its Done button are linked through the fragment's confirmDialog field. The confirm
 * action routes the reservation by the payment provider's identifier.
 */
package com.cynovia.crm.common.views.ota;

import com.cynovia.crm.common.views.activities.offers.PromotionAdapter;
import app.ui.binding.ConfirmFuelSelectionBinding;
import app.navigation.NavigationHelper;
import app.resources.LayoutIds;
import app.resources.StyleIds;
import app.resources.ViewIds;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.crmModel.commonModel.RootCustomer;
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.AppUtils;
import com.cynovia.crm.common.helper.AuthSession;
import com.cynovia.crm.common.helper.BiometricAuthHelper;
import com.cynovia.crm.common.model.payment.pumpreserve.PumpReserveRequest;
import com.cynovia.crm.common.model.response.PaymentDataItem;
import com.cynovia.crm.common.model.response.config.Abconfig;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.DataItem;
import com.cynovia.crm.common.model.response.config.KPSPParams;
import com.cynovia.crm.common.view_models.BaseViewModel;
import com.cynovia.crm.common.views.activities.offers.FunctionObserver;
import com.cynovia.crm.common.views.payment.AddPaymentEnum;
import com.cynovia.crm.common.views.payment.OTAPaymentViewModel;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.helper.CountryNavigation;

import config.CountryUtils;

import java.util.List;

import kotlin.Pair;

public final class ConfirmFuelSelectionClickListener implements View.OnClickListener {
    /**
     * Chosen by the creator. Values 0 to 6 have their own branches; every other value, such as the
     * 7 given to the popup's Done button, falls to the default branch, which dismisses
     * confirmDialog.
     */
    public final int action;
    public final ConfirmFuelSelectionFragment fragment;

    public ConfirmFuelSelectionClickListener(ConfirmFuelSelectionFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (action) {
            case 0: {

                // The event is logged before showCancelDialog runs, so it is recorded whatever the
                // user then picks.
                FirebaseTracker firebaseTracker = FirebaseTracker.Companion.getInstance();
                FirebaseEvent firebaseEvent = FirebaseEvent.PAYMENT_BACK_BUTTON_CONFIRM_DETAIL;
                FirebaseTracker.logEvent(firebaseTracker, firebaseEvent, null, null, 6);
                this.fragment.showCancelDialog();
                break;

            }
            case 1: {

                FirebaseTracker firebaseTracker = FirebaseTracker.Companion.getInstance();
                FirebaseEvent firebaseEvent = FirebaseEvent.PAYMENT_EDIT_MOP;
                FirebaseTracker.logEvent(firebaseTracker, firebaseEvent, null, null, 6);
                ConfirmFuelSelectionBinding confirmFuelSelectionBinding = this.fragment.binding;
                if (confirmFuelSelectionBinding == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                // Clearing focus first lets any focused field run its focus-lost handling, such as
                // removing its border highlight, before the screen is left.
                confirmFuelSelectionBinding.scrollView.clearFocus();
                OTAPaymentViewModel otaPaymentViewModel = this.fragment.otaPaymentViewModel;
                if (otaPaymentViewModel == null) {
                    com.bumptech.glide.f.J("otaPaymentViewModel");
                    throw null;
                }
                ConfirmFuelSelectionBinding confirmFuelSelectionBinding2 = this.fragment.binding;
                if (confirmFuelSelectionBinding2 == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                String odometer = confirmFuelSelectionBinding2.edOdometer.getText().toString();
                ConfirmFuelSelectionBinding confirmFuelSelectionBinding3 = this.fragment.binding;
                if (confirmFuelSelectionBinding3 == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                String fleetId = confirmFuelSelectionBinding3.edFleetId.getText().toString();
                // The odometer and fleet ID typed so far are copied onto the payment view model
                // before leaving for a payment screen.
                otaPaymentViewModel.odometer = odometer;
                otaPaymentViewModel.fleetId = fleetId;
                // Set before either navigation, so the flag is true whichever payment screen
                // opens, and also when none opens because the activity is gone.
                fragment.needsResume = true;
                // With cached data the selected card must be set, and the manage screen opens for
                // its method-of-payment id; a null id opens nothing. Without cached data the
                // add-payment screen opens in OTA_CONFIRM mode.
                if (fragment.hasCachedData) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        PaymentDataItem selectedCard = fragment.selectedCard;
                        if (selectedCard == null) {
                            com.bumptech.glide.f.J("selectedCard");
                            throw null;
                        }
                        String methodOfPaymentID = selectedCard.getMethodOfPaymentID();
                        if (methodOfPaymentID != null) {
                            NavigationHelper.openManagePayment(activity, methodOfPaymentID);
                        }
                    }
                } else {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        com.cynovia.crm.common.helper.CommonNavigation.openAddPayment(activity, AddPaymentEnum.OTA_CONFIRM, null);
                    }
                }
                break;

            }
            case 2: {

                FirebaseTracker firebaseTracker = FirebaseTracker.Companion.getInstance();
                FirebaseEvent firebaseEvent = FirebaseEvent.PAYMENT_EDIT_OFFER;
                FirebaseTracker.logEvent(firebaseTracker, firebaseEvent, null, null, 6);
                ConfirmFuelSelectionBinding confirmFuelSelectionBinding = this.fragment.binding;
                if (confirmFuelSelectionBinding == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                confirmFuelSelectionBinding.scrollView.clearFocus();
                // The new dialog replaces any earlier one in confirmDialog, which the Done button
                // and the default branch later dismiss.
                AlertDialog rewardsDialog = new AlertDialog.Builder(fragment.getContext(), StyleIds.CustomAlertDialog).create();
                fragment.confirmDialog = rewardsDialog;
                View popupView = LayoutInflater.from(fragment.getContext()).inflate(LayoutIds.fuel_rewards_popup, null, false);
                // Holds the id of the view being looked up, for the error below
                int viewId = ViewIds.btnDone;
                Button doneButton = (Button) ViewBindings.findChildViewById(popupView, viewId);
                if (doneButton != null) {
                    viewId = ViewIds.rvRewards;
                    RecyclerView rewardsList = (RecyclerView) ViewBindings.findChildViewById(popupView, viewId);
                    if (rewardsList != null) {
                        viewId = ViewIds.scrollView;
                        // The scroll view only has to exist; it is not used afterwards.
                        if ((NestedScrollView) ViewBindings.findChildViewById(popupView, viewId) != null) {
                            viewId = ViewIds.tvHeader;
                            TextView header = (TextView) ViewBindings.findChildViewById(popupView, viewId);
                            if (header != null) {
                                // The layout root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                ConstraintLayout root = (ConstraintLayout) popupView;
                                header.setText(S4_2.p("sh_select_fuel_rewards", null, 6));
                                rewardsList.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                                PromotionAdapter rewardsAdapter = fragment.fuelRewardsPopupAdapter;
                                if (rewardsAdapter == null) {
                                    com.bumptech.glide.f.J("fuelRewardsPopupAdapter");
                                    throw null;
                                }
                                rewardsList.setAdapter(rewardsAdapter);
                                doneButton.setText(S4_2.p("sh_done", null, 6));
                                AlertDialog dialog = fragment.confirmDialog;
                                if (dialog == null) {
                                    com.bumptech.glide.f.J("dialogBuilder");
                                    throw null;
                                }
                                dialog.setView(root);
                                Dialog dialog2 = fragment.confirmDialog;
                                if (dialog2 == null) {
                                    com.bumptech.glide.f.J("dialogBuilder");
                                    throw null;
                                }
                                // Not cancelable, so a back press or an outside tap leaves the
                                // dialog open, and the Done button is the way to close it.
                                dialog2.setCancelable(false);
                                // Action 7 has no case of its own, so it lands in the default
                                // branch, which dismisses this dialog through confirmDialog.
                                doneButton.setOnClickListener(new ConfirmFuelSelectionClickListener(fragment, 7));
                                Dialog dialog3 = fragment.confirmDialog;
                                if (dialog3 == null) {
                                    com.bumptech.glide.f.J("dialogBuilder");
                                    throw null;
                                }
                                dialog3.show();
                                return;
                            }
                        }
                    }
                }
                // Reached when any of the four lookups fails, and viewId then holds the id of the
                // first missing view. For example, if the Done button was found but the list was
                // not, it holds rvRewards, and that resource name goes into the exception.
                String resourceName = popupView.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

            }
            case 3: {

                // The timer is stopped first, before any preference, network or payment step that
                // follows.
                fragment.stopTimer();
                FuelAmountAdapter fuelAmountProvider = fragment.fuelAmountProvider;
                String customAmount = fuelAmountProvider != null ? fuelAmountProvider.getCustomAmount() : null;
                AppPreferences.getInstance();
                // The amount is stored under this key even when it is null or empty; only the
                // server update below is skipped for empty values.
                AppPreferences.saveString("userOtaPreferredAmount", customAmount);
                if (!TextUtils.isEmpty(customAmount)) {
                    Pair[] params = new Pair[1];
                    params[0] = new Pair<>("preferred_amount_ota", customAmount == null ? "" : customAmount);
                    // The map holds one entry, preferred_amount_ota mapped to the amount, for
                    // example "500". The fallback to "" cannot apply here because isEmpty has
                    // already ruled null out.
                    RootCustomer customer = AppUtils.buildCustomerRequest(null, kotlin.collections.MapsKt.linkedMapOf(params), false, null, 13);
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        BaseViewModel baseViewModel = fragment.otaViewModel;
                        if (baseViewModel == null) {
                            com.bumptech.glide.f.J("otaViewModel");
                            throw null;
                        }
                        LiveData updateResult = baseViewModel.updateCustomer2(customer);
                        ConfirmFuelSelectionFragmentUpdatePreferredAmount11 onUpdate = new ConfirmFuelSelectionFragmentUpdatePreferredAmount11(fragment);
                        // The update's LiveData is observed with the activity as lifecycle owner,
                        // so the callback follows the activity's lifecycle rather than the
                        // fragment's. With no activity, updateCustomer2 is not called at all.
                        updateResult.observe(activity, new FunctionObserver(onUpdate, 18));
                    }
                }
                // The fuel-amount edit event is logged only while the fragment's isLoading flag is
                // true.
                if (fragment.isLoading) {
                    FirebaseTracker firebaseTracker2 = FirebaseTracker.Companion.getInstance();
                    FirebaseEvent firebaseEvent2 = FirebaseEvent.PAYMENT_EDIT_FUEL_AMOUNT;
                    FirebaseTracker.logEvent(firebaseTracker2, firebaseEvent2, null, null, 6);
                }
                PaymentDataItem selectedCard = fragment.selectedCard;
                if (selectedCard == null) {
                    com.bumptech.glide.f.J("selectedCard");
                    throw null;
                }
                String paymentProviderType = selectedCard.getPaymentProviderType();
                List countryDataList;
                DataItem countryData;
                Abconfig abconfig;
                ConfigData configData;
                KPSPParams kPSPParams;
                // Provider settings come only from the first entry of the country data list. Any
                // null along the chain, or a card without a provider type, leaves kPSPParams null.
                // An empty list makes get(0) throw IndexOutOfBoundsException.
                if (paymentProviderType != null && (countryDataList = CountryUtils.getCountryDataList()) != null
                        && (countryData = (DataItem) countryDataList.get(0)) != null && (abconfig = countryData.getAbconfig()) != null
                        && (configData = abconfig.getData()) != null) {
                    kPSPParams = configData.getkPSPParams(paymentProviderType);
                } else {
                    kPSPParams = null;
                }
                // The identifier comparison ignores case, so "2c2p" also matches. A null or
                // unknown identifier matches neither this nor CFGW, and then no reservation step
                // runs.
                if (kotlin.text.StringsKt.equals(kPSPParams != null ? kPSPParams.getkPSPIdentifier() : null, "2C2P", true)) {
                    List countryDataList2 = CountryUtils.getCountryDataList();
                    if (countryDataList2 != null) {
                        DataItem countryData2 = (DataItem) countryDataList2.get(0);
                        if (countryData2 != null) {
                            Abconfig abconfig2 = countryData2.getAbconfig();
                            if (abconfig2 != null) {
                                ConfigData data2 = abconfig2.getData();
                                // Without 3DS the payment PIN has to be validated first
                                if (data2 != null && data2.getkPINValidationVersion("B2C_PAYMENT") && kPSPParams != null
                                        && !kPSPParams.is3dsEnabled()) {
                                    // The biometric path needs a non-empty session token, an
                                    // activity and a helper enabled for B2C_PAYMENT. If any of
                                    // these is missing, the PIN screen is used instead.
                                    String token = AuthSession.INSTANCE.getSession().getToken();
                                    FragmentActivity activity = fragment.getActivity();
                                    BiometricAuthHelper biometricHelper;
                                    if (activity != null) {
                                        biometricHelper = BiometricAuthHelper.Companion.InitializeAppWithValues(activity);
                                    } else {
                                        biometricHelper = null;
                                    }
                                    if (token != null && token.length() != 0 && biometricHelper != null
                                            && biometricHelper.isEnabled("B2C_PAYMENT")) {
                                        FragmentActivity requireActivity = fragment.requireActivity();
                                        // The helper receives two action objects built on the
                                        // fragment. Returning here keeps the PIN path and
                                        // reservePump from also running.
                                        BiometricAuthHelper.authenticate(biometricHelper, requireActivity,
                                                new ConfirmPaymentValidateAction(fragment),
                                                new ConfirmPaymentLaunchAction(fragment));
                                        return;
                                    }
                                    FragmentActivity requireActivity = fragment.requireActivity();
                                    // The reservation request goes to the PIN screen together with
                                    // the fragment's paymentResultLauncher; reservePump is not
                                    // called on this path.
                                    PumpReserveRequest pumpReserveRequest = fragment.buildPumpReserveRequest();
                                    StoreWIthDistance storeWIthDistance = ConfirmFuelSelectionFragment.stationInfo;
                                    if (storeWIthDistance == null) {
                                        com.bumptech.glide.f.J("stationInfo");
                                        throw null;
                                    }
                                    String storeId = storeWIthDistance.getStoreId();
                                    StoreWIthDistance storeWIthDistance2 = ConfirmFuelSelectionFragment.stationInfo;
                                    if (storeWIthDistance2 == null) {
                                        com.bumptech.glide.f.J("stationInfo");
                                        throw null;
                                    }
                                    String storeCode = storeWIthDistance2.getStoreCode();
                                    // A store code of "1234" gives "1234.01", and a null code
                                    // gives just ".01".
                                    String pumpStoreCode = (storeCode != null ? storeCode : "").concat(".01");
                                    com.cynovia.crm.common.helper.PumpAndOrderNavigation.askPinForPumpReserve(requireActivity, fragment.paymentResultLauncher, pumpReserveRequest, storeId, pumpStoreCode);
                                    return;
                                }
                            }
                        }
                    }
                    // Reached for 2C2P when PIN validation is not required for B2C_PAYMENT, when
                    // 3DS is enabled, or when any config link is null.
                    fragment.reservePump();
                } else if (kotlin.text.StringsKt.equals(kPSPParams != null ? kPSPParams.getkPSPIdentifier() : null, "CFGW", true)) {
                    fragment.reservePump();
                }
                break;

            }
            case 4: {
                FragmentActivity fragmentActivity = fragment.getActivity();
                if (fragmentActivity != null) {
                    // The info screen of the selected country.
                    CountryInformation countryInformation = CountryUtils.getCountryInformation();
                    String countryName = countryInformation != null ? countryInformation.getCountryname() : null;
                    // Locale.ROOT keeps the lowercasing independent of the device language; a
                    // Turkish locale, for example, would otherwise turn "I" into a dotless "ı". A
                    // missing country name is passed on as null.
                    CountryNavigation.openInfo(fragmentActivity, countryName != null ? countryName.toLowerCase(java.util.Locale.ROOT) : null, InfoScreens.OTA_SELECT_PUMP_INFO);
                }
                break;

            }
            case 5: {

                // sessionDialog must already be set when this button is clicked, just as
                // confirmDialog must be in the default branch.
                Dialog dialog = this.fragment.sessionDialog;
                if (dialog == null) {
                    com.bumptech.glide.f.J("dialogBuilderSession");
                    throw null;
                }
                dialog.dismiss();
                break;

            }
            case 6: {

                // Navigation home is requested before the session dialog is dismissed.
                fragment.goToHome(false);
                Dialog dialog = this.fragment.sessionDialog;
                if (dialog == null) {
                    com.bumptech.glide.f.J("dialogBuilderSession");
                    throw null;
                }
                dialog.dismiss();
                break;

            }
            default: {

                Dialog dialog = this.fragment.confirmDialog;
                if (dialog == null) {
                    com.bumptech.glide.f.J("dialogBuilder");
                    throw null;
                }
                dialog.dismiss();
            }
        }
    }
}
