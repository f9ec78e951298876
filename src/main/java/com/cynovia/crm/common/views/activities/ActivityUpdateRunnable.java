/*
 * Runs one of six follow-up actions on an activity, chosen by classId. Cases 0 to 4 cover these:
 * reset country state on the splash screen, re-enable a view on one of three OTP-style screens, or
 * start GPS and location lookup on the map screen. Every other value rebuilds the station rewards
 * list. Each case casts the receiver without a check, so the receiver must be the activity type
 * its case expects or the cast throws ClassCastException. The rewards branch reads four cached
 * JSON strings from AppPreferences and merges milestone, station and payment promotions in that
 * order. It filters them, appends the survivors to the activity's rewards list, and then refreshes
 * the adapter and the empty state.
 */
package com.cynovia.crm.common.views.activities;

import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.f;
import com.google.gson.Gson;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.CardJsonSerializer;
import com.cynovia.crm.common.helper.LocationHelper;
import com.cynovia.crm.common.helper.MilestonePromoTypeToken;
import com.cynovia.crm.common.helper.SinglePromoTypeToken;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.model.response.promo.CustomFieldValues;
import com.cynovia.crm.common.model.response.promo.MilestonesItem;
import com.cynovia.crm.common.model.response.promo.PromoSingleItem;
import com.cynovia.crm.common.model.response.promo.Promotion;
import com.cynovia.crm.common.model.response.promo.PromotionMetaData;

import config.ApiConfig;

import app.ui.binding.BalanceBinding;
import app.ui.binding.OtpFormBinding;
import app.ui.binding.PopupLayoutBinding;
import kotlin.text.StringsKt;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one of several activity callbacks; classId selects which one.
 */
public final class ActivityUpdateRunnable implements Runnable {
    /**
     * Picks the branch of run. Values 0 to 4 have their own cases, and any other value falls to
     * the rewards branch.
     */
    public final int classId;
    /**
     * The activity the chosen branch acts on, held as BaseActivity and narrowed to a concrete
     * screen inside each case.
     */
    public final BaseActivity receiver;

    /**
     * Only stores the two values; no work happens until run is called.
     */
    public ActivityUpdateRunnable(BaseActivity receiver, int classId) {
        this.classId = classId;
        this.receiver = receiver;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int classId = this.classId;
        BaseActivity baseActivity = this.receiver;
        switch (classId) {
            case 0:
                SplashActivity splashActivity = (SplashActivity) baseActivity;
                f.s(splashActivity, "this$0");
                // The list is read at countryPosition minus one, so a countryPosition of 3 reads
                // index 2. A null entry skips the whole reconfiguration, but countrySelected is
                // still cleared below.
                CountryInformation countryInformation = (CountryInformation) splashActivity.countries.get(splashActivity.countryPosition - 1);
                if (countryInformation != null) {
                    // Both start-time entries are saved as empty strings before initConfig, the
                    // CMS token request with the country's app key and secret, and
                    // ApiConfig.apiConfig with false.
                    AppPreferences.getInstance().saveString("service_start_time", "");
                    AppPreferences.getInstance().saveString("localize_service_start_time", "");
                    splashActivity.initConfig();
                    splashActivity.generateCmsToken(countryInformation.getAppkey(), countryInformation.getCmsSecretKey(), "country");
                    ApiConfig.apiConfig(countryInformation, false);
                }
                // Cleared on every path through this case, including when the chosen entry was
                // null.
                splashActivity.countrySelected = false;
                return;
            case 1:
                EditNumberOTPActivity editNumberOTPActivity = (EditNumberOTPActivity) baseActivity;
                f.s(editNumberOTPActivity, "this$0");
                // Re-enables the label view. When binding is null, the branch calls f.J and then
                // throw null, which raises a NullPointerException.
                BalanceBinding balanceBinding = editNumberOTPActivity.binding;
                if (balanceBinding != null) {
                    BaseActivity.setViewEnabled((TextView) balanceBinding.balanceAmountLabel, true);
                    return;
                } else {
                    f.J("binding");
                    throw null;
                }
            case 2:
                EmailOTPActivity emailOTPActivity = (EmailOTPActivity) baseActivity;
                f.s(emailOTPActivity, "this$0");
                // Same pattern as case 1, applied to the distance view of this screen's binding.
                PopupLayoutBinding popupLayoutBinding = emailOTPActivity.binding;
                if (popupLayoutBinding != null) {
                    BaseActivity.setViewEnabled((TextView) popupLayoutBinding.distance, true);
                    return;
                } else {
                    f.J("binding");
                    throw null;
                }
            case 3:
                MapActivity mapActivity = (MapActivity) baseActivity;
                f.s(mapActivity, "this$0");
                // With GPS off, only enableGps2 runs and no location is requested. With GPS on,
                // the location is fetched only if a helper exists; otherwise the branch does
                // nothing.
                boolean isGpsEnabled = mapActivity.isGpsEnabled();
                if (!isGpsEnabled) {
                    mapActivity.enableGps2();
                    return;
                }
                LocationHelper locationHelper = mapActivity.getLocationHelper2();
                if (locationHelper != null) {
                    locationHelper.fetchLocation();
                    return;
                }
                return;
            case 4:
                OTPActivity otpActivity = (OTPActivity) baseActivity;
                f.s(otpActivity, "this$0");
                // Same pattern as case 1, applied to edDDMMYYYYFrom.
                OtpFormBinding otpFormBinding = otpActivity.binding;
                if (otpFormBinding != null) {
                    BaseActivity.setViewEnabled((TextView) otpFormBinding.edDDMMYYYYFrom, true);
                    return;
                } else {
                    f.J("binding");
                    throw null;
                }
            default:
                // Any classId outside 0 to 4 lands here, so the receiver must be a
                // StationRewardsActivity.
                StationRewardsActivity stationRewardsActivity = (StationRewardsActivity) baseActivity;
                ArrayList rewards = stationRewardsActivity.rewards;
                ArrayList result = new ArrayList();
                ArrayList combined = new ArrayList();
                ArrayList milestonePromotions = new ArrayList();
                combined.clear();
                result.clear();
                AppPreferences.getInstance();
                // A missing or empty stored string yields an empty list, so absent cached data
                // just contributes no promotions.
                String promotionsJson = AppPreferences.prefs.getString("stationPromotionsData", null);
                List stationPromotions = TextUtils.isEmpty(promotionsJson) ? new ArrayList<>() : CardJsonSerializer.fromJson(promotionsJson);
                AppPreferences.getInstance();
                String paymentPromosJson = AppPreferences.prefs.getString("stationPaymentPromosData", null);
                List paymentPromotions = TextUtils.isEmpty(paymentPromosJson) ? new ArrayList<>() : CardJsonSerializer.fromJson(paymentPromosJson);
                AppPreferences.getInstance();
                String milestonesJson = AppPreferences.prefs.getString("stationMilestonePromosData", null);
                List<MilestonesItem> milestones;
                // Empty or absent JSON gives an empty list; otherwise Gson parses it with the
                // milestone type token.
                if (TextUtils.isEmpty(milestonesJson)) {
                    milestones = new ArrayList<>();
                } else if (milestonesJson == null) {
                    milestones = null;
                } else {
                    milestones = (List) new Gson().fromJson(milestonesJson, new MilestonePromoTypeToken().getType());
                }
                AppPreferences.getInstance();
                String singlePromosJson = AppPreferences.prefs.getString("stationSinglePromosData", null);
                List<PromoSingleItem> singlePromos;
                if (TextUtils.isEmpty(singlePromosJson)) {
                    singlePromos = new ArrayList<>();
                } else if (singlePromosJson == null) {
                    singlePromos = null;
                } else {
                    singlePromos = (List) new Gson().fromJson(singlePromosJson, new SinglePromoTypeToken().getType());
                }
                f.p(milestones);
                int milestoneIndex = 0;
                // Each milestone can add at most one synthetic LOCKED entry plus its own UNLOCKED
                // instances. Instances with any other status, with a null status, or that are null
                // themselves are dropped. Because isExpired is compared against TRUE, a null
                // isExpired counts as not expired.
                for (MilestonesItem milestonesItem : milestones) {
                    int nextMilestoneIndex = milestoneIndex + 1;
                    if (milestoneIndex < 0) {
                        CommonUtils.throwIndexOverflow();
                        throw null;
                    }
                    // Milestones that have not expired are shown as locked promotions
                    if (!f.c(milestonesItem.isExpired(), Boolean.TRUE)) {
                        // The synthetic entry copies id, name, custom fields and target details,
                        // uses the milestone expiry as validTill, and leaves earnedType empty.
                        Promotion promotion = new Promotion();
                        promotion.setPromotionId(milestonesItem.getPromotionId());
                        promotion.setPromotionName(milestonesItem.getPromotionName());
                        promotion.setCustomFieldValues(milestonesItem.getCustomFieldValues());
                        promotion.setActiveTargetDetails(milestonesItem.getActiveTargetDetails());
                        promotion.setValidTill(milestonesItem.getMilestoneExpiry());
                        promotion.setEarnedStatus("LOCKED");
                        promotion.setEarnedType("");
                        milestonePromotions.add(promotion);
                    }
                    List<Promotion> availableInstances = milestonesItem.getAvailableInstances();
                    if (availableInstances != null) {
                        int instanceIndex = 0;
                        for (Promotion instance : availableInstances) {
                            int nextInstanceIndex = instanceIndex + 1;
                            if (instanceIndex < 0) {
                                CommonUtils.throwIndexOverflow();
                                throw null;
                            }
                            if (instance != null) {
                                String earnedStatus = instance.getEarnedStatus();
                                // The comparison ignores case, so "unlocked" or "Unlocked" also
                                // passes.
                                if (earnedStatus != null && StringsKt.equals(earnedStatus, "UNLOCKED", true)) {
                                    milestonePromotions.add(instance);
                                }
                            }
                            instanceIndex = nextInstanceIndex;
                        }
                    }
                    milestoneIndex = nextMilestoneIndex;
                }
                // This order sets the order in which entries are appended to rewards: milestone
                // entries first, then station promotions, then payment promotions.
                combined.addAll(milestonePromotions);
                combined.addAll(stationPromotions);
                combined.addAll(paymentPromotions);
                int promotionIndex = 0;
                for (Object item : combined) {
                    int nextPromotionIndex = promotionIndex + 1;
                    if (promotionIndex < 0) {
                        CommonUtils.throwIndexOverflow();
                        throw null;
                    }
                    Promotion promotion = (Promotion) item;
                    if (promotion != null) {
                        CustomFieldValues pointsFieldValues = promotion.getCustomFieldValues();
                        // The stored value is text; a blank or non-numeric one counts as no points promotion.
                        Integer pointsPromotion = pointsFieldValues != null && pointsFieldValues.getPointsPromotion() != null
                                ? kotlin.text.StringsKt.toIntOrNull(kotlin.text.StringsKt.trim((CharSequence) pointsFieldValues.getPointsPromotion()).toString()) : null;
                        // A non-points promotion needs remainingRedemptions above zero, plus
                        // either non-empty applicableScreens or, failing that, a non-empty
                        // purpose. For example, remaining 2 with empty applicableScreens and
                        // purpose "fuel" is kept, while remaining 0 is dropped whatever its fields
                        // hold.
                        if (pointsPromotion == null || pointsPromotion.intValue() <= 0) {
                            Integer remainingRedemptions = promotion.getRemainingRedemptions();
                            f.p(remainingRedemptions);
                            if (remainingRedemptions.intValue() > 0) {
                                CustomFieldValues customFieldValues = promotion.getCustomFieldValues();
                                if (TextUtils.isEmpty(customFieldValues != null ? customFieldValues.getApplicableScreens() : null)) {
                                    CustomFieldValues customFieldValues2 = promotion.getCustomFieldValues();
                                    if (!TextUtils.isEmpty(customFieldValues2 != null ? customFieldValues2.getPurpose() : null)) {
                                        result.add(promotion);
                                    }
                                } else {
                                    result.add(promotion);
                                }
                            }
                        } else {
                            // Points promotions are listed only if a single promo references them and it is not used yet
                            f.p(singlePromos);
                            // Any matching metadata entry whose customer usage shows points used
                            // marks the promotion as already used. A match whose customer usage is
                            // null still sets matched.
                            boolean alreadyUsed = false;
                            boolean matched = false;
                            int singleIndex = 0;
                            // The scan never stops early: every single promo and every metadata
                            // entry is checked. For example, id "P1" matches metadata value "p1"
                            // case-insensitively, and it is excluded if that single promo's
                            // current points per customer is 5.0. It is kept if every matching
                            // single promo shows 0.0.
                            for (Object singleItem : singlePromos) {
                                int nextSingleIndex = singleIndex + 1;
                                if (singleIndex < 0) {
                                    CommonUtils.throwIndexOverflow();
                                    throw null;
                                }
                                PromoSingleItem promoSingleItem = (PromoSingleItem) singleItem;
                                List<PromotionMetaData> promotionMetaData = promoSingleItem.getPromotionMetaData();
                                if (promotionMetaData != null) {
                                    int metaIndex = 0;
                                    for (Object meta : promotionMetaData) {
                                        int nextMetaIndex = metaIndex + 1;
                                        if (metaIndex < 0) {
                                            CommonUtils.throwIndexOverflow();
                                            throw null;
                                        }
                                        String promotionId = promotion.getPromotionId();
                                        if (promotionId != null && StringsKt.equals(promotionId, ((PromotionMetaData) meta).getValue(), true)) {
                                            if (promoSingleItem.getCustomerUsage() != null
                                                    && promoSingleItem.getCustomerUsage().getCurrentPointsPerCustomer_2() > 0.0) {
                                                alreadyUsed = true;
                                            }
                                            matched = true;
                                        }
                                        metaIndex = nextMetaIndex;
                                    }
                                }
                                singleIndex = nextSingleIndex;
                            }
                            // A points promotion with no matching metadata entry is never added.
                            if (matched && !alreadyUsed) {
                                result.add(promotion);
                            }
                        }
                    }
                    promotionIndex = nextPromotionIndex;
                }
                // Results are appended to the existing rewards list, which this branch never
                // clears, so earlier entries stay ahead of them. The adapter is notified only once
                // the list is complete, and the empty state is refreshed after that.
                rewards.addAll(result);
                stationRewardsActivity.rewardsAdapter.notifyDataSetChanged();
                stationRewardsActivity.refreshEmptyState();
                return;
        }
    }
}
