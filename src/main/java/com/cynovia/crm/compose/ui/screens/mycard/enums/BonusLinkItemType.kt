package com.cynovia.crm.compose.ui.screens.mycard.enums

import app.resources.DrawableIds
import com.cynovia.crm.common.enums.HFiveEnum

/**
 * The Bonus Link actions of My Card: icon, localisation key of the label, and the HFive page the
 * action opens.
 */
enum class BonusLinkItemType(val iconRes: Int, val labelRes: String, val url: HFiveEnum) {
    VIEW_TIER(DrawableIds.ic_view_tier, "sh_view_tier", HFiveEnum.VIEW_TIER),
    UPDATE_PIN(DrawableIds.ic_change_pin, "sh_update_pin", HFiveEnum.CHANGE_PIN),
    CHANGE_CARD(DrawableIds.ic_change_card, "sh_change_card", HFiveEnum.CHANGE_CARD)
}
