/*
 * Private composable that renders BonusLinkCardInfo for the given view model and adds nothing
 * else.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.runtime.Composable
import com.cynovia.crm.compose.ui.screens.mycard.MyCardViewModel

@Composable
private fun BonusLinkCardInfoRestart(viewmodel: MyCardViewModel) {
    BonusLinkCardInfo(viewmodel)
}
