/*
 * ArrayAdapter for store search suggestions that inflates one row per store, showing its name and
 * description, and hands text filtering to a StoreFilter. The init block keeps allStores as a
 * separate copy of the starting list for the filter to search. It starts filteredStores empty for
 * the filter to fill.
 */
package app.help

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.ViewIds
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance

class StoreSearchAdapter(context: Context, resource: Int, items: List<StoreWIthDistance?>) : ArrayAdapter<StoreWIthDistance?>(context, resource, items) {

    private lateinit var context: Context
    /**
     * This is the same list passed to the superclass, and getView reads rows from it.
     */
    lateinit var items: List<StoreWIthDistance>
    lateinit var allStores: ArrayList<StoreWIthDistance>
    lateinit var filteredStores: ArrayList<StoreWIthDistance>
    private lateinit var filter: StoreFilter

    init {
        this.context = context
        @Suppress("UNCHECKED_CAST")
        this.items = items as List<StoreWIthDistance>
        // A copy, so clear() and addAll() on the adapter during filtering leave the full list
        // intact for later queries.
        this.allStores = ArrayList(this.items)
        this.filteredStores = ArrayList()
        // getFilter returns this single instance on every call.
        this.filter = StoreFilter(this)
    }

    override fun getFilter(): Filter {
        return filter
    }

    override fun getView(position: Int, existingView: View?, parent: ViewGroup): View {
        var view: View? = existingView
        // A recycled row is reused as it is; a new row is inflated only when none is given.
        if (view == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(LayoutIds.search_item_view, parent, false)
        }
        val store = items[position]
        // Both TextViews must exist in the row layout, or !! throws.
        val storeNameView = view!!.findViewById<TextView>(ViewIds.storeName)!!
        val storeAddressView = view.findViewById<TextView>(ViewIds.storeAddress)!!
        storeNameView.text = store.storeName
        storeAddressView.text = store.storeDescription
        return view
    }
}
