/*
 * Renders the reward screens' card items with Jetpack Compose: badges, catalogue rewards, member
 * benefits, offers and partner coupons. Catalogue, offer and partner cards all go through
 * CommonLayout, which is a full-width clickable box holding a card and, when a tag is present, a
 * ribbon. Offer and member-benefit cards call ShowTracker, which picks between an optional date
 * row (TrackerDateRange then DateLayout), a remaining-amount message (TrackerInfo), and a slider
 * or step progress bar. The tracker code picks its subtype lists from config data: the "nfr" lists
 * when the tracker type is "nfr", the fuel lists otherwise. Most cards fill a string map keyed by
 * a FirebaseEvent's paramKeys and pass it to their click handler.
 */
package com.cynovia.crm.compose.ui.screens.reward.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.FontIds
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.badges.Badge
import com.cynovia.crm.common.model.response.config.ConfigData
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList
import com.cynovia.crm.common.model.response.partneroffers.CouponsItem
import com.cynovia.crm.common.model.response.promo.Promotion
import com.cynovia.crm.compose.ui.common.custom.ComposeStepProgress
import com.cynovia.crm.compose.ui.common.custom.CustomLinearProgress
import com.cynovia.crm.compose.ui.common.func.formatQuantity
import com.cynovia.crm.compose.ui.enums.Tabs
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel
import config.CountryUtils
import crash.CrashReporter
import java.text.ParseException
import java.util.Date
import java.util.Locale
import theme.ThemeColors

@Composable
fun BadgeCardItem(badge: Badge) {
    val context = LocalContext.current
    // badgeCardItemOnClick returns a function, and that function is invoked on each click; the
    // badge and context are captured when the card is composed.
    val onClick: () -> Unit = {
        badgeCardItemOnClick(badge, context)()
    }
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 10.dp),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = ThemeColors.CardPrimaryBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        // badgeCardItemContent returns a function taking the Card's ColumnScope, and this applies
        // it to that receiver.
        badgeCardItemContent(badge)(this)
    }
}

@Composable
fun CatalogueCardItem(card: RewardList, selectedTab: Tabs, viewModel: MyRewardsViewModel) {
    val context = LocalContext.current
    // The map is rebuilt on every composition and captured by onClick, so a click always sends the
    // card's current title, id, points and tag. The four entries go by position in the event's
    // paramKeys, so that list needs at least four keys.
    val map = HashMap<String, String>()
    val event = FirebaseEvent.GiftCatalogTileClick
    map[event.paramKeys[0]] = card.title ?: ""
    map[event.paramKeys[1]] = card.id.toString()
    map[event.paramKeys[2]] = card.intouchPoints.toString()
    map[event.paramKeys[3]] = card.customFields?.tag ?: ""
    val onClick: () -> Unit = {
        CatalogueCardItemOnClick(map, context, card, viewModel)()
    }
    // The custom-field thumbnail is used first, and the card's own thumbnailUrl is used only when
    // it is null.
    val thumbnailUrl1 = card.customFields?.thumbnailUrl1 ?: card.thumbnailUrl
    CommonLayout(
        imageUrl = thumbnailUrl1,
        tag = card.customFields?.tag,
        onClick = onClick,
    ) {
        Column(modifier = Modifier.padding(8.dp)) {
            Text(text = card.title ?: "", fontWeight = FontWeight.W700)
            Text(text = card.intouchPoints.toString())
        }
    }
}

/**
 * The caller's modifier goes to the inner Card, not the clickable Box, so the whole box width
 * stays the click target whatever the caller passes.
 */
@Composable
fun CommonLayout(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    tag: String?,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        val elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        Card(
            modifier = modifier.fillMaxWidth().padding(vertical = 8.dp),
            shape = RoundedCornerShape(4.dp),
            elevation = elevation,
        ) {
            // A null imageUrl is passed on as an empty string. CommonLayoutCardContent returns a
            // function, which is applied to the Card's ColumnScope.
            CommonLayoutCardContent(imageUrl ?: "", content)(this)
        }
        // Ribbon with the tag in the top end corner
        if (!tag.isNullOrEmpty()) {
            // The ribbon is drawn after the Card inside the same Box, so it sits on top of it,
            // aligned to the top end and moved 16dp inward.
            Text(
                text = tag,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = (-16).dp)
                    .background(ThemeColors.BrandPrimary, RoundedCornerShape(12.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = ThemeColors.CardPrimaryBackground,
                fontSize = 10.sp,
                fontWeight = FontWeight.W700,
            )
        }
    }
}

@Composable
fun DateLayout(
    modifier: Modifier = Modifier,
    promotion: Promotion? = null,
    displayStartDate: String,
    displayEndDate: String,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(start = 8.dp, top = 8.dp, bottom = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Subtype lists come from the first entry of the country data list, not from the stored
        // config response that ShowTracker reads.
        val list = CountryUtils.getCountryDataList()
        val data = list?.get(0)?.abconfig?.data
        val trackerType = promotion?.customFieldValues?.trackerType?.lowercase(Locale.ROOT)
        val targetType = promotion?.activeTargetDetails?.targetType?.lowercase(Locale.ROOT)
        val sliderSubtypes = if (trackerType.equals("nfr", false)) {
            data!!.fetchkNFRSliderSubtypes()
        } else {
            data!!.fetchkFuelSliderSubtypes()
        }
        val targetAchievedValue = promotion?.activeTargetDetails?.targetAchievedValue ?: 0.0
        val targetValue = promotion?.activeTargetDetails?.targetValue ?: 0.0
        val targetAchievedValue2 = promotion?.activeTargetDetails?.targetAchievedValue ?: 0.0
        val targetValue2 = promotion?.activeTargetDetails?.targetValue ?: 0.0
        // The achieved value shown never exceeds the target
        val displayedValue = if (targetAchievedValue2 >= targetValue2) targetValue2 else targetAchievedValue2
        // The date row takes all remaining width, which pushes the optional ratio text to the
        // row's end.
        Row(modifier = Modifier.weight(1f)) {
            Icon(
                painter = painterResource(DrawableIds.ic_calendar_blue),
                contentDescription = "Calendar",
                modifier = Modifier.size(13.dp),
                tint = colorResource(ColorIds.header_title_color),
            )
            Text(
                text = "$displayStartDate - $displayEndDate",
                modifier = Modifier.padding(start = 5.dp),
                style = TextStyle(
                    color = ThemeColors.TextPrimary,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(FontIds.sf_pro_text_regular)),
                ),
            )
        }
        // The ratio appears only for fixed calendar windows whose target is met, so displayedValue
        // then equals targetValue. For example, achieved 12 and target 10 show "10/10" after
        // formatQuantity. A promotion left at null skips the ratio, because a null evaluation type
        // never equals the string.
        if (promotion?.activeTargetDetails?.targetEvaluationType.equals("FIXED_CALENDAR_WINDOW", false) &&
            targetAchievedValue >= targetValue
        ) {
            Text(
                text = formatQuantity(displayedValue, trackerType, targetType, sliderSubtypes) + "/" +
                    formatQuantity(targetValue, trackerType, targetType, sliderSubtypes),
                modifier = Modifier.padding(end = 8.dp),
                color = ThemeColors.Green,
                fontSize = 12.sp,
                fontWeight = FontWeight.W700,
            )
        }
    }
}

@Composable
fun MemberBenefitsCard(modifier: Modifier = Modifier, promotion: Promotion) {
    val context = LocalContext.current
    val map = HashMap<String, String>()
    val event = FirebaseEvent.OfferTabOfferClick
    map[event.paramKeys[0]] = promotion.promotionName ?: ""
    // The second parameter is a fixed section key passed through S4_2.p, so every member-benefit
    // click reports the same value there.
    map[event.paramKeys[1]] = S4_2.p("sh_your_member_benefits", null, 6)
    map[event.paramKeys[2]] = promotion.customFieldValues?.tag ?: ""
    val onClick: () -> Unit = {
        MemberBenefitsCardOnClick(map, context, promotion)()
    }
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().padding(top = 16.dp, bottom = 6.dp),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = ThemeColors.CardPrimaryBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Column(modifier = Modifier.padding(8.dp)) {
            Text(text = promotion.promotionName ?: "", fontWeight = FontWeight.W700)
            ShowTracker(promotion)
        }
    }
}

@Composable
fun OffersCardItem(promotion: Promotion, title: Int, onItemClick: (() -> Unit)? = null) {
    val context = LocalContext.current
    val map = HashMap<String, String>()
    val event = FirebaseEvent.OfferTabOfferClick
    // Unlike the other cards, the first parameter here is the customer's userId, not the promotion
    // name. A title of 0 selects the in-progress key for the second parameter, and any other value
    // selects the other key.
    map[event.paramKeys[0]] = AppPreferences.getCustomer().userId ?: ""
    map[event.paramKeys[1]] = S4_2.p(if (title == 0) "sh_offers_in_progress" else "sh_my_shell_offer", null, 6)
    map[event.paramKeys[2]] = promotion.customFieldValues?.tag ?: ""
    val onClick: () -> Unit = {
        OffersCardItemOnClick(map, context, promotion)()
    }
    // remember has no key, so the label is worked out from isActive only on first composition and
    // later isActive changes do not reset it. The state object is handed to
    // OffersCardItemButtonClick below.
    val actionLabel = remember { mutableStateOf(getActionLabel(promotion.isActive)) }
    // The image falls back from thumbnailUrl1 to standardImage1. If both are null, CommonLayout
    // receives null and passes on an empty string.
    val thumbnailUrl1 = promotion.customFieldValues?.thumbnailUrl1 ?: promotion.customFieldValues?.standardImage1
    CommonLayout(
        imageUrl = thumbnailUrl1,
        tag = promotion.customFieldValues?.tag,
        onClick = onClick,
    ) {
        Column(modifier = Modifier.padding(8.dp)) {
            Text(text = promotion.promotionName ?: "", fontWeight = FontWeight.W700)
            ShowTracker(promotion)
            Text(
                text = actionLabel.value,
                modifier = Modifier.clickable(onClick = OffersCardItemButtonClick(map, promotion, onItemClick, OffersCardItemShellNavigatorClick(context, CountryUtils.getCountryInformation()), context, actionLabel)),
                fontWeight = FontWeight.W700,
            )
        }
    }
}

@Composable
fun PartnersCardItem(coupon: CouponsItem) {
    val context = LocalContext.current
    var offerName: String? = null
    var tag: String? = null
    var thumbnailUrl: String? = null
    val customProperty = coupon.customProperty
    if (customProperty != null) {
        // Properties are matched by name, and a later property with the same name overwrites an
        // earlier one. Null items or unknown names match no branch and are skipped.
        for (item in customProperty) {
            when (item?.name) {
                "tag" -> tag = item?.value
                "thumbnailUrl1" -> thumbnailUrl = item?.value
                "offerName" -> offerName = item?.value
            }
        }
    }
    val map = HashMap<String, String>()
    val event = FirebaseEvent.OfferTabOfferClick
    map[event.paramKeys[0]] = coupon.description ?: ""
    map[event.paramKeys[1]] = S4_2.p("sh_partner_offers", null, 6)
    map[event.paramKeys[2]] = tag ?: ""
    val onClick: () -> Unit = {
        PartnersCardItemOnClick(map, PartnersCardItemOnClick1(context, coupon))()
    }
    CommonLayout(
        imageUrl = thumbnailUrl,
        tag = tag,
        onClick = { onClick() },
    ) {
        Text(
            text = offerName ?: "",
            modifier = Modifier.padding(8.dp),
            fontWeight = FontWeight.W700,
        )
    }
}

@Composable
fun ShowTracker(promotion: Promotion?) {
    val purpose = promotion?.customFieldValues?.purpose
    // The tracker appears only when purpose contains "milestone" in any case. Otherwise an 8dp
    // spacer keeps the card's height.
    if (promotion != null && purpose != null && purpose.lowercase(Locale.getDefault()).contains("milestone")) {
        // A null earnedType gives null here, and null passes the != true check below, so it is
        // treated as not single-activity earn.
        val isSingleActivityEarn = promotion.earnedType?.contains("SINGLE_ACTIVITY_EARN")
        if (isSingleActivityEarn != true && promotion.activeTargetDetails != null) {
            val periodStartDate = promotion.activeTargetDetails?.periodStartDate
            val periodEndDate = promotion.activeTargetDetails?.periodEndDate
            if (!periodStartDate.isNullOrEmpty() && !periodEndDate.isNullOrEmpty()) {
                TrackerDateRange(promotion)
            }
            // The subtype lists here come from the first data entry of the stored config response.
            // The same ConfigData object is passed on to TrackerInfo.
            val configData = AppPreferences.getInstance().getConfigResponse().data?.get(0)?.abconfig?.data
            val trackerType = promotion.customFieldValues?.trackerType?.lowercase(Locale.ROOT)
            val targetType = promotion.activeTargetDetails?.targetType?.lowercase(Locale.ROOT)
            val sliderSubtypes = if (trackerType.equals("nfr", false)) {
                configData!!.fetchkNFRSliderSubtypes()
            } else {
                configData!!.fetchkFuelSliderSubtypes()
            }
            val targetAchievedValue = promotion.activeTargetDetails?.targetAchievedValue ?: 0.0
            val targetValue = promotion.activeTargetDetails?.targetValue ?: 0.0
            val targetAchievedValue2 = promotion.activeTargetDetails?.targetAchievedValue ?: 0.0
            val targetValue2 = promotion.activeTargetDetails?.targetValue ?: 0.0
            // TrackerInfo is shown unless targetProgress is exactly 0.0 (a null progress still
            // shows it). It is also hidden for a period-agnostic window whose achieved value has
            // reached the target.
            if (promotion.activeTargetDetails != null &&
                promotion.activeTargetDetails?.targetProgress != 0.0 &&
                (!promotion.activeTargetDetails?.targetEvaluationType.equals("PERIOD_AGNOSTIC_WINDOW", false) ||
                    !(targetAchievedValue >= targetValue))
            ) {
                TrackerInfo(promotion, configData)
            }
            // contains works on a String here, so this is a substring check of the lowercased
            // target type against the slider subtype text.
            if (targetType != null && sliderSubtypes.contains(targetType)) {
                // Progress is a percentage, for example 3 achieved of 400 gives 0.75, which the
                // next line raises to 1.0 so the bar stays visible.
                val progress = targetAchievedValue2 / targetValue2 * 100
                // Any progress above zero is shown as at least 1%
                val displayedProgress = if (progress > 0.0 && progress < 1.0) 1.0 else progress
                CustomLinearProgress(displayedProgress.toFloat(), height = 8.dp, marginStart = 0.dp, marginEnd = 8.dp, marginTop = 5.dp, marginBottom = 8.dp)
            } else {
                // Fractions are dropped by toInt, for example 2.7 achieved gives step 2. Targets
                // above 10 are drawn as 10 steps, so a target of 25 shows 10 steps while
                // currentStep can still exceed 10.
                val currentStep = targetAchievedValue.toInt()
                val stepCount = if (targetValue > 10.0) 10 else targetValue.toInt()
                ComposeStepProgress(
                    currentStep,
                    stepCount,
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, top = 5.dp, end = 8.dp, bottom = 8.dp)
                        .height(16.dp),
                )
            }
        } else {
            Spacer(modifier = Modifier.height(8.dp))
        }
    } else {
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
fun TrackerDateRange(promotion: Promotion) {
    // Both dates start at the current time, so if parsing fails they keep that value and the
    // fallback branch below compares two near-equal instants.
    var startDate: Date? = Date()
    var endDate: Date? = Date()
    var displayStartDate = ""
    var displayEndDate = ""
    try {
        val isoDateFormat = CommonUtils.isoDateFormat
        startDate = isoDateFormat.parse(promotion.activeTargetDetails?.periodStartDate)
        endDate = isoDateFormat.parse(promotion.activeTargetDetails?.periodEndDate)
        // Both display strings are set only after both dates parse. A ParseException on either
        // date is recorded and leaves both strings empty.
        displayStartDate = CommonUtils.englishDateFormat.format(startDate)
        displayEndDate = CommonUtils.englishDateFormat1.format(endDate)
    } catch (e: ParseException) {
        CrashReporter.getInstance().recordException(e)
    }
    // Only fixed calendar windows pass the promotion to DateLayout, which is what enables its
    // achieved/target ratio. Period-agnostic windows show no dates. Any other type shows plain
    // dates, and only when the end is after the start.
    if (promotion.activeTargetDetails?.targetEvaluationType.equals("FIXED_CALENDAR_WINDOW", false)) {
        DateLayout(promotion = promotion, displayStartDate = displayStartDate, displayEndDate = displayEndDate)
    } else if (promotion.activeTargetDetails?.targetEvaluationType.equals("PERIOD_AGNOSTIC_WINDOW", false)) {
        return
    } else {
        if (endDate != null && endDate.after(startDate)) {
            DateLayout(displayStartDate = displayStartDate, displayEndDate = displayEndDate)
        }
    }
}

@Composable
fun TrackerInfo(selectedPromotion: Promotion, abConfig: ConfigData) {
    val countryInformation = CountryUtils.getCountryInformation()
    val trackerType = selectedPromotion.customFieldValues?.trackerType?.lowercase(Locale.ROOT)
    val targetType = selectedPromotion.activeTargetDetails?.targetType?.lowercase(Locale.ROOT)
    val intSubtypes: String
    val sliderSubtypes: String
    if (trackerType.equals("nfr", false)) {
        intSubtypes = abConfig.fetchkNFRIntSubtypes()
        sliderSubtypes = abConfig.fetchkNFRSliderSubtypes()
    } else {
        intSubtypes = abConfig.fetchkFuelIntSubtypes()
        sliderSubtypes = abConfig.fetchkFuelSliderSubtypes()
    }
    val targetAchievedValue = selectedPromotion.activeTargetDetails?.targetAchievedValue ?: 0.0
    val targetValue = selectedPromotion.activeTargetDetails?.targetValue ?: 0.0
    // remainingCount and remainingAmount are the same difference worked out twice. remainingAmount
    // is a var because the sales branch clamps it to zero in place.
    val remainingCount = targetValue - targetAchievedValue
    val achievedValue = selectedPromotion.activeTargetDetails?.targetAchievedValue ?: 0.0
    val maxValue = selectedPromotion.activeTargetDetails?.targetValue ?: 0.0
    var remainingAmount = maxValue - achievedValue
    Row(modifier = Modifier.fillMaxWidth()) {
        // The title key joins the lowercased tracker and target types, for example "nfr" and
        // "visits" give "sh_tr_title_nfr_visits". A null type is joined in as the text "null".
        val titleKey = "sh_tr_title_" + trackerType + "_" + targetType
        var title = S4_2.p(titleKey, null, 6)
        // Plural title when more than one unit is left, if such a text exists
        if (remainingCount > 1.0 || remainingAmount > 1.0) {
            // The "_p" result replaces the title only when it differs from the key string itself.
            val pluralTitle = S4_2.p(titleKey + "_p", null, 6)
            if (pluralTitle != titleKey + "_p") {
                title = pluralTitle
            }
        }
        // For Indonesia, sales and gross-sales targets take their own path through formatAmount,
        // while the other target types use the same integer or two-decimal formatting as the other
        // countries.
        val message: String? = if (countryInformation.countryname.equals("indonesia", true)) {
            if (!targetType.equals("Sales", true) && !targetType.equals("GROSS_SALES", true)) {
                if (targetType != null && intSubtypes.contains(targetType)) {
                    // For integer subtypes "###" becomes %d and a negative remainder is clamped to
                    // 0. For example, target 5 with 3 achieved prints 2, and 6 achieved prints 0.
                    String.format(
                        title.replace("###", "%d", false),
                        (if (0.0 > remainingCount) 0.0 else remainingCount).toInt(),
                    )
                } else {
                    String.format(
                        title.replace("###", "%.2f", false),
                        if (0.0 > remainingAmount) 0.0 else remainingAmount,
                    )
                }
            } else {
                val pattern = title.replace("###", "%.2f", false)
                if (0.0 > remainingAmount) {
                    remainingAmount = 0.0
                }
                // String.format uses the default locale both here and in the search string below,
                // so the two-decimal text being replaced is written the same way in both.
                val text = String.format(pattern, remainingAmount)
                // The two-decimal text of remainingAmount found in the formatted message is swapped
                // for formatAmount's result. A null from formatAmount leaves no message, and only
                // the quantity is shown.
                val formattedAmount = CommonUtils.formatAmount(remainingAmount)
                if (formattedAmount != null) {
                    text.replace(String.format("%.2f", remainingAmount), formattedAmount, false)
                } else {
                    null
                }
            }
        } else if (targetType != null && intSubtypes.contains(targetType)) {
            String.format(
                title.replace("###", "%d", false),
                (if (0.0 > remainingCount) 0.0 else remainingCount).toInt(),
            )
        } else {
            String.format(
                title.replace("###", "%.2f", false),
                if (0.0 > remainingAmount) 0.0 else remainingAmount,
            )
        }
        if (message != null) {
            Text(
                text = message,
                modifier = Modifier.weight(1f).padding(horizontal = 8.dp, vertical = 5.dp),
                color = ThemeColors.Green,
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
            )
        }
        // The left side is capped at the target, so 12 of 10 shows as "10/10". The right side is
        // always the full target, passed through formatQuantity with the slider subtypes.
        Text(
            text = formatQuantity(
                if (achievedValue > maxValue) maxValue else achievedValue,
                trackerType,
                targetType,
                sliderSubtypes,
            ) + "/" + formatQuantity(targetValue, trackerType, targetType, sliderSubtypes),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp),
            color = ThemeColors.Green,
            fontSize = 12.sp,
            fontWeight = FontWeight.W700,
        )
    }
}

/**
 * Walks the ContextWrapper chain down through baseContext until it reaches an Activity, and
 * returns null when the chain ends at a context that is neither. Activity is itself a
 * ContextWrapper, so the Activity check has to come first.
 */
fun Context.findActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

/**
 * Returns the text for the "sh_qr_code" key when active and for "sh_activate" otherwise.
 * OffersCardItem uses it only for the initial action label.
 */
fun getActionLabel(isActive: Boolean): String {
    return if (isActive) {
        S4_2.p("sh_qr_code", null, 6)
    } else {
        S4_2.p("sh_activate", null, 6)
    }
}
