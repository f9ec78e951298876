/*
 * Handles three clicks on HomeDeliveryOrderOverViewScreen, chosen by the type code. Type 0 places
 * the home-delivery redemption. It shows progress and turns each selected cart item into a Rewards
 * entry plus a notes segment. It then fills a RewardIssueRequest and sends it through the
 * activity's BaseViewModel, and attaches RedeemApiResponseHandler to redeemPointsLiveData. Type 1
 * calls S4_2.t with the activity's address launcher. Any other code opens the country dashboard
 * with code 0.
 */
package com.cynovia.crm.common.views.activities.catalogue;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.cynovia.crm.common.helper.CountryNavigation;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.helper.PumpAndOrderNavigation;
import com.cynovia.crm.common.crmModel.commonModel.Customer;
import com.cynovia.crm.common.custom.HorizontalDottedProgress;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.request.AddressField;
import com.cynovia.crm.common.model.request.Params;
import com.cynovia.crm.common.model.request.RewardIssueRequest;
import com.cynovia.crm.common.model.request.Rewards;
import com.cynovia.crm.common.model.response.CatalogueCartModel;
import com.cynovia.crm.common.model.response.config.Abconfig;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.DataItem;
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList;
import com.cynovia.crm.common.view_models.BaseViewModel;
import com.cynovia.crm.common.views.activities.offers.FunctionObserver;

import crash.CrashReporter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class HomeDeliveryClickListener implements View.OnClickListener {
    public final int type;
    public final HomeDeliveryOrderOverViewScreen activity;
    /**
     * Created on the first type-0 click that finds the LiveData and reused afterwards; because it
     * is non-null, later clicks do not add another observer.
     */
    private FunctionObserver redeemObserver;

    public HomeDeliveryClickListener(HomeDeliveryOrderOverViewScreen activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String countryName = null;
        HomeDeliveryOrderOverViewScreen activity = this.activity;
        switch (this.type) {
            case 0:
                {
                    activity.showProgressBar();
                    ((HorizontalDottedProgress) activity.getBinding().progressLayout.firstView).setVisibility(View.VISIBLE);
                    // Segments are appended back to back with no separator between items, so two
                    // items give "home-delivery|addr|desc|1|name|500home-delivery|...".
                    StringBuilder notes = new StringBuilder();
                    ArrayList<Rewards> list = new ArrayList<>();
                    CatalogueCartModel cartModel = activity.getCartModel();
                    if (cartModel != null) {
                        ArrayList<RewardList> selectedItems = cartModel.getSelectedItems();
                        if (selectedItems != null) {
                            for (RewardList reward : selectedItems) {
                                Rewards rewards = new Rewards();
                                Integer id = reward.getId();
                                com.bumptech.glide.f.p(id);
                                rewards.setRewardId(id);
                                rewards.setQuantity(reward.getQuantity());
                                // Each reward gets its own AddressField, all filled with the same
                                // address from PumpAndOrderNavigation.deliveryAddress().
                                AddressField field = new AddressField();
                                field.setAddress(PumpAndOrderNavigation.deliveryAddress());
                                rewards.setCustomField(field);
                                list.add(rewards);
                                String address = PumpAndOrderNavigation.deliveryAddress();
                                String description = reward.getDescription();
                                int quantity = reward.getQuantity();
                                String name = reward.getName();
                                // The same total from getRedeemPoints ends every segment, not the
                                // item's own points; a null total appends the text "null".
                                Integer totalPoints = HomeDeliveryOrderOverViewScreen.Companion.getRedeemPoints();
                                StringBuilder entry = new StringBuilder("home-delivery|").append(address).append("|").append(description).append("|");
                                entry.append(quantity).append("|").append(name).append("|");
                                String entryText = entry.append(totalPoints).toString();
                                notes.append(new StringBuilder(entryText));
                            }
                        }
                    }
                    RewardIssueRequest request = new RewardIssueRequest();
                    request.setNotes(notes.toString());
                    // Seconds since the epoch, so 123456789 ms becomes "123456".
                    request.setTransactionNumber(String.valueOf(System.currentTimeMillis() / 1000L));
                    Date date = new Date();
                    try {
                        // The default time format comes first. If it fails, the error goes to
                        // CrashReporter, redemptionTime stays unset, and the request is still
                        // sent.
                        request.redemptionTime = CommonUtils.dateTimeFormat.format(date);
                    } catch (Exception e) {
                        CrashReporter.getInstance().recordException(e);
                    }
                    request.setRewards(list);
                    // For a krisFlyr order note in any letter case, the request also carries the
                    // customer's last name. redemptionTime is then re-formatted with the pattern
                    // from the first config DataItem.
                    if ("krisFlyr".equalsIgnoreCase(HomeDeliveryOrderOverViewScreen.Companion.getOrderNote())) {
                        Customer customer = activity.getCustomer();
                        String lastName = customer != null ? customer.getLastname() : null;
                        request.setParams(new Params(lastName));
                        try {
                            List<DataItem> data = AppPreferences.getInstance().getConfigResponse().getData();
                            DataItem item;
                            Abconfig abconfig;
                            ConfigData configData;
                            String dateFormat;
                            // Any null along data, item, abconfig or configData leaves the pattern
                            // null. A null pattern makes SimpleDateFormat throw, so the catch
                            // keeps the default-format time.
                            if (data != null && (item = data.get(0)) != null && (abconfig = item.getAbconfig()) != null
                                    && (configData = abconfig.getData()) != null) {
                                dateFormat = configData.getkKrishFlyrDateFormat();
                            } else {
                                dateFormat = null;
                            }
                            Locale locale = Locale.getDefault();
                            // Locale.getDefault sets the language of any month or day names in the
                            // pattern.
                            request.redemptionTime = new SimpleDateFormat(dateFormat, locale).format(date);
                        } catch (Exception e) {
                            CrashReporter.getInstance().recordException(e);
                        }
                    }
                    BaseViewModel viewModel = activity.getViewModel();
                    if (viewModel != null) {
                        // The request goes out before the observer is attached below; LiveData
                        // still hands a newly attached observer its latest value once the activity
                        // is started.
                        viewModel.redeemPoints2(null, request);
                    }
                    BaseViewModel observedViewModel = activity.getViewModel();
                    if (observedViewModel != null) {
                        LiveData response = observedViewModel.redeemPointsLiveData;
                        // A null LiveData skips observing. The observer is bound to the activity's
                        // lifecycle, so it is removed when the activity is destroyed.
                        if (response != null && redeemObserver == null) {
                            RedeemApiResponseHandler callback = new RedeemApiResponseHandler(activity);
                            redeemObserver = new FunctionObserver(callback, 24);
                            response.observe(activity, redeemObserver);
                        }
                    }
                    return;
                }
            case 1:
                {
                    S4_2.t(activity, true, activity.getAddressLauncher());
                    return;
                }
            default:
                {
                    AppPreferences.getInstance();
                    // A null country name passes null to openDashboard.
                    String countryname = AppPreferences.getCountryInformation().getCountryname();
                    if (countryname != null) {
                        countryName = countryname.toLowerCase(Locale.ROOT);
                    }
                    CountryNavigation.openDashboard(activity, countryName, 0);
                    return;
                }
        }
    }
}
