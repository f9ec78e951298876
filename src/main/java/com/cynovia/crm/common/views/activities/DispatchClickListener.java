/*
 * Routes clicks from several screens through one View.OnClickListener. The constructor stores a
 * target object, a position and a kind, and onClick switches on kind to cast target to the
 * matching activity, adapter, holder or indicator, then acts on the item at position. Kind 0
 * handles the map location prompt, 1 catalogue redemption, 2 country choice, 3 language choice, 4
 * a home card close button, 5 a hero banner tap, 6 a fuel amount choice and 7 a VOC option toggle;
 * any other kind drives a dots indicator's pager. The caller must pair kind with a target of the
 * expected type, or the cast fails only at click time, and no state is kept apart from the three
 * final fields.
 */
package com.cynovia.crm.common.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ConfirmFuelSelectionBinding;
import org.greenrobot.eventbus.EventBus;
import app.home.holder.CardHolder;
import countrylist.ActivityCallback;
import countrylist.CountryAdapter;
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;
import app.help.LanguageSelectListener;
import app.help.LanguagesAdapter;
import app.payload.ApiResultHolder;
import app.payload.StringPair;
import app.loyalty.SliderAdapter;

import com.google.android.gms.internal.measurement.V2_2;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.config.ConfigLoader;
import com.cynovia.crm.common.services.ApiWorkScheduler;
import com.cynovia.crm.common.model.response.config.ActionV2;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.model.response.country.info.LanguagesItem;
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList;
import com.cynovia.crm.common.model.response.ota.FuelAmountData;
import com.cynovia.crm.common.model.voc.VOCModel;
import com.cynovia.crm.common.views.activities.catalogue.NewCatalogueDetailActivity;
import com.cynovia.crm.common.views.activities.country_selection.CountrySelectionActivity;
import com.cynovia.crm.common.views.fragments.HomeFragment;
import com.cynovia.crm.common.views.ota.ConfirmFuelSelectionFragment;
import com.cynovia.crm.common.views.ota.FragmentHolder;
import com.cynovia.crm.common.views.ota.FuelAmountAdapter;
import com.cynovia.crm.common.views.voc.VocCallback;
import com.cynovia.crm.common.views.voc.VocOptionsAdapter;
import com.cynovia.crm.india.views.activities.DashboardActivity;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import kotlin.Pair;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Chooses the branch of the switch in onClick and never changes after construction.
     */
    public final int kind;
    /**
     * Index of the tapped item in the target's list; for kind 0 it is instead the prompt choice,
     * where 0 enables GPS and 1 requests location permissions.
     */
    public final int position;
    /**
     * Cast in onClick to whatever type kind expects, and referenced for as long as this listener
     * exists.
     */
    public final Object target;

    // Click handler for MapActivity's location prompt
    public DispatchClickListener(int position, MapActivity activity) {
        // This constructor always yields kind 0, so only the MapActivity branch can run.
        this.kind = 0;
        this.position = position;
        this.target = activity;
    }

    // kind selects which handler in onClick runs for the given target
    public DispatchClickListener(Object target, int position, int kind) {
        // No check ties target to kind here; a mismatch shows up as a ClassCastException on the
        // first click.
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int i = position;
        switch (kind) {
            case 0: {
                MapActivity activity = (MapActivity) target;
                // Positions 0 and 1 pick separate actions, and any other value only dismisses the
                // snackbar.
                if (i == 0) {
                    activity.enableGps2();
                }
                if (i == 1) {
                    // Coarse and fine location are requested together, and the activity receives
                    // the outcome under request code 101.
                    activity.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 101);
                }
                // Runs whichever choice was made, so the snackbar closes in every case.
                activity.dismissSnackbar();
                return;
            }
            case 1: {
                NewCatalogueDetailActivity catalogueActivity = (NewCatalogueDetailActivity) target;
                HashMap hashMap = new HashMap();
                FirebaseEvent firebaseEvent = FirebaseEvent.ConfirmRedeemSwipe;
                // The key at index 0 of ConfirmRedeemSwipe, as returned by V2_2.f, is used to log
                // the reward title.
                Object rewardNameKey = V2_2.f(firebaseEvent, 0);
                RewardList rewardList = catalogueActivity.getReward();
                String title;
                // A missing reward or a missing title is logged as an empty string rather than
                // null.
                hashMap.put(rewardNameKey, (rewardList == null || (title = rewardList.getTitle()) == null) ? "" : title);
                FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), firebaseEvent, hashMap, null, 4);
                AppCompatDialog appCompatDialog = catalogueActivity.bottomSheet;
                // bottomSheet must already be set; if it is null, f.J is called and the throw ends
                // the handler before any navigation.
                if (appCompatDialog == null) {
                    com.bumptech.glide.f.J("bottomSheet");
                    throw null;
                }
                appCompatDialog.dismiss();
                // Redemption opens only after the sheet is dismissed, and position is forwarded as
                // the third argument.
                com.cynovia.crm.common.helper.RedeemAndProfileNavigation.openRedeem(catalogueActivity, catalogueActivity.getReward(), i, false);
                return;
            }
            case 2: {
                // Without a callback the click does nothing at all.
                ActivityCallback countryListener = ((CountryAdapter) target).callback;
                if (countryListener != null) {
                    // Assumes the callback is a CountrySelectionActivity whose countries list
                    // lines up with the adapter rows, so get(i) returns the tapped country.
                    CountrySelectionActivity countryActivity = (CountrySelectionActivity) countryListener;
                    AppPreferences appPreferences = AppPreferences.getInstance();
                    ArrayList countries = countryActivity.countries;
                    appPreferences.getClass();
                    // The country is saved before any navigation, so both the restarted splash and
                    // the calling screen see the new choice.
                    AppPreferences.saveSelectedCountry((CountryInformation) countries.get(i));
                    // From the splash screen, a right-to-left layout restarts the splash and any
                    // other layout returns the choice as a result; outside the splash flow the
                    // splash is always restarted.
                    if (countryActivity.fromSplashScreen) {
                        Configuration configuration = countryActivity.getResources().getConfiguration();
                        // 1 = right-to-left layout
                        if (configuration.getLayoutDirection() == 1) {
                            Intent intent = new Intent(countryActivity, (Class<?>) SplashActivity.class);
                            intent.putExtra("country_selected", true);
                            // The position is sent 1-based: the third row (i = 2) sends 3.
                            intent.putExtra("country_position", i + 1);
                            // NEW_TASK together with CLEAR_TASK drops the existing back stack, so
                            // the splash starts in a fresh task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            countryActivity.startActivity(intent);
                        } else {
                            Intent resultIntent = new Intent();
                            // Picking the country that is already selected reports
                            // country_selected false and sends no position.
                            if (((CountryInformation) countries.get(i)).isSelectedCountry()) {
                                resultIntent.putExtra("country_selected", false);
                            } else {
                                resultIntent.putExtra("country_position", i + 1);
                                resultIntent.putExtra("country_selected", true);
                            }
                            // -1 is Activity.RESULT_OK.
                            countryActivity.setResult(-1, resultIntent);
                            countryActivity.finish();
                        }
                    } else {
                        Intent splashIntent = new Intent(countryActivity, (Class<?>) SplashActivity.class);
                        splashIntent.putExtra("country_selected", true);
                        splashIntent.putExtra("country_position", i + 1);
                        splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        countryActivity.startActivity(splashIntent);
                    }
                }
                return;
            }
            case 3: {
                LanguagesAdapter languagesAdapter = (LanguagesAdapter) target;
                LanguageSelectListener languageListener = languagesAdapter.listener;
                // Without a listener, neither the language nor selectedCode changes.
                if (languageListener != null) {
                    List languages = languagesAdapter.languages;
                    // A null list yields a null item and skips the whole selection block, but
                    // selectedCode below is still set to null.
                    LanguagesItem languagesItem = languages != null ? (LanguagesItem) languages.get(i) : null;
                    LanguageActivity languageActivity = (LanguageActivity) languageListener;
                    if (languagesItem != null) {
                        // Tracking happens only when the f.c check of fromSplashScreen against
                        // Boolean.FALSE passes and the item has a non-null language.
                        if (com.bumptech.glide.f.c(languageActivity.fromSplashScreen, Boolean.FALSE) && languagesItem.getLanguage() != null) {
                            FirebaseTracker tracker = FirebaseTracker.Companion.getInstance();
                            FirebaseEvent languageEvent = FirebaseEvent.LANGUAGE_TRACKING;
                            Object languageKey = V2_2.f(languageEvent, 0);
                            FirebaseTracker.logEvent(tracker, languageEvent, kotlin.collections.MapsKt.mapOf(new Pair(languageKey, languagesItem.getLanguage())), null, 4);
                        }
                        CountryInformation countryInformation = languageActivity.countryInfo;
                        if (countryInformation != null) {
                            // The chosen language is stored on the country object, which is then
                            // saved whole; a null countryInfo is passed to saveSelectedCountry
                            // unchanged.
                            countryInformation.setSelectedLanguage(languagesItem);
                        }
                        AppPreferences.getInstance().getClass();
                        AppPreferences.saveSelectedCountry(languageActivity.countryInfo);
                        // API work is queued right after the new language has been saved.
                        ApiWorkScheduler.enqueueApiWork(languageActivity, false, true, true, "", false);
                        if (com.bumptech.glide.f.c(languageActivity.fromSplashScreen, Boolean.FALSE)) {
                            CountryInformation selectedCountry = languageActivity.countryInfo;
                            // The match ignores case, so Oman or OMAN also qualifies, while a null
                            // country never matches.
                            if (kotlin.text.StringsKt.equals(selectedCountry != null ? selectedCountry.getCountryname() : null, "oman", true)) {
                                // For Oman outside the splash flow, a restart message is shown,
                                // the partnership text is cleared, and a DelayedActionTask runs
                                // 2000 ms later on a Timer thread.
                                languageActivity.showMessage(S4_2.p("sh_restart_app", null, 6), false);
                                AppPreferences.getInstance().getClass();
                                AppPreferences.savePartnerShipText(null);
                                new Timer().schedule(new DelayedActionTask(languageActivity, 0), 2000L);
                            }
                        }
                        // Redraws the list so the new selection shows.
                        RecyclerView.Adapter languageListAdapter = languageActivity.adapter;
                        if (languageListAdapter != null) {
                            languageListAdapter.notifyDataSetChanged();
                        }
                        // On the splash path, Oman restarts the splash and other countries return
                        // the item as the result; the other path loads HOMECONFIG instead.
                        if (com.bumptech.glide.f.c(languageActivity.fromSplashScreen, Boolean.TRUE)) {
                            CountryInformation currentCountry = languageActivity.countryInfo;
                            if (kotlin.text.StringsKt.equals(currentCountry != null ? currentCountry.getCountryname() : null, "oman", true)) {
                                Intent splashIntent = new Intent(languageActivity, (Class<?>) SplashActivity.class);
                                splashIntent.putExtra("country_selected", false);
                                splashIntent.putExtra("country_position", 0);
                                splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                languageActivity.startActivity(splashIntent);
                            } else {
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("language", languagesItem);
                                languageActivity.setResult(-1, resultIntent);
                                languageActivity.finish();
                            }
                        } else {
                            ConfigLoader.load(languageActivity, "HOMECONFIG");
                        }
                        // Runs on every path, even after finish() or startActivity above, so the
                        // language code is applied and init is called in all cases.
                        languageActivity.updateLanguage(languagesItem.getLangCodeApp());
                        languageActivity.init();
                        ApiResultHolder apiResultHolder = new ApiResultHolder();
                        apiResultHolder.code = "languageChanged";
                        // Subscribers on the default EventBus receive an ApiResultHolder with code
                        // languageChanged.
                        EventBus.getDefault().post(apiResultHolder);
                    }
                    LanguagesItem selectedItem = languages != null ? (LanguagesItem) languages.get(i) : null;
                    // The item is looked up again at the same index, so the result matches
                    // languagesItem.
                    languagesAdapter.selectedCode = selectedItem != null ? selectedItem.getLanguageCode() : null;
                }
                return;
            }
            case 4: {
                CardHolder cardHolder = (CardHolder) target;
                // Assumes the holder's listener is a HomeFragment.
                HomeFragment homeFragment = (HomeFragment) cardHolder.listener;
                homeFragment.onCloseButtonClicked();
                return;
            }
            case 5: {
                SliderAdapter sliderAdapter = (SliderAdapter) target;
                HashMap hashMap = new HashMap();
                // This V2_2.u result later chooses flavourA when true and flavourB when false.
                boolean isFlavorOne = V2_2.u("isFlavorOneSelected", true);
                FirebaseEvent bannerEvent = FirebaseEvent.HOME_V2_HERO_BANNER;
                // When the is_registration_flow check passes, the banner event name is posted as a
                // first_click StringPair before the analytics log.
                if (V2_2.u("is_registration_flow", false)) {
                    EventBus.getDefault().post(new StringPair("first_click", bannerEvent.getEventName()));
                }
                List paramKeys = bannerEvent.getParamKeys();
                // Parameter key 0 carries the action's fbEventKey and key 1 the flavour, so a key
                // list with fewer than two entries throws at get(1).
                String actionKey = paramKeys != null ? (String) paramKeys.get(0) : null;
                com.bumptech.glide.f.p(actionKey);
                List actions = sliderAdapter.items;
                ActionV2 actionV2 = (ActionV2) actions.get(i);
                String fbEventKey = actionV2.getFbEventKey();
                // A missing fbEventKey is logged as an empty string.
                hashMap.put(actionKey, fbEventKey != null ? fbEventKey : "");
                List groupKeys = bannerEvent.getParamKeys();
                String flavourKey = groupKeys != null ? (String) groupKeys.get(1) : null;
                com.bumptech.glide.f.p(flavourKey);
                hashMap.put(flavourKey, isFlavorOne ? "flavourA" : "flavourB");
                FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), bannerEvent, hashMap, null, 4);
                String deeplink = ((ActionV2) actions.get(i)).getDeeplink();
                Activity activity = sliderAdapter.activity;
                // Only the two dashboard activities act on the deeplink; any other host ignores
                // the tap after logging.
                if (activity instanceof DashboardActivity) {
                    ((DashboardActivity) activity).handleDeepLink(deeplink);
                } else if (activity instanceof com.cynovia.crm.indonesia.views.activities.DashboardActivity) {
                    ((com.cynovia.crm.indonesia.views.activities.DashboardActivity) activity).handleDeepLink(deeplink);
                }
                return;
            }
            case 6: {
                // The tapped amount is marked selected before anything else, so the loop below
                // keeps it while clearing the others.
                FuelAmountAdapter fuelAmountAdapter = (FuelAmountAdapter) target;
                ((FuelAmountData) fuelAmountAdapter.items.get(i)).setSelected(Boolean.TRUE);
                FuelAmountData fuelAmountData = (FuelAmountData) fuelAmountAdapter.items.get(i);
                FragmentHolder fragmentHolder = fuelAmountAdapter.listener;
                fragmentHolder.getClass();
                ConfirmFuelSelectionFragment confirmFuelSelectionFragment = fragmentHolder.fragment;
                // Clears the loading flag on the fragment reached through the adapter's listener.
                confirmFuelSelectionFragment.isLoading = false;
                FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), FirebaseEvent.PAYMENT_SELECT_FUEL_AMOUNT, null, null, 6);
                ConfirmFuelSelectionBinding confirmFuelSelectionBinding = confirmFuelSelectionFragment.binding;
                // A null binding ends the handler with a throw after f.J is called, before any
                // selection state is changed on the fragment.
                if (confirmFuelSelectionBinding == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                confirmFuelSelectionBinding.edPumpNumber.clearFocus();
                // The amount's title becomes the fragment's fuelTypeCode.
                confirmFuelSelectionFragment.fuelTypeCode = fuelAmountData.getTitle();
                ArrayList amounts = confirmFuelSelectionFragment.fuelAmountData;
                if (amounts == null) {
                    com.bumptech.glide.f.J("fuelAmountData");
                    throw null;
                }
                // Other amounts that are still marked selected get deselected
                ArrayList otherSelected = new ArrayList();
                Iterator it = amounts.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    FuelAmountData candidate = (FuelAmountData) next;
                    // Example: with titles 10 and 20 both selected and 20 tapped, only 10 is
                    // collected and deselected.
                    if (com.bumptech.glide.f.c(candidate.isSelected(), Boolean.TRUE) && !com.bumptech.glide.f.c(fuelAmountData.getTitle(), candidate.getTitle())) {
                        otherSelected.add(next);
                    }
                }
                Iterator selectedIterator = otherSelected.iterator();
                while (selectedIterator.hasNext()) {
                    ((FuelAmountData) selectedIterator.next()).setSelected(Boolean.FALSE);
                }
                FuelAmountAdapter amountAdapter = confirmFuelSelectionFragment.fuelAmountProvider;
                if (amountAdapter != null) {
                    ArrayList refreshedAmounts = confirmFuelSelectionFragment.fuelAmountData;
                    if (refreshedAmounts == null) {
                        com.bumptech.glide.f.J("fuelAmountData");
                        throw null;
                    }
                    // Hands the fragment's list back to its adapter and redraws every row, so the
                    // deselection becomes visible.
                    amountAdapter.items = refreshedAmounts;
                    amountAdapter.notifyDataSetChanged();
                }
                FuelAmountAdapter customAmountAdapter = confirmFuelSelectionFragment.fuelAmountProvider;
                if (customAmountAdapter != null) {
                    // The tapped amount is passed to setCustomAmount.
                    customAmountAdapter.setCustomAmount(fuelAmountData.getAmount());
                }
                // Validation runs last, after the selection, fuelTypeCode and custom amount are
                // all set.
                confirmFuelSelectionFragment.validateForm();
                return;
            }
            case 7: {
                VocOptionsAdapter vocOptionsAdapter = (VocOptionsAdapter) target;
                // Each tap flips the option's selected flag, so two taps restore it; the callback
                // hears of the change before the row is redrawn.
                List options = vocOptionsAdapter.items;
                ((VOCModel) options.get(i)).setSelected(!((VOCModel) options.get(i)).getSelected());
                VocCallback vocCallback = vocOptionsAdapter.callback;
                if (vocCallback != null) {
                    vocCallback.onSelectionMade();
                }
                // Only the tapped row is rebound, not the whole list.
                vocOptionsAdapter.notifyItemChanged(i);
                return;
            }
            default: {
                DotsIndicator dotsIndicator = (DotsIndicator) target;
                // Clicks are ignored unless the dots are clickable.
                if (dotsIndicator.getDotsClickable()) {
                    BaseDotsIndicator.Pager pager = dotsIndicator.getPager();
                    // A null pager counts as zero pages, so no position qualifies; with 3 pages,
                    // positions 0 to 2 move the pager and 3 does nothing.
                    if (i < (pager != null ? pager.getCount() : 0)) {
                        BaseDotsIndicator.Pager currentPager = dotsIndicator.getPager();
                        com.bumptech.glide.f.p(currentPager);
                        currentPager.setCurrentItem(i, true);
                    }
                }
                return;
            }
        }
    }
}
