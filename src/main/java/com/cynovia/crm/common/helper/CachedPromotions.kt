package com.cynovia.crm.common.helper

import android.text.TextUtils
import com.cynovia.crm.common.enums.PromotionsEnum
import com.cynovia.crm.common.model.response.promo.MilestonesItem
import com.cynovia.crm.common.model.response.promo.PromoSingleItem
import com.cynovia.crm.common.model.response.promo.Promotion
import com.google.gson.Gson
import java.util.Locale

/**
 * The cached promotions (as stored by AppPreferences.savePromoMilestones/savePromotions/
 * savePaymentPromos/saveSinglePromos for the home screens) that a screen shows. The lists are
 * combined and filtered the way the station rewards list does it with the station copies
 * (ActivityUpdateRunnable), and a promotion that names its applicable screens is shown only on
 * those screens.
 */
object CachedPromotions {

    @JvmStatic
    fun forScreen(screen: PromotionsEnum): List<Promotion> {
        val prefs = AppPreferences.prefs
        val promotionsJson = prefs.getString("newPromotionsData", null)
        val promotions: List<Promotion?> =
            if (TextUtils.isEmpty(promotionsJson)) ArrayList() else CardJsonSerializer.fromJson(promotionsJson) ?: ArrayList()
        val paymentJson = prefs.getString("newPaymentPromosData", null)
        val paymentPromotions: List<Promotion?> =
            if (TextUtils.isEmpty(paymentJson)) ArrayList() else CardJsonSerializer.fromJson(paymentJson) ?: ArrayList()
        val milestonesJson = prefs.getString("milestonePromosData", null)
        val milestones: List<MilestonesItem>? =
            if (TextUtils.isEmpty(milestonesJson)) ArrayList()
            else Gson().fromJson(milestonesJson, MilestonePromoTypeToken().type)
        val singleJson = prefs.getString("newSinglePromosData", null)
        val singlePromos: List<PromoSingleItem>? =
            if (TextUtils.isEmpty(singleJson)) ArrayList()
            else Gson().fromJson(singleJson, SinglePromoTypeToken().type)

        // Each running milestone becomes a LOCKED entry, followed by its unlocked instances.
        val milestonePromotions = ArrayList<Promotion>()
        milestones?.forEach { milestone ->
            if (milestone.isExpired != true) {
                val locked = Promotion()
                locked.promotionId = milestone.promotionId
                locked.promotionName = milestone.promotionName
                locked.customFieldValues = milestone.customFieldValues
                locked.activeTargetDetails = milestone.activeTargetDetails
                locked.validTill = milestone.milestoneExpiry
                locked.earnedStatus = "LOCKED"
                locked.earnedType = ""
                milestonePromotions.add(locked)
            }
            milestone.availableInstances?.forEach { instance ->
                if (instance != null && instance.earnedStatus.equals("UNLOCKED", ignoreCase = true)) {
                    milestonePromotions.add(instance)
                }
            }
        }

        val combined = ArrayList<Promotion?>()
        combined.addAll(milestonePromotions)
        combined.addAll(promotions)
        combined.addAll(paymentPromotions)

        val screenKey = screen.name.lowercase(Locale.ROOT)
        val result = ArrayList<Promotion>()
        for (promotion in combined) {
            if (promotion == null) continue
            val fields = promotion.customFieldValues
            val pointsPromotion = fields?.pointsPromotion?.trim()?.toIntOrNull()
            if (pointsPromotion == null || pointsPromotion <= 0) {
                val remaining = promotion.remainingRedemptions ?: 0
                if (remaining <= 0) continue
                val screens = fields?.applicableScreens
                if (TextUtils.isEmpty(screens)) {
                    // Without listed screens a promotion with a purpose shows everywhere.
                    if (!TextUtils.isEmpty(fields?.purpose)) result.add(promotion)
                } else if (screen == PromotionsEnum.OFFERDETAIL ||
                    screens!!.lowercase(Locale.ROOT).replace("_", "").contains(screenKey.replace("_", ""))
                ) {
                    // The offer detail looks a promotion up among all listed ones.
                    result.add(promotion)
                }
            } else {
                // A points promotion is shown only while a single promo refers to it and the
                // customer has not used it yet.
                var matched = false
                var alreadyUsed = false
                singlePromos?.forEach { single ->
                    single.promotionMetaData?.forEach { meta ->
                        val id = promotion.promotionId
                        if (id != null && id.equals(meta.value, ignoreCase = true)) {
                            single.customerUsage?.let { if (it.currentPointsPerCustomer_2 > 0.0) alreadyUsed = true }
                            matched = true
                        }
                    }
                }
                if (matched && !alreadyUsed) result.add(promotion)
            }
        }
        return result
    }
}
