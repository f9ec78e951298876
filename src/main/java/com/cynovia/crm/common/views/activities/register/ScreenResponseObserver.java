/*
 * Routes each LiveData update to one of seven handlers, picked by the selector fixed at
 * construction, and casts the stored target to the type that handler expects before updating it.
 * Selector 0 builds the registration form from a RegConfigResponse, 1 fills the guest home screen
 * from a GuestConfigResponse, 2 builds the profile menu from an AbConfigResponse, 3 sets a popup's
 * text, 4 handles a pump cancel result, 5 rebuilds the grouped payment list, and any other value
 * handles a KrisFlyer update result. Target and selector must be paired correctly, because a
 * mismatch fails with a ClassCastException on the first cast. Most handlers pass a response of an
 * unexpected type to the target's handleApiError.
 */
package com.cynovia.crm.common.views.activities.register;

import app.help.ProfileMenuAdapter;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.config.ConfigViewModel;
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.AppUtils;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.model.payment.pumpreserve.Error;
import com.cynovia.crm.common.model.response.KrisFlyerUpdateResponse;
import com.cynovia.crm.common.model.response.PaymentDataItem;
import com.cynovia.crm.common.model.response.PaymentPreferenceResponse;
import com.cynovia.crm.common.model.response.PumpCancelResponse;
import com.cynovia.crm.common.model.response.PumpFuellingResponse;
import com.cynovia.crm.common.model.response.config.AbConfigResponse;
import com.cynovia.crm.common.model.response.config.Abconfig;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.ProfileDataItem;
import com.cynovia.crm.common.model.response.regConfig.DataItem;
import com.cynovia.crm.common.model.response.regConfig.FieldsItem;
import com.cynovia.crm.common.model.response.regConfig.RegConfigResponse;
import com.cynovia.crm.common.model.response.regConfig.Registration;
import com.cynovia.crm.common.model.response.regConfig.Registrationconfig;
import com.cynovia.crm.common.model.response.regConfig.SectionsItem;
import com.cynovia.crm.common.model.response.regConfig.Tncversion;
import com.cynovia.crm.common.model.response.splash.BottomPanel;
import com.cynovia.crm.common.model.response.splash.Data;
import com.cynovia.crm.common.model.response.splash.GuestConfigResponse;
import com.cynovia.crm.common.model.response.splash.Offer;
import com.cynovia.crm.common.model.response.splash.Properties;
import com.cynovia.crm.common.model.response.splash.Reward;
import com.cynovia.crm.common.model.response.splash.Signinwidget;
import com.cynovia.crm.common.views.activities.LinkClickableSpan;
import com.cynovia.crm.common.views.activities.offers.FunctionObserver;
import com.cynovia.crm.common.views.activities.splash.GuestViewActivity;
import com.cynovia.crm.common.views.fragments.ProfileFragment;
import com.cynovia.crm.common.views.fragments.ProfileFragmentRef;
import com.cynovia.crm.common.views.ota.ConfirmFuelSelectionFragment;
import com.cynovia.crm.common.views.ota.OTAFuellingActivity;
import com.cynovia.crm.common.views.payment.AddPaymentActivity;
import com.cynovia.crm.common.views.payment.ManagePaymentActivity;
import com.cynovia.crm.indonesia.views.activities.InfoActivity;
import com.cynovia.crm.singapore.views.krisFlyer.KrisFlyerActivity;

import app.ui.binding.ActivityRegistrationBinding;
import app.ui.binding.MultiItemBinding;
import app.ui.binding.MultiLayoutBinding;
import app.ui.binding.FieldItemBinding;
import app.ui.binding.PopupLayoutBinding;
import app.ui.binding.ToolbarBinding;
import app.ui.binding.TrophyProgressBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Holds only the two final fields, so one instance serves one receiver for its whole life, while
 * onChanged may run many times as the observed LiveData emits new values.
 */
public final class ScreenResponseObserver implements Observer {
    /**
     * Chooses the handler in onChanged: values 0 to 5 each have their own case, and every other
     * value, negatives included, goes to the KrisFlyer handler in the default branch.
     */
    public final int selector;
    /**
     * The object the chosen handler casts and updates; its runtime type must match the case, for
     * example a RegistrationActivity for selector 0 or a MultiItemBinding for selector 3.
     */
    public final Object target;

    /**
     * Stores both arguments without checking them, so a wrong pairing only shows up when the first
     * value arrives.
     */
    public ScreenResponseObserver(Object obj, int selector) {
        this.selector = selector;
        this.target = obj;
    }

    /**
     * LiveData calls this with each new value; obj may be null or of another type than the case
     * expects, and each case decides how to treat that.
     */
    @Override
    public final void onChanged(Object obj) {
        // Image fallback for the guest case: it stays empty unless the bottom panel supplies an
        // image, so loadImage is always given a non-null string.
        String str = "";
        Object receiver = this.target;
        // Never assigned, so in the pump cancel case it supplies a null error code whenever the
        // first error entry is null.
        Integer num = null;
        // Each case ends with its own return or throw, so control never falls from one case into
        // the next.
        switch (this.selector) {
            case 0: {
                RegistrationActivity registrationActivity = (RegistrationActivity) receiver;
                com.bumptech.glide.f.s(registrationActivity, "this$0");
                // Anything other than a RegConfigResponse, null included, is reported as an API
                // error, and the form is left untouched.
                if (!(obj instanceof RegConfigResponse)) {
                    registrationActivity.handleApiError(null, false);
                    return;
                }
                RegConfigResponse regConfigResponse = (RegConfigResponse) obj;
                // The instanceof test above already rules out null here; the nested checks below
                // guard the data list and the objects inside it.
                if (regConfigResponse != null) {
                    List<DataItem> data = regConfigResponse.getData();
                    if (data != null && !data.isEmpty()) {
                        // Only the first data item is read for sections; any later items are
                        // ignored.
                        DataItem dataItem = regConfigResponse.getData().get(0);
                        Registrationconfig registrationconfig;
                        Registration registration2;
                        // The form is built only when the first item has both a registration
                        // config and a registration; otherwise the screen stays as it is, but the
                        // terms versions below are still read.
                        if (!(dataItem == null || (registrationconfig = dataItem.getRegistrationconfig()) == null || (registration2 = registrationconfig.getRegistration()) == null)) {
                            List<SectionsItem> sections = registration2.getSections();
                            if (sections != null && !sections.isEmpty()) {
                                // Every section is scanned, and each section typed customer can
                                // register one location observer, so two customer sections would
                                // register two.
                                for (SectionsItem next : sections) {
                                    if (com.bumptech.glide.f.c(next != null ? next.getSectionType() : null, "customer")) {
                                        List<FieldsItem> fields = next.getFields();
                                        if (fields != null && !fields.isEmpty()) {
                                            // Observe location data once, for the first state or governance field
                                            for (FieldsItem next2 : next.getFields()) {
                                                // Fields whose type is neither state nor governance
                                                // are skipped; the first matching field registers
                                                // the observer and ends the scan of that section.
                                                if (!com.bumptech.glide.f.c(next2 != null ? next2.getType() : null, "state") && !com.bumptech.glide.f.c(next2 != null ? next2.getType() : null, "governance")) {
                                                    continue;
                                                }
                                                // Cities and states are only requested when the form
                                                // has such a field; the results reach
                                                // LocationDataHandler through a FunctionObserver
                                                // tied to the activity's lifecycle.
                                                LiveData locationData = registrationActivity.getRegistrationViewModel().getCitiesAndStates2();
                                                LocationDataHandler locationDataCallback = new LocationDataHandler(registrationActivity);
                                                locationData.observe(registrationActivity, new FunctionObserver(locationDataCallback, 15));
                                                break;
                                            }
                                        }
                                    }
                                }
                                // The section list is stored on the activity even if the customer
                                // scan found nothing, so the activity and the adapter work from
                                // the same list.
                                registrationActivity.sectionsItemList = sections;
                                ActivityRegistrationBinding createPinBinding = registrationActivity.binding;
                                // The binding must be set before a config response arrives; a null
                                // binding ends the handler with a thrown exception instead of a
                                // half-built form.
                                if (createPinBinding == null) {
                                    com.bumptech.glide.f.J("binding");
                                    throw null;
                                }
                                // The Next button's state depends on userLoggedIn, which is
                                // compared with Boolean.TRUE so a null flag is handled the same as
                                // false.
                                BaseActivity.hideView(createPinBinding.nextBtn, com.bumptech.glide.f.c(RegistrationActivity.userLoggedIn, Boolean.TRUE));
                                ActivityRegistrationBinding createPinBinding2 = registrationActivity.binding;
                                if (createPinBinding2 == null) {
                                    com.bumptech.glide.f.J("binding");
                                    throw null;
                                }
                                // The progress layout is passed true now that the config has
                                // arrived, the same call the other handlers make once their
                                // request is done.
                                BaseActivity.hideView(createPinBinding2.progressLayout.getRoot(), true);
                                // The adapter gets the activity's state and city lists by direct
                                // assignment, so adapter and activity hold the same list objects.
                                ArrayList arrayList = registrationActivity.sectionFields;
                                ArrayList arrayList2 = registrationActivity.currentOptions;
                                com.bumptech.glide.f.s(arrayList, "listState");
                                com.bumptech.glide.f.s(arrayList2, "listCity");
                                SectionsAdapter sectionsAdapter = new SectionsAdapter();
                                sectionsAdapter.sections = sections;
                                sectionsAdapter.states = arrayList;
                                sectionsAdapter.cities = arrayList2;
                                // The activity becomes the adapter's listener, so callbacks from
                                // the form fields go back to it.
                                sectionsAdapter.listener = registrationActivity;
                                registrationActivity.fieldsAdapter = sectionsAdapter;
                                ActivityRegistrationBinding createPinBinding3 = registrationActivity.binding;
                                if (createPinBinding3 == null) {
                                    com.bumptech.glide.f.J("binding");
                                    throw null;
                                }
                                // A new layout manager and adapter are set on every emission, so a
                                // repeated config rebuilds the whole list instead of merging into
                                // it.
                                createPinBinding3.regRsvView.setLayoutManager(new LinearLayoutManager(registrationActivity));
                                ActivityRegistrationBinding createPinBinding4 = registrationActivity.binding;
                                if (createPinBinding4 == null) {
                                    com.bumptech.glide.f.J("binding");
                                    throw null;
                                }
                                createPinBinding4.regRsvView.setAdapter(registrationActivity.fieldsAdapter);
                            }
                        }
                        // Terms versions are read from the first item on their own path, so they
                        // are updated even when the sections part above was missing.
                        DataItem tncDataItem = regConfigResponse.getData().get(0);
                        if (tncDataItem != null) {
                            Registrationconfig tncRegistrationconfig = tncDataItem.getRegistrationconfig();
                            if (tncRegistrationconfig != null) {
                                List<Tncversion> tncversions = tncRegistrationconfig.getTncversions();
                                // The stored list is only replaced by a non-empty list; a null or
                                // empty tncversions leaves the previous entries in place.
                                if (tncversions != null && !tncversions.isEmpty()) {
                                    registrationActivity.tncVersionList.clear();
                                    registrationActivity.tncVersionList.addAll(tncversions);
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                GuestViewActivity guestViewActivity = (GuestViewActivity) receiver;
                com.bumptech.glide.f.s(guestViewActivity, "this$0");
                // A value of any other type, null included, shows an API error and leaves the
                // guest screen unchanged.
                if (!(obj instanceof GuestConfigResponse)) {
                    guestViewActivity.handleApiError(null, false);
                    return;
                }
                GuestConfigResponse guestConfigResponse = (GuestConfigResponse) obj;
                ToolbarBinding toolbarBinding = guestViewActivity.binding;
                // With a null binding the handler jumps to the throw at the end of this case.
                if (toolbarBinding != null) {
                    View imageView = toolbarBinding.filterIcon;
                    com.bumptech.glide.f.r(imageView, "ivShellGoPlus");
                    // The filter icon is VISIBLE (0) only when the abConfig value has loaded and
                    // its show-image flag is true; otherwise it is GONE (8).
                    ConfigData configData = (ConfigData) guestViewActivity.abConfig.getValue();
                    imageView.setVisibility(configData != null && configData.getKShowShellGoPlusImage() ? 0 : 8);
                    // The icon is set even for a null response, but the widgets below need a
                    // non-empty data list, and each block reads its first item again and tolerates
                    // missing properties.
                    if (guestConfigResponse != null) {
                        List<Data> data2 = guestConfigResponse.getData();
                        if (data2 != null && !data2.isEmpty()) {
                            Data data3 = guestConfigResponse.getData().get(0);
                            Properties properties2;
                            Signinwidget signinwidget = (data3 == null || (properties2 = data3.getProperties()) == null) ? null : properties2.getSigninwidget();
                            // The sign-in card is only made visible when a sign-in widget exists;
                            // otherwise it keeps the visibility it already had.
                            if (signinwidget != null) {
                                CardView cardView = (CardView) guestViewActivity.binding.homeIcon;
                                com.bumptech.glide.f.r(cardView, "cardContainer");
                                cardView.setVisibility(0);
                                int resourceId = ResourceIds.DEFAULT_ID;
                                String signInText = S4_2.p("sh_sign_in", null, 6);
                                TextView textView = guestViewActivity.binding.subTitleView;
                                textView.setText(signInText);
                                // OR-ing in 8, Paint.UNDERLINE_TEXT_FLAG, underlines the sign-in
                                // label and keeps the paint flags already set.
                                textView.setPaintFlags(textView.getPaintFlags() | 8);
                                ShapeableImageView shapeableImageView = (ShapeableImageView) guestViewActivity.binding.appBarContainer;
                                String image = signinwidget.getImage();
                                // A null image, title, subtitle or button label becomes an empty
                                // string, so no view gets null text.
                                if (image == null) {
                                    image = "";
                                }
                                CommonUtils.loadImage(guestViewActivity, shapeableImageView, image, 0);
                                TextView textView2 = guestViewActivity.binding.tvAction;
                                String title = signinwidget.getTitle();
                                textView2.setText(title != null ? title : "");
                                TextView textView3 = guestViewActivity.binding.titleView;
                                String subTitle = signinwidget.getSubTitle();
                                textView3.setText(subTitle != null ? subTitle : "");
                                Button button = (Button) guestViewActivity.binding.barrierView;
                                String buttonLabel = signinwidget.getButtonLabel();
                                button.setText(buttonLabel != null ? buttonLabel : "");
                            }
                            Data data4 = guestConfigResponse.getData().get(0);
                            Properties properties7;
                            List<Offer> offers = (data4 == null || (properties7 = data4.getProperties()) == null) ? null : properties7.getOffers();
                            // The offers header and list are shown only for a non-empty list, and
                            // the list is submitted only if offersAdapter already exists.
                            if (offers != null && !offers.isEmpty()) {
                                View view = guestViewActivity.binding.tvBadgeCabinet;
                                com.bumptech.glide.f.r(view, "tvOffers");
                                view.setVisibility(0);
                                View view2 = (RecyclerView) guestViewActivity.binding.refreshIcon;
                                com.bumptech.glide.f.r(view2, "rvOffers");
                                view2.setVisibility(0);
                                int resourceId = ResourceIds.DEFAULT_ID;
                                String dealsHeader = S4_2.p("sh_guest_deals_header", null, 6);
                                guestViewActivity.binding.tvBadgeCabinet.setText(dealsHeader);
                                ListAdapter listAdapter = guestViewActivity.offersAdapter;
                                if (listAdapter != null) {
                                    listAdapter.submitList(offers);
                                }
                            }
                            Data data5 = guestConfigResponse.getData().get(0);
                            Properties properties;
                            List<Reward> rewards = (data5 == null || (properties = data5.getProperties()) == null) ? null : properties.getRewards();
                            // The rewards header and list follow the same rule: they are shown
                            // only for a non-empty list and submitted only if rewardsAdapter
                            // exists.
                            if (rewards != null && !rewards.isEmpty()) {
                                View view3 = (TextView) guestViewActivity.binding.infoIcon;
                                com.bumptech.glide.f.r(view3, "tvRewards");
                                view3.setVisibility(0);
                                View view4 = (RecyclerView) guestViewActivity.binding.toolbarView;
                                com.bumptech.glide.f.r(view4, "rvRewards");
                                view4.setVisibility(0);
                                TextView rewardsHeader = (TextView) guestViewActivity.binding.infoIcon;
                                int resourceId = ResourceIds.DEFAULT_ID;
                                rewardsHeader.setText(S4_2.p("sh_guest_rewards_header", null, 6));
                                ListAdapter listAdapter2 = guestViewActivity.rewardsAdapter;
                                if (listAdapter2 != null) {
                                    listAdapter2.submitList(rewards);
                                }
                            }
                            Data data6 = guestConfigResponse.getData().get(0);
                            Properties properties6;
                            BottomPanel bottomPanel = (data6 == null || (properties6 = data6.getProperties()) == null) ? null : properties6.getBottomPanel();
                            // The sign-in text is built even without a bottom panel; only the
                            // button label and the image depend on the panel.
                            int resourceId = ResourceIds.DEFAULT_ID;
                            String titleText = S4_2.p("sh_signin_or_create_account_title", null, 6);
                            // Example: a title of "Sign in" and a subtitle of "or join" give "Sign
                            // in or join", and the spans below cover indices 0 to 7, the title
                            // only.
                            String fullText = titleText + " " + S4_2.p("sh_signin_or_create_account_subtitle", null, 6);
                            // Only the title part is underlined and clickable
                            SpannableString spannableString = new SpannableString(fullText);
                            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at
                            // either edge of the span does not extend the underline or the link.
                            spannableString.setSpan(new UnderlineSpan(), 0, titleText.length(), 33);
                            spannableString.setSpan(new LinkClickableSpan(guestViewActivity, 2), 0, titleText.length(), 33);
                            guestViewActivity.binding.storeNameView.setText(spannableString);
                            // LinkMovementMethod lets the clickable span receive taps; without it
                            // the title would look underlined but do nothing when tapped.
                            guestViewActivity.binding.storeNameView.setMovementMethod(LinkMovementMethod.getInstance());
                            Button button2 = (Button) guestViewActivity.binding.appBarRoot;
                            String buttonLabel2 = bottomPanel != null ? bottomPanel.getButtonLabel() : null;
                            button2.setText(buttonLabel2 != null ? buttonLabel2 : "");
                            String image2 = bottomPanel != null ? bottomPanel.getImage() : null;
                            // When the panel or its image is null, the empty str set at the start
                            // is used.
                            if (image2 != null) {
                                str = image2;
                            }
                            CommonUtils.loadImage(guestViewActivity, guestViewActivity.binding.backButton, str, 0);
                        }
                    }
                    return;
                }
                com.bumptech.glide.f.J("binding");
                throw null;
            }
            case 2: {
                ProfileFragment profileFragment = (ProfileFragment) receiver;
                com.bumptech.glide.f.s(profileFragment, "this$0");
                // A null value returns at once, without updating the menu and without asking for a
                // new fetch.
                AbConfigResponse abConfigResponse = (AbConfigResponse) obj;
                if (abConfigResponse == null) {
                    return;
                }
                List<com.cynovia.crm.common.model.response.config.DataItem> data7 = abConfigResponse.getData();
                if (data7 != null && !data7.isEmpty()) {
                    com.cynovia.crm.common.model.response.config.DataItem dataItem2 = data7.get(0);
                    Abconfig abconfig;
                    ConfigData configData;
                    ArrayList<ProfileDataItem> profileData;
                    // The menu is built only when the first data item has a non-empty profileData
                    // list; any missing link or empty list goes to fetchAbConfig below.
                    if (!(dataItem2 == null || (abconfig = dataItem2.getAbconfig()) == null || (configData = abconfig.getData()) == null || (profileData = configData.getProfileData()) == null || profileData.isEmpty())) {
                        MultiLayoutBinding multiLayoutBinding = profileFragment.binding;
                        if (multiLayoutBinding == null) {
                            com.bumptech.glide.f.J("binding");
                            throw null;
                        }
                        ((RecyclerView) multiLayoutBinding.trailingItem).setLayoutManager(new LinearLayoutManager(profileFragment.getContext(), 1, false));
                        // Items start as a new empty list, so the version filter below appends to
                        // a fresh list rather than adding to earlier entries.
                        profileFragment.setItems(new ArrayList<>());
                        com.cynovia.crm.common.model.response.config.DataItem dataItem3 = abConfigResponse.getData().get(0);
                        Abconfig abconfig3;
                        ConfigData data9;
                        ArrayList<ProfileDataItem> profile;
                        // When the profile list is missing or empty, the whole profileData list is
                        // used unfiltered; otherwise the profile entries are filtered by version.
                        if (dataItem3 == null || (abconfig3 = dataItem3.getAbconfig()) == null || (data9 = abconfig3.getData()) == null || (profile = data9.getProfile()) == null || profile.isEmpty()) {
                            com.cynovia.crm.common.model.response.config.DataItem dataItem4 = abConfigResponse.getData().get(0);
                            Abconfig abconfig4;
                            ConfigData data8;
                            // Replaces the empty list with profileData itself, which the guard
                            // above has already found to be non-empty.
                            profileFragment.setItems((ArrayList) ((dataItem4 == null || (abconfig4 = dataItem4.getAbconfig()) == null || (data8 = abconfig4.getData()) == null) ? null : data8.getProfileData()));
                        } else {
                            com.cynovia.crm.common.model.response.config.DataItem dataItem5 = abConfigResponse.getData().get(0);
                            Abconfig abconfig5;
                            ConfigData data10;
                            ArrayList<ProfileDataItem> profile2 = (dataItem5 == null || (abconfig5 = dataItem5.getAbconfig()) == null || (data10 = abconfig5.getData()) == null) ? null : data10.getProfile();
                            com.bumptech.glide.f.p(profile2);
                            for (ProfileDataItem next3 : profile2) {
                                // An entry is kept only when AppUtils.isVersionAtLeast accepts its
                                // version; a null entry hands a null version to that check.
                                if (AppUtils.isVersionAtLeast(next3 != null ? next3.getVersion() : null)) {
                                    ArrayList<ProfileDataItem> arrayList3 = (ArrayList) profileFragment.getItems();
                                    // getItems is read again for each entry, and nothing is added
                                    // if it returns null.
                                    if (arrayList3 != null) {
                                        arrayList3.add(next3);
                                    }
                                }
                            }
                        }
                        MultiLayoutBinding multiLayoutBinding2 = profileFragment.binding;
                        if (multiLayoutBinding2 == null) {
                            com.bumptech.glide.f.J("binding");
                            throw null;
                        }
                        RecyclerView recyclerView = (RecyclerView) multiLayoutBinding2.trailingItem;
                        ArrayList<ProfileDataItem> arrayList4 = (ArrayList) profileFragment.getItems();
                        // The adapter always receives a list; an absent item list is replaced by
                        // an empty one.
                        if (arrayList4 == null) {
                            arrayList4 = new ArrayList<>();
                        }
                        recyclerView.setAdapter(new ProfileMenuAdapter(arrayList4, new ProfileFragmentRef(profileFragment)));
                        return;
                    }
                }
                // Reached when the response has no usable profileData; the A/B config is fetched
                // again, and this step is skipped if the config view model is null.
                ConfigViewModel configViewModel = profileFragment.getConfigViewModel();
                if (configViewModel != null) {
                    configViewModel.getConfigState().fetchAbConfig();
                }
                return;
            }
            case 3: {
                MultiItemBinding popupBinding = (MultiItemBinding) receiver;
                // The emitted string goes straight into the popup's content view; a null value is
                // passed to setText as it is.
                String text = (String) obj;
                com.bumptech.glide.f.s(popupBinding, "$popupBinding");
                ((TextView) popupBinding.contentView).setText(text);
                return;
            }
            case 4: {
                OTAFuellingActivity oTAFuellingActivity = (OTAFuellingActivity) receiver;
                com.bumptech.glide.f.s(oTAFuellingActivity, "this$0");
                FieldItemBinding fuellingBinding = oTAFuellingActivity.binding;
                if (fuellingBinding != null) {
                    // The progress view is handled before the type check, so it is handled on
                    // error paths as well.
                    BaseActivity.hideView(((TrophyProgressBinding) fuellingBinding.secondItem).getRoot(), true);
                    // Anything other than a PumpCancelResponse, null included, shows a generic API
                    // error and keeps the activity open.
                    if (!(obj instanceof PumpCancelResponse)) {
                        oTAFuellingActivity.handleApiError(null, false);
                        return;
                    }
                    PumpCancelResponse pumpCancelResponse = (PumpCancelResponse) obj;
                    // Success must be exactly Boolean.TRUE; null or false sends the response to
                    // the error branches below.
                    if (com.bumptech.glide.f.c(pumpCancelResponse.getSuccess(), Boolean.TRUE)) {
                        // Countdown work tagged fuel_countdown_timer is cancelled only while the
                        // countdown is running, and this happens before the cancel screen is
                        // opened.
                        if (oTAFuellingActivity.isCountdownRunning()) {
                            WorkManager.getInstance(oTAFuellingActivity).cancelAllWorkByTag("fuel_countdown_timer");
                        }
                        FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), FirebaseEvent.PAYMENT_PUBNUB_MANUAL_CANCEL_TRANSACTION, null, null, 6);
                        // The PUMP_CANCEL info screen is started before the cached data is cleared
                        // and this activity finishes.
                        InfoActivity.Companion.start(oTAFuellingActivity, InfoScreens.PUMP_CANCEL);
                        AppPreferences appPreferences = AppPreferences.getInstance();
                        Objects.requireNonNull(appPreferences);
                        // Clears the cached OTA data and empties the stored pnEventType before the
                        // activity finishes.
                        AppPreferences.clearOtaCachedData();
                        AppPreferences appPreferences2 = AppPreferences.getInstance();
                        Objects.requireNonNull(appPreferences2);
                        AppPreferences.saveString("pnEventType", "");
                        oTAFuellingActivity.finish();
                    } else if (pumpCancelResponse.getErrors() == null || pumpCancelResponse.getErrors().isEmpty()) {
                        oTAFuellingActivity.handleApiError(null, false);
                    } else {
                        Error error = pumpCancelResponse.getErrors().get(0);
                        AppUtils.openOtaErrorInfo(oTAFuellingActivity, error != null ? error.getCode() : num);
                    }
                } else {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                return;
            }
            case 5: {
                ManagePaymentActivity managePaymentActivity = (ManagePaymentActivity) receiver;
                com.bumptech.glide.f.s(managePaymentActivity, "this$0");
                // Only a PaymentPreferenceResponse rebuilds the list; any other non-null value
                // shows an API error with true as second argument, and null is ignored.
                if (obj instanceof PaymentPreferenceResponse) {
                    PopupLayoutBinding popupLayoutBinding = managePaymentActivity.binding;
                    if (popupLayoutBinding != null) {
                        BaseActivity.hideView(((TrophyProgressBinding) popupLayoutBinding.timing).getRoot(), true);
                        // All three lists are cleared first, so each response rebuilds them from
                        // nothing and repeated emissions do not duplicate cards.
                        managePaymentActivity.getPaymentMethods().clear();
                        managePaymentActivity.getPendingPaymentMethods().clear();
                        managePaymentActivity.getRemovedPaymentMethods().clear();
                        // finishOnResult is reset here and set to true again only when the
                        // combined list ends up with at least one entry.
                        AddPaymentActivity.finishOnResult = false;
                        Collection data13 = ((PaymentPreferenceResponse) obj).getData();
                        // A missing or empty data list shows the no-card message and skips
                        // grouping, but the adapter is still notified below so it shows the
                        // cleared list.
                        if (data13 == null || data13.isEmpty()) {
                            PopupLayoutBinding popupLayoutBinding2 = managePaymentActivity.binding;
                            if (popupLayoutBinding2 != null) {
                                TextView subtitleView = (TextView) popupLayoutBinding2.stationName;
                                int resourceId = ResourceIds.DEFAULT_ID;
                                subtitleView.setText(S4_2.p("sh_no_card_available", null, 6));
                            } else {
                                com.bumptech.glide.f.J("binding");
                                throw null;
                            }
                        } else {
                            // CC items go to the pending list and B2B_CARD items to the removed
                            // list; items of any other type, and null items, are left out of the
                            // display.
                            for (PaymentDataItem paymentDataItem : ((PaymentPreferenceResponse) obj).getData()) {
                                if (com.bumptech.glide.f.c(paymentDataItem != null ? paymentDataItem.getMopType() : null, "CC")) {
                                    managePaymentActivity.getPendingPaymentMethods().add(paymentDataItem);
                                }
                                if (com.bumptech.glide.f.c(paymentDataItem != null ? paymentDataItem.getMopType() : null, "B2B_CARD")) {
                                    managePaymentActivity.getRemovedPaymentMethods().add(paymentDataItem);
                                }
                            }
                            // Section header items for the personal and business groups
                            PaymentDataItem paymentDataItem2 = new PaymentDataItem(null, null, null, null, null, null, null, null, null, null, null, null, null, "label_personal", null, null);
                            // Each header has only one field set, label_personal or
                            // label_business, and is added only when its group has at least one
                            // card.
                            PaymentDataItem paymentDataItem3 = new PaymentDataItem(null, null, null, null, null, null, null, null, null, null, null, null, null, "label_business", null, null);
                            // Example: two CC cards and one B2B_CARD give label_personal, CC, CC,
                            // label_business, B2B_CARD, which is five entries in display order.
                            if (!managePaymentActivity.getPendingPaymentMethods().isEmpty()) {
                                managePaymentActivity.getPaymentMethods().add(paymentDataItem2);
                                managePaymentActivity.getPaymentMethods().addAll(managePaymentActivity.getPendingPaymentMethods());
                            }
                            if (!managePaymentActivity.getRemovedPaymentMethods().isEmpty()) {
                                managePaymentActivity.getPaymentMethods().add(paymentDataItem3);
                                managePaymentActivity.getPaymentMethods().addAll(managePaymentActivity.getRemovedPaymentMethods());
                            }
                            // Headers count toward the size, so any non-empty group makes it at
                            // least 2; the size is zero only when no item matched either type.
                            if (managePaymentActivity.getPaymentMethods().size() >= 1) {
                                AddPaymentActivity.finishOnResult = true;
                            }
                            PopupLayoutBinding popupLayoutBinding3 = managePaymentActivity.binding;
                            if (popupLayoutBinding3 != null) {
                                TextView subtitleView = (TextView) popupLayoutBinding3.stationName;
                                int resourceId = ResourceIds.DEFAULT_ID;
                                subtitleView.setText(S4_2.p("sh_existing_payment_method", null, 6));
                                AppPreferences appPreferences3 = AppPreferences.getInstance();
                                Objects.requireNonNull(appPreferences3);
                                // The stored OTA payment method is matched by methodOfPaymentID
                                // against the rebuilt list; the first matching item is saved as
                                // the promotions payment method and the scan stops, and nothing is
                                // saved if none matches.
                                PaymentDataItem otaPaymentMethod = AppPreferences.getOtaPaymentMethod();
                                if (otaPaymentMethod != null) {
                                    Iterator iterator = managePaymentActivity.getPaymentMethods().iterator();
                                    while (true) {
                                        if (!iterator.hasNext()) {
                                            break;
                                        }
                                        PaymentDataItem next4 = (PaymentDataItem) iterator.next();
                                        if (com.bumptech.glide.f.c(otaPaymentMethod.getMethodOfPaymentID(), next4 != null ? next4.getMethodOfPaymentID() : null)) {
                                            AppPreferences appPreferences4 = AppPreferences.getInstance();
                                            Objects.requireNonNull(appPreferences4);
                                            AppPreferences.savePromotionsOtaPaymentMethod(next4);
                                            break;
                                        }
                                    }
                                }
                            } else {
                                com.bumptech.glide.f.J("binding");
                                throw null;
                            }
                        }
                        // notifyDataSetChanged redraws the whole list because the items were
                        // cleared and added again rather than changed one at a time; nothing is
                        // notified if the adapter is null.
                        RecyclerView.Adapter adapter = managePaymentActivity.getGetPaymentMethodAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    }
                    com.bumptech.glide.f.J("binding");
                    throw null;
                } else if (obj != null) {
                    managePaymentActivity.handleApiError(null, true);
                    return;
                } else {
                    return;
                }
            }
            default: {
                KrisFlyerActivity krisFlyerActivity = (KrisFlyerActivity) receiver;
                int defaultCode = KrisFlyerActivity.DEFAULT_CODE;
                com.bumptech.glide.f.s(krisFlyerActivity, "this$0");
                // The progress frame is handled before the type check, so this runs on success and
                // on failure alike.
                BaseActivity.hideView((FrameLayout) ((TrophyProgressBinding) krisFlyerActivity.getBinding().timing).secondView, true);
                // Anything other than a KrisFlyerUpdateResponse, null included, shows a generic
                // API error.
                if (!(obj instanceof KrisFlyerUpdateResponse)) {
                    krisFlyerActivity.handleApiError(null, false);
                    return;
                }
                // Code 200 reloads the customer through fetchCustomer, code 8007 calls
                // showInvalidError, and any other code, null included, goes to handleApiError.
                Integer code = ((KrisFlyerUpdateResponse) obj).getCode();
                if (code != null && code.intValue() == 200) {
                    krisFlyerActivity.fetchCustomer();
                    return;
                } else if (code == null || code.intValue() != 8007) {
                    krisFlyerActivity.handleApiError(null, false);
                    return;
                } else {
                    krisFlyerActivity.showInvalidError();
                    return;
                }
            }
        }
    }
}
