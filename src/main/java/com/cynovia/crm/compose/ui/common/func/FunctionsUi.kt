/*
 * Shared Compose pieces for list screens, plus a quantity formatter. BackToTop and ShowAll wrap
 * the label lambdas from the sibling files in small surface-coloured cards with 4dp corners.
 * BackToTop runs the caller's callback and then scrolls the given list back to its first item.
 * LoadingIndicator centres a dotted progress widget in all the space it is given. formatQuantity
 * has no UI role and turns a number into display text based on product type and subtype.
 */
package com.cynovia.crm.compose.ui.common.func

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.cynovia.crm.compose.ui.common.custom.HorizontalDottedProgress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.ThemeColors

/**
 * Back To Top Button
 */
@Composable
fun BackToTop(
    listState: LazyListState,
    coroutineScope: CoroutineScope,
    topPadding: Dp = 0.dp,
    onClick: () -> Unit = {}
) {
    // The callback runs first and synchronously. The scroll is launched in the supplied scope
    // because animateScrollToItem is a suspend function and cannot run inside a plain click
    // handler.
    val onClickButton: () -> Unit = {
        onClick()
        coroutineScope.launch { listState.animateScrollToItem(0) }
    }
    // Uses the Card overload that takes onClick, so the whole card is the tap target; topPadding
    // only moves it down.
    Card(
        onClick = onClickButton,
        modifier = Modifier
            .padding(top = topPadding),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = ThemeColors.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
        content = BackToTopLabel,
    )
}

/**
 * Loading Indicator
 */
@Composable
fun LoadingIndicator() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        HorizontalDottedProgress()
    }
}

/**
 * Show all Button
 */
@Composable
fun ShowAll(function: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // Unlike BackToTop, this card takes taps through Modifier.clickable. Its 0.5dp accent
        // border uses the same 4dp corner radius as the card, so the outline follows the card's
        // shape.
        Card(
            modifier = Modifier
                .padding(top = 16.dp)
                .align(Alignment.CenterHorizontally)
                .clickable(onClick = function)
                .border(
                    0.5.dp,
                    ThemeColors.accent,
                    shape = RoundedCornerShape(4.dp)
                ),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(containerColor = ThemeColors.surface),
            content = ShowMoreLabel
        )
    }
}

/**
 * productType is matched to "fuel" case-sensitively, and a null productType never matches. For
 * non-fuel items, supportedSliderSubTypes.contains does a substring search, so a subtype that is
 * part of a longer listed name also matches. format uses the default locale, so the decimal
 * separator can differ between devices.
 */
fun formatQuantity(quantity: Double, productType: String?, subType: String?, supportedSliderSubTypes: String) = if (productType.equals("fuel")) {
    // For fuel, subtype "Quantity" in any case turns 2.5 into "2.50L". Any other subtype, null
    // included, gives "2.50".
    if (subType.equals("Quantity", ignoreCase = true)) "%.2f".format(quantity)+"L" else "%.2f".format(quantity)
} else if (subType != null && supportedSliderSubTypes.contains(subType)) {
    "%.2f".format(quantity)
} else {
    // toInt truncates toward zero, so 2.9 shows as "2" and -2.9 as "-2".
    quantity.toInt().toString()
}
