/*
 * Stores a title, a subtitle, a button visibility flag and two click callbacks, then renders
 * EmptyRewardsSection with them when invoked during composition.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.runtime.Composable

@Suppress("unused")
internal class EmptyRewardsSectionContent(
    private val title: String,
    private val subtitle: String,
    private val showButton: Boolean,
    private val onBtnClick: () -> Unit,
    private val onSubtitleClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        EmptyRewardsSection(
            title = title,
            subtitle = subtitle,
            showButton = showButton,
            onButtonClick = onBtnClick,
            onSubtitleClick = onSubtitleClick,
        )
    }
}
