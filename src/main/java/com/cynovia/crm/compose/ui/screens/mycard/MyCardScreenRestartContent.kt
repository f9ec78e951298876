/*
 * Holds the four MyCardScreen arguments so the screen can be drawn again with the same callbacks,
 * view model and activity.
 */
package com.cynovia.crm.compose.ui.screens.mycard

import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import com.cynovia.crm.compose.ui.screens.mycard.enums.BonusLinkItemType

// Re-runs MyCardScreen with the same arguments when its scope recomposes.
internal class MyCardScreenRestartContent(
    private val onQRClick: () -> Unit,
    private val onBonusItemClicked: (BonusLinkItemType) -> Unit,
    private val myCardViewModel: MyCardViewModel,
    private val activity: FragmentActivity
) {

    /**
     * Being composable, this may only be called from inside another composition.
     */
    @Composable
    operator fun invoke() {
        MyCardScreen(
            onQRClick = onQRClick,
            onBonusItemClicked = onBonusItemClicked,
            myCardViewModel = myCardViewModel,
            activity = activity
        )
    }
}
