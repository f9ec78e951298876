/*
 * Fills a lazy list with one OfferCard per promotion, in list order. An instance is passed as the
 * LazyListScope content lambda.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.foundation.lazy.LazyListScope
import com.cynovia.crm.common.model.response.promo.Promotion

internal class OffersRowContent(
    private val offersList: List<Promotion>,
) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        // Items are indexed without keys, so position i always shows offersList[i].
        p1.items(
            count = offersList.size,
            itemContent = { i ->
                OfferCard(item = offersList[i])
            },
        )
    }
}
