/*
 * Holds a badge list so that invoking this object inside composition renders ShowBadgesItems for
 * exactly that list.
 */
package com.cynovia.crm.compose.ui.screens.reward.badge

import androidx.compose.runtime.Composable
import com.cynovia.crm.common.model.badges.Badge

class ShowBadgesItemsContent(private val badgeList: List<Badge>) {
    @Composable
    operator fun invoke() {
        ShowBadgesItems(badgeList)
    }

}
