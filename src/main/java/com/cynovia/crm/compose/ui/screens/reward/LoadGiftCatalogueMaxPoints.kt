/*
 * Shows the loader and then requests the gift catalogue with the given points ceiling through a
 * GiftCatalogueCallback.
 */
package com.cynovia.crm.compose.ui.screens.reward

import app.push.BitmapPoolImpl

internal fun loadGiftCatalogueMaxPoints(model: MyRewardsViewModel, maxPoints: String) {
    model.startLoader()
    val giftCatalogueCallback = GiftCatalogueCallback(
        model,
        true
    )
    BitmapPoolImpl.loadGiftCatalogue(giftCatalogueCallback, maxPoints)
}
