/*
 * Reads the shared drag offset each time it is called and turns it into a horizontal-only pixel
 * offset.
 */
package com.cynovia.crm.compose.ui.common.custom

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal class SwipeOffsetLambda(
    private val offsetX: MutableFloatState
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // For example, an offset of 12.6f gives an x of 13.
        return IntOffset(offsetX.floatValue.roundToInt(), 0)
    }
}
