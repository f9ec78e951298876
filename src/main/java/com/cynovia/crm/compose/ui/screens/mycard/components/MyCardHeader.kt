/*
 * Builds the Compose pieces of a card screen that reads its data from MyCardViewModel.
 * MyCardHeader collects the view model's two promotion flows and hands their current lists, the
 * view model and a config flag to MyCardHeaderCardContent inside a rounded card. EmptyView lays
 * out a clickable title row, optional view-model text, optional BonusLink details and a second
 * card. The same fetchKBonusLinkEnabled config flag, read through AppPreferences, decides whether
 * BonusLinkCardInfo shows a card number stored in shared preferences. MyCardBottomSheet hosts
 * MyCardBottomSheetContent in a modal sheet whose look comes entirely from that content.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.compose.ui.screens.mycard.MyCardViewModel

import theme.ThemeColors
import app.resources.DrawableIds
import typography.AppTypography

@Composable
fun BonusLinkCardInfo(
    viewmodel: MyCardViewModel
) {
    val digitalCardResponse =
        viewmodel.digitalCardStateFlow.collectAsState().value
    // This call comes before AppPreferences.prefs is read on the next line.
    AppPreferences.getInstance()
    // If no "bonus_card_num" key is stored, the "" default is used.
    val bonusLinkCardNumber =
        AppPreferences.prefs.getString("bonus_card_num", "")

    // The 22dp-high icon is drawn 3dp to the left of its slot, so it lines up with the text edge
    // below.
    Image(
        painter = painterResource(DrawableIds.ic_bl_blue),
        contentDescription = "BonusLink Icon",
        modifier = Modifier
            .height(22.dp)
            .offset(x = (-3).dp, y = 0.dp)
    )

    // Gap between BonusLink icon and card number
    Spacer(modifier = Modifier.height(3.dp))

    // BonusLink Card Number, split into groups of four characters
    val bonusLinkCardNumberMasked = bonusLinkCardNumber?.replace(Regex("...."), "\$0 ").toString()

    // The masking regex adds a space after each full group of four, so "1234567890123456" becomes
    // "1234 5678 9012 3456 " with a trailing space, and a short tail stays unspaced, as in
    // "123456" becoming "1234 56". A null number would reach this call as the text "null" through
    // toString. Because offset does not change layout, the 3dp spacer minus this 4dp lift leaves
    // the text 1dp over the icon's bottom edge.
    Text(
        text = S4_2.p("sh_bonus_link_card_number", bonusLinkCardNumberMasked),
        modifier = Modifier.offset(y = (-4).dp),
        style = AppTypography.body
    )
}
@Composable
fun EmptyView(viewmodel: MyCardViewModel, onClick: () -> Unit = {}) {
    // The flag is read again on every recomposition, so a config change shows up on the next
    // redraw.
    val fetchKBonusLinkEnabled = AppPreferences.getInstance().getConfigData().fetchKBonusLinkEnabled()
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Card header row and Title
        Row(
            modifier = Modifier.clickable(onClick = onClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The icon and title form one clickable row, so a tap on either runs onClick, which
            // defaults to doing nothing.
            Image(
                painter = painterResource(DrawableIds.ic_more_info),
                contentDescription = "Empty Rewards Icon",
                modifier = Modifier.size(20.dp)
            )

            Text(
                text = S4_2.p("sh_my_card_empty_title"),
                modifier = Modifier.padding(start = 8.dp), fontSize = 14.sp,
                style = AppTypography.body
            )
        }
        // When the text is empty, both the Text and its 6dp top padding are left out.
        if (viewmodel.emptyViewText.isNotEmpty()) {
            Text(
                text = viewmodel.emptyViewText,
                modifier = Modifier.padding(top = 6.dp),
                style = AppTypography.body.copy(
                    fontWeight = FontWeight.Black,
                    lineHeight = 20.sp,
                    letterSpacing = 0.0025.sp
                )
            )
        }
        // Gap before the BonusLink card info
        Spacer(modifier = Modifier.height(3.dp))
        // BonusLink details appear only while the config flag is true.
        if(fetchKBonusLinkEnabled)
            BonusLinkCardInfo(viewmodel)
        val c = ThemeColors.emptyViewCardBackground

        // The card fills the width inside an 8dp margin and passes its ColumnScope to
        // MyCardHeaderContent.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            shape = RoundedCornerShape(2.dp),
            colors = CardDefaults.cardColors(c),
            content = { MyCardHeaderContent(this) }
        )
    }
}



/**
 * The opt-in is needed because ModalBottomSheet and its state are experimental Material 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyCardBottomSheet(onDismiss: () -> Unit) {
    // With skipPartiallyExpanded set, the sheet has no half-open state. SheetNotHidden
    // can veto any state change.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = SheetNotHidden
    )
    // Dismiss requests go to MyCardBottomSheetNoOp. onDismiss is only handed to the content. A
    // transparent container and null drag handle leave all visuals to the content.
    ModalBottomSheet(
        onDismissRequest = MyCardBottomSheetNoOp,
        sheetState = sheetState,
        containerColor = Color.Transparent,
        dragHandle = null,
        content = { MyCardBottomSheetContent(onDismiss) }
    )
}

@Composable
fun MyCardHeader(viewmodel: MyCardViewModel) {

        // collectAsState makes the header recompose whenever either promotion flow emits a new
        // list.
        val digitalCardTransactionResponseList =
            viewmodel.filteredPromotionsFlow.collectAsState().value
        val giftCardTransactionResponseList =
            viewmodel.giftPromotionsFlow.collectAsState().value
        val fetchKBonusLinkEnabled = AppPreferences.getInstance().getConfigData().fetchKBonusLinkEnabled()

            //  Card Theme
            val shape = RoundedCornerShape(8.dp)
            // A 1dp resting elevation gives the header card a slight shadow above the background.
            val elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
            // The padding modifier begins the card's modifier chain, and the vertical offset is
            // added after it.
            val padding = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp)

            // Card color
            val c = ThemeColors.headerCardBackground

            // A false result moves the card 20dp down and a true result moves it 10dp down,
            // without changing its measured size.
            val isTablet = V2_2.u("home",false)

            //card rectangle
            Card(
                modifier = padding
                    .then((if (!isTablet) Modifier.offset(y = 20.dp) else Modifier.offset(y = 10.dp)))
                    .fillMaxWidth(),
                shape = shape,
                colors = CardDefaults.cardColors(c),
                elevation = elevation,
                content = {
                    MyCardHeaderCardContent(
                        digitalCardTransactionResponseList,
                        giftCardTransactionResponseList,
                        viewmodel, fetchKBonusLinkEnabled
                    )
                }
            )

}
