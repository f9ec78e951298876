/*
 * Each time it is called with layout coordinates, it stores the measured pixel width in the shared
 * parentWidth state.
 */
package com.cynovia.crm.compose.ui.common.custom

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

internal class SwipeWidthLambda(
    private val parentWidth: MutableIntState
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        parentWidth.intValue = coordinates.size.width
    }
}
