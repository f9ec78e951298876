/*
 * A composable label for a button row that draws centered text, looked up by a string key through
 * S4_2.p, in the app's body style at 14 sp.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.google.android.gms.internal.mlkit_vision_common.S4_2
import typography.AppTypography

@Suppress("unused")
internal object EmptyRewardsButtonLabel {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = S4_2.p("sh_catalogue_clear_filter", null, 6),
            textAlign = TextAlign.Center,
            style = AppTypography.bodyStyle.copy(fontSize = 14.sp),
        )
    }
}
