package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class SectionHeaderRetry(
    private val title: String,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    override operator fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // Re-runs sectionHeader with the captured title and flags, always setting the lowest bit;
        // the incoming changed value is ignored.
        sectionHeader(title, composer, updateChangedFlags(this.changed or 1))
    }
}
