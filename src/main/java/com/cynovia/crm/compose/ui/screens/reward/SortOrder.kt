package com.cynovia.crm.compose.ui.screens.reward

/** Kinds of app.sort.SortComparator for the offer lists: ranked promotions or coupons first. */
object SortOrder {
    const val SortOrderLocked = 18
    const val SortOrderMemberOffers = 19
    const val SortOrderPartner = 20
    const val SortOrderPartnerOffers = 21
    const val SortOrderUnLocked = 22
}
