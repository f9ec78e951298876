package com.cynovia.crm.compose.ui.screens.reward.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.cynovia.crm.common.model.badges.Badge

/**
 * Reruns BadgeCardItem with the same badge. The lambda's own int is ignored, and changed is passed
 * on with bit 1 set.
 */
fun badgeCardItemRecompose(
    badge: Badge,
    changed: Int,
): ((Composer, Int) -> Unit) =
    { composer, i ->
        BadgeCardItem(
            badge = badge,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
