package com.cynovia.crm.compose.ui.screens.reward.common

import androidx.compose.runtime.Composable

import com.cynovia.crm.common.model.badges.Badge

/**
 * Reruns BadgeCardItem with the same badge. The Compose compiler passes the composer and the
 * changed flags.
 */
fun badgeCardItemRecompose(
    badge: Badge,
): (@Composable () -> Unit) =
    {
        BadgeCardItem(
            badge = badge,
        )
    }
