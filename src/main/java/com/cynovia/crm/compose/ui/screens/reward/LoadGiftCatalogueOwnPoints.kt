/*
 * Shows the loader and then requests the gift catalogue, capped at the given points, through a
 * GiftCatalogueCallback.
 */
package com.cynovia.crm.compose.ui.screens.reward

import app.push.BitmapPoolImpl

internal fun loadGiftCatalogueOwnPoints(model: MyRewardsViewModel, maxPoints: String) {
    model.startLoader()
    val giftCatalogueCallback = GiftCatalogueCallback(
        model,
        true
    )
    BitmapPoolImpl.loadGiftCatalogue(giftCatalogueCallback, maxPoints)
}
