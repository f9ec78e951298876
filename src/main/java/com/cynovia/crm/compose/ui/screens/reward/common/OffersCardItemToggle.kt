/*
 * When invoked, sets the promotion's isActive to true and writes getActionLabel(true) into the
 * shared buttonTxt state, so anything reading that state recomposes with the active label.
 */
package com.cynovia.crm.compose.ui.screens.reward.common

import androidx.compose.runtime.MutableState
import com.cynovia.crm.common.model.response.promo.Promotion

internal class OffersCardItemToggle(private val promotion: Promotion,
                           private val buttonTxt: MutableState<String>) : (Boolean) -> Unit {
    override fun invoke(activated: Boolean) {
        promotion.isActive = true
        buttonTxt.value = getActionLabel(true)
    }
}
