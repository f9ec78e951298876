package com.cynovia.crm.compose.ui.enums

/**
 * Tabs of the rewards screens. key is the segment name the config lists in
 * kRewardsScreenSegments ("offers", "catalogue", "badges"); value is the same name.
 */
enum class Tabs(val key: String) {
    OFFERS("offers"),
    CATALOGUE("catalogue"),
    BADGES("badges"),
    MY_REWARDS("my_rewards"),
    CART("cart"),
    MY_GIFTS("my_gifts"),
    GIFT_CATALOGUE("gift_catalogue"),
    RECENT_ORDERS("recent_orders");

    val value: String
        get() = key

    /** The tab's name in analytics events. */
    fun analyticsName(): String = key
}
