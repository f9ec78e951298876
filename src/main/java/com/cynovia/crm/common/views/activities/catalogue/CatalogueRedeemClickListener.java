/*
 * Handles clicks on the redeem summary screen of CatalogueRedeemActivity, with the behaviour
 * picked by the type code given at construction. Type 0 logs a close event with the selected
 * reward's title, empties the activity's cart and goes back. Type 1 logs a button event with
 * title, type and a label, empties the cart, resets the static redeemSucceeded flag, routes by
 * reward type and then goes back. Type 2 only goes back, and any other code calls the activity's
 * onActionClicked. Reward data comes from the static CatalogueRedeemActivity.selectedReward, and a
 * null reward is tolerated.
 */
package com.cynovia.crm.common.views.activities.catalogue;

import android.view.View;

import com.google.android.gms.internal.measurement.V2_2;
import com.cynovia.crm.common.helper.CountryNavigation;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.helper.CommonNavigation;
import com.cynovia.crm.common.enums.ProfileEnum;
import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;
import com.cynovia.crm.common.model.response.CatalogueCartModel;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList;
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsFragment;

import java.util.HashMap;
import java.util.Locale;

public final class CatalogueRedeemClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 is close, 1 is the summary button, 2 is a plain back, and
     * anything else goes to the activity's action handler.
     */
    public final int type;
    public final CatalogueRedeemActivity activity;

    public CatalogueRedeemClickListener(CatalogueRedeemActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Stays null unless a country name is found, and is passed to
        // CountryNavigation.openDashboard either way.
        String countryName = null;
        // Fallback for event values, so a missing reward, title or type is logged as an empty
        // string rather than null.
        String value = "";
        CatalogueRedeemActivity activity = this.activity;
        switch (this.type) {
            case 0:
                {
                    HashMap map = new HashMap<>();
                    FirebaseEvent event = FirebaseEvent.RedeemSummaryClose;
                    String titleKey = V2_2.f(event, 0);
                    // selectedReward is static, so it holds whatever reward the activity last
                    // stored, not state kept by this listener.
                    RewardList reward = CatalogueRedeemActivity.selectedReward;
                    if (reward != null) {
                        String title = reward.getTitle();
                        if (title != null) {
                            value = title;
                        }
                    }
                    map.put(titleKey, value);
                    FirebaseTracker.trackEvent(FirebaseTracker.Companion.getInstance(), event, map, null, 4);
                    // Emptying the cart before leaving means the next visit starts with no
                    // selected items; a null cart is skipped.
                    CatalogueCartModel cartModel = activity.cartModel;
                    if (cartModel != null) {
                        cartModel.clearCart();
                    }
                    activity.onBackPressed();
                    return;
                }
            case 1:
                {
                    HashMap map = new HashMap<>();
                    FirebaseEvent event = FirebaseEvent.RedeemSummaryButtonClick;
                    String titleKey = V2_2.f(event, 0);
                    RewardList reward = CatalogueRedeemActivity.selectedReward;
                    String title;
                    // Title and type are read from separate reads of the static field, so both
                    // reads assume it does not change during one click.
                    if (reward == null || (title = reward.getTitle()) == null) {
                        title = "";
                    }
                    String typeKey = V2_2.g(map, titleKey, title, event, 1);
                    RewardList rewardForType = CatalogueRedeemActivity.selectedReward;
                    if (rewardForType != null) {
                        String rewardType = rewardForType.getType();
                        if (rewardType != null) {
                            value = rewardType;
                        }
                    }
                    String labelKey = V2_2.g(map, typeKey, value, event, 2);
                    map.put(labelKey, S4_2.p("sh_view_redemptions", null, 6));
                    FirebaseTracker.trackEvent(FirebaseTracker.Companion.getInstance(), event, map, null, 4);
                    CatalogueCartModel cartModel = activity.cartModel;
                    if (cartModel != null) {
                        cartModel.clearCart();
                    }
                    // Reset to FALSE on every summary-button click, whatever the reward type.
                    CatalogueRedeemActivity.redeemSucceeded = Boolean.FALSE;
                    RewardList redeemedReward = CatalogueRedeemActivity.selectedReward;
                    String rewardType;
                    if (redeemedReward != null) {
                        rewardType = redeemedReward.getType();
                    } else {
                        rewardType = null;
                    }
                    // A null type, or one that matches none of the three strings, opens nothing
                    // and falls through to onBackPressed.
                    if (rewardType != null) {
                        // Switch on the string hash codes of "krisFlyr", "partner" and "shell"
                        int hashCode = rewardType.hashCode();
                        if (hashCode != -1287191856) {
                            if (hashCode != -792929080) {
                                // The hash match is confirmed with equals, because different
                                // strings can share a hash code.
                                if (hashCode == 109403696 && rewardType.equals("shell")) {
                                    RewardList shellReward = CatalogueRedeemActivity.selectedReward;
                                    // When f.c returns true for the reward group and
                                    // "mabuhay_miles", the redemptions profile list opens with
                                    // true; otherwise the country dashboard opens with code 2.
                                    if (com.bumptech.glide.f.c(shellReward != null ? shellReward.getGroup() : null, "mabuhay_miles")) {
                                        CommonNavigation.openProfileList(activity, ProfileEnum.REDEMPTIONS, true);
                                    } else {
                                        CountryInformation countryInformation = activity.getCountryInformation();
                                        if (countryInformation != null) {
                                            String countryname = countryInformation.getCountryname();
                                            if (countryname != null) {
                                                // Locale.ROOT keeps lower-casing independent of the
                                                // device language, so for example a Turkish locale
                                                // cannot turn "I" into a dotless i.
                                                countryName = countryname.toLowerCase(Locale.ROOT);
                                            }
                                        }
                                        // countryName is still null here when the activity has no
                                        // country information or the name is missing.
                                        CountryNavigation.openDashboard(activity, countryName, 2);
                                    }
                                }
                            } else if (rewardType.equals("partner")) {
                                CountryInformation countryInformation = activity.getCountryInformation();
                                if (countryInformation != null) {
                                    String countryname = countryInformation.getCountryname();
                                    if (countryname != null) {
                                        countryName = countryname.toLowerCase(Locale.ROOT);
                                    }
                                }
                                CountryNavigation.openDashboard(activity, countryName, 3);
                                // Partner rewards also set the static pendingTab to 1, after
                                // the country-based call with code 3.
                                MyRewardsFragment.Companion.setPendingTab(1);
                            }
                        } else if (rewardType.equals("krisFlyr")) {
                            // krisFlyr rewards open the redemptions profile list with false,
                            // whereas the mabuhay_miles shell case passes true.
                            CommonNavigation.openProfileList(activity, ProfileEnum.REDEMPTIONS, false);
                        }
                    }
                    // Runs after whatever navigation happened above, so every type-1 path also
                    // closes the summary screen.
                    activity.onBackPressed();
                    return;
                }
            case 2:
                {
                    activity.onBackPressed();
                    return;
                }
            default:
                {
                    // Every code other than 0, 1 and 2 ends up here.
                    activity.onActionClicked();
                    return;
                }
        }
    }
}
