/*
 * Draws the card screen's bottom footer: a white panel with rounded top corners and a shadow, a
 * row showing how many of the combined gifted and filtered promotions are active, and a QR button.
 * Both lists come from the view model's flows through collectAsState, so the footer recomposes
 * whenever either flow emits. A button click passes both lists and the callback to
 * MyCardShowQrClick.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.compose.ui.common.buttonstore.DefaultButton
import com.cynovia.crm.compose.ui.screens.mycard.MyCardViewModel

import theme.ThemeColors
import typography.AppTypography

@Composable
fun MyCardFooter(myCardViewModel: MyCardViewModel, onQRClicked: () -> Unit) {
    val context = LocalContext.current
    val promotions =
        myCardViewModel.filteredPromotionsFlow.collectAsState().value
    val giftedPromotions =
        myCardViewModel.giftPromotionsFlow.collectAsState().value

    // The shadow and the background use the same top-rounded shape so their outlines match, and
    // clip = false lets the shadow draw outside the panel's bounds.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 10.dp,
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                clip = false,
            )
            .background(
                color = Color.White,
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
            )
            .padding(top = 5.dp, bottom = 15.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Gifted promotions come first, then filtered ones; list concatenation keeps duplicates,
        // so an item in both lists is counted twice.
        val selectedGifts = giftedPromotions + promotions
        // The row appears when either list has items, even if none are active. For example, 2
        // gifted and 3 filtered items with 1 active show a count of 1; with no active items the
        // count is 0.
        if (selectedGifts.isNotEmpty()) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = "Check Icon",
                    modifier = Modifier
                        .size(22.dp)
                        .padding(end = 5.dp),
                    tint = Color(0xFF008557)
                )
                // Number of selected rewards that are active
                Text(
                    text = S4_2.p(
                        "sh_my_card_selected_rewards_count",
                        selectedGifts.count { it.isActive }
                    ),
                    color = ThemeColors.rewardsCountTextColor,
                    fontSize = 12.sp,
                    style = AppTypography.rewardsCountTextStyle
                )
            }
        } else {
            // Without the count row, this spacer keeps a gap above the button.
            Spacer(modifier = Modifier.height(10.dp))
        }

        // On each click the two lists are passed separately, as captured at this composition, and
        // the value MyCardShowQrClick returns is invoked at once.
        DefaultButton(
            S4_2.p("sh_generate_qr").uppercase(),
            Modifier.padding(horizontal = 16.dp),
            onButtonClick = { MyCardShowQrClick(promotions, giftedPromotions, onQRClicked)() },
        )
    }
}
