package com.cynovia.crm.compose.ui.screens.reward

/**
 * Offer sections of the rewards screen; the first filter chip's key names one of them.
 */
enum class RewardCategory {
    UNLOCKED,
    LOCKED,
    PROMOTIONS,
}
