/*
 * Models one badge and derives its display values: reward lines, earn-by and valid-till text, an
 * active flag, a grayscale filter and an image URL chosen by progress. These getters read the
 * mutable progress and milestoneExpiry fields and the custom fields set through setCustomFields,
 * so those fields should be filled before the getters are read. Reading benefitsList also sets
 * isCartPromotionAvailable. Equality, hashing and text form cover only the constructor fields.
 */
package com.cynovia.crm.common.model.badges

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import com.cynovia.crm.common.helper.CachedPromotions
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.enums.PromotionsEnum
import com.cynovia.crm.common.helper.CommonUtils.oldDateformatWithComma
import com.cynovia.crm.common.helper.CommonUtils.dayMonthYearFormat
import com.cynovia.crm.common.helper.CommonUtils.isoDateFormat
import java.util.Date

/**
 * Times in expiresOn and earnExpiresOn are read as seconds since the epoch and multiplied by 1000
 * before becoming a Date.
 */
data class Badge(
    val badgeMetaId: String?,
    val badgeGroupName: String?,
    val name: String?,
    val description : String?,
    private val expiresOn: Long,
    var active : Boolean,
    var badgeStatus: String?,
    var earnStatus: String?,
    val earnExpiresOn: Float?,
    private val images: List<Image?>?,
    private var customFields: CustomField?,
    private val benefits: List<Benefit?>?,
    val earnDetails: EarnDetails?
){
    /**
     * Only ever set to true, and only by reading benefitsList when at least one promotion pair is
     * parsed.
     */
    var isCartPromotionAvailable: Boolean = false
    /**
     * Percent complete: 100 or more marks the bonus reward redeemed.
     */
    var progress: Int = 0
    var targetValue: String = "0"
    var targetAchievedValue: String = "0"
    /**
     * ISO date text; when non-empty it takes precedence over expiresOn in earnBy.
     */
    var milestoneExpiry: String = ""
    /**
     * Replaces any earlier custom fields; a null targetId becomes 0.
     */
    fun setCustomFields(badgeMeta: BadgeMeta) {
        customFields = CustomField("true", badgeMeta.targetId?.toInt() ?: 0, badgeMeta.bonusPoints, badgeMeta.PromotionName, badgeMeta.TnC)
    }
    /**
     * Builds a new list on every read: the bonus-points line first, if any, then one line per
     * parsed promotion in first-appearance order.
     */
    val benefitsList: List<BadgeRewards>
        get()  {
            val badgeRewardList = ArrayList<BadgeRewards>()

            if(!customFields?.bonusPoints.isNullOrEmpty()) {
                // The "###" placeholder in the text from S4_2.p is replaced by the bonus points
                // value.
                val title = S4_2.p("sh_bonus_points", null, 6).replace("###", customFields?.bonusPoints ?: "0")
                badgeRewardList.add(
                    BadgeRewards(
                        name = title,
                        promotionId = null,
                        isRedeemed = progress >= 100
                    )
                )
            }

            try {
                val promoList = CachedPromotions.forScreen(PromotionsEnum.BADGE_DETAILS)

                // promotionName holds "id:title" pairs separated by commas
                val promotionList = customFields?.PromotionName?.let { promotionName ->
                    promotionName.split(",").map { it.split(":") }
                        .filter { it.size == 2 }.associate { it[0] to it[1] }
                }
                // For "12:Gift,15:Voucher" this yields 12 to Gift and 15 to Voucher; pieces
                // without exactly one colon are dropped, and a repeated id keeps its last title.
                if (!promotionList.isNullOrEmpty()) {
                    // A pair counts as redeemed only when a cached promotion with the same id has
                    // zero redemptions left; no match means not redeemed.
                    promotionList.forEach { promotion ->
                        val promo = promoList.firstOrNull { it.promotionId == promotion.key }
                        badgeRewardList.add(
                            BadgeRewards(
                                name = promotion.value,
                                promotionId = promotion.key,
                                isRedeemed = promo?.remainingRedemptions == 0
                            )
                        )
                        isCartPromotionAvailable = true
                    }
                }
            } catch (e: Exception) {
            }

            return badgeRewardList
        }
    val earnBy: String
        get() {
            // With no milestone expiry the expiresOn seconds are used; otherwise the ISO text is
            // reformatted, and text that fails to parse is shown as it is.
            val date = if (milestoneExpiry.isEmpty()) {
               dayMonthYearFormat.format(Date(expiresOn * 1000))
            } else {
                try {
                    dayMonthYearFormat.format(isoDateFormat.parse(milestoneExpiry))
                } catch (e: Exception) {
                    milestoneExpiry
                }
            }
            return S4_2.p("sh_earn_by", null, 6).replace("###", date)
        }
    /**
     * Badges that differ only in progress, target values, milestoneExpiry or
     * isCartPromotionAvailable are equal.
     */
    override fun  equals(other: Any?):Boolean{
        if (this === other) return true
        if (other !is Badge) return false
        if (badgeMetaId != other.badgeMetaId) return false
        if (badgeGroupName != other.badgeGroupName) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (expiresOn != other.expiresOn) return false
        if (active != other.active) return false
        if (badgeStatus != other.badgeStatus) return false
        if (earnStatus != other.earnStatus) return false
        if (earnExpiresOn != other.earnExpiresOn) return false
        if (images != other.images) return false
        if (customFields != other.customFields) return false
        if (benefits != other.benefits) return false
        if (earnDetails != other.earnDetails) return false

        return true
    }
    /**
     * Folds each constructor field in with a multiply by 31; null fields contribute 0, keeping the
     * hash consistent with equals.
     */
    override fun  hashCode():Int {
        var result = (badgeMetaId?.hashCode() ?: 0) * 31
        result = (result + badgeGroupName.hashCode() ) * 31
        result = (result + name.hashCode() ) * 31
        result = (result + description.hashCode() ) * 31
        result = (result + expiresOn.hashCode() ) * 31
        result = (result + (if (active) 1 else 0) ) * 31
        result = (result + badgeStatus.hashCode() ) * 31
        result = (result + earnStatus.hashCode() ) * 31
        result = (result + earnExpiresOn.hashCode() ) * 31
        result = (result + images.hashCode() ) * 31
        result = (result + customFields.hashCode() ) * 31
        result = (result + benefits.hashCode() ) * 31
        return result + earnDetails.hashCode()
    }
    override fun  toString():String{
        return "Badge(badgeMetaId=$badgeMetaId, badgeGroupName=$badgeGroupName, name=$name, description=$description, expiresOn=$expiresOn, active=$active, badgeStatus=$badgeStatus, earnStatus=$earnStatus, earnExpiresOn=$earnExpiresOn, images=$images, customFields=$customFields, benefits=$benefits, earnDetails=$earnDetails)"
    }
    // Without an earn expiry the stored flag decides; otherwise the badge is active
    // while its earn status (or a matching earn entry) is set and not EXPIRED.
    fun getActive(earnExpiredOn:Float):Boolean{
        if (earnExpiredOn == 0f) {
            return active
        }
        // Example: with earnExpiredOn 5.0 and no own status, an earn entry with expiry 5.0 and any
        // non-empty status other than EXPIRED makes the badge active; entries with another expiry
        // are ignored.
        if (earnStatus.isNullOrEmpty()) {
            earnDetails?.earns?.let { earnList ->
                if (earnList.isNotEmpty()) {
                    earnList.forEach { earn ->
                        if (earn?.earnExpiresOn == earnExpiredOn && earn.earnStatus.isNotEmpty() && earn.earnStatus != "EXPIRED") return true
                    }
                }
            }
            return false
        } else {
            if (!earnStatus.isNullOrEmpty() && earnStatus != "EXPIRED") {
                return true
            }
            return false
        }
    }
    /**
     * Passes 0 when earnExpiresOn is null, so the stored active flag decides.
     */
    val isActive: Boolean
        get() = getActive(earnExpiresOn ?: 0f)
    val validTill: String
        get() {
            // The float seconds are truncated to a Long; null gives time zero.
            val date = oldDateformatWithComma.format(Date((earnExpiresOn?.toLong() ?: 0L) * 1000))
            return S4_2.p("sh_valid_till", null, 6).replace("###", date)
        }
    /**
     * A new filter per read: full colour when active, saturation 0 (grayscale) when not.
     */
    val filter : ColorMatrixColorFilter
    get() {
        val matrix = ColorMatrix()
        if (!isActive) {
            matrix.setSaturation(0.toFloat());
        }
        return ColorMatrixColorFilter(matrix)
    }
    val image : String
        get() {
            // Progress 0 picks UN_EARNED, 1 to 99 IN_PROGRESS, and any other value, such as 100,
            // EARNED; for example 42 picks IN_PROGRESS.
            val type: BadgeType = when (progress) {
                0 -> {
                    BadgeType.UN_EARNED
                }
                in 1..99 -> {
                    BadgeType.IN_PROGRESS
                }
                else -> {
                    BadgeType.EARNED
                }
            }
            // The first image tagged with that type supplies the URL; no match or no images yields
            // an empty string.
            images?.firstOrNull { it?.tag == type }.run {
                return this?.url.orEmpty()
            }
        }
    val targetGroupId: Int
        get() = customFields?.targetgroupid ?: 0

    val termsAndConditions: String?
        get() = customFields?.TnC
}
