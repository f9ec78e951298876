/*
 * A Gson-mapped, Parcelable promotion record whose nested restriction lists decide two derived
 * redemption counts. maxLimit and remainingRedemptions both read a KPI string from the A/B config
 * in AppPreferences and lowercase it. They then scan restrictions.earn, then promotion, then
 * customer, and return the value from the first entry whose lowercased kpi is a substring of that
 * string. If nothing matches or any step throws, each returns 1. isActive maps a boolean onto the
 * promotionStatus text.
 */
package com.cynovia.crm.common.model.response.promo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.response.coupon.StoreCriteria
import kotlinx.parcelize.Parcelize
import java.util.Locale

/**
 * Parcelize writes and reads only the constructor properties, so the getters below are recomputed
 * after unparcelling, never stored.
 */
@Parcelize
data class Promotion(

	@SerializedName("validTill")
	var validTill: Long? = null,

	@SerializedName("redeemableFrom")
	val redeemableFrom: Long? = null,

	@SerializedName("restrictions")
	var restrictions: Restrictions? = null,

	@SerializedName("earnedType")
	var earnedType: String? = null,

	@SerializedName("promotionId")
	var promotionId: String? = null,

	@SerializedName("promotionStatus")
	var promotionStatus: String? = null, //  ACTIVE INACTIVE

	@SerializedName("promotionName")
	var promotionName: String? = null,

	@SerializedName("customFieldValues")
	var customFieldValues: CustomFieldValues? = CustomFieldValues(),

	@SerializedName("unlockedDate")
	val unlockedDate: Long? = null,

    @SerializedName("applicationMode")
    val applicationMode: String? = null,

    @SerializedName("mileStoneId")
    var mileStoneId: Int? = null,

    @SerializedName("customerId")
    val customerId: Int? = null,

    @SerializedName("eventTime")
    val eventTime: Long? = null,

    @SerializedName("earnedStatus")
    var earnedStatus: String? = null,

    @SerializedName("earnedPromotionId")
    var earnedPromotionId: String? = null,

    @SerializedName("storeCriteria")
    var storeCriteria: StoreCriteria? = null,

    @SerializedName("targetGroupId")
    val targetGroupId: Int? = null,

    var activeTargetDetails: ActiveTargetDetails? = null,

    var rewardType: String? = null,
    var emptyType: String? = null,

    @SerializedName("hyperlink")
    var hyperlink: String? = null,

    @SerializedName("source")
    var source: String? = null,

) : Parcelable {

    // The KPI lookup is repeated on every read, so a change to the stored A/B config changes the
    // result without touching this object.
    val maxLimit: Int
        get() {
        try {
            // If the config data list is empty, get(0) throws, the catch swallows it and 1 is
            // returned; a null anywhere in the chain instead makes the value null, so no entry can
            // match.
            val kPromoRedeemKPI =
                AppPreferences.getInstance().abConfig.data?.get(0)?.abconfig?.data?.kPromoRedeemKPI?.lowercase(
                    Locale.getDefault()
                )
            restrictions?.earn?.let { earns ->
                if (earns.isNotEmpty())
                    for (earn in earns)
                        // The config value must contain the entry's kpi, not the reverse. For
                        // example, config "Redeem,Visit" becomes "redeem,visit", and an entry kpi
                        // "VISIT" becomes "visit", which matches; "visits" would not.
                        if (earn?.kpi?.let { kPromoRedeemKPI?.contains(it.lowercase(Locale.getDefault())) } == true)
                            return earn.intMaxLimit
            }
            // Promotion-level entries are consulted only when no earn entry matched, because a
            // match returns at once; the same holds for customer entries below.
            restrictions?.promotion?.let { promotions ->
                if (promotions.isNotEmpty())
                    for (promotion in promotions)
                        if (promotion?.kpi?.let {
                                kPromoRedeemKPI?.contains(it.lowercase(Locale.getDefault()))
                            } == true)
                            return promotion.intMaxLimit
            }
            restrictions?.customer?.let { customers ->
                if (customers.isNotEmpty())
                    for (customer in customers)
                        if (customer?.kpi?.let {
                                kPromoRedeemKPI?.contains(it.lowercase(Locale.getDefault()))
                            } == true)
                            return customer.intMaxLimit
            }
        } catch (e: Exception) {
            // fall back to the default limit
        }
        // The default also applies when restrictions is null or all three lists are empty.
        return 1
    }

    val remainingRedemptions: Int?
        get() {
        try {
            // The result is nullable here, so whatever intRemainingRedemptions holds for the first
            // match is passed through unchanged.
            val kPromoRedeemKPI =
                AppPreferences.getInstance().abConfig.data?.get(0)?.abconfig?.data?.kPromoRedeemKPI?.lowercase(
                    Locale.getDefault()
                )
            restrictions?.earn?.let { earns ->
                if (earns.isNotEmpty())
                    for (earn in earns)
                        if (earn?.kpi?.let {
                                // Unlike maxLimit, the entry kpi is trimmed before lowercasing, so
                                // " Visit " matches here but not in maxLimit.
                                kPromoRedeemKPI?.contains(
                                    it.trim().lowercase(Locale.getDefault())
                                )
                            } == true)
                            return earn.intRemainingRedemptions
            }
            restrictions?.promotion?.let { promotions ->
                if (promotions.isNotEmpty())
                    for (promotion in promotions)
                        if (promotion?.kpi?.let {
                                kPromoRedeemKPI?.contains(
                                    it.trim().lowercase(Locale.getDefault())
                                )
                            }
                            == true)
                            return promotion.intRemainingRedemptions
            }
            restrictions?.customer?.let { customers ->
                if (customers.isNotEmpty())
                    for (customer in customers)
                        if (customer?.kpi?.let {
                                kPromoRedeemKPI?.contains(
                                    it.trim().lowercase(Locale.getDefault())
                                )
                            }
                            == true)
                            return customer.intRemainingRedemptions
            }
        } catch (e: Exception) {
            // fall back to the default count
        }
        // The fallback is 1, the same as maxLimit's default, not null.
        return 1
    }

    // The status is compared case-insensitively, so "active" reads as true, while a null or any
    // other status reads as false; the setter always writes uppercase.
    var isActive: Boolean
        get() = promotionStatus?.equals("ACTIVE", true) == true
        set(active) {
            promotionStatus = if (active) "ACTIVE" else "INACTIVE"
        }
}
