/*
 * Hosts the signed-in dashboard: a bottom navigation bar whose tabs show and hide fragments in one
 * container, plus a pull-to-refresh layout and a configurable warning banner. Incoming intents
 * carry a data URI, a "deepLink" extra or a "position" extra, and these become tab selections or
 * launches of other screens. Tab selection goes through onNavigationItemSelected and showFragment,
 * which keep currentFragment pointing at the visible fragment. EventBus results from background
 * loads then refresh that fragment and stop the refresh spinner. init must bind the views and
 * register the item listener before it replays the launch intent, so the first tab selection shows
 * a fragment.
 */
package com.cynovia.crm.indonesia.views.activities;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.navigation.NavigationHelper;
import app.payload.ApiResultHolder;
import app.payload.StringPair;
import app.resources.R;

import com.google.android.gms.internal.measurement.V2_2;
import com.cynovia.crm.common.helper.CountryNavigation;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.cynovia.crm.common.helper.PumpAndOrderNavigation;
import com.cynovia.crm.common.helper.CommonNavigation;
import com.cynovia.crm.common.helper.RedeemAndProfileNavigation;
import com.cynovia.crm.common.MemberBenifitsActivity;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.config.Config;
import com.cynovia.crm.common.config.ConfigViewModel;
import com.cynovia.crm.common.crmModel.commonModel.Customer;
import com.cynovia.crm.common.crmModel.commonModel.Field;
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance;
import com.cynovia.crm.common.enums.EditDetailsEnum;
import com.cynovia.crm.common.enums.EmailScreen;
import com.cynovia.crm.common.enums.HFiveEnum;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.enums.OnBoardingEnum;
import com.cynovia.crm.common.enums.PartnerEnum;
import com.cynovia.crm.common.enums.PermissionEnum;
import com.cynovia.crm.common.enums.ProfileEnum;
import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.AppUtils;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.ApiResponse;
import com.cynovia.crm.common.model.response.FilterModel;
import com.cynovia.crm.common.model.response.config.AbConfigResponse;
import com.cynovia.crm.common.model.response.config.Warning;
import com.cynovia.crm.common.services.ApiWorkScheduler;
import com.cynovia.crm.common.services.ForceUpdateService;
import com.cynovia.crm.common.view_models.SettingViewModel;
import com.cynovia.crm.common.views.activities.AppTourActivity;
import com.cynovia.crm.common.views.activities.EmailActivity;
import com.cynovia.crm.common.views.activities.PaymentProfileSuccessActivity;
import com.cynovia.crm.common.views.activities.PointsHistoryActivity;
import com.cynovia.crm.common.views.activities.RedemptionTypeActivity;
import com.cynovia.crm.common.views.activities.SettingsMenuActivity;
import com.cynovia.crm.common.views.activities.SplashActivity;
import com.cynovia.crm.common.views.activities.WebViewActivity;
import com.cynovia.crm.common.views.activities.WebViewListActivity;
import com.cynovia.crm.common.views.activities.badges.badgecabinet.BadgeCabinetActivity;
import com.cynovia.crm.common.views.activities.badges.badgedetails.BadgeDetailsActivity;
import com.cynovia.crm.common.views.activities.offers.NewOfferDetailActivity;
import com.cynovia.crm.common.views.activities.onboarding.OBPartnerCodeActivity;
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity;
import com.cynovia.crm.common.views.fragments.HomeFragment;
import com.cynovia.crm.common.views.fragments.ProfileFragment;
import com.cynovia.crm.common.views.ota.OTAPaymentSafetyActivity;
import com.cynovia.crm.common.views.payment.ManagePaymentActivity;
import com.cynovia.crm.compose.ui.screens.mycard.MyCardFragment;
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsFragment;
import com.cynovia.crm.india.views.activities.ProfileConfigObserver;
import com.cynovia.crm.common.views.ota.OtaCallbacks;
import com.cynovia.crm.singapore.views.activities.RedeemOfferActivity;

import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Registers itself as the bottom bar's item listener in init, so every setSelectedItemId call in
 * this class comes back through onNavigationItemSelected.
 */
public class DashboardActivity extends BaseActivity implements NavigationBarView.OnItemSelectedListener {
    /**
     * Position 0 is the home tab in the switch in onNewIntent, so an intent without a "position"
     * extra opens home.
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * Read only as a local in the rewards_detail catch block.
     */
    public final String className = getClass().getName();

    public ConfigViewModel configViewModel = null;
    public SwipeRefreshLayout swipeRefreshLayout;
    public BottomNavigationView bottomNavigationView2;
    public FilterModel filterModel;
    public TextView warningTitleView, warningSubTitleView;
    public LinearLayout warningContainer;
    /**
     * Set after the home tab has been handled and cleared by every other tab. A second home
     * selection in a row, such as the reselect in onResume, then skips tracking and does not
     * rebuild the home view.
     */
    public boolean homeTabHandled = false;

    /**
     * True from onResume until onStop. It is cleared in onStop, not onPause, so it stays true
     * while the activity is paused but still visible.
     */
    public boolean isResumed = false;
    /**
     * The fragment last shown by showFragment. The station tab shows no fragment, so this keeps
     * the previous tab's fragment while the station flow runs.
     */
    public Fragment currentFragment;

    /**
     * With CLEAR_TOP and SINGLE_TOP, an existing dashboard on the back stack is brought forward
     * and gets the intent in onNewIntent instead of being recreated. The position is then mapped
     * to a tab there (0 home through 4 profile).
     */
    public static void startWithPosition(Activity activity, int position) {
        Intent intent = new Intent(activity, DashboardActivity.class);
        intent.putExtra("position", position);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Starts a new task that holds only a fresh dashboard. Without a position or link, onNewIntent
     * falls back to DEFAULT_POSITION and opens home.
     */
    public static void startClearTop(Activity activity) {
        Intent intent = new Intent(activity, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
    /**
     * Tab fragments are kept alive and toggled, not replaced. Every visible fragment is hidden,
     * then the tag is looked up. An existing fragment is shown again and the fresh instance passed
     * in is discarded; otherwise the new one is added under that tag. Example: leaving MY_CARD for
     * MY_HOME and coming back shows the first MyCardFragment again, not the second one built by
     * the caller.
     */
    public final void showFragment(Fragment fragment, String tag) {

        // No transaction is started once the manager is destroyed, so late calls from events or
        // intents after teardown do nothing, currentFragment included.
        if (!getSupportFragmentManager().isDestroyed()) {

            currentFragment = fragment;

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            // Hiding every visible fragment rather than just currentFragment leaves only one
            // fragment visible, even if currentFragment has drifted.
            for (Fragment f : fm.getFragments()) {
                if (f != null && f.isVisible()) {
                    transaction.hide(f);
                }
            }

            // The tag is the identity of a tab: "MY_HOME", "MY_CARD", "MY_REWARDS" or
            // "MY_PROFILE".
            Fragment existing = fm.findFragmentByTag(tag);

            if (existing == null) {
                transaction.add(R.id.host_fragment, fragment, tag);
                currentFragment = fragment;
            } else {
                transaction.show(existing);
                currentFragment = existing;
            }

            // commit is asynchronous, so isAdded and isVisible on the new fragment may still be
            // false right after this returns. The event handlers check isAdded before calling into
            // HomeFragment.
            transaction.commit();
        }
    }

    /**
     * Matches the lower-cased link against keywords in a fixed order, and only the first match
     * acts, so order decides overlaps. "offers_list" and "app_home" links with "refresh=true" are
     * tested before their plain forms. "my_card" must come before the final fallback. An empty or
     * null link returns at once.
     */
    public final void handleDeepLink(String deepLink) {
        if (TextUtils.isEmpty(deepLink)) return;
        // Matching uses the lower-cased copy, while offer ids, URLs, titles and badge ids are read
        // from rawLink so their case is kept.
        final String rawLink = deepLink;
        deepLink = deepLink.toLowerCase();

        // Instead of acting here, the link is turned into the same ApiResultHolder event that
        // background calls post. onMessageEvent then handles it with onUserDeleted.
        if (deepLink.contains("user_deleted")) {
            ApiResultHolder ah = new ApiResultHolder();
            ah.code = "user_deleted";
            EventBus.getDefault().post(ah);
        } else if (deepLink.contains("user_profile")) {
            ProfileDetailActivity.Companion.start(this);
        }
        else if (deepLink.contains("fraud_detected")) {
            // The code posted is "fraud_suspected", not "fraud_detected". In onMessageEvent that
            // code enqueues the ForceUpdateService work rather than opening the fraud info screen.
            ApiResultHolder ah = new ApiResultHolder();
            ah.code = "fraud_suspected";
            EventBus.getDefault().post(ah);
        } else if (deepLink.contains("setting")) {
            startActivity(new Intent(DashboardActivity.this, SettingsMenuActivity.class));
        } else if (deepLink.contains("catalog")) {
            // Position 3 is the rewards tab in onNewIntent. The static pending tab 2 is for
            // MyRewardsFragment to pick up once it shows.
            CountryNavigation.openDashboard(this, getCountryInformation().getCountryname().toLowerCase(Locale.getDefault()), 3);
            MyRewardsFragment.Companion.setPendingTab(2);
        } else if (deepLink.contains("rewards_detail")) {
            // Three id formats are accepted. Example: "…rewards_detail%3Fid%3D55%26x" splits on
            // %3d/%26 and gives "55"; "…rewards_detail?id=55&x=1" splits on = and & and gives
            // "55"; "…rewards_detail_55" splits after the keyword and gives "55". Element 1 is
            // always the part after the first separator, whatever the parameter is named.
            String offerId = null;
            try {
                if (deepLink.toLowerCase().contains("%3d")){
                    offerId = rawLink.split("(?i)%3d|%26")[1];
                } else if (deepLink.contains("=")) {
                    offerId = rawLink.split("[=&]")[1];
                } else if (deepLink.contains("rewards_detail_")) {
                    offerId = rawLink.split("(?i)rewards_detail_")[1];
                }
                if (!TextUtils.isEmpty(offerId)) {
                    Intent intent = new Intent(this, NewOfferDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("offerId", offerId);
                    intent.putExtra("isFromHome", false);
                    startActivity(intent);
                }
            } catch (Exception e) {
                String tag = className;
                String strLog = e.toString();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else if (deepLink.contains("legal")) {
            ProfileEnum contentType = ProfileEnum.LEGAL;
            Intent intent = new Intent(this, WebViewListActivity.class);
            intent.putExtra("content_type", contentType);
            startActivity(intent);
        } else if (deepLink.contains("offers_list") && deepLink.contains("refresh=true")) {
            if (currentFragment != null && currentFragment instanceof MyRewardsFragment) {
                if (!HomeFragment.Companion.isFirstLaunch()) {
                    ApiWorkScheduler.enqueueApiWork(this,false,true,true,"",false);
                }
            }
        } else if (deepLink.contains("offers_list")) {
            if (bottomNavigationView2 != null) {
                bottomNavigationView2.setSelectedItemId(R.id.viewRewards);
            }
        } else if (deepLink.contains("transactions")) {
            ProfileEnum contentType = ProfileEnum.TRANSACTIONS;
            CommonNavigation.openProfileList(this, contentType, false);
        } else if (deepLink.contains("app_home") && deepLink.contains("refresh=true")) {
            if (currentFragment instanceof HomeFragment) {
                ApiWorkScheduler.enqueueApiWork(this,true,true,true,"",false);
            }
        } else if (deepLink.contains("my_card") && deepLink.contains("refresh=true")) {
            if (currentFragment != null) {
                if (currentFragment instanceof MyCardFragment) {

                }
            }
        } else if (deepLink.contains("my_card")) {
            if (bottomNavigationView2 != null) {
                bottomNavigationView2.setSelectedItemId(R.id.viewMyCard);
            }
        } else if (deepLink.contains("app_home")) {
            if (bottomNavigationView2 != null) {
                bottomNavigationView2.setSelectedItemId(R.id.viewHome);
            }
        } else if (deepLink.contains("webpage")) {
            Uri myUri = Uri.parse(rawLink);
            String url = myUri.getQueryParameter("url");
            String partner = myUri.getQueryParameter("external");
            String title = myUri.getQueryParameter("title");
            // When "external" is missing or "false", the page opens in the in-app WebViewActivity.
            // Any other value hands the URL to openUrl.
            if (partner == null || partner.equalsIgnoreCase("false")) {
                Intent intent = new Intent(DashboardActivity.this, WebViewActivity.class);
                intent.putExtra("selected_url", url);
                intent.putExtra("title", title);
                startActivity(intent);
            } else {
                openUrl(url);
            }
        } else if (deepLink.contains("app_tour")) {
            startActivity(new Intent(DashboardActivity.this, AppTourActivity.class));
        } else if (deepLink.contains("sign_out")) {
            InfoScreens type = InfoScreens.LOGOUT;
            InfoActivity.Companion.open(this, type);
        } else if (deepLink.contains("other_activities")) {
            ProfileEnum contentType = ProfileEnum.OTHER_ACTIVITIES;
            CommonNavigation.openProfileList(this, contentType, false);
        } else if (deepLink.contains("redeem_voucher")) {
            RedeemOfferActivity.launch(DashboardActivity.this);
        } else if (deepLink.contains("help")) {
            ProfileEnum contentType = ProfileEnum.HELP;
            Intent intent = new Intent(this, WebViewListActivity.class);
            intent.putExtra("content_type", contentType);
            startActivity(intent);
        } else if (deepLink.contains("redemptions")) {
            // Checks the first AB config entry for partner offer support. If supported, the
            // redemption type chooser opens; otherwise, or if any level is null, the redemptions
            // profile list opens.
            getCountryInformation().getCountryname();
            AbConfigResponse abconfigResponse = AppPreferences.getInstance().getAbConfig();
            if (abconfigResponse != null && abconfigResponse.getData() != null && abconfigResponse.getData().get(0) != null
                    && abconfigResponse.getData().get(0).getAbconfig() != null
                    && abconfigResponse.getData().get(0).getAbconfig().getData() != null
                    && abconfigResponse.getData().get(0).getAbconfig().getData().fetchkPartnerOfferSupported()) {
                startActivity(new Intent(DashboardActivity.this, RedemptionTypeActivity.class));
            } else {
                ProfileEnum contentType = ProfileEnum.REDEMPTIONS;
                CommonNavigation.openProfileList(this, contentType, false);
            }
        } else if (deepLink.contains("manage_payment")) {
            Intent intent = new Intent(DashboardActivity.this, ManagePaymentActivity.class);
            intent.putExtra("paymentId", "");
            intent.putExtra("isFromOTA", false);
            // The static done-button flag is set before the payment screen starts so the success
            // screen shown later in that flow can read it.
            PaymentProfileSuccessActivity.Companion.setShowDoneButton(true);
            startActivity(intent);
        } else if (deepLink.contains("partner_code")) {
            PartnerEnum partnerEnum = PartnerEnum.HOME_PARTNER;
            Intent intent = new Intent(this, OBPartnerCodeActivity.class);
            intent.putExtra("partnerType", partnerEnum);
            // Request code 120 is shared with add_email and member_benefit. Any RESULT_OK under it
            // refreshes the home incomplete-action section in onActivityResult.
            startActivityForResult(intent, 120);
        } else if (deepLink.contains("add_email")) {
            EmailScreen screen = EmailScreen.HOME_SCREEN_INCOMPLETE_ACTION;
            Intent intent = new Intent(this, EmailActivity.class);
            // EmailActivity reads its mode from a static field, so it must be set before
            // startActivity, not passed as an extra.
            EmailActivity.screenType = screen;
            startActivityForResult(intent, 120);
        } else if (deepLink.contains("member_benefit")) {
            Intent intent = new Intent(DashboardActivity.this, MemberBenifitsActivity.class);
            startActivityForResult(intent, 120);
        } else if (deepLink.contains("expired_points") || deepLink.contains("expiring_points")) {
            Intent intent = new Intent(this, PointsHistoryActivity.class);
            // The lower-cased link is passed whole, so the history screen tells expired from
            // expiring by the text it holds.
            intent.putExtra("pointsHistoryType", deepLink);
            startActivity(intent);
        } else if (deepLink.contains("fuelpayment")) {
            // The flag is read with default true and only labels the tracking event: the event's
            // first key gets "flavourA" or "flavourB" before the payment safety screen opens.
            boolean isProductionFlavor1 = V2_2.u("isFlavorOneSelected", true);
            HashMap<String, String> map = new HashMap();
            FirebaseEvent event = FirebaseEvent.SMART_PAY_BUTTON_CLICK;
            map.put(event.getKeys().get(0), isProductionFlavor1 ? "flavourA" : "flavourB");
            FirebaseTracker.trackEvent(FirebaseTracker.Companion.getInstance(), event, map, null, 4);
            startActivity(new Intent(this, OTAPaymentSafetyActivity.class));
        } else if (deepLink.contains("add_dob")) {
            EditDetailsEnum editDetailsEnum = EditDetailsEnum.DOB;
            RedeemAndProfileNavigation.openDetailEditor(this, "", editDetailsEnum);
        } else if (deepLink.contains("bl_redemption")) {
            HFiveEnum contentType = HFiveEnum.REDEMPTION;
            NavigationHelper.INSTANCE.openHFiveWebView(this, contentType);
        } else if (deepLink.contains("blh5")) {
            // Parsed from the lower-cased link, so the id is already lower case; an id other than
            // the three known ones opens nothing.
            Uri myUri = Uri.parse(deepLink);
            String id = myUri.getQueryParameter("id");
            if ("viewtier".equalsIgnoreCase(id)) {
                HFiveEnum contentType = HFiveEnum.VIEW_TIER;
                NavigationHelper.INSTANCE.openHFiveWebView(this, contentType);
            } else if ("changepin".equalsIgnoreCase(id)) {
                HFiveEnum contentType = HFiveEnum.CHANGE_PIN;
                NavigationHelper.INSTANCE.openHFiveWebView(this, contentType);
            } else if ("changecard".equalsIgnoreCase(id)) {
                HFiveEnum contentType = HFiveEnum.CHANGE_CARD;
                NavigationHelper.INSTANCE.openHFiveWebView(this, contentType);
            }
        } else if (deepLink.contains("badges")) {
            // Opens the rewards tab (position 3) and asks MyRewardsFragment for its tab 3.
            // badge_details uses the same route when no id is found.
            CountryNavigation.openDashboard(this, getCountryInformation().getCountryname().toLowerCase(Locale.getDefault()), 3);
            MyRewardsFragment.Companion.setPendingTab(3);
        } else if (deepLink.contains("badge_cabinet")) {
            BadgeCabinetActivity.Companion.start(this);
        } else if (deepLink.contains("badge_details")) {

            // The link writes its id after "$$". Swapping it for "?id=" turns it into a query
            // parameter, so "…badge_details$$42" gives badge id "42". The detail screen opens with
            // fixed earned=false, active=true and a zero expiry.
            Uri uri = Uri.parse(rawLink.replace("$$", "?id="));
            String badgeId = uri.getQueryParameter("id");

            if (badgeId != null) {
                Intent i = new Intent(this, BadgeDetailsActivity.class);
                i.putExtra("badge_id", badgeId);
                i.putExtra("is_earned", false);
                i.putExtra("is_active", true);
                i.putExtra("earn_expired_on", 0.0f);
                startActivity(i);
            } else {
                CountryNavigation.openDashboard(this, getCountryInformation().getCountryname().toLowerCase(Locale.getDefault()), 3);
                MyRewardsFragment.Companion.setPendingTab(3);
            }
        } else {
            // Any other link opens the card tab
            if (bottomNavigationView2 != null) {
                bottomNavigationView2.setSelectedItemId(R.id.viewMyCard);
            }
        }
    }

    /**
     * Priority 10 means EventBus gives this subscriber each ApiResultHolder before lower-priority
     * subscribers in the same thread mode. Most cases act only when the selected tab and
     * currentFragment agree, and then stop the refresh spinner.
     */
    @Override
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiResultHolder resultHolder) {
        switch (resultHolder.code) {
            case "user_deleted":
                onUserDeleted();
                break;
            case "soft_update":
                InfoScreens type = InfoScreens.SOFT_UPDATE;
                InfoActivity.Companion.open(this, type);
                break;
            case "force_update":
                final InfoScreens infoType = InfoScreens.FORCE_UPDATE;
                InfoActivity.Companion.open(this, infoType);
                break;
            case "userProfileLoaded":
                // The refresh runs only when home, profile or rewards is selected. Of these, home
                // redraws its cards, rewards is told the profile arrived, and profile is
                // reselected so the tab shows again.
                if ((bottomNavigationView2 != null && bottomNavigationView2.getSelectedItemId() == R.id.viewHome)
                        || bottomNavigationView2.getSelectedItemId() == R.id.viewProfile
                        || bottomNavigationView2.getSelectedItemId() == R.id.viewRewards
                ) {
                    if (currentFragment != null && currentFragment instanceof HomeFragment) {
                        if (currentFragment.isAdded()) {
                            ((HomeFragment) currentFragment).refreshSection("all_cards");
                        }
                    }
                    if (currentFragment != null && currentFragment instanceof MyRewardsFragment) {
                        ((MyRewardsFragment) currentFragment).profileLoaded();
                    }
                    if (currentFragment != null && currentFragment instanceof ProfileFragment) {
                        bottomNavigationView2.setSelectedItemId(R.id.viewProfile);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                }
                break;
            case "homeLoaded":
                // Redraws the cards and checks for a survey only if home is both selected and
                // added. The spinner stops only when home is selected.
                if (bottomNavigationView2 != null && bottomNavigationView2.getSelectedItemId() == R.id.viewHome) {
                    if (currentFragment != null && currentFragment instanceof HomeFragment) {
                        if (currentFragment.isAdded()) {
                            ((HomeFragment) currentFragment).refreshSection("all_cards");

                            ((HomeFragment) currentFragment).checkSurvey();
                        }
                    }
                    swipeRefreshLayout.setRefreshing(false);
                }
                break;
            case "rewardDetailLoading":
                // Marks a reward detail load as in flight. The offers_list refresh link checks
                // this mark and does not queue while it is set.
                HomeFragment.Companion.setFirstLaunch(true);
                if (bottomNavigationView2 != null && bottomNavigationView2.getSelectedItemId() == R.id.viewRewards) {
                    if (currentFragment != null && currentFragment instanceof MyRewardsFragment) {
                    }

                }
                if (bottomNavigationView2 != null && bottomNavigationView2.getSelectedItemId() == R.id.viewHome) {
                    if (currentFragment != null && currentFragment instanceof HomeFragment) {

                    }
                }
                swipeRefreshLayout.setRefreshing(false);
                break;
            case "rewardDetailLoaded":
                // Ends the in-flight mark and then updates only the selected tab. Rewards drops
                // its filter, home redraws its "tracker" and "incompleteAction" sections, and my
                // card is reselected and reloads its data.
                HomeFragment.Companion.setFirstLaunch(false);
                if (bottomNavigationView2 != null && bottomNavigationView2.getSelectedItemId() == R.id.viewRewards) {
                    if (currentFragment != null && currentFragment instanceof MyRewardsFragment) {
                        ((MyRewardsFragment) currentFragment).removeFilter();
                    }
                    swipeRefreshLayout.setRefreshing(false);
                } else if (bottomNavigationView2 != null && bottomNavigationView2.getSelectedItemId() == R.id.viewHome) {
                    if (currentFragment != null && currentFragment instanceof HomeFragment) {
                        if (currentFragment.isAdded()) {
                            ((HomeFragment) currentFragment).refreshSection("tracker");
                            ((HomeFragment) currentFragment).refreshSection("incompleteAction");
                        }
                    }
                    swipeRefreshLayout.setRefreshing(false);
                } else if (bottomNavigationView2 != null && bottomNavigationView2.getSelectedItemId() == R.id.viewMyCard) {
                    if (currentFragment != null && currentFragment instanceof MyCardFragment) {
                        bottomNavigationView2.setSelectedItemId(R.id.viewMyCard);
                        ((MyCardFragment) currentFragment).updateData();
                    }
                    swipeRefreshLayout.setRefreshing(false);
                }
                break;
            case "onlyRewardsLoaded":
                // Clears the in-flight mark like rewardDetailLoaded. It reselects my card if that
                // tab is showing and stops the spinner for my card or station, but changes no
                // rewards or home content.
                HomeFragment.Companion.setFirstLaunch(false);
                if (bottomNavigationView2 != null && bottomNavigationView2.getSelectedItemId() == R.id.viewMyCard) {
                    if (currentFragment != null && currentFragment instanceof MyCardFragment) {
                        bottomNavigationView2.setSelectedItemId(R.id.viewMyCard);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                } else if (bottomNavigationView2 != null && bottomNavigationView2.getSelectedItemId() == R.id.viewStation) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                break;
            case "partnerOffersLoaded":
                // Both the rewards and card fragments fetch partner offers when they are current.
                // The spinner stops only for those two tabs.
                if (bottomNavigationView2 != null && bottomNavigationView2.getSelectedItemId() == R.id.viewRewards) {
                    if (currentFragment != null && currentFragment instanceof MyRewardsFragment) {
                        ((MyRewardsFragment) currentFragment).fetchPartnerOffers();
                    }
                    swipeRefreshLayout.setRefreshing(false);
                } else if (bottomNavigationView2 != null && bottomNavigationView2.getSelectedItemId() == R.id.viewMyCard) {
                    if (currentFragment != null && currentFragment instanceof MyCardFragment) {
                        bottomNavigationView2.setSelectedItemId(R.id.viewMyCard);
                        ((MyCardFragment) currentFragment).fetchPartnerOffers();
                    }
                    swipeRefreshLayout.setRefreshing(false);
                }
                break;
            case "error":
                // The in-flight mark is cleared for every error. The spinner stops whatever the
                // failed call was, so a failed load never leaves it turning.
                HomeFragment.Companion.setFirstLaunch(false);
                String type1 = resultHolder.message;

                ApiResponse apiResponse = resultHolder.response;
                // The message names the call that failed. Only a failed "rewardDetailLoaded" is
                // reported to the user through handleApiError, and only while the rewards or card
                // fragment is current.
                switch (type1) {
                    case "rewardDetailLoaded":
                        if (currentFragment != null && currentFragment instanceof MyRewardsFragment) {
                            handleApiError(apiResponse, true);
                        } else if (currentFragment != null && currentFragment instanceof MyCardFragment) {
                            handleApiError(apiResponse, true);
                        }
                        break;
                }
                swipeRefreshLayout.setRefreshing(false);
                break;
            case "DismisslLoader":
                // Hides home's own progress view only when home is selected and added. The
                // pull-to-refresh spinner is stopped in all cases.
                if (bottomNavigationView2 != null && bottomNavigationView2.getSelectedItemId() == R.id.viewHome) {
                    if (currentFragment != null && currentFragment instanceof HomeFragment) {
                        if (currentFragment.isAdded()) {
                            ((HomeFragment) currentFragment).hideProgress();
                        }
                    }
                }
                swipeRefreshLayout.setRefreshing(false);
                break;
            case "fraud_detected_confirmed":
                // The info screen is routed by the lower-cased country name.
                CountryNavigation.openInfo(this,getCountryInformation().getCountryname().toLowerCase(), InfoScreens.FRAUD_DETECTED);
                break;
            case "fraud_suspected":
                // Unique work named "ForceWorkManager" with REPLACE means a new event cancels any
                // request still pending under that name. So at most one ForceUpdateService run is
                // queued, however many fraud events arrive.
                OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ForceUpdateService.class).addTag("ForceWorkManager").build();
                WorkManager.getInstance(S4_2.k()).beginUniqueWork("ForceWorkManager", ExistingWorkPolicy.REPLACE, request).enqueue();
                break;

        }
    }

    /**
     * Reads the warning from the first entry of the cached home config. When any level is missing,
     * the banner is left as it was, neither shown nor hidden. Callers pass "home", "mycard",
     * "featuredOffers" or "Profile", and AppUtils decides whether the warning's screen list covers
     * that name.
     */
    public final void showWarningBanner(String screenName) {
        if (AppPreferences.getInstance().getHomeConfig() != null) {
            if (AppPreferences.getInstance().getHomeConfig().getData() != null) {
                if (AppPreferences.getInstance().getHomeConfig().getData().get(0) != null) {
                    if (AppPreferences.getInstance().getHomeConfig().getData().get(0).getProperties() != null) {
                        if (AppPreferences.getInstance().getHomeConfig().getData().get(0).getProperties().getWarning() != null) {
                            Warning warning = AppPreferences.getInstance().getHomeConfig().getData().get(0).getProperties().getWarning();
                            if (warning != null) {
                                // A warning with an empty supported-screen value is treated as not
                                // covering any screen and goes to the hide branch.
                                if (!TextUtils.isEmpty(warning.getSupported_screen()) && AppUtils.isWarningVisibleOn(warning, screenName)) {
                                    warningContainer.setVisibility(View.VISIBLE);
                                    // A missing or unparsable colour falls back to the standard
                                    // text colour resource.
                                    warningContainer.setBackgroundColor(AppUtils.parseColorOrDefault(R.color.textStandardColor, warning.getBackground_color()));
                                    if (!TextUtils.isEmpty(warning.getTitle())) {
                                        if (!TextUtils.isEmpty(warning.getTextColor())) {
                                            warningTitleView.setTextColor(AppUtils.parseColorOrDefault(R.color.textStandardColor, warning.getTextColor()));
                                        }
                                        warningTitleView.setVisibility(View.VISIBLE);
                                        warningTitleView.setText(warning.getTitle());
                                    }
                                    if (!TextUtils.isEmpty(warning.getDesc())) {
                                        if (!TextUtils.isEmpty(warning.getTextColor())) {
                                            warningSubTitleView.setTextColor(AppUtils.parseColorOrDefault(R.color.textStandardColor, warning.getTextColor()));
                                        }
                                        warningSubTitleView.setVisibility(View.VISIBLE);
                                        // Records true under the screen name only when a
                                        // description is shown. A banner with a title alone shows
                                        // but writes no flag.
                                        AppPreferences.getInstance().saveBoolean(screenName, true);
                                        warningSubTitleView.setText(warning.getDesc());
                                    }

                                } else {
                                    // Records false under the screen name whenever the banner is
                                    // hidden here.
                                    AppPreferences.getInstance().saveBoolean(screenName, false);
                                    warningContainer.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public final void init() {
        // A user who is not logged in is sent to the splash screen and the method returns before
        // any view is bound. The setup after that point, and the launch intent, then never run.
        configViewModel = new ViewModelProvider(this).get(ConfigViewModel.class);
        filterModel = FilterModel.Companion.getInstance();

        if (!isLoggedIn) {
            // Not logged in: restart from the splash screen
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("country_selected", false);
            intent.putExtra("country_position", 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        }
        CommonUtils.selectedFlag = false;
        Customer customer = BaseActivity.getCustomer();

        // Each extended field named "member_type" with value "deleted", matched without case,
        // calls onUserDeleted. The loop does not stop, so a duplicate field calls it again.
        if (customer.getExtendedFields() != null && customer.getExtendedFields().getField() != null
                && customer.getExtendedFields().getField().size() > 0) {
            for (Field field : customer.getExtendedFields().getField()) {
                if (field.getName().equalsIgnoreCase("member_type")
                        && field.getValue().equalsIgnoreCase("deleted")) {
                    onUserDeleted();
                }
            }
        }

        SettingViewModel viewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        // Icon tint is cleared so the menu icons keep their own colours.
        bottomNavigationView2 = findViewById(R.id.bottomNavView);
        bottomNavigationView2.setItemIconTintList(null);
        warningTitleView = findViewById(R.id.tvWarningTitle);
        warningSubTitleView = findViewById(R.id.tvWarningSubTitle);
        warningContainer = findViewById(R.id.llWarningContainer);
        // The profile config fetch is started before the store-config observer is attached later
        // in this method.
        configViewModel.getConfigState().fetchConfig(Config.PROFILE_CONFIG);

        BaseActivity.setupBottomNavigation(bottomNavigationView2);
        swipeRefreshLayout = findViewById(R.id.swipeContainer);
        // A pull reloads the tab's data (OtaCallbacks' Indonesia refresh).
        swipeRefreshLayout.setOnRefreshListener(new OtaCallbacks(this, 0));

        if (snackbar != null) {
            snackbar.setAnchorView((View) null);
        }

        setupNetworkLiveData(() -> {
        });

        // The listener must be set before the intent replay just below. Otherwise the first
        // setSelectedItemId would change the highlight without showing any fragment.
        bottomNavigationView2.setOnItemSelectedListener(this);
        configViewModel.getStoreConfigData().observe(this, new ProfileConfigObserver(this, 1));
        AppPreferences.getInstance().getString("userName", "");
        // Replays the launch intent through the same path as later intents, so a cold start with a
        // link or position behaves like a warm one.
        onNewIntent(getIntent());
        // Onboarding checks run last, after the dashboard has already picked its first tab.
        CommonUtils.openOnboardingFlow(this, BaseActivity.getCustomer(), OnBoardingEnum.DASHBOARD);
        AppUtils.routeOnboarding(this);
    }

    /**
     * Every branch ends in true, so the bar always accepts the selection. Home and profile turn
     * pull-to-refresh back on with a fresh OtaCallbacks listener if it was off. My card turns it
     * off and removes its listener, while rewards only turns it off, and station shows no fragment
     * at all.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.viewHome) {
            // Without this guard, the home reselect in onResume and the "userProfileLoaded"
            // handling would track HOME_TAB again and restart the progress bar each time.
            if (!homeTabHandled) {
                FirebaseTracker.trackEvent(FirebaseTracker.Companion.getInstance(), FirebaseEvent.HOME_TAB, null, null, 6);
                homeTabHandled = true;
                AppPreferences.getInstance().getString("userName", "");
                if (bottomNavigationView2.getSelectedItemId() != item.getItemId()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (swipeRefreshLayout != null && !swipeRefreshLayout.isEnabled()) {
                    swipeRefreshLayout.setEnabled(true);
                    swipeRefreshLayout.setOnRefreshListener(new OtaCallbacks(this, 0));
                }
                // showFragment keeps the existing MY_HOME fragment if there is one, so the new
                // instance here only takes effect the first time.
                showFragment(new HomeFragment(), "MY_HOME");
                showWarningBanner("home");
                showProgressBar();
            }
        } else if (item.getItemId() == R.id.viewStation) {
            // During registration, the first tap on each tab is posted as a "first_click" pair
            // with a tab-specific label.
            if (V2_2.u("is_registration_flow", false)) {
                EventBus.getDefault().post(new StringPair("first_click", "home_station_bn"));
            }
            FirebaseTracker.trackEvent(FirebaseTracker.Companion.getInstance(), FirebaseEvent.STATION_TAB, null, null, 6);
            homeTabHandled = false;
            // Only asks for location permission with the callback variant. The map opens later
            // from onMessageEvent, and only while isResumed is true.
            requestLocationPermission(PermissionEnum.LOCATION_PERMISSION_CALLBACK);
            return true;
        } else if (item.getItemId() == R.id.viewMyCard) {
            if (V2_2.u("is_registration_flow", false)) {
                EventBus.getDefault().post(new StringPair("first_click", "home_mycard_bn"));
            }
            FirebaseTracker.trackEvent(FirebaseTracker.Companion.getInstance(), FirebaseEvent.MY_CARD_TAB, null, null, 6);

            homeTabHandled = false;
            // My card turns pull-to-refresh off entirely and drops its listener. A later home or
            // profile selection sees it disabled and attaches a new OtaCallbacks.
            if(swipeRefreshLayout != null) {
                swipeRefreshLayout.setEnabled(false);
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setOnRefreshListener(null);
                swipeRefreshLayout.clearAnimation();
            }
            if (bottomNavigationView2.getSelectedItemId() != item.getItemId()) {
                swipeRefreshLayout.setRefreshing(false);
            }

            showFragment(new MyCardFragment(), "MY_CARD");
            // Forces the menu item at index 2 checked. Index 2 is also the position that
            // onNewIntent maps to my card.
            bottomNavigationView2.getMenu().getItem(2).setChecked(true);
            showProgressBar();
            showWarningBanner("mycard");
            if(swipeRefreshLayout != null) {
                swipeRefreshLayout.setEnabled(false);
            }
            return true;

        } else if (item.getItemId() == R.id.viewRewards) {
            if (V2_2.u("is_registration_flow", false)) {
                EventBus.getDefault().post(new StringPair("first_click", "home_offer_bn"));
            }
            FirebaseTracker.trackEvent(FirebaseTracker.Companion.getInstance(), FirebaseEvent.OFFER_TAB, null, null, 6);

            homeTabHandled = false;
            // Rewards only disables the layout and keeps its listener, but home and profile still
            // re-enable it and replace the listener on the way back.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setEnabled(false);
            }
            if (bottomNavigationView2.getSelectedItemId() != item.getItemId()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            showFragment(new MyRewardsFragment(), "MY_REWARDS");
            showWarningBanner("featuredOffers");

        } else if (item.getItemId() == R.id.viewProfile) {
            if (V2_2.u("is_registration_flow", false)) {
                EventBus.getDefault().post(new StringPair("first_click", "home_account_bn"));
            }
            FirebaseTracker.trackEvent(FirebaseTracker.Companion.getInstance(), FirebaseEvent.ACCOUNT_TAB, null, null, 6);
            homeTabHandled = false;
            // The listener is reattached only when refresh was off, which avoids swapping it on
            // every profile selection.
            if (swipeRefreshLayout != null && !swipeRefreshLayout.isEnabled()) {
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setOnRefreshListener(new OtaCallbacks(this, 0));
            }
            if (bottomNavigationView2.getSelectedItemId() != item.getItemId()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            showFragment(new ProfileFragment(), "MY_PROFILE");
            showWarningBanner("Profile");
        }
        // Returning true tells the bar to highlight the tapped item, including for the home
        // reselect that the guard turned into a no-op.
        return true;
    }

    /**
     * A data URI wins over the "deepLink" extra, and either wins over "position". Each handled
     * link is removed from the stored intent so that a later replay, such as init passing
     * getIntent() back in, does not open it twice.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Uri data = intent.getData();
        final String deepLink = getIntent().getStringExtra("deepLink");
        if (data != null) {
            // A link on a new dashboard leaves the home tab under the screen it opens.
            if (currentFragment == null) bottomNavigationView2.setSelectedItemId(R.id.viewHome);
            handleDeepLink(data.toString());
            // Clearing the data after handling keeps the same URI from being routed again.
            getIntent().setData(null);
            setIntent(getIntent());
        } else if (!TextUtils.isEmpty(deepLink)) {
            if (currentFragment == null) bottomNavigationView2.setSelectedItemId(R.id.viewHome);
            handleDeepLink(deepLink);
            getIntent().removeExtra("deepLink");
            setIntent(getIntent());
        } else {
            // Positions 0 to 4 map to home, station, my card, rewards and profile; any other value
            // leaves the tab as it is. Example: startWithPosition(activity, 3) lands on rewards.
            int position = getIntent().getIntExtra("position", DEFAULT_POSITION);
            switch (position) {
                case 0:
                    bottomNavigationView2.setSelectedItemId(R.id.viewHome);
                    break;
                case 1:
                    bottomNavigationView2.setSelectedItemId(R.id.viewStation);
                    break;
                case 2:
                    bottomNavigationView2.setSelectedItemId(R.id.viewMyCard);
                    break;
                case 3:
                    bottomNavigationView2.setSelectedItemId(R.id.viewRewards);
                    break;
                case 4:
                    bottomNavigationView2.setSelectedItemId(R.id.viewProfile);
                    break;
            }
        }
    }

    /**
     * Keeps the bar's highlight in line with the fragment actually shown, then clears the shared
     * station filters.
     */
    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;

        // Reselecting re-runs the tab's handling. For home, the homeTabHandled guard turns this
        // into a no-op, but the other tabs re-show their fragment and banner on every resume.
        if (currentFragment instanceof HomeFragment) {
            bottomNavigationView2.setSelectedItemId(R.id.viewHome);
        } else if (currentFragment instanceof MyRewardsFragment) {
            bottomNavigationView2.setSelectedItemId(R.id.viewRewards);
        }else if (currentFragment instanceof MyCardFragment) {
            bottomNavigationView2.setSelectedItemId(R.id.viewMyCard);
        } else if (currentFragment instanceof ProfileFragment) {
            bottomNavigationView2.setSelectedItemId(R.id.viewProfile);
        }

        // FilterModel is a shared instance, so clearing amenity and fuel filters here resets any
        // station filter the user set before coming back to the dashboard.
        filterModel.setAmenitiesFilters(null);
        filterModel.setFuelProductFilters(null);

        StoreWIthDistance storeWIthDistance = getIntent().getParcelableExtra("store_info");
    }

    @Override
    public final void onStop() {
        // Clearing isResumed here, not in onPause, means a permission result that arrives after
        // the activity stops will not open the station map.
        super.onStop();
        isResumed = false;
    }

    /**
     * Returns the layout that holds the views bound in init (host_fragment, bottomNavView,
     * swipeContainer and the warning views).
     */
    @Override
    public final int getLayoutId() {
        return R.layout.activity_dashboard;
    }


    /**
     * The base class handles the message first, and this class adds the location-related cases.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        super.onMessageEvent(message);
        switch (message) {
            case "gps_permission_granted":
                if (currentFragment != null && currentFragment instanceof HomeFragment) {
                    if (currentFragment.isAdded()) {
                        ((HomeFragment) currentFragment).fetchStations();
                    }
                }
                break;
            case "location_permission_granted_with_callback":
                // Opens the station map only while the activity is between onResume and onStop.
                if (isResumed) {
                    PumpAndOrderNavigation.openStationMap(this);
                }
                break;

            case "location_permission_granted":
                // With GPS on, a new location helper is created and started, replacing any earlier
                // one in locationHelper. With GPS off, the user is asked to enable it instead.
                if (isGpsEnabled()) {
                    locationHelper = CommonNavigation.newLocationHelper(this, this, this);
                    locationHelper.start();
                } else {
                    enableGPSS();
                }
                break;
        }
    }

    /**
     * Under request code 120, used by the partner code, email and member benefit screens, home's
     * incomplete-action section is refreshed on success. Nothing is done if another tab is current
     * or the result is not RESULT_OK.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 120) {
            if (resultCode == RESULT_OK) {
                if (currentFragment != null && currentFragment instanceof HomeFragment) {
                    if (currentFragment.isAdded()) {
                        ((HomeFragment) currentFragment).refreshSection("incompleteAction");
                    }
                }
            }
        } else if (requestCode == 121) {
            // A successful result under code 121 makes the home fragment observe the OTA payment
            // again, but only if home is current and added.
            if (resultCode == RESULT_OK) {
                if (currentFragment != null && currentFragment instanceof HomeFragment) {
                    if (currentFragment.isAdded()) {
                        ((HomeFragment) currentFragment).observeOtaPayment();
                    }
                }
            }
        }

    }

    /**
     * Back from any tab other than home returns to the home tab instead of leaving. Only from
     * home, or when the bar was never bound, does the default back action run.
     */
    @Override
    public final void onBackPressed() {
        if (currentFragment instanceof HomeFragment) {
            super.onBackPressed();
        } else {
            if (bottomNavigationView2 != null) {
                bottomNavigationView2.setSelectedItemId(R.id.viewHome);
            } else {
                super.onBackPressed();
            }
        }
    }

}
