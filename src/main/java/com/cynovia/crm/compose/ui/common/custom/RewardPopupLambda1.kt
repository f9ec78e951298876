/*
 * Single shared composable for the reward popup's close icon; its content description gives screen
 * readers the label Close.
 */
package com.cynovia.crm.compose.ui.common.custom

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.resources.DrawableIds

// Close icon shown in the reward popup.
internal object RewardPopupLambda1 {
    @Composable operator fun invoke() {
        Icon(painter = painterResource(id = DrawableIds.ic_close), contentDescription = "Close")
    }
}
