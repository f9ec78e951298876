/*
 * Wraps the show-QR click so that it logs an analytics event before running the given callback. An
 * instance is a no-argument function, so it can be passed wherever a () -> Unit click handler is
 * expected.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.model.response.promo.Promotion
import java.util.HashMap

internal class MyCardShowQrClick(
    private val dataRewards: List<Promotion>,
    private val giftRewards: List<Promotion>,
    private val onQrClicked: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        FirebaseTracker.instance.logEvent(
            event = FirebaseEvent.MyCardShowQRClick,
            keysNValues = HashMap<String, String>().apply {
                // Keys are taken by position from parameterKeys(): index 0 gets the click time in
                // epoch milliseconds and index 1 gets the active count.
                this[FirebaseEvent.MyCardShowQRClick.parameterKeys()[0]] =
                    (System.currentTimeMillis().toString())
                // Number of active rewards across gift and data rewards
                this[FirebaseEvent.MyCardShowQRClick.parameterKeys()[1]] =
                    (giftRewards + dataRewards).count { it.isActive }
                        .toString()
            },
        )
        // The callback runs only after logEvent returns, so if logging throws, the callback is
        // skipped.
        onQrClicked.invoke()
    }
}
