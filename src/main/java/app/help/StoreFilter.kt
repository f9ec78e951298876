/*
 * Filters the owning StoreSearchAdapter's stores by whether the query appears, ignoring case, in a
 * store's name or description. performFiltering builds the match list off the UI thread from
 * allStores and posts on EventBus whether that list is empty. publishResults then copies the
 * matches into filteredStores and replaces the adapter's rows when there is at least one match.
 */
package app.help

import org.greenrobot.eventbus.EventBus
import android.widget.Filter
import app.payload.AdapterEventBus
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance
import java.util.Locale

class StoreFilter(val owner: StoreSearchAdapter) : Filter() {

    /**
     * Gives the text shown for a chosen store, which is its name; a result that is not a
     * StoreWIthDistance fails the cast.
     */
    override fun convertResultToString(resultValue: Any): CharSequence? {
        return (resultValue as StoreWIthDistance).storeName
    }

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val adapter = this.owner
        // Matches are collected in a new list here. The adapter's filteredStores list is refilled
        // from it in publishResults on the UI thread.
        val source = adapter.allStores
        val filtered = ArrayList<StoreWIthDistance>()
        for (store in source) {
            // Both sides are lowercased in the default locale, so "Mall" finds "city mall". A null
            // name or description counts as no match, and an empty query matches every store with
            // a non-null name or description.
            val matchesName = store.storeName?.lowercase(Locale.getDefault())?.contains(
                constraint.toString().lowercase(Locale.getDefault()), false
            ) == true
            val matchesDescription = store.storeDescription?.lowercase(Locale.getDefault())?.contains(
                constraint.toString().lowercase(Locale.getDefault()), false
            ) == true
            if (matchesName || matchesDescription) {
                filtered.add(store)
            }
        }
        // Sends true when nothing matched and false otherwise; it is posted from the filtering
        // thread.
        EventBus.getDefault().post(AdapterEventBus(filtered.size < 1))
        return FilterResults().apply {
            values = filtered
            count = filtered.size
        }
    }

    override fun publishResults(constraint: CharSequence?, filterResults: FilterResults?) {
        // The cast relies on performFiltering always putting an ArrayList in values.
        val stores = filterResults?.values as ArrayList<StoreWIthDistance>
        this.owner.filteredStores.clear()
        this.owner.filteredStores.addAll(stores)
        // With zero matches, filteredStores becomes empty but the adapter keeps the rows from the
        // previous query. For example, a query with no hits typed after one with three hits leaves
        // those three rows shown.
        if (filterResults!!.count > 0) {
            run {
                val adapter = this.owner
                adapter.clear()
                adapter.addAll(stores)
            }
        }
    }
}
