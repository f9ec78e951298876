/*
 * Captures the title, HTML body, close callback and progress flag of the how-it-works popup and
 * forwards all of them to HowItWorksPopUp.
 */
package com.cynovia.crm.compose.ui.common.custom

import androidx.compose.runtime.Composable

// Recomposes HowItWorksPopUp with the captured arguments.
internal class HowItWorksPopUpContent(
    private val title: String,
    private val htmlContent: String,
    private val onClose: () -> Unit,
    private val showProgress: Boolean
) {
    @Composable operator fun invoke() {
        HowItWorksPopUp(title = title, htmlContent = htmlContent, onClose = onClose, showProgress = showProgress)
    }
}
