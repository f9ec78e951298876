/*
 * Hosts the filter screen: a list of header and item rows with checkboxes, plus an apply button.
 * init wires up the list, the button and network handling, and loads the shared FilterModel into
 * filterModel2; AmenitiesResponseHandler then fills filterItems and the two selection lists. Each
 * checkbox change arrives in onResult, which edits the selection list for that row's storeField,
 * updates the row and the header's all-selected state, refreshes the list and logs an analytics
 * event.
 */
package com.cynovia.crm.common.views.activities

import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.help.FilterHeaderListener
import app.help.FilterListAdapter
import app.help.OnResultCallback
import app.resources.LayoutIds
import app.resources.ViewIds
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.model.response.FilterListModel
import com.cynovia.crm.common.model.response.FilterModel
import com.cynovia.crm.common.view_models.EmptyViewModel

class FilterActivity : BaseActivity(), OnResultCallback, FilterHeaderListener {
    lateinit var viewModel: EmptyViewModel
    var filterModel2 : FilterModel? = null
    lateinit var filterRsv : RecyclerView
    lateinit var btnConfirm : Button
    /**
     * A single list instance shared by both adapters and the response handler; its rows are
     * cleared and re-added, and the field itself is never replaced.
     */
    val filterItems = ArrayList<FilterListModel>()
    var selectedAmenities: ArrayList<String>? = ArrayList()
    var selectedFuelProducts: ArrayList<String>? = ArrayList()
    lateinit var filterAdapter : FilterListAdapter

    override fun getLayoutId() = LayoutIds.activity_filter
    override fun init() {
        setLoading(false)
        setTitleText(S4_2.p("sh_filter_title", null, 6))
        viewModel = ViewModelProvider(this).get(EmptyViewModel::class.java)
        filterModel2= FilterModel.getInstance()
        // The !! throws if the layout has no view with this id.
        filterRsv =findViewById<RecyclerView>(ViewIds.filter_rsv)!!
        btnConfirm = findViewById<Button>(ViewIds.btnConfirm)!!
        btnConfirm.text = S4_2.p("sh_apply", null, 6)

        filterAdapter = FilterListAdapter(filterItems, this,this, FilterConfirmConsumer(this, 0))

        filterRsv.layoutManager = LinearLayoutManager(this)
        filterRsv.adapter = filterAdapter

        setupNetworkLiveData(ScreenActionHandler(this, 6))

        btnConfirm.setOnClickListener(ActionClickListener(this, 2))
    }




    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * position indexes filterItems directly, with the header row included, so it must be a
     * position in that list.
     */
    override fun onResult(storeField: String, position: Int, itemName: String, isChecked: Boolean) {
        var eventMap= HashMap<String,String>()
        eventMap[FirebaseEvent.FilterCheckBox.getParamKeys()!![0]]= itemName
        if (isChecked) {
            eventMap[FirebaseEvent.FilterCheckBox.getParamKeys()!![1]]="ticked"
            // Add the amenity to the selected amenities list
            if(storeField == "Amenities"){
                selectedAmenities?.add(itemName)
            }else{
                selectedFuelProducts?.add(itemName)
            }

        } else {
            eventMap[FirebaseEvent.FilterCheckBox.getParamKeys()!![1]]="unticked"

            // Remove the amenity from the selected amenities list
            if(storeField == "Amenities"){
                selectedAmenities?.remove(itemName)
            }else{
                selectedFuelProducts?.remove(itemName)
            }
        }

        if(filterItems.size>0){
            filterItems[position].let {
                it.isChecked = isChecked
            }

        }


        // The header is checked only when every item row is; with no item rows, all returns true
        // and the header is checked.
        val allSelected = filterItems.filter { it.type=="filter_item" }.all {
            it.isChecked
        }
        filterItems.find {  it.type=="filter_header"  }?.isChecked = allSelected

        filterAdapter.notifyDataSetChanged()
        // Param key 0 holds the item name and key 1 holds ticked or unticked.
        FirebaseTracker.getInstance().logEvent(FirebaseEvent.FilterCheckBox, eventMap, "Filter Screen")

    }



}
