package callbacks

import com.cynovia.crm.common.model.response.OffersFilter

/** Told of a filter of the offers filter list and its position in the list. */
fun interface FilterResultCallback {
    fun onFilterResult(filter: OffersFilter, position: Int)
}
