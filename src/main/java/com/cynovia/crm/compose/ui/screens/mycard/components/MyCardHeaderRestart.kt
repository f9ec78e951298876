/*
 * Private composable that renders MyCardHeader for the given view model, adding nothing of its
 * own.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.runtime.Composable
import com.cynovia.crm.compose.ui.screens.mycard.MyCardViewModel

@Composable
private fun MyCardHeaderRestart(viewmodel: MyCardViewModel) {
    MyCardHeader(viewmodel)
}
