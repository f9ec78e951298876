package com.cynovia.crm.compose.ui.screens.feature.components

import androidx.compose.runtime.Composable

/** First component of the feature screen; it draws nothing. */
@Composable
fun Component1() {
}
