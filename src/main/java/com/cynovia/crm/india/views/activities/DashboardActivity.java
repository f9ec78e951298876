/*
 * Hosts the signed-in member's main screen. A bottom navigation bar switches among home, card,
 * rewards and profile fragments kept in one container, and a station tab asks for location
 * permission instead of showing a fragment. Incoming intents go through onNewIntent, which either
 * dispatches a deep link by substring match or selects a tab from the "position" extra. Tab
 * selection, swipe-to-refresh, EventBus results from background API work and onResume all read and
 * write the shared currentFragment, which decides where a refresh or a loaded result is delivered.
 * init assigns bottomNav, swipeRefresh and the warning views that the other methods dereference,
 * and attaches the navigation listener before it selects any tab.
 */
package com.cynovia.crm.india.views.activities;

import android.app.Activity;
import android.content.Context;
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
import androidx.work.WorkRequest;

import com.google.android.gms.internal.measurement.V2_2;
import com.cynovia.crm.common.helper.CountryNavigation;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cynovia.crm.common.helper.PumpAndOrderNavigation;
import com.cynovia.crm.common.helper.CommonNavigation;
import com.cynovia.crm.R;
import com.cynovia.crm.common.MemberBenifitsActivity;
import com.cynovia.crm.common.ShellApplication;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.config.Config;
import com.cynovia.crm.common.config.ConfigViewModel;
import com.cynovia.crm.common.crmModel.commonModel.Customer;
import com.cynovia.crm.common.crmModel.commonModel.Field;
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance;
import com.cynovia.crm.common.enums.DOBScreen;
import com.cynovia.crm.common.enums.EmailScreen;
import com.cynovia.crm.common.enums.HFiveEnum;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.enums.OnBoardingEnum;
import com.cynovia.crm.common.enums.PartnerEnum;
import com.cynovia.crm.common.enums.PermissionEnum;
import com.cynovia.crm.common.enums.ProfileEnum;
import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.AppUtils;
import com.cynovia.crm.common.model.response.FilterModel;
import com.cynovia.crm.common.model.response.config.AbConfigResponse;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.DataV2;
import com.cynovia.crm.common.model.response.config.Warning;
import com.cynovia.crm.common.services.ForceUpdateService;
import com.cynovia.crm.common.services.ApiWorkScheduler;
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
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity;
import com.cynovia.crm.common.views.fragments.HomeFragment;
import com.cynovia.crm.common.views.fragments.ProfileFragment;
import com.cynovia.crm.common.views.ota.OTAPaymentSafetyActivity;
import com.cynovia.crm.common.views.payment.ManagePaymentActivity;
import com.cynovia.crm.compose.ui.screens.mycard.MyCardFragment;
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsFragment;
import com.cynovia.crm.singapore.views.activities.RedeemOfferActivity;

import app.navigation.NavigationHelper;
import app.payload.ApiResultHolder;
import app.payload.StringPair;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class DashboardActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Tab index used when the launching intent has no "position" extra. In onNewIntent, 0 maps to
     * the home tab.
     */
    public static final int DEFAULT_POSITION = 0;
    public TextView warningTitle;
    public TextView warningSubtitle;
    public ConfigViewModel configViewModel = null;
    public LinearLayout warningContainer;
    /**
     * Guards the home branch of onNavigationItemSelected, so reselecting home while it is already
     * active neither logs the event again nor rebuilds the fragment. Every other tab branch resets
     * it to false.
     */
    public boolean homeTabActive = false;
    public BottomNavigationView bottomNav;
    /**
     * Fragment currently shown in R.id.host_fragment, or null before the first tab is shown and
     * after an offline refresh. Refresh handling, back handling, onResume and event results all
     * branch on its runtime type.
     */
    public Fragment currentFragment;
    public SwipeRefreshLayout swipeRefresh;
    public FilterModel filterModel;
    /**
     * Kept in a field so the Home and Profile tabs can reattach the same listener after the MyCard
     * tab removes it.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * Passes the tab index as the "position" extra. With CLEAR_TOP and SINGLE_TOP, an existing
     * DashboardActivity in the task is brought forward and receives the intent through onNewIntent
     * instead of being recreated. For example, position 3 selects the rewards tab there.
     */
    public static void startWithPosition(Activity activity, int position) {
        Intent intent = new Intent(activity, DashboardActivity.class);
        intent.putExtra("position", position);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * NEW_TASK together with CLEAR_TASK discards the whole current task, so the dashboard starts
     * as a fresh root instance with no extras. onNewIntent then falls back to DEFAULT_POSITION,
     * which is home.
     */
    public static void startClearTop(Activity activity) {
        Intent email = new Intent(activity, DashboardActivity.class);
        email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(email);
    }

    /**
     * Fragments are reused by tag. When a fragment with this tag already exists, the newFragment
     * argument is never added and the existing instance is shown instead, so callers may pass a
     * new instance each time without duplicating fragments. Every visible fragment is hidden
     * first, which leaves only one visible in the container.
     */
    public void showFragment(Fragment newFragment, String tag) {
        // Starting a transaction on a destroyed FragmentManager throws, so calls that arrive after
        // the activity is torn down are ignored.
        if (getSupportFragmentManager().isDestroyed()) return;

        // This is set before the transaction so callers see the new target at once. It is
        // overwritten below with whichever instance actually ends up shown.
        currentFragment = newFragment;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();

        for (Fragment f : fm.getFragments()) {
            if (f != null && f.isVisible()) {
                tx.hide(f);
            }
        }

        Fragment existing = fm.findFragmentByTag(tag);
        if (existing == null) {
            tx.add(R.id.host_fragment, newFragment, tag);
            currentFragment = newFragment;
        } else {
            tx.show(existing);
            currentFragment = existing;
        }

        // commit is asynchronous, so the fragment may not be attached yet when this method
        // returns, even though currentFragment already points at it.
        tx.commit();
    }

    /**
     * Dispatches on the lowercased link by substring, and the first matching branch wins. More
     * specific checks must therefore stay above broader ones. For example, "offers_list" with
     * "refresh=true" is tested before plain "offers_list", and "my_card" with "refresh=true"
     * before plain "my_card". Any non-empty link that matches nothing selects the card tab. Empty
     * or null links do nothing.
     */
    public void handleDeepLink(String deepLink) {
        if (!TextUtils.isEmpty(deepLink)) {
            // Lowercasing uses the default locale and is applied only to the copy used for
            // matching. Values extracted below still come from the original deepLink when they
            // need their case kept.
            String url = deepLink.toLowerCase();
            // The account-state links are not handled here. They are posted as ApiResultHolder
            // events, so onMessageEvent acts on them: "user_deleted" calls onUserDeleted, and a
            // "fraud_detected" link is posted with code "fraud_suspected".
            if (url.contains("user_deleted")) {
                ApiResultHolder apiResultHolder = new ApiResultHolder();
                apiResultHolder.code = "user_deleted";
                EventBus.getDefault().post(apiResultHolder);
            } else if (url.contains("user_profile")) {
                ProfileDetailActivity.Companion.start(DashboardActivity.this);
            } else if (url.contains("fraud_detected")) {
                ApiResultHolder apiResultHolder = new ApiResultHolder();
                apiResultHolder.code = "fraud_suspected";
                EventBus.getDefault().post(apiResultHolder);
            } else if (url.contains("setting")) {
                Intent intent = new Intent(DashboardActivity.this, SettingsMenuActivity.class);
                startActivity(intent);
            } else if (url.contains("rewards_detail")) {
                // Index [1] throws when the separator is missing or nothing follows it. The catch
                // records that failure to Crashlytics instead of crashing, and no screen opens.
                try {
                    String offerId = "";
                    // an encoded '=' may appear as "%3d" or "%3D"
                    if (url.contains("%3d")) {
                        offerId = deepLink.split("(?i)%3d|%26")[1];
                    } else if (url.contains("=")) {
                        // For a plain query such as "rewards_detail?offerId=55&src=push", the
                        // split on '=' or '&' gives index 1 = "55".
                        offerId = deepLink.split("[=&]")[1];
                    } else if (url.contains("rewards_detail_")) {
                        offerId = deepLink.split("(?i)rewards_detail_")[1];
                    }
                    if (!TextUtils.isEmpty(offerId)) {
                        Intent intent = new Intent(this, NewOfferDetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("offerId", offerId);
                        intent.putExtra("isFromHome", false);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } else if (url.contains("catalog")) {
                // Requests the dashboard for the selected country at position 3, then records
                // sub-tab 2 on MyRewardsFragment's companion. The "badges" branches below use the
                // same pattern with sub-tab 3.
                CountryNavigation.openDashboard(this, getSelectedCountry().getCountryname().toLowerCase(Locale.getDefault()), 3);
                MyRewardsFragment.Companion.setPendingTab(2);
            } else if (url.contains("legal")) {
                ProfileEnum contentType = ProfileEnum.LEGAL;
                Intent intent = new Intent(DashboardActivity.this, WebViewListActivity.class);
                intent.putExtra("content_type", contentType);
                startActivity(intent);
            } else if (url.contains("offers_list") && url.contains("refresh=true")) {
                if (currentFragment instanceof MyRewardsFragment) {
                    if (!HomeFragment.Companion.isFirstLaunch())
                        ApiWorkScheduler.enqueueApiWork(this, false, true, true, "", false);
                }
            } else if (url.contains("offers_list")) {
                if (bottomNav != null)
                    bottomNav.setSelectedItemId(R.id.viewRewards);
            } else if (url.contains("transactions")) {
                ProfileEnum transactions = ProfileEnum.TRANSACTIONS;
                CommonNavigation.openProfileList(DashboardActivity.this, transactions, false);
            } else if (url.contains("app_home") && url.contains("refresh=true")) {
                if (currentFragment instanceof HomeFragment)
                    ApiWorkScheduler.enqueueApiWork(this, true, true, true, "", false);
            } else if (url.contains("my_card") && url.contains("refresh=true")) {
                if (currentFragment != null && currentFragment instanceof MyCardFragment) {
                }
            } else if (url.contains("my_card")) {
                if (bottomNav != null)
                    bottomNav.setSelectedItemId(R.id.viewMyCard);
            } else if (url.contains("app_home")) {
                if (bottomNav != null)
                    bottomNav.setSelectedItemId(R.id.viewHome);
            } else if (url.contains("webpage")) {
                // The query is read from the original link, not the lowercased copy, so the target
                // URL and title keep their case.
                Uri uri = Uri.parse(deepLink);

                String url_params = uri.getQueryParameter("url");
                String is_external = uri.getQueryParameter("external");
                String title = uri.getQueryParameter("title");
                // A missing "external" parameter is treated like "false", so the page opens in the
                // in-app WebViewActivity. Any other value hands the URL to openUrl.
                if (is_external == null || is_external.equalsIgnoreCase("false")) {
                    Intent intent = new Intent(DashboardActivity.this, WebViewActivity.class);
                    intent.putExtra("selected_url", url_params);
                    intent.putExtra("title", title);
                    startActivity(intent);
                } else {
                    openUrl(url_params);
                }
            } else if (url.contains("app_tour")) {
                Intent intent = new Intent(DashboardActivity.this, AppTourActivity.class);
                startActivity(intent);
            } else if (url.contains("sign_out")) {
                InfoScreens signOut = InfoScreens.LOGOUT;
                InfoActivity.Companion.start(this, signOut);
            } else if (url.contains("other_activities")) {
                ProfileEnum otherActivities = ProfileEnum.OTHER_ACTIVITIES;
                CommonNavigation.openProfileList(DashboardActivity.this, otherActivities, false);
            } else if (url.contains("redeem_voucher")) {
                RedeemOfferActivity.launch(this);
            } else if (url.contains("help")) {
                ProfileEnum help = ProfileEnum.HELP;
                Intent intent = new Intent(DashboardActivity.this, WebViewListActivity.class);
                intent.putExtra("content_type", help);
                startActivity(intent);
            } else if (url.contains("redemptions")) {
                // The AB config is cached in preferences. Only when every level down to its
                // ConfigData is present does the partner-offer flag choose the redemption-type
                // screen. Every other case, including a missing config, opens the redemptions
                // profile list.
                String countryName = getSelectedCountry().getCountryname();
                AbConfigResponse abConfigResponse = AppPreferences.getInstance().getAbConfig();
                if (abConfigResponse != null && abConfigResponse.getData() != null && abConfigResponse.getData().get(0) != null && abConfigResponse.getData().get(0).getAbconfig() != null && abConfigResponse.getData().get(0).getAbconfig().getData() != null && abConfigResponse.getData().get(0).getAbconfig().getData() != null) {
                    ConfigData mConfig = abConfigResponse.getData().get(0).getAbconfig().getData();
                    if (mConfig.fetchkPartnerOfferSupported()) {
                        Intent intent = new Intent(DashboardActivity.this, RedemptionTypeActivity.class);
                        startActivity(intent);
                    } else {
                        ProfileEnum redemptions = ProfileEnum.REDEMPTIONS;
                        CommonNavigation.openProfileList(DashboardActivity.this, redemptions, false);
                    }
                } else {
                    ProfileEnum redemptions = ProfileEnum.REDEMPTIONS;
                    CommonNavigation.openProfileList(DashboardActivity.this, redemptions, false);
                }
            } else if (url.contains("manage_payment")) {
                Intent manageCardIntent = new Intent(DashboardActivity.this, ManagePaymentActivity.class);
                manageCardIntent.putExtra("paymentId", "");
                manageCardIntent.putExtra("isFromOTA", false);
                // Sets a static flag on PaymentProfileSuccessActivity's companion before the
                // payment screen starts, so it persists beyond this intent.
                PaymentProfileSuccessActivity.Companion.setShowDoneButton(true);
                startActivity(manageCardIntent);
            } else if (url.contains("partner_code")) {
                String countryName = getSelectedCountry().getCountryname().toLowerCase();
                // The cached scheme name defaults to an empty string when nothing has been stored.
                String tierName = AppPreferences.getInstance().preferences.getString("cachedSchemeName", "");
                CountryNavigation.openPartnerProgramme(this, countryName, tierName, PartnerEnum.HOME_PARTNER);
            } else if (url.contains("add_email")) {
                EmailScreen from = EmailScreen.HOME_SCREEN_INCOMPLETE_ACTION;
                Intent email = new Intent(DashboardActivity.this, EmailActivity.class);
                // The screen type is passed through a static field instead of an intent extra, and
                // it is assigned before startActivityForResult. Request code 120 is shared with
                // member_benefit and add_dob, and onActivityResult refreshes the home
                // "incompleteAction" section when any of them returns RESULT_OK.
                EmailActivity.screenType = from;
                startActivityForResult(email, 120);
            } else if (url.contains("member_benefit")) {
                Intent email = new Intent(DashboardActivity.this, MemberBenifitsActivity.class);
                startActivityForResult(email, 120);
            } else if (url.contains("expired_points") || url.contains("expiring_points")) {
                Intent intent = new Intent(this, PointsHistoryActivity.class);
                // The whole lowercased link is passed as the history type, so both
                // "expired_points" and "expiring_points" links reach the same screen with their
                // own text.
                intent.putExtra("pointsHistoryType", url);
                startActivity(intent);
            } else if (url.contains("add_dob")) {
                DOBScreen from = DOBScreen.HOME_SCREEN;
                Intent dobIntent = new Intent(this, DateOfBirthActivity.class);
                dobIntent.putExtra("screenType", from);
                startActivityForResult(dobIntent, 120);
            } else if (url.contains("fuelpayment")) {
                // The analytics parameter is named by the first param key of
                // SMART_PAY_BUTTON_CLICK. Its value is "flavourA" when isFlavorOneSelected is true
                // and "flavourB" otherwise.
                boolean isFlavorOneSelected = V2_2.u("isFlavorOneSelected", true);
                HashMap<String, String> eventParams = new HashMap<>();
                eventParams.put((String) FirebaseEvent.SMART_PAY_BUTTON_CLICK.getParamKeys().get(0), isFlavorOneSelected ? "flavourA" : "flavourB");
                FirebaseTracker.Companion companion = FirebaseTracker.Companion;
                FirebaseTracker.logEvent(companion.getInstance(), FirebaseEvent.SMART_PAY_BUTTON_CLICK, eventParams, null, 4);
                Intent otaFuellingPaymentIntent = new Intent(this, OTAPaymentSafetyActivity.class);
                startActivity(otaFuellingPaymentIntent);
            } else if (url.contains("bl_redemption")) {
                HFiveEnum interfaceFrom = HFiveEnum.REDEMPTION;
                NavigationHelper.NAVIGATOR.openHFiveWebView(DashboardActivity.this, interfaceFrom);
            } else if (url.contains("blh5")) {
                // This parses the lowercased link, so the id is already lowercase here; the
                // comparisons below also ignore case. A missing id returns from handleDeepLink,
                // and an unrecognised id opens nothing.
                Uri uri = Uri.parse(url);
                String id = uri.getQueryParameter("id");
                if (id == null) return;
                if (id.equalsIgnoreCase("viewtier")) {
                    HFiveEnum interfaceFrom = HFiveEnum.VIEW_TIER;
                    NavigationHelper.NAVIGATOR.openHFiveWebView(DashboardActivity.this, interfaceFrom);
                } else if (id.equalsIgnoreCase("changepin")) {
                    HFiveEnum interfaceFrom = HFiveEnum.CHANGE_PIN;
                    NavigationHelper.NAVIGATOR.openHFiveWebView(DashboardActivity.this, interfaceFrom);
                } else if (id.equalsIgnoreCase("changecard")) {
                    HFiveEnum interfaceFrom = HFiveEnum.CHANGE_CARD;
                    NavigationHelper.NAVIGATOR.openHFiveWebView(this, interfaceFrom);
                }
            } else if (url.contains("badges")) {
                CountryNavigation.openDashboard(this, getSelectedCountry().getCountryname().toLowerCase(Locale.getDefault()), 3);
                MyRewardsFragment.Companion.setPendingTab(3);
            } else if (url.contains("badge_cabinet")) {
                BadgeCabinetActivity.Companion.start(DashboardActivity.this);
            } else if (url.contains("badge_details")) {
                String encodedUrl = deepLink.replace("$$", "?id=");
                Uri uri = Uri.parse(encodedUrl);
                String code = uri.getQueryParameter("id");
                if (code != null) {
                    Intent intent = new Intent(this, BadgeDetailsActivity.class);
                    intent.putExtra("badge_id", code);
                    intent.putExtra("is_earned", false);
                    intent.putExtra("is_active", true);
                    intent.putExtra("earn_expired_on", 0f);
                    startActivity(intent);
                } else {
                    CountryNavigation.openDashboard(this, getSelectedCountry().getCountryname().toLowerCase(Locale.getDefault()), 3);
                    MyRewardsFragment.Companion.setPendingTab(3);
                }
            } else {
                if (bottomNav != null)
                    bottomNav.setSelectedItemId(R.id.viewMyCard);
            }
        }
    }

    /**
     * screenName is both the key matched against the warning's supported screens and the
     * preference key written below. Callers pass "mycard", "featuredOffers" and "Profile". Nothing
     * happens unless the cached home config holds a warning in its first data entry.
     */
    public void showWarning(String screenName) {
        if (AppPreferences.getInstance().getHomeConfig() != null && AppPreferences.getInstance().getHomeConfig().getData() != null && AppPreferences.getInstance().getHomeConfig().getData().get(0) != null && ((DataV2) AppPreferences.getInstance().getHomeConfig().getData().get(0)).getProperties() != null && ((DataV2) AppPreferences.getInstance().getHomeConfig().getData().get(0)).getProperties().getWarning() != null) {

            Warning warning = ((DataV2) AppPreferences.getInstance().getHomeConfig().getData().get(0)).getProperties().getWarning();
            if (warning != null) {
                if (!TextUtils.isEmpty(warning.getSupported_screen()) && AppUtils.isWarningVisibleOn(warning, screenName)) {
                    warningContainer.setVisibility(View.VISIBLE);
                    // The background and text colours come from strings in the config, parsed with
                    // textStandardColor passed as the default. The text colour is applied only
                    // when one is set.
                    warningContainer.setBackgroundColor(AppUtils.parseColorOrDefault(R.color.textStandardColor, warning.getBackground_color()));
                    // The title and description are each shown only when non-empty. If one is
                    // empty, that view keeps whatever visibility and text it already had.
                    if (!TextUtils.isEmpty(warning.getTitle())) {
                        if (!TextUtils.isEmpty(warning.getTextColor()))
                            warningTitle.setTextColor(AppUtils.parseColorOrDefault(R.color.textStandardColor, warning.getTextColor()));
                        warningTitle.setVisibility(View.VISIBLE);
                        warningTitle.setText(warning.getTitle());
                    }
                    if (!TextUtils.isEmpty(warning.getDesc())) {
                        if (!TextUtils.isEmpty(warning.getTextColor()))
                            warningSubtitle.setTextColor(AppUtils.parseColorOrDefault(R.color.textStandardColor, warning.getTextColor()));
                        warningSubtitle.setVisibility(View.VISIBLE);
                        warningSubtitle.setText(warning.getDesc());
                        // The screen's preference is set to true only when a description is shown.
                        // Hiding the banner stores false.
                        AppPreferences.getInstance().saveBoolean(screenName, true);
                    }
                } else {
                    AppPreferences.getInstance().saveBoolean(screenName, false);
                    warningContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void init() {
        configViewModel = new ViewModelProvider(this).get(ConfigViewModel.class);
        filterModel = FilterModel.Companion.getInstance();
        if (isLoggedIn) {
            CommonUtils.selectedFlag = false;
            Customer customer = getCustomer2();
            // getCustomer2() is dereferenced directly, so this path assumes a customer is stored
            // whenever isLoggedIn is true.
            if (customer.getUserId() == null) {
                InfoScreens loginAgain = InfoScreens.USER_NOT_AVAILABLE;
                InfoActivity.Companion.start(this, loginAgain);
                // finish() plus return stops the rest of setup, so no views or listeners are bound
                // for an activity that is already closing.
                finish();
                return;
            }
            if (customer.getExtendedFields() != null && customer.getExtendedFields().getField() != null &&
                    customer.getExtendedFields().getField().size() > 0) {
                List<Field> fields = customer.getExtendedFields().getField();
                for (Field field : fields) {
                    if (field.getName().equalsIgnoreCase("member_type") && field.getValue().equalsIgnoreCase("deleted")) {
                        onUserDeleted();
                    }
                }
            }
            SettingViewModel viewModel = new ViewModelProvider(this).get(SettingViewModel.class);
            bottomNav = findViewById(R.id.bottomNavView);
            // Passing null removes the tint, so the menu icons are drawn with their own colours.
            bottomNav.setItemIconTintList(null);
            warningTitle = findViewById(R.id.tvWarningTitle);
            warningSubtitle = findViewById(R.id.tvWarningSubTitle);
            warningContainer = findViewById(R.id.llWarningContainer);

            configViewModel.getConfigState().fetchConfig(Config.PROFILE_CONFIG);

            setupBottomNavigation(bottomNav);

            swipeRefresh = findViewById(R.id.swipeContainer);
            // The spinner is stopped by the ApiResultHolder events handled in onMessageEvent once
            // the queued work reports back. Only the profile tab stops it right away. When
            // offline, currentFragment is cleared and the card tab is selected instead of
            // refreshing.
            refreshListener = () -> {
                if (!AppUtils.isOnline(this)) {
                    showProgressBar();
                    currentFragment = null;
                    bottomNav.setSelectedItemId(R.id.viewMyCard);
                } else {
                    if (currentFragment instanceof HomeFragment) {
                        showProgressBar();
                        ApiWorkScheduler.enqueueApiWork(this, true, true, false, "", false);
                    } else if (currentFragment instanceof MyRewardsFragment) {
                        showProgressBar();
                        ApiWorkScheduler.enqueueApiWork(this, false, true, true, "", false);
                    } else if (currentFragment instanceof MyCardFragment) {
                        showProgressBar();
                        ((MyCardFragment) currentFragment).updateData();
                    } else if (currentFragment instanceof ProfileFragment) {
                        showProgressBar();
                        swipeRefresh.setRefreshing(false);
                    }
                }
            };
            swipeRefresh.setOnRefreshListener(refreshListener);

            if (snackbar != null) snackbar.setAnchorView(null);

            // While offline the navigation listener is detached, so tapping a tab changes nothing.
            // It is reattached when connectivity returns. The callback returns null because it is
            // typed to return a value.
            setupNetworkLiveData((isOnline, isFirstCall) -> {
                if (!isOnline) {
                    bottomNav.setOnNavigationItemSelectedListener(null);
                } else {
                    bottomNav.setOnNavigationItemSelectedListener(DashboardActivity.this);
                }
                return null;
            });

            bottomNav.setOnNavigationItemSelectedListener(DashboardActivity.this);

            AppPreferences.getInstance().getString("userName", "");
            // currentFragment is still null on a first launch, so this selects home and triggers
            // onNavigationItemSelected through the listener attached just above.
            if (currentFragment == null) {
                bottomNav.setSelectedItemId(R.id.viewHome);
            }
            configViewModel.getStoreConfigData().observe(DashboardActivity.this, new ProfileConfigObserver(this, 0));

            // Reuses the new-intent path for the launching intent, so a cold start and a relaunch
            // of the running instance handle deep links and "position" the same way.
            onNewIntent(getIntent());
            OnBoardingEnum from = OnBoardingEnum.DASHBOARD;
            CommonUtils.openOnboardingFlow(DashboardActivity.this, getCustomer2(), from);
            AppUtils.routeOnboarding(this);
        } else {
            Intent intent = new Intent(DashboardActivity.this, SplashActivity.class);
            intent.putExtra("country_selected", false);
            intent.putExtra("country_position", 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 120) {
            if (resultCode == RESULT_OK) {
                if (currentFragment instanceof HomeFragment) {
                    String incompleteSection = "incompleteAction";
                    ((HomeFragment) currentFragment).refreshSection(incompleteSection);
                }
            }
        } else if (requestCode == 121) {
            if (resultCode == RESULT_OK) {
                if (currentFragment instanceof HomeFragment) {
                    ((HomeFragment) currentFragment).observeOtaPayment();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (currentFragment instanceof HomeFragment) {
            super.onBackPressed();
        } else {
            if (bottomNav != null) {
                bottomNav.setSelectedItemId(R.id.viewHome);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiResultHolder msg) {
        switch (msg.code) {
            case "onlyRewardsLoaded":
                HomeFragment.Companion.setFirstLaunch(false);
                // Reselecting the card tab while MyCardFragment is current runs
                // onNavigationItemSelected again, which re-shows the tagged fragment.
                if (bottomNav != null && bottomNav.getSelectedItemId() == R.id.viewMyCard) {
                    if (currentFragment != null && currentFragment instanceof MyCardFragment) {
                        bottomNav.setSelectedItemId(R.id.viewMyCard);
                    }
                    swipeRefresh.setRefreshing(false);
                } else if (bottomNav != null && bottomNav.getSelectedItemId() == R.id.viewStation) {
                    swipeRefresh.setRefreshing(false);
                }
                break;
            case "userProfileLoaded": {
                // The first comparison is guarded by the null check on bottomNav, but the profile
                // and rewards comparisons are joined with ||, so they are evaluated whenever the
                // home comparison is false.
                if (bottomNav != null && bottomNav.getSelectedItemId() == R.id.viewHome || bottomNav.getSelectedItemId() == R.id.viewProfile || bottomNav.getSelectedItemId() == R.id.viewRewards) {
                    if (currentFragment != null && currentFragment instanceof HomeFragment && currentFragment.isAdded()) {
                        String allCards = "all_cards";
                        ((HomeFragment) currentFragment).refreshSection(allCards);
                    }
                    if (currentFragment != null && currentFragment instanceof MyRewardsFragment) {
                        MyRewardsFragment myRewardsFragment = (MyRewardsFragment) currentFragment;
                        myRewardsFragment.profileLoaded();
                    } else if (currentFragment != null && currentFragment instanceof ProfileFragment) {
                        bottomNav.setSelectedItemId(R.id.viewProfile);
                    }
                    swipeRefresh.setRefreshing(false);
                }
                break;
            }

            case "partnerOffersLoaded": {
                if (bottomNav != null && bottomNav.getSelectedItemId() == R.id.viewRewards) {
                    if (currentFragment != null && currentFragment instanceof MyRewardsFragment) {
                        MyRewardsFragment myRewardsFragment = (MyRewardsFragment) currentFragment;
                        myRewardsFragment.fetchPartnerOffers();
                    }
                    swipeRefresh.setRefreshing(false);
                } else if (bottomNav != null && bottomNav.getSelectedItemId() == R.id.viewMyCard) {
                    if (currentFragment != null && currentFragment instanceof MyCardFragment) {
                        bottomNav.setSelectedItemId(R.id.viewMyCard);
                        MyCardFragment myCardFragment = (MyCardFragment) currentFragment;
                        myCardFragment.fetchPartnerOffers();
                    }
                    swipeRefresh.setRefreshing(false);
                }
                break;
            }

            case "rewardDetailLoaded": {
                HomeFragment.Companion.setFirstLaunch(false);
                if (bottomNav != null && bottomNav.getSelectedItemId() == R.id.viewRewards) {
                    if (currentFragment != null && currentFragment instanceof MyRewardsFragment) {
                        MyRewardsFragment myRewardsFragment = (MyRewardsFragment) currentFragment;
                        myRewardsFragment.removeFilter();
                    }
                    swipeRefresh.setRefreshing(false);
                } else if (bottomNav != null && bottomNav.getSelectedItemId() == R.id.viewHome) {
                    if (currentFragment != null && currentFragment instanceof HomeFragment) {
                        ((HomeFragment) currentFragment).refreshSection("tracker");
                    }
                    swipeRefresh.setRefreshing(false);
                } else if (bottomNav != null && bottomNav.getSelectedItemId() == R.id.viewMyCard) {
                    if (currentFragment != null && currentFragment instanceof MyCardFragment) {
                        bottomNav.setSelectedItemId(R.id.viewMyCard);
                        ((MyCardFragment) currentFragment).updateData();
                    }
                    swipeRefresh.setRefreshing(false);
                }
                break;
            }

            // Whichever tab is selected, the net effect of this case is to stop the swipe spinner.
            case "rewardDetailLoading":
                if (bottomNav != null && bottomNav.getSelectedItemId() == R.id.viewRewards) {
                    if (currentFragment != null) {
                        boolean isRewardsFragment = currentFragment instanceof MyRewardsFragment;
                    }
                }
                if (bottomNav != null && bottomNav.getSelectedItemId() == R.id.viewHome) {
                    if (currentFragment != null) {
                        boolean isHomeFragment = currentFragment instanceof HomeFragment;
                    }
                }
                swipeRefresh.setRefreshing(false);
                break;

            case "homeLoaded":
                if (bottomNav != null && bottomNav.getSelectedItemId() == R.id.viewHome) {
                    if (currentFragment != null && currentFragment instanceof HomeFragment) {
                        ((HomeFragment) currentFragment).refreshSection("all_cards");
                        ((HomeFragment) currentFragment).checkSurvey();
                    }
                    swipeRefresh.setRefreshing(false);
                }
                break;

            case "error":
                HomeFragment.Companion.setFirstLaunch(false);
                // Errors are only passed to handleApiError when the failed request was
                // "rewardDetailLoaded" and the rewards or card fragment is current. The spinner is
                // stopped in every case.
                if (msg.message.equals("rewardDetailLoaded")) {
                    if (currentFragment != null && currentFragment instanceof MyRewardsFragment) {
                        handleApiError(msg.response, true);
                    } else if (currentFragment != null && currentFragment instanceof MyCardFragment) {
                        handleApiError(msg.response, true);
                    }
                }
                swipeRefresh.setRefreshing(false);
                break;

            case "DismisslLoader":
                if (bottomNav != null && bottomNav.getSelectedItemId() == R.id.viewHome) {
                    if (currentFragment != null && currentFragment instanceof HomeFragment) {
                        ((HomeFragment) currentFragment).hideProgress();
                    }
                }
                swipeRefresh.setRefreshing(false);
                break;

            case "force_update":
                InfoScreens forceUpdate = InfoScreens.FORCE_UPDATE;
                InfoActivity.Companion.start(this, forceUpdate);
                break;
            case "soft_update":
                InfoScreens softUpdate = InfoScreens.SOFT_UPDATE;
                InfoActivity.Companion.start(this, softUpdate);
                break;
            case "fraud_suspected":
                // Enqueued as unique work named "ForceWorkManager" with REPLACE, so a pending job
                // under that name is cancelled and replaced rather than run twice.
                OneTimeWorkRequest.Builder request = new OneTimeWorkRequest.Builder(ForceUpdateService.class).addTag("ForceWorkManager");
                WorkRequest build = request.build();
                OneTimeWorkRequest workRequest = (OneTimeWorkRequest) build;
                Context context = ShellApplication.appContext;
                WorkManager.getInstance(S4_2.k())
                        .beginUniqueWork("ForceWorkManager", ExistingWorkPolicy.REPLACE, workRequest)
                        .enqueue();
                break;
            case "user_deleted":
                onUserDeleted();
                break;
            case "fraud_detected_confirmed":
                // The country name is lowercased with the default locale before it is passed to
                // the info screen.
                String country = getSelectedCountry().getCountryname().toLowerCase();
                CountryNavigation.openInfo(this, country, InfoScreens.FRAUD_DETECTED);
                break;
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.viewHome) {
            if (!homeTabActive) {
                FirebaseTracker.Companion companion = FirebaseTracker.Companion;
                FirebaseTracker.logEvent(companion.getInstance(), FirebaseEvent.HOME_TAB, null, null, 6);
                homeTabActive = true;
                AppPreferences.getInstance().getString("userName", "");
                if (bottomNav.getSelectedItemId() != R.id.viewHome) {
                    swipeRefresh.setRefreshing(false);
                }
                if (swipeRefresh != null && !swipeRefresh.isEnabled()) {
                    swipeRefresh.setEnabled(true);
                    swipeRefresh.setOnRefreshListener(refreshListener);
                }
                // HomeFragment is created on every pass through this branch, but showFragment
                // reuses the "MY_HOME" instance once it exists.
                showFragment(new HomeFragment(), "MY_HOME");
                showProgressBar();
            }
        } else if (item.getItemId() == R.id.viewStation) {
            if (V2_2.u("is_registration_flow", false)) {
                EventBus.getDefault().post(new StringPair("first_click", "home_station_bn"));
            }
            FirebaseTracker.Companion companion = FirebaseTracker.Companion;
            FirebaseTracker.logEvent(companion.getInstance(), FirebaseEvent.STATION_TAB, null, null, 6);
            homeTabActive = false;
            // The station tab shows no fragment here. It requests location permission, and
            // onMessageEvent(String) opens the station map on
            // "location_permission_granted_with_callback", but only while isResumed is true.
            requestLocationPermission(PermissionEnum.LOCATION_PERMISSION_CALLBACK);
            return true;
        } else if (item.getItemId() == R.id.viewMyCard) {
            if (V2_2.u("is_registration_flow", false)) {
                EventBus.getDefault().post(new StringPair("first_click", "home_mycard_bn"));
            }
            FirebaseTracker.Companion companion = FirebaseTracker.Companion;
            FirebaseTracker.logEvent(companion.getInstance(), FirebaseEvent.MY_CARD_TAB, null, null, 6);
            homeTabActive = false;
            // The card tab turns swipe-to-refresh off entirely and removes the listener. Home and
            // Profile re-enable it and reattach refreshListener when they find it disabled,
            // whereas Rewards only disables it.
            if (swipeRefresh != null) {
                swipeRefresh.setEnabled(false);
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setOnRefreshListener(null);
                swipeRefresh.clearAnimation();
            }
            if (bottomNav.getSelectedItemId() != R.id.viewMyCard) {
                swipeRefresh.setRefreshing(false);
            }
            showFragment(new MyCardFragment(), "MY_CARD");
            // Explicitly checks the menu item at index 2 after showing the card fragment.
            bottomNav.getMenu().getItem(2).setChecked(true);
            showProgressBar();
            showWarning("mycard");
            if (swipeRefresh != null) {
                swipeRefresh.setEnabled(false);
            }
            return true;
        } else if (item.getItemId() == R.id.viewRewards) {
            if (V2_2.u("is_registration_flow", false)) {
                EventBus.getDefault().post(new StringPair("first_click", "home_offer_bn"));
            }
            FirebaseTracker.Companion companion = FirebaseTracker.Companion;
            FirebaseTracker.logEvent(companion.getInstance(), FirebaseEvent.OFFER_TAB, null, null, 6);
            homeTabActive = false;
            if (swipeRefresh != null) {
                swipeRefresh.setEnabled(false);
            }
            if (bottomNav.getSelectedItemId() != R.id.viewRewards) {
                swipeRefresh.setRefreshing(false);
            }
            showFragment(new MyRewardsFragment(), "MY_REWARDS");
            showWarning("featuredOffers");
        } else if (item.getItemId() == R.id.viewProfile) {
            if (V2_2.u("is_registration_flow", false)) {
                EventBus.getDefault().post(new StringPair("first_click", "home_account_bn"));
            }
            FirebaseTracker.Companion companion = FirebaseTracker.Companion;
            FirebaseTracker.logEvent(companion.getInstance(), FirebaseEvent.ACCOUNT_TAB, null, null, 6);
            homeTabActive = false;
            if (swipeRefresh != null && !swipeRefresh.isEnabled()) {
                swipeRefresh.setEnabled(true);
                swipeRefresh.setOnRefreshListener(refreshListener);
            }
            if (bottomNav.getSelectedItemId() != R.id.viewProfile) {
                swipeRefresh.setRefreshing(false);
            }
            showFragment(new ProfileFragment(), "MY_PROFILE");
            showWarning("Profile");
            showProgressBar();
        }
        return true;
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        setIntent(newIntent);
        Uri data = newIntent.getData();
        String deepLinkIntent = getIntent().getStringExtra("deepLink");
        if (data != null) {
            String deepLink = data.toString();
            handleDeepLink(deepLink);
            getIntent().setData(null);
            setIntent(getIntent());
        } else if (!TextUtils.isEmpty(deepLinkIntent)) {
            handleDeepLink(deepLinkIntent);
            getIntent().removeExtra("deepLink");
            setIntent(getIntent());
        } else {
            // A missing extra falls back to DEFAULT_POSITION, which selects home.
            int position = getIntent().getIntExtra("position", DEFAULT_POSITION);
            switch (position) {
                case 0:
                    bottomNav.setSelectedItemId(R.id.viewHome);
                    break;
                case 1:
                    bottomNav.setSelectedItemId(R.id.viewStation);
                    break;
                case 2:
                    bottomNav.setSelectedItemId(R.id.viewMyCard);
                    break;
                case 3:
                    bottomNav.setSelectedItemId(R.id.viewRewards);
                    break;
                case 4:
                    bottomNav.setSelectedItemId(R.id.viewProfile);
                    break;

            }
        }
    }

    /**
     * Set in onResume and cleared in onStop rather than onPause, so it stays true while the
     * activity is paused but still visible.
     */
    public boolean isResumed = false;

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (currentFragment instanceof HomeFragment) {
            bottomNav.setSelectedItemId(R.id.viewHome);
        } else if (currentFragment instanceof MyRewardsFragment) {
            bottomNav.setSelectedItemId(R.id.viewRewards);
        } else if (currentFragment instanceof MyCardFragment) {
            bottomNav.setSelectedItemId(R.id.viewMyCard);
        } else if (currentFragment instanceof ProfileFragment) {
            bottomNav.setSelectedItemId(R.id.viewProfile);
        }
        filterModel.setAmenitiesFilters(null);
        filterModel.setFuelProductFilters(null);
        StoreWIthDistance storeWIthDistance = getIntent().getParcelableExtra("store_info");
    }

    @Override
    public void onStop() {
        super.onStop();
        isResumed = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dashboard;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(String msg) {
        super.onMessageEvent(msg);
        switch (msg) {
            case "gps_permission_granted":
                if (currentFragment instanceof HomeFragment)
                    ((HomeFragment) currentFragment).fetchStations();
                break;

            case "location_permission_granted":
                if (!isGpsEnabled()) {
                    enableGPSS();
                } else {
                    locationHelper = CommonNavigation.newLocationHelper(this, this, this);
                    locationHelper.a();
                }
                break;
            case "location_permission_granted_with_callback":
                if (isResumed)
                    PumpAndOrderNavigation.openStationMap(this);
                break;
        }
    }
}
