/*
 * Builds a click handler that opens the details screen for a badge through NavigationHelper, keyed
 * by its badgeMetaId.
 */
package com.cynovia.crm.compose.ui.screens.reward.common

import app.navigation.NavigationHelper

import android.content.Context

import com.cynovia.crm.common.model.badges.Badge

fun badgeCardItemOnClick(
    badge: Badge,
    context: Context,
): () -> Unit =
    {
        badge.badgeMetaId?.let {
            // Without a badgeMetaId, or when findActivity finds no activity, the click does
            // nothing.
            context.findActivity()?.let { activity ->
                NavigationHelper.openBadgeDetailsWithDefaults(
                    activity,
                    it,
                    false,
                    0f,
                    24
                )
            }
        }
    }
