/*
 * Shows stores on a Google map and in a bottom-sheet list, both centred on the coordinates saved
 * in AppPreferences under "latitude" and "Longitude". init binds the views and view models, asks
 * for the map and copies any "Store Response" intent extra into the shared companion field.
 * onMapReady and loadStores then draw markers from that cached response, while loadPaginatedStores
 * fills storeList2 page by page for the list. Filter chips built in setupBasicViews, and results
 * coming back from FilterActivity, change selectedAmenities and selectedFuelProducts; applyFilters
 * uses these to redraw markers, and paging then restarts from page 0. Choosing a marker or
 * receiving a store from another screen sets selectedStore, which switches the header from the
 * search prompt to the store popup.
 */
package com.cynovia.crm.common.views.activities

import app.help.FilterChipAdapter
import app.help.StoreListAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.LocationSource
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.cynovia.crm.common.helper.CommonNavigation
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance
import com.cynovia.crm.common.crmModel.responseModel.StoreResponse
import com.cynovia.crm.common.crmModel.responseModel.WebViewData
import com.cynovia.crm.common.crmModel.responseModel.WebViewResponse
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.LocationHelper
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.FilterListModel
import com.cynovia.crm.common.model.response.FilterModel
import com.cynovia.crm.common.model.response.config.ConfigData
import com.cynovia.crm.common.model.response.storedetail.StoreDetailResponse
import com.cynovia.crm.common.repositories.RetrofitCallback
import com.cynovia.crm.common.view_models.EmptyViewModel
import com.cynovia.crm.common.view_models.MapViewModel
import com.cynovia.crm.common.view_models.LiveDataResponsePoster
import config.ApiConfig
import app.ui.binding.CoordinatorScreenBinding
import app.ui.binding.MultiItemBinding
import app.ui.binding.MultiLayoutBinding
import app.ui.binding.PopupLayoutBinding
import app.ui.binding.TrophyProgressBinding
import api.ApiFactory
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StyleIds
import app.resources.ViewIds

/**
 * The activity is its own OnMapReadyCallback: getMapAsync(this) in init is what leads to
 * onMapReady and sets googleMap.
 */
@Suppress("NAME_SHADOWING", "PRIVATE_SETTER_FOR_ABSTRACT_VAL_WARNING", "DEPRECATION")
class MapActivity : BaseActivity(), OnMapReadyCallback {
    /**
     * Assigned in getLayoutId. Every view access in this class goes through it, so touching it
     * before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CoordinatorScreenBinding
    /**
     * Built in init from the bottom sheet's root view. onBackPressed reads its state to decide
     * whether back hides the sheet or leaves the screen.
     */
    lateinit var sheetBehavior: BottomSheetBehavior<*>
    /**
     * Created in init only while null. setupBasicViews replaces its searchHereLiveData, and
     * selectStoreFromMarker replaces its storeDetailLiveData.
     */
    var mapViewModel: MapViewModel? = null
    var emptyViewModel: EmptyViewModel? = null
    /**
     * Holds the FilterModel singleton from init. Its amenitiesFilters and fuelProductFilters keep
     * the chosen filter names, and setupBasicViews reads them to pre-check chips.
     */
    var filterModel3: FilterModel? = null
    /**
     * Flattened filter rows: one "filter_header" row per section, followed by that section's
     * "filter_item" rows. It is cleared and rebuilt each time filter data arrives.
     */
    var filterListItems: ArrayList<FilterListModel>? = null
    /**
     * Names of checked amenity filters. It stays null until the filter response has been handled
     * in setupBasicViews.
     */
    var selectedAmenities: ArrayList<String>? = null
    var selectedFuelProducts: ArrayList<String>? = null
    /**
     * Created in init. fetchLocation is called when saved coordinates are missing or when the
     * settings or permission checks pass, and the resulting fix arrives in onLocationChanged.
     */
    var locationHelper2: LocationHelper? = null
    var googleMap: GoogleMap? = null
    /**
     * Store whose popup is shown. While it is null, setupBasicViews shows the search prompt and
     * hides the popup.
     */
    var selectedStore: StoreWIthDistance? = null
    var storeAdapter: StoreListAdapter? = null
    /**
     * Zero-based page index sent to fetchSheetStores. Whenever the filters change, it is reset to
     * 0, lastPageReached is set to false and storeList2 is cleared, so paging starts over.
     */
    var currentPage: Int = 0
    /**
     * Copied from response.paging.last after each successful page. While it is false,
     * loadPaginatedStores may request the next page by itself.
     */
    var lastPageReached: Boolean = false
    var amenitiesAdapter: FilterChipAdapter? = null
    /**
     * Backing list handed to StoreListAdapter. Pages are appended to it, so it must be cleared
     * before paging restarts, and the adapter must be notified after every change.
     */
    val storeList2: ArrayList<StoreWIthDistance?> =
        ArrayList<StoreWIthDistance?>()
    /**
     * Set in init from config; it stays "" when no config exists. It is passed as the last
     * argument of both fetchSheetStores calls.
     */
    var stationDistance: String = ""
    /**
     * Code of the store whose pin is highlighted; "" means no highlight. showStoreMarkers resets
     * it when that code is missing from the stores being drawn.
     */
    var selectedStoreCode: String = ""
    /**
     * Read once when the activity is constructed, from the first abConfig entry. It is null if any
     * link in that chain is null, and then the page sizes fall back to "10" and "1000" and the
     * zoom to 13.
     */
    val configData: ConfigData? = AppPreferences.getInstance().abConfig?.data
        ?.firstOrNull()?.abconfig?.data

    /**
     * Registered as a field initializer, so it exists before the activity starts, which
     * registerForActivityResult requires. It opens FilterActivity, and the result goes to
     * MapResultCallback.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MapResultCallback(this)
    )

    /**
     * Records the selected store's code (or "" when nothing is selected) and adds a pin-icon
     * marker on top of the existing ones. Nothing is removed here; an older pin only goes away
     * through the map.clear() in showStoreMarkers.
     */
    fun addSelectedMarker(currentLatLang: LatLng) {
        selectedStoreCode = selectedStore?.storeCode ?: ""
        val drawable1 = CommonUtils.toBitmapDescriptor(DrawableIds.ic_map_pin, this)
        // Does nothing when the map has not been delivered yet.
        googleMap?.addMarker(MarkerOptions().icon(drawable1).position(currentLatLang))
    }

    /**
     * Fills the static texts and talkback descriptions, switches the header between search mode
     * and selected-store mode, and requests the "storefilter" data to build the chip row. It is
     * called from init, onLocationChanged, selectStoreFromMarker and the request-code-1 result.
     */
    fun setupBasicViews() {
        binding.tvTitle.text = S4_2.p("sh_search_here", null, 6)
        binding.subtitleText.text = S4_2.p("sh_show_list", null, 6)
        (binding.popupBinding.distance as TextView).text = S4_2.p("sh_loading", null, 6)
        (binding.popupBinding.navigateTxt as TextView).text = S4_2.p("sh_navigate", null, 6)
        binding.imageView.contentDescription = S4_2.p("sh_talkback_back", null, 6)
        binding.titleText.contentDescription = S4_2.p("sh_talkback_clear_search", null, 6)
        binding.fab.contentDescription = S4_2.p("sh_talkback_current_location", null, 6)
        (binding.childBinding.imageItem as ImageView).contentDescription = S4_2.p("sh_talkback_back", null, 6)
        (binding.childBinding.subtitleView as TextView).text = S4_2.p("sh_nearby_station", null, 6)

        val viewModel = mapViewModel
        if (viewModel != null) {
            val searchHere = S4_2.p("sh_search_here", null, 6)
            // A fresh MutableLiveData is created on each call, so later posts reach only the
            // observer attached in this call.
            viewModel.searchHereLiveData = MutableLiveData<String>()
            // Posting before observe still works, because LiveData delivers its latest value to an
            // observer once that observer becomes active.
            viewModel.searchHereLiveData?.postValue(searchHere)
            viewModel.searchHereLiveData?.observe(this, Observer { newString: String ->
                binding.tvTitle.text = newString
                // The text style follows the content. When the header shows the search prompt it
                // gets StyleIds.sfPro16Space5C7F; when it shows a store name it gets
                // sfPro16Space5C40.
                binding.tvTitle.setTextAppearance(
                    if (newString == S4_2.p("sh_search_here", null, 6)) StyleIds.sfPro16Space5C7F
                    else StyleIds.sfPro16Space5C40
                )
            })
        }

        // With no store selected, the clear button and the popup are hidden, and contentLayout is
        // hidden only while no store response is cached.
        val store = selectedStore
        if (store == null) {
            hideView(binding.titleText, true)
            hideView(binding.popupBinding.getRoot(), true)
            hideView(binding.contentLayout, storeResponse == null)
        } else {
            // With a store selected, its name replaces the prompt through the LiveData observer
            // above, and the popup shows its name and distanceValue.
            mapViewModel?.searchHereLiveData?.postValue(store.storeName.toString())
            (binding.popupBinding.stationName as TextView).text = selectedStore?.storeName
            (binding.popupBinding.distance as TextView).text = selectedStore?.distanceValue
            hideView(binding.titleText, false)
            hideView(binding.popupBinding.getRoot(), false)
            hideView(binding.contentLayout, true)
        }
        // The search card stays hidden until a store response is cached.
        hideView(binding.materialCardView, storeResponse == null)
        ((binding.childBinding.leadingItem as MultiItemBinding).footerView as ImageView).setImageResource(DrawableIds.ic_station_map)
        ((binding.childBinding.leadingItem as MultiItemBinding).contentView as TextView).text = S4_2.p("sh_no_station_found", null, 6)
        ((binding.childBinding.leadingItem as MultiItemBinding).titleView as TextView).text =
            S4_2.p("sh_station_no_data_found", null, 6)
        val filterViewModel = emptyViewModel
        if (filterViewModel != null) {
            filterViewModel.getWebViewFilterDataAll("storefilter").observe(this,
                Observer { response: ApiResponse? ->
                    if (response?.responseBody is WebViewResponse) {
                        val filterData = response.responseBody as WebViewResponse

                        // Chips are built only for status 200 with a non-empty section list. A
                        // null or empty list does nothing. Other statuses, and bodies that are not
                        // a WebViewResponse, go to handleApiError.
                        if (filterData.status != null && filterData.status == 200) {
                            val sections = filterData.webViewDataList
                            if (sections != null && !sections.isEmpty()) {
                                (sections as MutableList<WebViewData>).reverse()
                                // Starts from the selections saved in filterModel3, or from empty
                                // lists when none are saved.
                                var savedAmenities: ArrayList<String>? = ArrayList()
                                var savedFuelProducts: ArrayList<String>? = ArrayList()
                                if (filterModel3?.amenitiesFilters != null) {
                                    savedAmenities = filterModel3?.amenitiesFilters
                                }
                                if (filterModel3?.fuelProductFilters != null) {
                                    savedFuelProducts = filterModel3?.fuelProductFilters
                                }

                                // The list is reused rather than replaced, so any holder of the
                                // same object sees the rebuilt rows.
                                if (filterListItems == null) {
                                    filterListItems = ArrayList()
                                }
                                filterListItems?.clear()
                                for (section in sections) {
                                    val storeField = section.storeField
                                    val list = FilterListModel()
                                    list.name = section.name
                                    list.type = "filter_header"
                                    filterListItems?.add(list)
                                    // Each section is expected to carry a non-null filterList.
                                    for (item in section.filterList!!) {
                                        val listHeader = FilterListModel()
                                        listHeader.name = item.label
                                        listHeader.type = "filter_item"
                                        listHeader.storeField = storeField
                                        listHeader.showAsChip = item.showAsChip
                                        // The check state comes from the saved selections. For
                                        // example, with saved amenities ["Wifi"], an "Amenities"
                                        // item labelled "Wifi" starts checked. Items under
                                        // "product_class" or "fuel_product" are looked up in the
                                        // fuel list, and any other storeField starts unchecked.
                                        listHeader.isChecked = when (storeField) {
                                            "Amenities" -> savedAmenities?.contains(listHeader.name) ?: false
                                            "product_class", "fuel_product" -> savedFuelProducts?.contains(listHeader.name) ?: false
                                            else -> false
                                        }

                                        filterListItems?.add(listHeader)
                                    }
                                }
                                // The selections share the lists held by the filter model
                                selectedAmenities = savedAmenities
                                selectedFuelProducts = savedFuelProducts
                                filterModel3?.amenitiesFilters = savedAmenities
                                filterModel3?.fuelProductFilters = savedFuelProducts

                                // Only rows with showAsChip set go into the horizontal chip row;
                                // the full list stays in filterListItems.
                                val filterLists = ArrayList<FilterListModel>()

                                filterListItems?.forEach { item ->
                                    if (item.showAsChip) {
                                        filterLists.add(item)
                                    }
                                }

                                // Counts both selection lists together. For example, 2 fuel
                                // products plus 1 amenity gives 3, so the last chip reads as the
                                // sh_more text followed by " (3)". A count of 0 shows the plain
                                // text.
                                val count = (
                                    (savedFuelProducts ?: emptyList<String>()) +
                                    (savedAmenities ?: emptyList<String>())
                                ).size

                                val moreModel = FilterListModel()
                                moreModel.name = if (count <= 0) S4_2.p("sh_more", null, 6)
                                else S4_2.p("sh_more", null, 6) + " (" + count + ")"
                                moreModel.showAsChip = true
                                moreModel.type = "More"
                                // The More chip is added last, after every regular chip.
                                filterLists.add(moreModel)

                                // The first lambda runs when a chip is toggled and the second when
                                // the More chip is tapped.
                                amenitiesAdapter = FilterChipAdapter(
                                    filterLists,
                                    { _: Int, filterItem: FilterListModel ->
                                        val params = HashMap<String, String>()
                                        val event = FirebaseEvent.FilterTileSelected
                                        params[V2_2.f(event, 0)] = filterItem.name ?: ""
                                        // When the item reports isChecked true, its name is added
                                        // to its selection list; when false, it is removed. Any
                                        // storeField other than "Amenities" is treated as a fuel
                                        // product.
                                        if (filterItem.isChecked) {
                                            params[event.params[1]] = "ticked"
                                            if (filterItem.storeField == "Amenities") {
                                                val name = filterItem.name
                                                if (name != null) {
                                                    // add does not check for an existing entry, and
                                                    // remove drops only the first match.
                                                    selectedAmenities?.add(name)
                                                }
                                            } else {
                                                val name = filterItem.name
                                                if (name != null) {
                                                    selectedFuelProducts?.add(name)
                                                }
                                            }
                                        } else {
                                            params[event.params[1]] = "unticked"
                                            if (filterItem.storeField == "Amenities") {
                                                val name = filterItem.name
                                                if (name != null) {
                                                    selectedAmenities?.remove(name)
                                                }
                                            } else {
                                                val name = filterItem.name
                                                if (name != null) {
                                                    selectedFuelProducts?.remove(name)
                                                }
                                            }
                                        }
                                        // The event carries the chip name and "ticked" or
                                        // "unticked", tagged with "Map Screen".
                                        FirebaseTracker.getInstance().logEvent(event, params, "Map Screen")
                                        // Markers are redrawn from the whole cached response
                                        // through applyFilters, while the list restarts paging
                                        // from page 0 with an empty storeList2.
                                        showStoreMarkers(applyFilters(storeResponse?.storesWithDistance))
                                        filterModel3?.amenitiesFilters = selectedAmenities
                                        filterModel3?.fuelProductFilters = selectedFuelProducts
                                        currentPage = 0
                                        lastPageReached = false
                                        storeList2.clear()
                                        loadPaginatedStores()

                                        // Refresh the selection count shown on the "More" chip
                                        val selectedCount = (
                                            (selectedFuelProducts ?: emptyList<String>()) +
                                            (selectedAmenities ?: emptyList<String>())
                                        ).size
                                        // The More chip is found by its type, ignoring case, so
                                        // only that one item is rebound with the new count.
                                        val moreIndex = filterLists.indexOfFirst {
                                            it.type.equals("More", ignoreCase = true)
                                        }
                                        if (moreIndex != -1) {
                                            val moreItem = filterLists[moreIndex]
                                            moreItem.name = if (selectedCount <= 0) S4_2.p("sh_more", null, 6)
                                            else S4_2.p("sh_more", null, 6) + " (" + selectedCount + ")"
                                            amenitiesAdapter?.notifyItemChanged(moreIndex)
                                        }
                                    },
                                    {
                                        val params = HashMap<String, String>()
                                        val event = FirebaseEvent.FilterTileSelected
                                        params[event.params[0]] = "more"
                                        FirebaseTracker.getInstance().logEvent(event, params, "Map Screen")
                                        // The result of FilterActivity goes to MapResultCallback,
                                        // the callback registered with resultLauncher.
                                        resultLauncher.launch(Intent(this, FilterActivity::class.java))
                                    }
                                )

                                // Chips scroll horizontally in rvChild.
                                val layoutManager = LinearLayoutManager(
                                    this,
                                    LinearLayoutManager.HORIZONTAL, false
                                )
                                binding.rvChild.layoutManager = (layoutManager)
                                binding.rvChild.adapter = (amenitiesAdapter)

                                // Redraws the markers once the chips exist, so the saved filters
                                // also apply to the map.
                                showStoreMarkers(applyFilters(storeResponse?.storesWithDistance))
                            }
                        } else {
                            filterData.status
                            // The false argument is passed through to handleApiError.
                            handleApiError(response, false)
                        }
                    } else handleApiError(response, false)
                })
        }
    }

    /**
     * Stores the map and then, only if fine or coarse location permission is granted, enables the
     * location layer, the marker listener, the camera move and the first markers. Without
     * permission it returns after saving googleMap, which loadStores can still use later.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        if (ContextCompat.checkSelfPermission(
                this@MapActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this@MapActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        map.isMyLocationEnabled = true
        // The built-in my-location button and the map toolbar are switched off.
        map.uiSettings.isMyLocationButtonEnabled = false
        map.uiSettings.isMapToolbarEnabled = false

        // Returning false keeps the map's default marker-click behaviour after
        // selectStoreFromMarker has run.
        map.setOnMarkerClickListener { marker: Marker ->
            selectStoreFromMarker(marker)
            false
        }
        AppPreferences.getInstance()
        val latitude = AppPreferences.prefs.getString("latitude", "")
        AppPreferences.getInstance()
        // moveCameraTo does nothing if either saved coordinate is empty.
        moveCameraTo(
            latitude,
            AppPreferences.prefs.getString("Longitude", "")
        )
        // These markers come from the cached response without applyFilters.
        val response = storeResponse
        if (response != null) {
            showStoreMarkers(response.storesWithDistance)
        }
    }

    /**
     * Shows a loader (extraItem when rows already exist, detailItem when the list is empty), then
     * requests page currentPage around the saved location and appends the filtered stores to
     * storeList2. It makes no request when either coordinate is missing.
     */
    fun loadPaginatedStores() {
        if (storeList2.size > 0)
            (binding.childBinding.extraItem as TrophyProgressBinding).rootView.visibility = View.VISIBLE
        else
            (binding.childBinding.detailItem as TrophyProgressBinding).rootView
                .visibility = View.VISIBLE

        AppPreferences.getInstance()
        val latitude = AppPreferences.prefs.getString("latitude", "")
        AppPreferences.getInstance()
        val longitude = AppPreferences.prefs.getString("Longitude", "")

        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            // The "no station" view is hidden before each load and shown again only when every
            // page yields nothing.
            hideView((binding.childBinding.leadingItem as MultiItemBinding).primaryView as View, true)
            // Page size comes from config as a string and defaults to "10".
            val dataPage = configData?.kMapPaginationPageSize ?: "10"
            val viewModel = mapViewModel
            if (viewModel != null) {
                // Every call attaches an observer to the LiveData returned by fetchSheetStores.
                viewModel.fetchSheetStores(
                    latitude!!, longitude!!, dataPage,
                    currentPage.toString(), "true", stationDistance
                ).observe(
                    this,
                    Observer { result: ApiResponse? ->
                        (binding.childBinding.extraItem as TrophyProgressBinding).rootView.visibility = View.GONE
                        (binding.childBinding.detailItem as TrophyProgressBinding).rootView
                            .visibility = View.GONE

                        if (result?.responseBody is StoreResponse) {
                            val response = result.responseBody as StoreResponse

                            if (response.storesWithDistance != null) {
                                // Removes from the page the stores that
                                // CommonUtils.filterInactiveStores returns, before anything else
                                // reads the page.
                                response.storesWithDistance?.removeAll(
                                    CommonUtils.filterInactiveStores(
                                        response.storesWithDistance
                                    )
                                )
                                if (response.status != null) {
                                    val status = response.status
                                    if (status != null && status.success == true) {
                                        // A successful response is expected to carry paging.last.
                                        lastPageReached = response.paging?.last!!
                                        val stores = response.storesWithDistance
                                        if (stores != null && !stores.isEmpty()) {
                                            // Only stores passing applyFilters are appended, so a
                                            // page of 10 can add fewer rows, or none.
                                            storeList2.addAll(applyFilters(response.storesWithDistance))
                                            storeAdapter?.notifyDataSetChanged()

                                            // Keep loading pages until enough stores are listed
                                            if (storeList2.size < 7) {
                                                // For example, page 0 returns 10 stores and 3 pass
                                                // the filters, so the size is 3 < 7 and page 1 is
                                                // requested. If page 1 is the last page and the size
                                                // is still 0, the page index goes back to 0 and the
                                                // "no station" view is shown.
                                                currentPage++
                                                if (!lastPageReached) loadPaginatedStores()
                                                else {
                                                    currentPage = 0
                                                    if (storeList2.size == 0) hideView(
                                                        (binding.childBinding.leadingItem as MultiItemBinding).primaryView as View, false
                                                    )
                                                }
                                            }
                                        } else {
                                            // An empty page on the last page with nothing listed
                                            // shows the "no station" view; an empty page before
                                            // the last page moves on to the next page.
                                            if (lastPageReached && storeList2.size == 0) {
                                                (binding.childBinding.extraItem as TrophyProgressBinding).rootView
                                                    .visibility = View.GONE
                                                hideView(
                                                    (binding.childBinding.leadingItem as MultiItemBinding).primaryView as View, false
                                                )
                                            } else if (!lastPageReached) {
                                                currentPage++
                                                loadPaginatedStores()
                                            }
                                        }

                                        // Once any row is listed, the full-screen loader is
                                        // hidden.
                                        if (storeList2.size > 0) {
                                            (binding.childBinding.detailItem as TrophyProgressBinding).rootView
                                                .visibility = View.GONE
                                        }
                                    }
                                }
                            }
                        }
                    })
            }
            return
        }
    }

    /**
     * Fetches one large page for the map markers, but only when the cached response has no stores.
     * Without saved coordinates it calls fetchLocation instead, and onLocationChanged then calls
     * back into this method.
     */
    fun loadStores() {
        AppPreferences.getInstance()
        val latitude = AppPreferences.prefs.getString("latitude", "")
        AppPreferences.getInstance()
        val longitude = AppPreferences.prefs.getString("Longitude", "")

        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            // For example, a cached response with 5 stores returns at once, and neither markers
            // nor paging are refreshed here.
            if (storeResponse != null && storeResponse?.storesWithDistance != null) {
                if (storeResponse!!.storesWithDistance!!.size > 0) {
                    return
                }
            }
            // The default page size of "1000" is meant to cover every nearby store in a single
            // request.
            val dataPage = configData?.kMapDefaultPageSize ?: "1000"
            val viewModel = mapViewModel
            if (viewModel != null) {
                viewModel.fetchSheetStores(
                    latitude!!, longitude!!, dataPage, "0",
                    "false", stationDistance
                ).observe(
                    this,
                    Observer { result: ApiResponse? ->
                        loadPaginatedStores()
                        if (result?.responseBody is StoreResponse) {
                            val response = result.responseBody as StoreResponse
                            if (response.storesWithDistance != null) {
                                response.storesWithDistance?.removeAll(
                                    CommonUtils.filterInactiveStores(response.storesWithDistance)
                                )
                                if (response.status != null) {
                                    val status = response.status!!
                                    if (status.success == true) {
                                        val stores = response.storesWithDistance
                                        if (stores != null && !stores.isEmpty()) {
                                            // A non-empty result becomes the shared storeResponse
                                            // and is passed to AppUtils.saveStoreResponse. A
                                            // StoreResponse whose status is not successful leaves
                                            // the views unchanged.
                                            storeResponse = result.responseBody as StoreResponse
                                            AppUtils.saveStoreResponse(storeResponse)
                                            storeResponse?.storesWithDistance
                                            hideView(binding.materialCardView, false)
                                            hideView(binding.contentLayout, false)

                                            val map = googleMap
                                            if (map != null) {
                                                // Drawing is handed to MapStoreUpdateRunnable 500 ms
                                                // later, on the looper of the current thread, with
                                                // the map and coordinates captured now.
                                                Handler().postDelayed(
                                                    MapStoreUpdateRunnable(this, map, latitude, longitude),
                                                    500L
                                                )
                                            }
                                        } else {
                                            // An empty result hides the search card and
                                            // contentLayout.
                                            hideView(binding.materialCardView, true)
                                            hideView(binding.contentLayout, true)
                                        }
                                    }
                                }
                            }
                        } else {
                            // Only bodies that are not a StoreResponse reach handleApiError.
                            handleApiError(result, false)
                        }
                    })
            }
            return
        }
        locationHelper2?.fetchLocation()
    }

    /**
     * Checks the device location settings for high accuracy. setAlwaysShow(true) asks for the
     * settings dialog to be shown without a "never" choice. On success a fix is requested; failure
     * and cancellation both go to MapResultCallback.
     */
    @SuppressLint("RestrictedApi")
    fun enableGps2() {
        val locationRequest = LocationRequest()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        val settingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true)
            .build()

        // The returned Task reports through the listeners below, which run on the main thread
        // because no executor is given.
        val task = LocationServices.getSettingsClient(this).checkLocationSettings(settingsRequest)

        task.addOnSuccessListener { locationHelper2?.fetchLocation() }
        task.addOnFailureListener(MapResultCallback(this))
        task.addOnCanceledListener(MapResultCallback(this))
    }

    /**
     * Shows an indefinite snackbar over rootView. Its action goes to DispatchClickListener with i,
     * so the caller's i selects what the action does: onActivityResult passes 0 and onRestart
     * passes 1.
     */
    fun showLocationSnackbar(i: Int, s1: String, s2: String) {
        // rootView must already be set when this runs.
        val snackbar: Snackbar = Snackbar.make(this.rootView!!, s1, Snackbar.LENGTH_INDEFINITE)
            .setAction(s2, DispatchClickListener(i, this))

        // Show the full action text
        val textView = snackbar.view.findViewById<TextView>(R.id.snackbar_action)!!
        textView.text = s2
        // isAllCaps false keeps the action text in the case it is given.
        textView.isAllCaps = false

        snackbar.show()
    }

    /**
     * Parses both strings as degrees and moves the camera without animation. Empty or null input
     * is ignored.
     */
    fun moveCameraTo(s1: String?, s2: String?) {
        if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2)) {
            val mapZoom = configData?.fetchkMapZoomAndroid() ?: 13
            val location = LatLng(s1!!.toDouble(), s2!!.toDouble())
            // For example, "12.9" and "77.6" with no config give CameraPosition(LatLng(12.9,
            // 77.6), zoom 13f, tilt 0, bearing 0).
            val currentPlace = CameraPosition(location, mapZoom.toFloat(), 0f, 0f)
            try {
                // Any exception thrown by moveCamera is ignored.
                googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(currentPlace))
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Redraws the filtered markers and then looks through the full cached store list for stores
     * whose name equals the marker title. For each match it sets selectedStore, refreshes the
     * header, centres the camera, adds the pin and requests fresh store details to update the
     * distance.
     */
    fun selectStoreFromMarker(marker: Marker) {
        val stores = storeResponse?.storesWithDistance
        if (stores != null && !stores.isEmpty()) {
            // Redrawing first clears any pin left by an earlier selection.
            showStoreMarkers(applyFilters(storeResponse?.storesWithDistance))
            for (item in storeResponse?.storesWithDistance!!) {
                // Matching is by name. If several stores share a name, each match runs this block
                // in turn and the last one stays selected.
                if (item.storeName == marker.title) {
                    selectedStore = item
                    selectedStoreCode = item.storeCode ?: ""
                    setupBasicViews()
                    moveCameraTo(selectedStore?.latitude, selectedStore?.longitude)
                    marker.title = ""
                    val currentLatLang = marker.position
                    addSelectedMarker(currentLatLang)

                    val storeCode = selectedStore?.storeCode
                    AppPreferences.getInstance()
                    val string = AppPreferences.prefs.getString("latitude", "")
                    AppPreferences.getInstance()
                    val string1 = AppPreferences.prefs.getString("Longitude", "")
                    // Details are requested only when the store code and both saved coordinates
                    // are non-empty.
                    if (!TextUtils.isEmpty(storeCode) && !TextUtils.isEmpty(string) && !TextUtils.isEmpty(
                            string1
                        )
                    ) {
                        val viewModel = mapViewModel
                        if (viewModel != null) {
                            // A new LiveData is created per selection, so the observer below sees
                            // only the answer to this request.
                            viewModel.storeDetailLiveData = MutableLiveData()
                            val repository = viewModel.repository
                            val callback = LiveDataResponsePoster(viewModel.storeDetailLiveData!!, 0)
                            // The call is built directly through ApiFactory against storeBaseUrl.
                            // RetrofitCallback passes the answer to LiveDataResponsePoster, which
                            // posts it to storeDetailLiveData.
                            ApiFactory.createApi(ApiConfig.storeBaseUrl, true)
                                .getStoreDetail(storeCode, string, string1)
                                .enqueue(RetrofitCallback(repository, callback, 2))
                            viewModel.storeDetailLiveData!!.observe(this,
                                Observer { apiResponse: ApiResponse ->
                                    if (apiResponse.responseBody is StoreDetailResponse) {
                                        val response = apiResponse.responseBody as StoreDetailResponse
                                        // The destructured response gives the store list first and
                                        // the status second.
                                        val (storeItem, status2) = response
                                        if (status2 != null && status2.success) {
                                            if (!storeItem.isNullOrEmpty()) {
                                                if (storeItem[0]?.distance != null) {
                                                    val store = selectedStore
                                                    if (store != null) {
                                                        // The first returned store's distance is copied onto
                                                        // selectedStore before distanceValue is read for
                                                        // display.
                                                        store.distance = storeItem[0]?.distance
                                                        val distanceView = (binding.popupBinding.distance as TextView)
                                                        val distanceText = selectedStore?.distanceValue
                                                        // Fade the new distance in
                                                        val fadeIn = AlphaAnimation(0.0f, 1.0f)
                                                        fadeIn.duration = 1200L
                                                        fadeIn.fillAfter = true
                                                        val fadeOut = AlphaAnimation(1.0f, 0.0f)
                                                        fadeOut.duration = 1200L
                                                        fadeOut.fillAfter = true
                                                        distanceView.startAnimation(fadeOut)
                                                        distanceView.text = distanceText
                                                        distanceView.startAnimation(fadeIn)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                })
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks AppUtils.hasOpenedSafeSpot false and saves the fix, then reloads stores and views.
     * After that it stops location updates and clears LocationHelper.callback, so each
     * fetchLocation yields one fix. Any exception thrown along the way is ignored.
     */
    override fun onLocationChanged(location: Location?) {
        try {
            AppUtils.hasOpenedSafeSpot = false

            if (location != null) {
                AppPreferences.getInstance()
                // The keys must match their readers exactly: "latitude" is lowercase, while
                // "Longitude" starts with a capital L.
                AppPreferences.saveString("latitude", location.latitude.toString())
                AppPreferences.getInstance()
                AppPreferences.saveString("Longitude", location.longitude.toString())
                loadStores()
                setupBasicViews()
            }
            // Updates are removed even when location is null.
            val helper = locationHelper2
            if (helper != null) {
                helper.locationManager?.removeUpdates(helper)
            }
            LocationHelper.callback = null
        } catch (e: Exception) {
        }
    }

    /**
     * Clears the map, adds a station marker titled with the store name for each store, and adds a
     * pin for the selected code. When nothing is selected, it resets the header. It returns at
     * once without a map. Any exception stops the drawing, and the markers already added remain.
     */
    fun showStoreMarkers(stores: List<StoreWIthDistance?>?) {
        try {
            val map = googleMap ?: return
            map.clear()

            // Drop the selection if the selected store is no longer listed
            val selected = stores?.firstOrNull { it?.storeCode == selectedStoreCode }
            if (selected == null) {
                selectedStoreCode = ""
            }

            if (stores != null && !stores.isEmpty()) {
                for (store in stores) {
                    val carLocation = LatLng(
                        store?.latitudeDouble!!,
                        store.longitudeDouble!!
                    )

                    // The pin is added before the station marker at the same point.
                    if (selectedStoreCode != "" && store.storeCode == selectedStoreCode) {
                        addSelectedMarker(carLocation)
                    }

                    val currentMap = googleMap
                    if (currentMap != null) {
                        val markerOptions = MarkerOptions()
                            .position(carLocation)
                            .icon(CommonUtils.toBitmapDescriptor(DrawableIds.ic_station_map, this))
                            .title(store.storeName)
                        currentMap.addMarker(markerOptions)
                    }
                }
            }

            // With no selection left, the header goes back to the search prompt and the popup is
            // hidden.
            if (selectedStoreCode == "") {
                hideView(binding.titleText, true)
                hideView(binding.popupBinding.getRoot(), true)
                hideView(binding.contentLayout, storeResponse == null)
                binding.tvTitle.text = S4_2.p("sh_search_here", null, 6)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Attaches a vertical StoreListAdapter over storeList2 to the bottom-sheet list. A new adapter
     * is created on every call; init calls it, and so does the request-code-596 result.
     */
    fun setupRecyclerView() {
        (binding.childBinding.includedItem as RecyclerView).layoutManager =
            LinearLayoutManager(
                this, RecyclerView.VERTICAL, false
            )

        // The adapter is given storeList2 itself, so pages appended later show up after
        // notifyDataSetChanged.
        val adapter = StoreListAdapter(
            storeList2,
            OtpInputWatcher(this, 0),
            OtpInputWatcher(this, 0)
        )
        storeAdapter = adapter
        (binding.childBinding.includedItem as RecyclerView).adapter = adapter
    }

    /**
     * The view models and the intent's store response are set up before setupBasicViews runs,
     * because it reads mapViewModel, emptyViewModel and storeResponse to choose what to show.
     */
    override fun init() {
        if (mapViewModel == null) {
            mapViewModel = ViewModelProvider(this@MapActivity).get(
                MapViewModel::class.java
            )
        }
        emptyViewModel = ViewModelProvider(this@MapActivity).get(
            EmptyViewModel::class.java
        )
        filterModel3 = FilterModel.getInstance()
        // showStoreLoader is set to the opposite of isLoggedIn.
        StationDetailsActivity.showStoreLoader = !isLoggedIn

        val behavior = BottomSheetBehavior.from(binding.childBinding.getRoot())
        sheetBehavior = behavior
        // The bottom sheet starts hidden.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN

        locationHelper2 = CommonNavigation.newLocationHelper(this, this, this)

        val config = configData
        // stationDistance stays "" when config is missing.
        if (config != null) stationDistance = config.fetchkStationDistance().toString()

        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        // onMapReady runs after the map fragment delivers its map.
        val mapFragment: SupportMapFragment? = supportFragmentManager
            .findFragmentById(ViewIds.shellMap) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

        val extras = intent.extras
        if (extras != null) {
            // Overwrites the shared companion value. Without extras, any value left from earlier
            // remains.
            storeResponse = extras.getParcelable("Store Response")
        }
        setupNetworkLiveData(MapResultCallback(this))

        setupBasicViews()

        // Each clickable view gets a MapActivityClickListener with its own index from 0 to 8, so
        // the index decides which action runs.
        binding.imageView.setOnClickListener(MapActivityClickListener(0, this))

        binding.titleText.setOnClickListener(MapActivityClickListener(1, this))

        binding.materialCardView.setOnClickListener(MapActivityClickListener(2, this))

        binding.fab.setOnClickListener(MapActivityClickListener(3, this))

        binding.subtitleText.setOnClickListener(MapActivityClickListener(4, this))

        binding.viewDivider.setOnClickListener(MapActivityClickListener(5, this))

        (binding.childBinding.imageItem as ImageView).setOnClickListener(MapActivityClickListener(6, this))

        (binding.popupBinding.navigationView as View).setOnClickListener(MapActivityClickListener(7, this))

        binding.popupBinding.getRoot().setOnClickListener(MapActivityClickListener(8, this))

        (binding.childBinding.includedItem as RecyclerView).addOnScrollListener(MapScrollListener(this))
        // The scroll listener is attached before the adapter is set.
        setupRecyclerView()

        (binding.popupBinding.distance as TextView).accessibilityDelegate = MultiScreenAccessibilityDelegate(
            this, 4
        )
    }

    /**
     * Request code 1 with RESULT_OK makes the "STORE_INFO" store the selection and asks for a
     * fresh location fix. For 214, RESULT_OK fetches a location and RESULT_CANCELED shows the
     * snackbar with action 0. For 596, the list, markers and paging are rebuilt from page 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                selectedStore = data?.getParcelableExtra("STORE_INFO")
                setupBasicViews()
                moveCameraTo(selectedStore?.latitude, selectedStore?.longitude)
                // The returned store must carry both numeric coordinates.
                val currentLatLang = LatLng(
                    selectedStore?.latitudeDouble!!,
                    selectedStore?.longitudeDouble!!
                )
                addSelectedMarker(currentLatLang)
                locationHelper2?.fetchLocation()
            }
        } else if (requestCode == 214) {
            if (resultCode == RESULT_OK) {
                locationHelper2?.fetchLocation()
            } else if (resultCode == RESULT_CANCELED) {
                // The user was asked to change settings, but chose not to
                showLocationSnackbar(
                    0, S4_2.p("sh_location_permission", null, 6),
                    S4_2.p("sh_show_again", null, 6)
                )
            }
        } else if (requestCode == 596) {
            // The same reset as a chip toggle: page 0, lastPageReached false, empty list and a new
            // adapter.
            currentPage = 0
            lastPageReached = false
            storeList2.clear()
            setupRecyclerView()

            val response = storeResponse
            if (response != null) {
                showStoreMarkers(applyFilters(response.storesWithDistance))
            }

            loadPaginatedStores()
        }
    }

    /**
     * Back hides the sheet only when it is fully expanded; in any other sheet state the screen
     * closes.
     */
    override fun onBackPressed() {
        StationDetailsActivity.showStoreLoader = !isLoggedIn
        if (sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            super.onBackPressed()
        }
    }

    /**
     * If GPS is on and the coarse-location rationale should be shown, the snackbar with action 1
     * appears; otherwise a location fix is requested.
     */
    override fun onRestart() {
        super.onRestart()
        if (this.isGpsEnabled() && ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            showLocationSnackbar(
                1, S4_2.p("sh_location_permission", null, 6),
                S4_2.p("sh_show_again", null, 6)
            )
        } else {
            locationHelper2?.fetchLocation()
        }
    }

    /**
     * Each required child view is looked up in turn, with id always holding the id being checked.
     * The first lookup that fails therefore falls through to the exception, and its message names
     * that view's resource. For example, a layout missing rvFilters reports rvFilters.
     */
    override fun getLayoutId(): Int {
        // Inflates the layout and binds its views; no layout id is returned
        val view = layoutInflater.inflate(LayoutIds.activity_map, null, false)
        var id = ViewIds.backButtonMap
        val backButtonMap = ViewBindings.findChildViewById<ImageView>(view, id)
        if (backButtonMap != null) {
            id = ViewIds.bottomSheet
            val bottomSheet = ViewBindings.findChildViewById<View>(view, id)
            if (bottomSheet != null) {
                // Views from included layouts are wrapped in their own bindings.
                val bottomSheetBinding = MultiLayoutBinding.bind(bottomSheet)
                id = ViewIds.bottomViewMap
                val bottomViewMap = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                if (bottomViewMap != null) {
                    id = ViewIds.cardSearchMap
                    val cardSearchMap = ViewBindings.findChildViewById<CardView>(view, id)
                    if (cardSearchMap != null) {
                        id = ViewIds.fabMyLocation
                        val fabMyLocation = ViewBindings.findChildViewById<FloatingActionButton>(view, id)
                        if (fabMyLocation != null) {
                            id = ViewIds.lblSearchMap
                            val lblSearchMap = ViewBindings.findChildViewById<TextView>(view, id)
                            if (lblSearchMap != null) {
                                id = ViewIds.lblShowListMap
                                val lblShowListMap = ViewBindings.findChildViewById<TextView>(view, id)
                                if (lblShowListMap != null) {
                                    id = ViewIds.lblShowListMapView
                                    val lblShowListMapView = ViewBindings.findChildViewById<View>(view, id)
                                    if (lblShowListMapView != null) {
                                        id = ViewIds.mapConstraint
                                        // mapConstraint and shellMap are only checked to exist;
                                        // they are not passed to the binding.
                                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                                            id = ViewIds.rvFilters
                                            val rvFilters = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                            if (rvFilters != null) {
                                                id = ViewIds.search_close_btn
                                                val searchCloseBtn = ViewBindings.findChildViewById<ImageView>(view, id)
                                                if (searchCloseBtn != null) {
                                                    id = ViewIds.shellMap
                                                    if (ViewBindings.findChildViewById<FragmentContainerView>(view, id) != null) {
                                                        id = ViewIds.station_detail_view_map
                                                        val stationDetailView = ViewBindings.findChildViewById<View>(view, id)
                                                        if (stationDetailView != null) {
                                                            val stationDetailBinding =
                                                                PopupLayoutBinding.bind(stationDetailView)
                                                            id = ViewIds.toolbarMap
                                                            val toolbarMap = ViewBindings.findChildViewById<Toolbar>(view, id)
                                                            if (toolbarMap != null) {
                                                                // The inflated root must be a CoordinatorLayout.
                                                                val screenBinding = CoordinatorScreenBinding(
                                                                    view as CoordinatorLayout, backButtonMap,
                                                                    bottomSheetBinding, bottomViewMap, cardSearchMap,
                                                                    fabMyLocation, lblSearchMap, lblShowListMap,
                                                                    lblShowListMapView, rvFilters, searchCloseBtn,
                                                                    stationDetailBinding, toolbarMap
                                                                )
                                                                binding = screenBinding
                                                                // The same binding is also handed to the base class.
                                                                baseBinding = screenBinding
                                                                return 0
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        @JvmField
        var storeResponse: StoreResponse? = null
    }
}
