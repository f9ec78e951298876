package com.cynovia.crm.common.views.activities

import android.view.View
import com.cynovia.crm.common.model.response.OffersFilter

/** A tap on a filter row or on "select all" of the offers filter list: the view and its filter. */
fun interface FilterActionListener {
    fun onFilterAction(view: View, filter: OffersFilter)
}
