/*
 * Routes taps from many unrelated screens through one View.OnClickListener. Each instance pairs an
 * integer kind with a target object, and onClick switches on kind, casts target to the type that
 * case expects, and calls into it. The cases dismiss dialogs, start or finish activities, build
 * confirmation popups and a bottom sheet, check or uncheck offer filters, and pick a points or
 * profile destination from the config returned by AppPreferences.getAbConfig(). Kind 0 is the
 * inbox entry point: it opens the clear-all confirmation whose buttons are handled by
 * ClearAllClickListener and CancelClickListener. Instances hold no state beyond their two fields;
 * anything shared lives in the targets or in AppPreferences.
 */
package com.telverix.hydra.inbox.ui.view;

import app.help.HeaderViewHolder;
import app.help.PromotionAdapter;
import app.help.SectionHeaderViewHolder;
import app.help.SelectAllListener;
import app.loyalty.LoyaltyViewHolder;
import app.loyalty.PointsCardViewHolder;
import app.resources.StyleIds;
import app.ui.binding.FieldItemBinding;
import app.ui.binding.PopupLayoutBinding;
import app.ui.binding.TrophyProgressBinding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cynovia.crm.common.helper.CommonNavigation;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.model.response.OffersFilter;
import com.cynovia.crm.common.model.response.PumpFuellingResponse;
import com.cynovia.crm.common.model.response.config.Abconfig;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.DataItem;
import com.cynovia.crm.common.views.activities.OffersFilterActivity;
import com.cynovia.crm.common.views.activities.OtpInputWatcher;
import com.cynovia.crm.common.views.activities.SplashActivity;
import com.cynovia.crm.common.views.activities.WebViewActivity;
import com.cynovia.crm.common.views.activities.address.ProfileAddressActivity;
import com.cynovia.crm.common.views.activities.apprating.InAppRatingDialog;
import com.cynovia.crm.common.views.activities.badges.BadgesActivity;
import com.cynovia.crm.common.views.activities.badges.badgecabinet.BadgeCabinetActivity;
import com.cynovia.crm.common.views.activities.catalogue.BottomSheetCloseListener;
import com.cynovia.crm.common.views.activities.catalogue.CatalogueFilterActivity;
import com.cynovia.crm.common.views.activities.catalogue.NewCatalogueDetailActivity;
import com.cynovia.crm.common.views.activities.catalogue.RedeemtionDetailsActivity;
import com.cynovia.crm.common.views.activities.deleteaccount.AccountDeletedInfoActivity;
import com.cynovia.crm.common.views.activities.membership_type.SelectMembershipActivity;
import com.cynovia.crm.common.views.activities.offers.NewOffersFilterActivity;
import com.cynovia.crm.common.views.activities.offers.SeeAllOffersActivity;
import com.cynovia.crm.common.views.activities.onboarding.OBPartnerCodeActivity;
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity;
import com.cynovia.crm.common.views.activities.profile.ProfileDetailClickListener;
import com.cynovia.crm.common.views.activities.profile.SectionListener;
import com.cynovia.crm.common.views.activities.profileeditmenu.EditMenuClickListener;
import com.cynovia.crm.common.views.activities.profileeditmenu.ProfileEditMenuActivity;
import com.cynovia.crm.common.views.activities.profileeditmenu.ProfileEditMenuAdapter;
import com.cynovia.crm.common.views.activities.questionnaire.QuestionnaireDialogFragment;
import com.cynovia.crm.common.views.fragments.ProfileFragment;
import com.cynovia.crm.common.views.ota.ForgotPaymentPinActivity;
import com.cynovia.crm.common.views.ota.OTABaseActivity;
import com.cynovia.crm.common.views.ota.OTAFuellingActivity;
import com.cynovia.crm.common.views.payment.AddPaymentActivity;
import com.cynovia.crm.common.views.payment.AddPaymentEnum;
import com.cynovia.crm.common.views.payment.AddPaymentHost;
import com.cynovia.crm.common.views.payment.OTAPaymentViewModel;
import com.cynovia.crm.india.views.activities.DashboardActivity;
import com.cynovia.crm.india.views.activities.DateOfBirthActivity;
import com.cynovia.crm.india.views.activities.PartnerShipNameActivity;
import com.cynovia.crm.india.views.activities.RegistrationCityActivity;
import com.cynovia.crm.india.views.activities.RegistrationNameActivity;

import java.util.List;
import java.util.Map;

/**
 * Shared click listener: {@code kind} selects the handler and {@code target} is the object it acts on.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick: 0 to 27 each have their own case, and any other value, negative
     * ones included, falls to the default case.
     */
    public final int kind;
    /**
     * Receives whatever object the chosen case needs, so its runtime type must match kind; a
     * mismatch is only found when a tap reaches the cast in onClick.
     */
    public final Object target;

    /**
     * The argument order is target first, then kind, which is the reverse of the field order.
     */
    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every case casts target without checking its type first, so a listener built with the
        // wrong pairing throws ClassCastException when the view is tapped, not when the listener
        // is made.
        switch (this.kind) {
            case 0:
                InboxFragment inboxFragment = (InboxFragment) this.target;
                int i = InboxFragment.DEFAULT_VALUE;
                com.bumptech.glide.f.s(inboxFragment, "this$0");
                // The dialog is built fresh on every tap; YES hands the fragment to
                // ClearAllClickListener, and NO only cancels the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(inboxFragment.requireContext());
                builder.setMessage("Are you sure you want to clear all notifications?");
                builder.setPositiveButton("YES", new ClearAllClickListener(inboxFragment));
                builder.setNegativeButton("NO", new CancelClickListener());
                AlertDialog create = builder.create();
                com.bumptech.glide.f.r(create, "alertDialog.create()");
                // With outside taps ignored, the user has to pick YES or NO, or use back, to leave
                // the dialog.
                create.setCanceledOnTouchOutside(false);
                create.show();
                return;
            case 1:
                ProfileAddressActivity.saveAddress((ProfileAddressActivity) this.target);
                return;
            case 2:
                InAppRatingDialog inAppRatingDialog = (InAppRatingDialog) this.target;
                com.bumptech.glide.f.s(inAppRatingDialog, "this$0");
                inAppRatingDialog.dismiss();
                return;
            case 3:
                BadgesActivity badgesActivity = (BadgesActivity) this.target;
                com.bumptech.glide.f.s(badgesActivity, "this$0");
                BadgeCabinetActivity.Companion.start(badgesActivity);
                return;
            case 4:
                CheckBox checkBox = (CheckBox) this.target;
                int i4 = CatalogueFilterActivity.DEFAULT_VALUE;
                // performClick makes the CheckBox toggle itself and run its own listener, so
                // tapping a row behaves like tapping the box.
                checkBox.performClick();
                return;
            case 5:
                Map map = (Map) this.target;
                com.bumptech.glide.f.s(map, "$params");
                // The map is passed to the event as its parameters; its contents come from whoever
                // built this listener.
                FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), FirebaseEvent.GiftDetailImageInteraction, map, null, 4);
                return;
            case 6:
                RedeemtionDetailsActivity redeemtionDetailsActivity = (RedeemtionDetailsActivity) this.target;
                com.bumptech.glide.f.s(redeemtionDetailsActivity, "this$0");
                // The dashboard opens with clear-top before this activity finishes, so the user
                // returns to the dashboard and not to the redemption details.
                DashboardActivity.startClearTop(redeemtionDetailsActivity);
                redeemtionDetailsActivity.finish();
                return;
            case 7:
                AccountDeletedInfoActivity accountDeletedInfoActivity = (AccountDeletedInfoActivity) this.target;
                com.bumptech.glide.f.s(accountDeletedInfoActivity, "this$0");
                AppPreferences.getInstance().getClass();
                // The delete_account flag is reset before the app restarts; apply() writes the
                // change asynchronously, so the write may still be pending when the new task
                // starts.
                AppPreferences.prefs.edit().putBoolean("delete_account", false).apply();
                Intent intent = new Intent(accountDeletedInfoActivity, SplashActivity.class);
                intent.putExtra("country_selected", false);
                intent.putExtra("country_position", 0);
                // NEW_TASK with CLEAR_TASK removes every activity in the current task, so back
                // from the splash screen cannot return to the account-deleted screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                accountDeletedInfoActivity.startActivity(intent);
                accountDeletedInfoActivity.finish();
                return;
            case 8:
                SelectMembershipActivity selectMembershipActivity = (SelectMembershipActivity) this.target;
                com.bumptech.glide.f.s(selectMembershipActivity, "this$0");
                // Going through the dispatcher lets any registered back callbacks run, which a
                // direct finish() would skip.
                selectMembershipActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 9:
                NewOffersFilterActivity newOffersFilterActivity = (NewOffersFilterActivity) this.target;
                com.bumptech.glide.f.s(newOffersFilterActivity, "this$0");
                // Unchecks every entry in selectedFilters, headers included; kind 15 then
                // re-checks only the entries that are not headers.
                for (OffersFilter filter : newOffersFilterActivity.selectedFilters) {
                    filter.setChecked(false);
                }
                RecyclerView.Adapter<?> adapter = newOffersFilterActivity.adapter;
                // The adapter may not be attached yet; in that case only the model changes and the
                // list redraws later.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            case 10:
                SeeAllOffersActivity seeAllOffersActivity = (SeeAllOffersActivity) this.target;
                int i7 = SeeAllOffersActivity.REQUEST_CODE;
                com.bumptech.glide.f.s(seeAllOffersActivity, "this$0");
                Intent intent2 = new Intent(seeAllOffersActivity, OffersFilterActivity.class);
                // Always opens the filter screen with from_offers set to false.
                intent2.putExtra("from_offers", false);
                seeAllOffersActivity.startActivity(intent2);
                return;
            case 11:
                SectionListener sectionListener = (SectionListener) this.target;
                com.bumptech.glide.f.s(sectionListener, "$listener");
                // The listener passed in must be a ProfileDetailActivity; any other
                // SectionListener throws ClassCastException here.
                ProfileDetailActivity profileDetailActivity = (ProfileDetailActivity) sectionListener;
                android.app.AlertDialog create2 = new android.app.AlertDialog.Builder(profileDetailActivity, StyleIds.CustomAlertDialog).create();
                com.bumptech.glide.f.r(create2, "create(...)");
                // The new dialog is stored on the activity before it is configured, and later
                // steps read it back through getDialogBuilder(), so this call has to come first.
                profileDetailActivity.setDialogBuilder(create2);
                PopupLayoutBinding inflateDeletionPopup = PopupLayoutBinding.inflateDeletionPopup(LayoutInflater.from(profileDetailActivity));
                int i9 = ResourceIds.DEFAULT_VALUE;
                ((TextView) inflateDeletionPopup.navigationView).setText(S4_2.p("sh_delete_address_title", null, 6));
                ((TextView) inflateDeletionPopup.navigateTxt).setText(S4_2.p("sh_address_delete_confirmation_description", null, 6));
                ((Button) inflateDeletionPopup.stationName).setText(S4_2.p("sh_cancel", null, 6));
                ((Button) inflateDeletionPopup.timing).setText(S4_2.p("sh_delete", null, 6));
                // getDialogBuilder() can return null, for example if setDialogBuilder stored
                // nothing usable; that path ends in throw null, which raises NullPointerException
                // if f.J returns.
                android.app.AlertDialog dialog = profileDetailActivity.getDialogBuilder();
                if (dialog == null) {
                    com.bumptech.glide.f.J("dialogBuilder");
                    throw null;
                }
                dialog.setView(inflateDeletionPopup.getConstraintRoot());
                Dialog dialog2 = profileDetailActivity.getDialogBuilder();
                if (dialog2 == null) {
                    com.bumptech.glide.f.J("dialogBuilder");
                    throw null;
                }
                // setCancelable(false) blocks back-press dismissal, so the dialog closes only
                // through one of the three listeners set up below.
                dialog2.setCancelable(false);
                ((ImageView) inflateDeletionPopup.distance).setOnClickListener(new ProfileDetailClickListener(profileDetailActivity, 0));
                ((Button) inflateDeletionPopup.stationName).setOnClickListener(new ProfileDetailClickListener(profileDetailActivity, 1));
                ((Button) inflateDeletionPopup.timing).setOnClickListener(new ProfileDetailClickListener(profileDetailActivity, 2));
                // Showing a window for an activity that is finishing or already destroyed can fail
                // with a bad-token error, so in that state the dialog is configured but never
                // shown.
                if (!profileDetailActivity.isFinishing() && !profileDetailActivity.isDestroyed()) {
                    Dialog dialog3 = profileDetailActivity.getDialogBuilder();
                    if (dialog3 == null) {
                        com.bumptech.glide.f.J("dialogBuilder");
                        throw null;
                    }
                    dialog3.show();
                }
                return;
            case 12:
                ProfileEditMenuAdapter profileEditMenuAdapter = (ProfileEditMenuAdapter) this.target;
                com.bumptech.glide.f.s(profileEditMenuAdapter, "this$0");
                // The adapter's listener must be a ProfileEditMenuActivity, or the cast throws.
                ProfileEditMenuActivity profileEditMenuActivity = (ProfileEditMenuActivity) profileEditMenuAdapter.listener;
                profileEditMenuActivity.getClass();
                android.app.AlertDialog create3 = new android.app.AlertDialog.Builder(profileEditMenuActivity, StyleIds.CustomAlertDialog).create();
                com.bumptech.glide.f.r(create3, "create(...)");
                // Same sequence as kind 11, except the dialog is stored through
                // setAlertDialog/getAlertDialog and the texts use the physical-card keys.
                profileEditMenuActivity.setAlertDialog(create3);
                PopupLayoutBinding inflateDeletionPopup2 = PopupLayoutBinding.inflateDeletionPopup(LayoutInflater.from(profileEditMenuActivity));
                int i11 = ResourceIds.DEFAULT_VALUE;
                ((TextView) inflateDeletionPopup2.navigationView).setText(S4_2.p("sh_delete_physical_card_title", null, 6));
                ((TextView) inflateDeletionPopup2.navigateTxt).setText(S4_2.p("sh_delete_physical_card_desc", null, 6));
                ((Button) inflateDeletionPopup2.stationName).setText(S4_2.p("sh_cancel", null, 6));
                ((Button) inflateDeletionPopup2.timing).setText(S4_2.p("sh_delete", null, 6));
                android.app.AlertDialog dialog4 = profileEditMenuActivity.getAlertDialog();
                if (dialog4 == null) {
                    com.bumptech.glide.f.J("dialogBuilder");
                    throw null;
                }
                dialog4.setView(inflateDeletionPopup2.getConstraintRoot());
                Dialog dialog5 = profileEditMenuActivity.getAlertDialog();
                if (dialog5 == null) {
                    com.bumptech.glide.f.J("dialogBuilder");
                    throw null;
                }
                // Not cancelable, so only the close icon, cancel or delete listeners below can end
                // the dialog.
                dialog5.setCancelable(false);
                ((ImageView) inflateDeletionPopup2.distance).setOnClickListener(new EditMenuClickListener(profileEditMenuActivity, 0));
                ((Button) inflateDeletionPopup2.stationName).setOnClickListener(new EditMenuClickListener(profileEditMenuActivity, 1));
                ((Button) inflateDeletionPopup2.timing).setOnClickListener(new EditMenuClickListener(profileEditMenuActivity, 2));
                // Show is skipped while the activity is finishing or destroyed, as in kind 11.
                if (!profileEditMenuActivity.isFinishing() && !profileEditMenuActivity.isDestroyed()) {
                    Dialog dialog6 = profileEditMenuActivity.getAlertDialog();
                    if (dialog6 == null) {
                        com.bumptech.glide.f.J("dialogBuilder");
                        throw null;
                    }
                    dialog6.show();
                }
                return;
            case 13:
                QuestionnaireDialogFragment questionnaireDialogFragment = (QuestionnaireDialogFragment) this.target;
                com.bumptech.glide.f.s(questionnaireDialogFragment, "this$0");
                questionnaireDialogFragment.dismiss();
                return;
            case 14:
                PromotionAdapter promotionAdapter = (PromotionAdapter) this.target;
                int i13 = HeaderViewHolder.DEFAULT_POSITION;
                com.bumptech.glide.f.s(promotionAdapter, "this$0");
                promotionAdapter.toggleListener.getClass();
                return;
            case 15:
                SelectAllListener selectAllListener = (SelectAllListener) this.target;
                int i14 = SectionHeaderViewHolder.DEFAULT_POSITION;
                com.bumptech.glide.f.s(selectAllListener, "$slectallClickListner");
                // The select-all listener must be an OtpInputWatcher: its screenIndex picks the
                // screen type, and its owner is the activity whose filters get changed.
                OtpInputWatcher otpInputWatcher = (OtpInputWatcher) selectAllListener;
                int screenIndex = otpInputWatcher.screenIndex;
                BaseActivity baseActivity = otpInputWatcher.owner;
                // screenIndex 0 casts owner to OffersFilterActivity; any other value casts owner
                // to NewOffersFilterActivity, so owner and index have to agree or the cast throws.
                switch (screenIndex) {
                    case 0:
                        OffersFilterActivity offersFilterActivity = (OffersFilterActivity) baseActivity;
                        for (OffersFilter next : offersFilterActivity.getFilters()) {
                            // Entries for which f.c(type, "filter_header") holds keep their
                            // checked state; every other entry is checked.
                            if (!com.bumptech.glide.f.c(next.getType(), "filter_header")) {
                                next.setChecked(true);
                            }
                        }
                        RecyclerView.Adapter<?> adapter2 = offersFilterActivity.getAdapter();
                        if (adapter2 != null) {
                            adapter2.notifyDataSetChanged();
                        }
                        return;
                    default:
                        NewOffersFilterActivity newOffersFilterActivity2 = (NewOffersFilterActivity) baseActivity;
                        for (OffersFilter next2 : newOffersFilterActivity2.selectedFilters) {
                            if (!com.bumptech.glide.f.c(next2.getType(), "filter_header")) {
                                next2.setChecked(true);
                            }
                        }
                        RecyclerView.Adapter<?> adapter3 = newOffersFilterActivity2.adapter;
                        if (adapter3 != null) {
                            adapter3.notifyDataSetChanged();
                        }
                        return;
                }
            case 16:
                LoyaltyViewHolder loyaltyViewHolder = (LoyaltyViewHolder) this.target;
                int i15 = LoyaltyViewHolder.DEFAULT_VIEW_TYPE;
                com.bumptech.glide.f.s(loyaltyViewHolder, "this$0");
                // data.get(0) needs a non-empty list: an empty list throws
                // IndexOutOfBoundsException, while a null list skips straight to the deep-link
                // branch.
                List<DataItem> data = AppPreferences.getInstance().getAbConfig().getData();
                Activity mActivity = loyaltyViewHolder.getActivity();
                if (data != null) {
                    DataItem item = data.get(0);
                    if (item != null) {
                        Abconfig abconfig = item.getAbconfig();
                        if (abconfig != null) {
                            ConfigData configData = abconfig.getData();
                            // Open the earn-points web page when the home screen is not configured for it
                            if (configData != null && !configData.getkShouldOpenPointEarnOnHome()) {
                                // In the web-page branch, a null activity means nothing opens, but
                                // the method still returns, so the deep-link path is not tried.
                                if (mActivity != null) {
                                    CommonNavigation.openWebPage(mActivity, "collectpoints");
                                }
                                return;
                            }
                        }
                    }
                }
                // The deep-link path is reached when data, the first item, its abconfig or
                // configData is null, or when getkShouldOpenPointEarnOnHome() is true.
                com.bumptech.glide.f.s(mActivity, "activity");
                // The deep link is handled by either dashboard class; for any other activity type
                // the tap does nothing.
                if (mActivity instanceof DashboardActivity) {
                    ((DashboardActivity) mActivity).handleDeepLink("expiring_points");
                } else if (mActivity instanceof com.cynovia.crm.indonesia.views.activities.DashboardActivity) {
                    ((com.cynovia.crm.indonesia.views.activities.DashboardActivity) mActivity).handleDeepLink("expiring_points");
                }
                return;
            case 17:
                PointsCardViewHolder pointsCardViewHolder = (PointsCardViewHolder) this.target;
                int i17 = PointsCardViewHolder.DEFAULT_VALUE;
                com.bumptech.glide.f.s(pointsCardViewHolder, "this$0");
                // Same decision as kind 16, read through PointsCardViewHolder.activity.
                List<DataItem> data2 = AppPreferences.getInstance().getAbConfig().getData();
                Activity mActivity2 = pointsCardViewHolder.activity;
                // For example, configData present with the flag false opens collectpoints; with
                // the flag true, the expiring_points deep link runs instead.
                if (data2 != null) {
                    DataItem item2 = data2.get(0);
                    if (item2 != null) {
                        Abconfig abconfig2 = item2.getAbconfig();
                        if (abconfig2 != null) {
                            ConfigData configData2 = abconfig2.getData();
                            if (configData2 != null && !configData2.getkShouldOpenPointEarnOnHome()) {
                                if (mActivity2 != null) {
                                    CommonNavigation.openWebPage(mActivity2, "collectpoints");
                                }
                                return;
                            }
                        }
                    }
                }
                com.bumptech.glide.f.s(mActivity2, "activity");
                if (mActivity2 instanceof DashboardActivity) {
                    ((DashboardActivity) mActivity2).handleDeepLink("expiring_points");
                } else if (mActivity2 instanceof com.cynovia.crm.indonesia.views.activities.DashboardActivity) {
                    ((com.cynovia.crm.indonesia.views.activities.DashboardActivity) mActivity2).handleDeepLink("expiring_points");
                }
                return;
            case 18:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                com.bumptech.glide.f.s(profileFragment, "this$0");
                List<DataItem> data3 = AppPreferences.getInstance().getAbConfig().getData();
                // Stays null unless every link in the config chain is present, and a null value
                // leads to ProfileDetailActivity.
                Boolean profileMenuSupported = null;
                if (data3 != null) {
                    DataItem item3 = data3.get(0);
                    if (item3 != null) {
                        Abconfig abconfig3 = item3.getAbconfig();
                        if (abconfig3 != null) {
                            ConfigData configData3 = abconfig3.getData();
                            if (configData3 != null) {
                                profileMenuSupported = configData3.getKProfileMenuSupported();
                            }
                        }
                    }
                }
                // Only when this check against Boolean.TRUE holds does the tap open
                // ProfileEditMenuActivity; a false or null setting opens ProfileDetailActivity.
                if (com.bumptech.glide.f.c(profileMenuSupported, Boolean.TRUE)) {
                    FragmentActivity requireActivity = profileFragment.requireActivity();
                    com.bumptech.glide.f.r(requireActivity, "requireActivity(...)");
                    ProfileEditMenuActivity.start(requireActivity);
                    return;
                }
                FragmentActivity requireActivity2 = profileFragment.requireActivity();
                com.bumptech.glide.f.r(requireActivity2, "requireActivity(...)");
                ProfileDetailActivity.start(requireActivity2);
                return;
            case 19:
                ForgotPaymentPinActivity.onConfirmClick((ForgotPaymentPinActivity) this.target);
                return;
            case 20:
                OTAFuellingActivity oTAFuellingActivity = (OTAFuellingActivity) this.target;
                PumpFuellingResponse pumpFuellingResponse = OTAFuellingActivity.cachedPubNubResponse;
                com.bumptech.glide.f.s(oTAFuellingActivity, "this$0");
                // A null paymentId throws, an empty one makes the tap do nothing, and only a
                // non-empty id reaches the cancel path.
                String str2 = oTAFuellingActivity.paymentId;
                if (str2 == null) {
                    com.bumptech.glide.f.J("paymentId");
                    throw null;
                } else if (!TextUtils.isEmpty(str2)) {
                    FieldItemBinding fieldItemBinding = oTAFuellingActivity.binding;
                    // A null binding throws even though paymentId is valid, so binding must be set
                    // before this listener can fire.
                    if (fieldItemBinding != null) {
                        // The frame is hidden before the cancel request. If paymentViewModel is
                        // null, the frame is still hidden but cancelPump is never called.
                        BaseActivity.hideView(((TrophyProgressBinding) fieldItemBinding.secondItem).frameRoot(), false);
                        OTAPaymentViewModel oTAPaymentViewModel = oTAFuellingActivity.getPaymentViewModel();
                        if (oTAPaymentViewModel != null) {
                            // paymentId is read again for the cancel call, so a value cleared
                            // since the first check throws here.
                            String str3 = oTAFuellingActivity.paymentId;
                            if (str3 != null) {
                                oTAPaymentViewModel.cancelPump(str3);
                            } else {
                                com.bumptech.glide.f.J("paymentId");
                                throw null;
                            }
                        }
                    } else {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                }
                return;
            case 21:
                AddPaymentActivity addPaymentActivity = (AddPaymentActivity) this.target;
                AddPaymentEnum overrideType = AddPaymentActivity.screenTypeOverride;
                com.bumptech.glide.f.s(addPaymentActivity, "this$0");
                // A null screenType throws; otherwise its ordinal picks the action.
                AddPaymentEnum addPaymentEnum = addPaymentActivity.screenType;
                if (addPaymentEnum != null) {
                    int ordinal = addPaymentEnum.ordinal();
                    // Ordinal 0 saves welcome_message as true, then opens the dashboard with
                    // clear-top, without finishing this activity here.
                    if (ordinal == 0) {
                        AppPreferences.getInstance().getClass();
                        AppPreferences.saveBoolean("welcome_message", true);
                        com.cynovia.crm.indonesia.views.activities.DashboardActivity.startClearTop(addPaymentActivity);
                        return;
                    } else if (ordinal == 2) {
                        addPaymentActivity.startActivity(new Intent(addPaymentActivity, OTABaseActivity.class));
                        addPaymentActivity.finish();
                        return;
                    } else {
                        return;
                    }
                } else {
                    com.bumptech.glide.f.J("screenType");
                    throw null;
                }
            case 22:
                AddPaymentHost addPaymentHost = (AddPaymentHost) this.target;
                com.bumptech.glide.f.s(addPaymentHost, "$clickListener");
                AddPaymentEnum addPaymentEnum2 = AddPaymentActivity.screenTypeOverride;
                // The bottom sheet is built on the host's activity, and a fresh BottomSheetDialog
                // is created on every tap.
                Activity hostActivity = addPaymentHost.activity;
                hostActivity.getClass();
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(hostActivity);
                PopupLayoutBinding inflateBottomSheet = PopupLayoutBinding.inflateBottomSheet(hostActivity.getLayoutInflater());
                int i21 = ResourceIds.DEFAULT_VALUE;
                ((ImageView) inflateBottomSheet.address).setContentDescription(S4_2.p("sh_talkback_back", null, 6));
                ((TextView) inflateBottomSheet.stationName).setText(S4_2.p("sh_whats_shell_card", null, 6));
                ((TextView) inflateBottomSheet.navigationView).setText(S4_2.p("sh_whats_shell_card_desc", null, 6));
                ((ImageFilterButton) inflateBottomSheet.distance).setVisibility(0);
                ((ImageView) inflateBottomSheet.address).setOnClickListener(new BottomSheetCloseListener(bottomSheetDialog, 6));
                // Unlike the deletion popups, this sheet can also be dismissed with back or an
                // outside tap.
                bottomSheetDialog.setCancelable(true);
                // The content view is set after every child is configured and before show(), so
                // the sheet appears fully filled in.
                bottomSheetDialog.setContentView(inflateBottomSheet.getConstraintRoot());
                bottomSheetDialog.show();
                return;
            case 23:
                ((DateOfBirthActivity) this.target).validateDateOfBirth();
                return;
            case 24:
                ((PartnerShipNameActivity) this.target).submitCouponCode((PartnerShipNameActivity) this.target);
                return;
            case 25:
                RegistrationCityActivity.onNextClick((RegistrationCityActivity) this.target);
                return;
            case 26:
                ((RegistrationNameActivity) this.target).validateAndSave();
                return;
            case 27:
                com.cynovia.crm.indonesia.views.activities.DateOfBirthActivity.Companion.saveChanges((com.cynovia.crm.indonesia.views.activities.DateOfBirthActivity) this.target);
                return;
            default:
                // Any kind not matched above ends here, so the target has to be this
                // PartnerShipNameActivity.
                com.cynovia.crm.indonesia.views.activities.PartnerShipNameActivity partnerShipNameActivity = (com.cynovia.crm.indonesia.views.activities.PartnerShipNameActivity) this.target;
                com.bumptech.glide.f.s(partnerShipNameActivity, "this$0");
                int i23 = OBPartnerCodeActivity.DEFAULT_CODE;
                // Opens the partner-code flow for the activity's partner type, with false as the
                // third argument.
                CommonNavigation.openPartnerCode(partnerShipNameActivity, partnerShipNameActivity.getPartnerType(), false);
                return;
        }
    }
}
