package com.cynovia.crm.common.views.fragments

import com.cynovia.crm.common.model.response.promo.Promotion

/** What a promotions list tells its screen: a row tapped, or the list to be reloaded. */
interface PromotionClickListener {
    fun onPromotionClick(promotion: Promotion, position: Int)

    fun onRefresh()
}
