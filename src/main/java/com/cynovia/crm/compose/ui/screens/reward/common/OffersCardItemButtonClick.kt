/*
 * Handles a press on an offer card's action button. It first logs an analytics event chosen by the
 * button's current text, then routes the tap. Active promotions go to viewAllClick when it is
 * given, and otherwise to shellNavigatorClick. Inactive ones go to the hosting BaseActivity's
 * handlePromotionClick, together with an OffersCardItemToggle built over the same buttonTxt state
 * the card displays.
 */
package com.cynovia.crm.compose.ui.screens.reward.common

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.model.response.promo.Promotion

internal class OffersCardItemButtonClick(
    private val params: MutableMap<String, String>,
    private val promotion: Promotion,
    private val viewAllClick: (() -> Unit)?,
    private val shellNavigatorClick: () -> Unit,
    private val context: Context,
    private val buttonTxt: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        // The text is compared with what S4_2.p returns for each key. Text matching neither value
        // logs nothing, and the routing below still runs.
        if (buttonTxt.value == S4_2.p("sh_qr_code", null, 6)) {
            val event = FirebaseEvent.OfferTabShowQRClick
            FirebaseTracker.getInstance().logEvent(event, params)
        } else if (buttonTxt.value == S4_2.p("sh_activate", null, 6)) {
            val event = FirebaseEvent.OfferTabActivateClick
            FirebaseTracker.getInstance().logEvent(event, params)
        }
        if (promotion.isActive) {
            if (viewAllClick != null) viewAllClick.invoke() else shellNavigatorClick.invoke()
        } else {
            // When the context yields no activity, nothing happens for an inactive promotion, but
            // the event above has already been logged.
            context.findActivity()?.let { activity ->
                (context.findActivity() as BaseActivity).handlePromotionClick(
                    activity,
                    promotion,
                    OffersCardItemToggle(promotion, buttonTxt)
                )
            }
        }
    }
}
