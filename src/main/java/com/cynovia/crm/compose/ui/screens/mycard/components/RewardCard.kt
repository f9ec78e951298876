/*
 * Shows one promotion as a bordered white card that reports taps with its ids, holding a bold
 * name, an expiry line and a checkbox. The expiry line counts whole days from now to validTill,
 * picks one of three labels, and marks near dates as urgent with another color and a dot. The
 * checkbox keeps no state of its own: it mirrors isActive, so it changes only when the caller
 * passes a new value.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CommonUtils
import app.resources.DrawableIds
import typography.AppTypography
import theme.AppColors

/**
 * Draws nothing for a null date or when no label could be built; otherwise one centered row, led
 * by a dot when urgent.
 */
@Composable
fun PromotionExpiryText(expiryDate: Long?) {
    if (expiryDate == null) return
    val expiryHighlightDays = AppPreferences.getInstance().configData.expiryHighlightDays

    // Kept until expiryDate changes, so the day count and expiryHighlightDays are taken at that
    // first composition. Any exception, such as a null formatted date at the !! below, yields null
    // text and therefore no row.
    val expiryInfo = remember(expiryDate) {
        try {
            val currentTime = System.currentTimeMillis()
            val dayInMillis = 24 * 60 * 60 * 1000L
            val expiryHighlightMillis = expiryDate
            // Integer division truncates toward zero: 2.5 days ahead gives 2, and anything less
            // than a day either side of now gives 0, the same-day label. A date a day or more past
            // gives a negative value and falls to the formatted-date branch.
            val daysDifference = ((expiryHighlightMillis - currentTime) / dayInMillis).toInt()
            when {
                daysDifference == 0 -> S4_2.p("sh_my_card_expires_today", null, 6) to true
                // With expiryHighlightDays 3, dates 1 to 3 whole days ahead are urgent; a value
                // below 1 empties this range, leaving only same-day dates urgent.
                daysDifference in 1..expiryHighlightDays -> S4_2.p("sh_my_card_expires_in_label", daysDifference.toString(), 4) to true
                else -> {
                    val formatted = CommonUtils.formatTimestampIst(expiryDate.toString())
                    S4_2.p("sh_my_card_expires_label", formatted!!, 4) to false
                }
            }
        } catch (_: Exception) {
            null to false
        }
    }

    val expiryText = expiryInfo?.first
    val isUrgent = expiryInfo?.second ?: false

    val expiryTextColor = remember(isUrgent) {
        if (isUrgent) Color(0xFFD54410) else Color(0xFF757575)
    }

    if (expiryText != null) {
        Row(
            modifier = Modifier.padding(top = 4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isUrgent) {
                Image(
                    painter = painterResource(DrawableIds.red_ellipse),
                    contentDescription = null,
                    modifier = Modifier
                        .size(12.dp)
                        .padding(end = 4.dp)
                )
            }
            Text(
                text = expiryText,
                color = expiryTextColor,
                style = AppTypography.expiryLabel,
                fontSize = 10.sp
            )
        }
    }
}

/**
 * Draws the card frame and hands its content to RewardCardContent; a tap anywhere goes through
 * RewardCardClickLambda with the promotion and earned ids.
 */
@Composable
fun RewardCard(
    promotionId: String?,
    promotionName: String?,
    validTill: Long?,
    isActive: Boolean,
    rewardToggled: (String) -> Unit,
    onRewardClick: (String) -> Unit,
    earnedPromotionId: String?,
    isGiftReward: Boolean = false
) {
    val context = LocalContext.current
    val borderColor = Color.LightGray
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .clickable(onClick = RewardCardClickLambda(onRewardClick, promotionId, earnedPromotionId)),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        ),
        border = BorderStroke(1.dp, borderColor),
    ) {
        // Arguments are positional and promotionId and earnedPromotionId are both String?, so
        // reordering either parameter list would swap them without a compile error.
        RewardCardContent(
            isActive,
            promotionName,
            isGiftReward,
            rewardToggled,
            promotionId,
            earnedPromotionId,
            validTill
        )
    }
}

/**
 * The row inside a reward card: name in bold with the expiry line below it, and the checkbox that
 * selects the reward (its change is logged and reported by RewardCardToggleLambda).
 */
@Composable
fun RewardCardContent(
    isActive: Boolean,
    promotionName: String?,
    isGiftReward: Boolean,
    rewardToggled: (String) -> Unit,
    promotionId: String?,
    earnedPromotionId: String?,
    validTill: Long?
) {
    Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The weight takes all width left after the checkbox, keeping the checkbox at the row's
        // end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = promotionName ?: "",
                color = AppColors.textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight(700)
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                PromotionExpiryText(validTill)
            }
        }
        // Rebuilt only when one of these inputs changes, so Checkbox gets the same handler across
        // other recompositions.
        val onCheckedChange = remember(promotionName, isGiftReward, rewardToggled, promotionId, earnedPromotionId) {
            RewardCardToggleLambda(promotionName, isGiftReward, rewardToggled, promotionId, earnedPromotionId)
        }
        Checkbox(
            checked = isActive,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.size(24.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = AppColors.checkedColor,
                uncheckedColor = AppColors.uncheckedColor,
                checkmarkColor = Color.White
            )
        )
    }
}
