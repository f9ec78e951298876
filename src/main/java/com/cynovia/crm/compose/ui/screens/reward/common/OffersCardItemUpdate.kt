/*
 * Holds a promotion, sectionKey and viewAllClick and forwards them unchanged to OffersCardItem
 * when invoked inside a composition.
 */
package com.cynovia.crm.compose.ui.screens.reward.common

import androidx.compose.runtime.Composable
import com.cynovia.crm.common.model.response.promo.Promotion

/**
 * Recomposes the offer card item.
 */

internal class OffersCardItemUpdate(
    private val promotion: Promotion,
    private val sectionKey: Int,
    private val viewAllClick: (() -> Unit)?
) {
    @Composable
    operator fun invoke() {
        OffersCardItem(promotion, sectionKey, viewAllClick)
    }
}
