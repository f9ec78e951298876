package com.cynovia.crm.compose.ui.screens.feature

import androidx.compose.runtime.Composable
import com.cynovia.crm.compose.ui.screens.feature.components.Component1
import com.cynovia.crm.compose.ui.screens.feature.components.Component2

/** The feature screen: its two components, one after the other. */
@Composable
fun MainUI() {
    Component1()
    Component2()
}
