/*
 * Builds the reward screen's header pieces: a points badge, the full-width title card, and the
 * clickable category pills. ShowUserBalancePoints reads an A/B flag from AppPreferences into the
 * view model. That flag decides whether the badge text comes from the selected offer's
 * BLPointsResponse or from the customer's display value. TitleCard hands its content to
 * TitleCardColumnContent. Each TitleBox colours itself from its CatalogueTitle's isActive state.
 */
package com.cynovia.crm.compose.ui.common.design

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.response.BLPointsResponse
import com.cynovia.crm.compose.ui.enums.Tabs
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel
import model.CatalogueTitle
import theme.ThemeColors

@Composable
fun ShowUserBalancePoints(viewModel: MyRewardsViewModel) {
    // collectAsState recomposes this function on every flow emission, so the config read and the
    // text assignment below run again each time.
    val selectedOffer by viewModel.selectedOfferFlow.collectAsState()
    // remember keeps the last text across recompositions, so when no branch below assigns it, the
    // badge keeps its previous text (empty at first).
    val state = remember { mutableStateOf("") }
    val customer by viewModel.customerFlow.collectAsState()

    // The flag comes from the first A/B config entry, when there is one
    val abConfig = AppPreferences.getInstance().getAbConfig()
    // When the config list is null or empty, isInitialized keeps whatever value the view model
    // already held.
    if (abConfig.data != null && abConfig.data!!.isNotEmpty()) {
        // Only the first entry is read, and that entry and its nested abconfig data must be
        // non-null, or !! throws.
        viewModel.isInitialized = abConfig.data!![0]!!.abconfig!!.data!!.fetchKBonusLinkEnabled()
    }

    // With the flag on, the text changes only for a successful BLPointsResponse that has
    // availablePoints; any other response leaves the remembered text as it was.
    if (viewModel.isInitialized) {
        if (selectedOffer?.responseBody is BLPointsResponse) {
            val blPointsResponse = selectedOffer?.responseBody as? BLPointsResponse
            if (blPointsResponse?.success == true && blPointsResponse.availablePoints != null) {
                // Negative balances are shown as zero
                var points = blPointsResponse.availablePoints ?: 0
                if (points < 0) {
                    points = 0
                }
                // The clamped value is stored in totalPages before the text is built, so a
                // reported -5 gives totalPages 0.
                viewModel.totalPages=points
                state.value = S4_2.p("sh_pts_android", points)
            }
        }
    } else {
        // With the flag off, the customer's loyaltyPointsDisplay goes through the same S4_2.p call
        // instead.
        state.value = S4_2.p("sh_pts_android", customer.loyaltyPointsDisplay)
    }


    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 16.dp),

        ) {
        val accentColor = ThemeColors.accent
        // The badge fill is the accent colour at 10% opacity, so the dot and text in full accent
        // stand out against it.
        val badgeBackground = ThemeColors.accent.copy(alpha = .1f)
        val points = state.value
        // align(CenterEnd) overrides the Box's TopStart alignment, which puts the badge at the end
        // of the row.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .background(badgeBackground, shape = RoundedCornerShape(12.dp))
                .padding(horizontal = 12.dp, vertical = 4.dp),
        ) {
            // A 6dp square with a 45dp corner radius draws as a circle.
            Box(
                modifier = Modifier
                    .background(
                        accentColor, shape = RoundedCornerShape(45.dp)
                    )
                    .height(6.dp)
                    .width(6.dp),
            )

            Text(
                modifier = Modifier.padding(start = 5.dp),
                text = points,
                color = accentColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
fun TitleCard(
    viewModel: MyRewardsViewModel,
    categories: List<CatalogueTitle>,
    selectedTab: Tabs,
    onTitleClick: (CatalogueTitle) -> Unit
) {
    Card(
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.cardColors(containerColor = ThemeColors.surface),
        modifier = Modifier.fillMaxWidth(),
    ) {
        // TitleCardColumnContent's result is called with the Card's content scope, so the column
        // content lays out inside this card.
        TitleCardColumnContent(selectedTab, viewModel, categories, onTitleClick)(this)
    }

}

@Composable
fun TitleBox(catalogueTitle: CatalogueTitle, onClick: () -> Unit) {
    // Modifier order matters here: the first padding is an outer margin, while clickable comes
    // after background so the tap area matches the coloured pill including its inner padding.
    Box(modifier = Modifier
        .padding(top = 10.dp, end = 8.dp)
        .background(
            if (catalogueTitle.isActive()) ThemeColors.selectedTabBackground else ThemeColors.unselectedTabBackground,
            shape = RoundedCornerShape(8.dp)


        )
        .clickable { onClick() }
        .padding(horizontal = 12.dp, vertical = 6.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            modifier = Modifier.padding(vertical = 2.dp),
            text = catalogueTitle.title,
            color = if (catalogueTitle.isActive()) ThemeColors.surface else ThemeColors.unselectedTabText,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}
