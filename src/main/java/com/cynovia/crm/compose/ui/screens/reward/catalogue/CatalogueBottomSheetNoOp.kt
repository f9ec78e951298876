package com.cynovia.crm.compose.ui.screens.reward.catalogue

/**
 * No-op callback used by the catalogue bottom sheet.
 */
internal val CatalogueBottomSheetNoOp = { }
