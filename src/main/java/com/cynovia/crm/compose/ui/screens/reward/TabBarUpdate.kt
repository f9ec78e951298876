package com.cynovia.crm.compose.ui.screens.reward

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class TabBarUpdate(private val changed: Int) : Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int) {
        // Forces the lowest bit of the stored flags on before recomposing TabBar.
        TabBar(p1, updateChangedFlags(changed or 1))
    }

}
