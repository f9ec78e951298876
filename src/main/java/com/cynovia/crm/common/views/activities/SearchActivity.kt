/*
 * Lets the user search stored stations and pick one. init reads the store list saved in
 * AppPreferences, runs it through applyFilters, and feeds it to StoreSearchAdapter behind an
 * autocomplete field, with a text watcher and an item click listener. It also wires the back,
 * clear and current-location taps. Every pick ends in selectStore. When opened with
 * IS_FROM_ALL_STATIONS, selectStore returns the store to the caller as the activity result.
 * Otherwise it opens the dashboard chosen by country, on position 1 with the store attached.
 * AdapterEventBus events switch between the no-result label and the current-location row. binding
 * is lateinit and set in getLayoutId, which must run before init.
 */
package com.cynovia.crm.common.views.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import app.help.StoreSearchAdapter
import app.payload.AdapterEventBus
import app.resources.AnimationIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.BalanceBinding
import com.cynovia.crm.common.helper.CountryNavigation
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.india.views.activities.DashboardActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchActivity : BaseActivity() {
    lateinit var binding: BalanceBinding
    /**
     * Chooses the selectStore branch, and is true only when the launching intent set
     * IS_FROM_ALL_STATIONS.
     */
    var isFromAllStations = false

    var stores = mutableListOf<StoreWIthDistance>()
    /**
     * The first filtered store, used by the current-location row; it stays null when filtering
     * yields nothing or throws.
     */
    var selectedStore: StoreWIthDistance? = null
    /**
     * In the result branch the store goes back under STORE_INFO and the screen finishes; in the
     * dashboard branch it goes under store_info and this activity stays open.
     */
    fun selectStore(storeWIthDistance: StoreWIthDistance) {
        if (isFromAllStations) {
            val resultIntent = Intent().putExtra("STORE_INFO", storeWIthDistance)

            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        } else {
            // CountryNavigation.countryKey maps the lowercased country name; keys not listed reach
            // the empty else branch, so nothing opens and the screen stays as it is.
            when (CountryNavigation.countryKey(countryInformation?.countryname?.lowercase())) {
                "indonesia", "malaysia", "oman", "philippines", "singapore", "thailand" -> {
                    val intent = Intent(this, com.cynovia.crm.indonesia.views.activities.DashboardActivity::class.java)
                    intent.putExtra("position", 1)
                    intent.putExtra("store_info", storeWIthDistance)
                    // CLEAR_TOP with SINGLE_TOP reuses a dashboard already in the task, removing
                    // the activities above it and delivering this intent to it instead of creating
                    // a second instance.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                }

                "india" -> {
                    val intent = Intent(this, DashboardActivity::class.java)
                    intent.putExtra("position", 1)
                    intent.putExtra("store_info", storeWIthDistance)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                }

                else -> {}
            }
        }
    }

    override fun init() {
        // Without extras the flag keeps its default false, so picks go to the dashboard.
        if (intent.extras != null) {
            isFromAllStations = intent.getBooleanExtra("IS_FROM_ALL_STATIONS", false)
        }

        val response = AppPreferences.getStore()
        // A null preference, null list or empty list all take the finish() branch; finish() only
        // schedules closing, so the rest of init still runs with stores empty.
        if (!response?.storesWithDistance.isNullOrEmpty()) {
            try {
                // stores is assigned before the indexing, so an empty filtered list leaves stores
                // empty and selectedStore null after the catch; a failed cast leaves both
                // unchanged.
                stores = applyFilters(response?.storesWithDistance) as MutableList<StoreWIthDistance>
                selectedStore = stores[0]
            } catch (e: Exception) {
            }
        } else {
            finish()
        }
        
        // The clear button starts hidden.
        hideView((binding.balanceVolumeLabel as ImageView), true)
        // The adapter receives the list object stores refers to now; assigning a new list to
        // stores later would not reach it.
        val adapter = StoreSearchAdapter(this, LayoutIds.search_item_view, stores)

        (binding.balanceCycleText as AutoCompleteTextView).threshold = 1
        (binding.balanceCycleText as AutoCompleteTextView).setAdapter(adapter)

        (binding.balanceVolumeValue as ImageView).contentDescription = S4_2.p("sh_talkback_back")
        (binding.balanceVolumeLabel as ImageView).contentDescription = S4_2.p("sh_talkback_clear_search")
        (binding.balanceCycleText as AutoCompleteTextView).hint = S4_2.p("sh_search_here")
        (binding.balanceAmountValue as TextView).text = S4_2.p("sh_your_current_location")
        (binding.balanceAmountLabel as TextView).text = S4_2.p("sh_station_no_data_found")
        (binding.balanceVolumeValue as ImageView).setOnClickListener { view: View? -> finish() }
        (binding.balanceCycleText as AutoCompleteTextView).addTextChangedListener(
            SwitchTextWatcher(
                this, 3
            )
        )
        (binding.balanceCycleText as AutoCompleteTextView).onItemClickListener = DropdownItemClickListener(this, 2)
        (binding.balanceVolumeLabel as ImageView).setOnClickListener { view: View? ->
            (binding.balanceCycleText as AutoCompleteTextView).setText(null)
            // After clearing the text, the keyboard is hidden and focus returns to the field so
            // typing can start again.
            hideKeyboard((binding.balanceCycleText as AutoCompleteTextView))
            (binding.balanceCycleText as AutoCompleteTextView).requestFocus()
        }
        // Selects the first filtered store; with no store the tap does nothing.
        binding.balanceValueView.setOnClickListener { view: View? ->
            selectedStore?.let { selectStore(it) }
        }
    }

    /**
     * Delivered on the main thread, so view visibility can change directly inside the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(adapterEventBus: AdapterEventBus) {

        // The two views always get opposite flags: with isShowCurrentLocation true the label gets
        // true and the row false, and the reverse when it is false.
        hideView((binding.balanceAmountLabel as TextView), !adapterEventBus.isShowCurrentLocation)
        hideView(binding.balanceValueView, adapterEventBus.isShowCurrentLocation)

    }


    override fun onPause() {
        super.onPause()
        // The slide-down transition is applied only when the activity is really closing, not when
        // it is merely paused.
        if (isFinishing) {
            overridePendingTransition(AnimationIds.hold, AnimationIds.slide_push_down)
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super discards everything the framework just wrote, so a recreated
        // activity restores no saved view state.
        outState.clear()
    }

    /**
     * Same pattern as the other screens: find each required view in order, build BalanceBinding,
     * or throw naming the first missing id.
     */
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_search, null, false)
        // Bind each required view in turn; the id left in missingId names the first one not found
        var missingId = ViewIds.layoutCurrentLocation
        val layoutCurrentLocation = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
        if (layoutCurrentLocation != null) {
            missingId = ViewIds.lblNoResultFoundStation
            val lblNoResultFoundStation = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (lblNoResultFoundStation != null) {
                missingId = ViewIds.location_txt
                val locationTxt = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (locationTxt != null) {
                    missingId = ViewIds.search_auto_complete_text_view
                    val searchAutoCompleteTextView =
                        ViewBindings.findChildViewById<AutoCompleteTextView>(view, missingId)
                    if (searchAutoCompleteTextView != null) {
                        missingId = ViewIds.search_back_btn
                        val searchBackBtn = ViewBindings.findChildViewById<ImageView>(view, missingId)
                        if (searchBackBtn != null) {
                            missingId = ViewIds.search_close_btn
                            val searchCloseBtn = ViewBindings.findChildViewById<ImageView>(view, missingId)
                            if (searchCloseBtn != null) {
                                missingId = ViewIds.search_layout
                                val searchLayout = ViewBindings.findChildViewById<FrameLayout>(view, missingId)
                                if (searchLayout != null) {
                                    // Arguments are positional in the order the views were found;
                                    // the root must be a CoordinatorLayout or the cast throws.
                                    binding = BalanceBinding(
                                        view as CoordinatorLayout, layoutCurrentLocation,
                                        lblNoResultFoundStation, locationTxt, searchAutoCompleteTextView,
                                        searchBackBtn, searchCloseBtn, searchLayout
                                    )
                                    viewBinding = binding
                                    return 0
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, so missingId names the first view that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
