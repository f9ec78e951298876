package model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * One filter chip of the rewards screens: the label shown (title), the category or filter type it
 * stands for, and whether it is selected. The selection is Compose state, so a chip redraws when
 * it flips.
 */
class CatalogueTitle(val title: String, val type: String) {
    val selectedState: MutableState<Boolean> = mutableStateOf(false)

    val isSelected: Boolean
        get() = selectedState.value

    /** The chip's label, as analytics report it. */
    val key: String
        get() = title

    fun isActive(): Boolean = isSelected
}
