/*
 * A function object that reads the list's first visible item index each time it is called, not
 * once at construction.
 */
package com.cynovia.crm.compose.ui.screens.mycard

import androidx.compose.foundation.lazy.LazyListState

internal class MyCardScreenFirstVisibleIndex(
    private val listState: LazyListState
) : Function0<Int> {

    override fun invoke(): Int {
        return listState.firstVisibleItemIndex
    }
}
