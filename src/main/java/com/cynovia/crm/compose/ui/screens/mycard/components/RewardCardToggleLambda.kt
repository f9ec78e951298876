/*
 * Picks one of four analytics events from the checked state and the gift flag, logs it with a
 * timestamp map, then reports the reward through rewardToggled.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import com.google.android.gms.internal.measurement.V2_2
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import kotlin.jvm.internal.Lambda

// Checkbox callback: logs the toggle event and reports the toggled reward.
internal class RewardCardToggleLambda(
    private val promotionName: String?,
    private val isGiftReward: Boolean,
    private val rewardToggled: Function1<String, Unit>,
    private val promotionId: String?,
    private val earnedPromotionId: String?,
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        val hashMap = HashMap<String, String>()
        val firebaseEvent = FirebaseEvent.MyCardRewardsToggleOn
        val key = V2_2.f(firebaseEvent, 0)
        // The map gets a single entry whose value is the current epoch-millisecond time, and a
        // null promotionName is passed as an empty string.
        hashMap.put(
            V2_2.g(hashMap, key, promotionName ?: "", firebaseEvent, 1),
            System.currentTimeMillis().toString(),
        )
        if (checked) {
            FirebaseTracker.Companion.getInstance()
                .logEvent(if (isGiftReward) FirebaseEvent.MyCardGiftsToggleOn else firebaseEvent, hashMap)
        } else {
            // For example, unchecked with isGiftReward false logs MyCardRewardsToggleOff, and the
            // same map is sent whichever event is chosen.
            FirebaseTracker.Companion.getInstance().logEvent(
                if (isGiftReward) FirebaseEvent.MyCardGiftsToggleOff else FirebaseEvent.MyCardRewardsToggleOff,
                hashMap,
            )
        }
        // Runs after logging, with both ids concatenated.
        rewardToggled.invoke(promotionId + earnedPromotionId)
    }
}
