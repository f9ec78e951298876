/*
 * Lets the user pick a nearby station. The fragment binds its layout by hand, asks for location
 * permission and GPS, and waits for one fresh location fix from LocationHelper. With that fix it
 * loads stations from OTAViewModel, filters them and shows them in a list. If exactly one station
 * is left, it is handed straight to the host activity. The binding is set in onCreateView, and the
 * view model and location helper in onViewCreated, before any callback reads them. The stores list
 * is shared across callbacks and decides whether a later fix triggers a new fetch or just redraws
 * the list.
 */
package com.cynovia.crm.common.views.ota

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.BalanceBinding
import app.ui.binding.MultiItemBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.TrophyProgressBinding
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.helper.CommonNavigation
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance
import com.cynovia.crm.common.crmModel.responseModel.StoreResponse
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CardJsonSerializer
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.helper.LocationHelper
import com.cynovia.crm.common.helper.LocationUpdateListener
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.debug.PNEvents
import com.cynovia.crm.common.model.response.debug.PubnubLogData
import com.cynovia.crm.common.view_models.OTAViewModel
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import java.util.ArrayList
import java.util.Date

class OTAStationFragment : Fragment(), LocationUpdateListener,  ValidityCheck {

    /**
     * Built fresh on every enableGPS call and passed to the settings client right after.
     */
    var locationSettingsRequest: LocationSettingsRequest? = null
    /**
     * Created from the attached context in enableGPS; while it is still null, enableGPS does
     * nothing.
     */
    var settingsClient: SettingsClient? = null
    /**
     * Compared with the request code in onActivityResult; only an OK result carrying this code
     * restarts location updates.
     */
    val gpsRequestCode = 214
    /**
     * Assigned in onViewCreated; onLocationChanged uses it, so a fix delivered before
     * onViewCreated would throw UninitializedPropertyAccessException.
     */
    lateinit var viewModel: OTAViewModel
    /**
     * Created in onViewCreated with this fragment as its listener, so its fixes arrive in
     * onLocationChanged.
     */
    var locationHelper: LocationHelper? = null
    /**
     * Assigned only at the end of onCreateView; every view method below reads it, so none may run
     * before the view is created.
     */
    lateinit var binding: BalanceBinding
    /**
     * Stays empty until a successful response with stations replaces it; once it is non-empty,
     * onLocationChanged redraws the list instead of fetching again.
     */
    var stores = ArrayList<StoreWIthDistance>()

    /**
     * Builds the binding from child views found by ID and returns its root, or throws a
     * NullPointerException naming the first ID that was not found.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater with no parent, so the inflater and container
        // passed in are not used and no parent layout params are applied.
        val view = layoutInflater.inflate(
            LayoutIds.fragment_select_station,
            null,
            false
        )
        // Binds the layout by hand and fails on the first missing view
        var id = ViewIds.allow_gps_view
        // id is updated before each top-level lookup, so on failure it still holds the ID that was
        // not found and the throw below can name it.
        val allowGpsView = ViewBindings.findChildViewById<View>(view, id)
        if (allowGpsView != null) {
            // childId tracks lookups inside allowGpsView separately, because those IDs are
            // searched under that panel rather than the whole layout.
            var childId = ViewIds.go_to_settings
            val goToSettings = ViewBindings.findChildViewById<MaterialButton>(allowGpsView, childId)
            if (goToSettings != null) {
                childId = ViewIds.gps_bottom_text
                val gpsBottomText = ViewBindings.findChildViewById<TextView>(allowGpsView, childId)
                if (gpsBottomText != null) {
                    childId = ViewIds.guideline
                    val guideline = ViewBindings.findChildViewById<Guideline>(allowGpsView, childId)
                    if (guideline != null) {
                        childId = ViewIds.icon
                        val icon = ViewBindings.findChildViewById<ImageView>(allowGpsView, childId)
                        if (icon != null) {
                            childId = ViewIds.imageView
                            val imageView = ViewBindings.findChildViewById<ImageView>(allowGpsView, childId)
                            if (imageView != null) {
                                childId = ViewIds.sub_title
                                val subTitle = ViewBindings.findChildViewById<TextView>(allowGpsView, childId)
                                if (subTitle != null) {
                                    childId = ViewIds.title
                                    val title = ViewBindings.findChildViewById<TextView>(allowGpsView, childId)
                                    if (title != null) {
                                        val allowGpsBinding = BalanceBinding(
                                            allowGpsView as ConstraintLayout,
                                            goToSettings,
                                            gpsBottomText,
                                            guideline,
                                            icon,
                                            imageView,
                                            subTitle,
                                            title
                                        )
                                        id = ViewIds.empty_station_view
                                        val emptyStationView = ViewBindings.findChildViewById<View>(view, id)
                                        if (emptyStationView != null) {
                                            // The empty-station panel is shown later by
                                            // showNoStationFound.
                                            val emptyStationBinding = MultiItemBinding.bindEmptyView(emptyStationView)
                                            id = ViewIds.progressBarView
                                            val progressBarView = ViewBindings.findChildViewById<View>(view, id)
                                            if (progressBarView != null) {
                                                val progressBinding = TrophyProgressBinding.bindProgress(progressBarView)
                                                id = ViewIds.rvStation
                                                val rvStation = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                                if (rvStation != null) {
                                                    id = ViewIds.toolabr
                                                    val toolbarView = ViewBindings.findChildViewById<View>(view, id)
                                                    if (toolbarView != null) {
                                                        val toolbarBinding = ToolbarBinding.bind(toolbarView)
                                                        id = ViewIds.tvIncorrectStationInfo
                                                        val tvIncorrectStationInfo =
                                                            ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                        if (tvIncorrectStationInfo != null) {
                                                            id = ViewIds.tvInfoText
                                                            val tvInfoText =
                                                                ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                            if (tvInfoText != null) {
                                                                // Reached only when every lookup above returned a
                                                                // view; this is the one path that sets binding and
                                                                // returns normally.
                                                                binding = BalanceBinding(
                                                                    view as ConstraintLayout,
                                                                    allowGpsBinding,
                                                                    emptyStationBinding,
                                                                    progressBinding,
                                                                    rvStation,
                                                                    toolbarBinding,
                                                                    tvIncorrectStationInfo,
                                                                    tvInfoText
                                                                )
                                                                return binding.root
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Reached when a top-level lookup after the GPS panel
                                        // fails; if, say, rvStation is missing, id equals
                                        // ViewIds.rvStation and that resource name is reported.
                                        throw NullPointerException(
                                            "Missing required view with ID: " + view.resources.getResourceName(id)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any lookup inside the GPS panel fails; childId names the missing child,
            // for example ViewIds.icon.
            throw NullPointerException(
                "Missing required view with ID: " + allowGpsView.resources.getResourceName(childId)
            )
        }
        // Reached only when allowGpsView itself is missing, so id still holds
        // ViewIds.allow_gps_view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A detached fragment has no context, so the result is ignored.
        val context = context ?: return
        // 104 is the location permission request
        if (requestCode == 104) {
            // Re-checks both permissions rather than reading grantResults, so both must be held
            // for the location path to run.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val manager =
                    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // With GPS off the user is first asked to change the settings; otherwise updates
                // start at once.
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                    enableGPS()
                else
                    locationHelper?.requestLocationUpdates()
            } else {
                val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
                // The cast requires the fragment's context to be an Activity; the GPS panel is
                // shown only when no rationale would be shown for the permission named above.
                if (!ActivityCompat.shouldShowRequestPermissionRationale((context as Activity), permission))
                    showGpsNotEnabled()
            }
        }
    }

    /**
     * Asks the settings client whether device settings satisfy one location request. Success
     * starts location updates on the main thread, while failure and cancellation go to
     * GpsResolutionCallback. Each call builds a new request and adds new listeners.
     */
    fun enableGPS() {
        val locationRequestList: MutableList<LocationRequest> = ArrayList()
        val locationRequest = LocationRequest()
        locationRequest.priority = 100
        locationRequestList.add(locationRequest)
        locationSettingsRequest = LocationSettingsRequest.Builder()
            .addAllLocationRequests(locationRequestList)
            .setAlwaysShow(true)
            .setNeedBle(false)
            .build()
        // When detached, an existing client is kept; if there is none, the call below is skipped
        // through the safe call.
        context?.let {
            settingsClient = LocationServices.getSettingsClient(it)
        }
        // The non-null assertion holds because locationSettingsRequest was assigned just above.
        settingsClient?.checkLocationSettings(locationSettingsRequest!!)?.let {
            // The main-thread executor lets the listeners touch views and the location helper
            // directly.
            it.addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
                locationHelper?.requestLocationUpdates()
            }
            it.addOnFailureListener(TaskExecutors.MAIN_THREAD, GpsResolutionCallback(this))
            it.addOnCanceledListener(TaskExecutors.MAIN_THREAD, GpsResolutionCallback(this))
        }
    }

    /**
     * Fills the toolbar and list setup, creates the view model and location helper, then starts
     * the same permission and GPS branch as onRequestPermissionsResult. Because the location
     * helper is created here, fixes can only arrive after this runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.balanceAmountLabel as ToolbarBinding).backButton.setOnClickListener {
            activity?.finish()
        }
        (binding.balanceAmountLabel as ToolbarBinding).titleView.text = S4_2.p("sh_select_station", null, 6)
        // Scoped to this fragment, so the same view model instance survives configuration changes
        // of the fragment.
        viewModel = ViewModelProvider(this).get(OTAViewModel::class.java)
        val mContext = requireContext()
        // Passing this as the listener routes fixes to onLocationChanged.
        locationHelper = CommonNavigation.newLocationHelper(mContext, requireActivity(), this)
        (binding.balanceValueView as AppCompatTextView).text = S4_2.p("sh_multiple_station_found", null, 6)
        (binding.balanceVolumeValue as RecyclerView).layoutManager = LinearLayoutManager(mContext)
        (binding.balanceAmountValue as AppCompatTextView).text = S4_2.p("sh_incorrect_station", null, 6)
        (binding.balanceAmountLabel as ToolbarBinding).backButton.visibility = View.VISIBLE
        (binding.balanceAmountLabel as ToolbarBinding).backButton.contentDescription = S4_2.p("sh_talkback_back", null, 6)

        // Same check as in onRequestPermissionsResult: both permissions must already be granted.
        if (ContextCompat.checkSelfPermission(
                mContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val manager =
                mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                enableGPS()
            else
                locationHelper?.requestLocationUpdates()

        } else {
            // The request code 104 must match the one checked in onRequestPermissionsResult, or
            // the result is never handled.
            if (activity != null)
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ),
                    104
                )
        }
    }

    /**
     * Finishes the host activity when attached and always reports the fragment as not valid.
     */
    override fun isValid(): Boolean {
        activity?.finish()
        return false
    }

    /**
     * Any result that is not OK shows the GPS panel, whatever the request code. An OK result
     * restarts updates only for gpsRequestCode, and other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    gpsRequestCode -> {
                        locationHelper?.requestLocationUpdates()
                    }
                }
            }
            else -> {
                showGpsNotEnabled()
            }
        }
    }

    /**
     * Clears the toolbar title and shows the GPS panel with its texts, and its button opens the
     * system location settings.
     */
    fun showGpsNotEnabled() {
        (binding.balanceAmountLabel as ToolbarBinding).titleView.text = ""
        (binding.balanceAmountLabel as ToolbarBinding).backButton.visibility = View.VISIBLE
        (binding.balanceCycleText as BalanceBinding).root.visibility = View.VISIBLE
        ((binding.balanceCycleText as BalanceBinding).cardBalanceBottomView as TextView).text = S4_2.p("sh_gps_not_enabled_title", null, 6)
        ((binding.balanceCycleText as BalanceBinding).balanceAmountValue as TextView).text = S4_2.p("sh_gps_not_enabled_sub_title", null, 6)
        ((binding.balanceCycleText as BalanceBinding).balanceCycleText as MaterialButton).text = S4_2.p("sh_go_to_settings", null, 6)
        ((binding.balanceCycleText as BalanceBinding).balanceAmountLabel as TextView).text = S4_2.p("sh_approach_staff_for_gps", null, 6)
        ((binding.balanceCycleText as BalanceBinding).balanceCycleText as MaterialButton).setOnClickListener {
            // Started without a request code, so returning from settings does not reach
            // onActivityResult.
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
        }
    }

    /**
     * Hides the progress overlay, then either attaches a list adapter for the current stores or
     * falls back to the empty-station view.
     */
    fun showStations(){
        ((binding.cardBalanceBottomView as TrophyProgressBinding).secondView as FrameLayout).visibility = View.GONE
        // stores is never null, so this is an emptiness check; an empty list leads to
        // showNoStationFound.
        if(!stores.isNullOrEmpty()) {
            (binding.balanceVolumeValue as RecyclerView).adapter =
                StationListAdapter(stores, OtaStationNavigator(this))
        }else{
            showNoStationFound()
        }
    }
    /**
     * Logs the not-found event each time it runs, hides the list and shows the empty-station card
     * with its image and texts.
     */
    fun showNoStationFound(){
        FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), FirebaseEvent.PAYMENT_STATION_NOT_FOUND, null, null, 6)
        (binding.balanceVolumeValue as RecyclerView).visibility = View.GONE
        ((binding.balanceVolumeLabel as MultiItemBinding).primaryView as CardView).visibility = View.VISIBLE
        ((binding.balanceVolumeLabel as MultiItemBinding).footerView as ImageView).setImageDrawable(ResourcesCompat.getDrawable(resources , DrawableIds.ic_station_map,null))
        ((binding.balanceVolumeLabel as MultiItemBinding).contentView as TextView).text = S4_2.p("sh_no_station_found", null, 6)
        ((binding.balanceVolumeLabel as MultiItemBinding).titleView as TextView).text =  S4_2.p("sh_station_no_data_found", null, 6)
    }

    /**
     * Handles a location fix. A fresh fix either starts a store fetch or redraws the list, and
     * then location updates are released. A stale fix asks for a new one, and a null fix is
     * ignored.
     */
    override fun onLocationChanged(location: Location?) {
        if(location != null) {
            // Only locations from the last five minutes are used
            if ((System.currentTimeMillis() - (location.time)) < 300000L) {
                val lat = location.latitude.toString()
                val lng = location.longitude.toString()
                try {
                    // A fetch is made only while no stations are held; otherwise the list already
                    // loaded is redrawn.
                    if(stores.isNullOrEmpty()) {
                        ((binding.cardBalanceBottomView as TrophyProgressBinding).secondView as FrameLayout).visibility = View.VISIBLE
                        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                            // Page size and distance come from the first AB config entry; if any
                            // link in that chain is null, the page size is sent as the text "null"
                            // and the distance as null.
                            viewModel.getStores2(
                                lat,
                                lng,
                                AppPreferences.getInstance().abConfig.data?.get(0)?.abconfig?.data?.getkOTAParams()?.getkOTAStoreApiPageSize().toString(),
                                "0",
                                "true",
                                AppPreferences.getInstance().abConfig.data?.get(0)?.abconfig?.data?.getkOTAParams()?.getkOTAPumpDistance()
                            )?.observe(
                                viewLifecycleOwner,
                                Observer<Any> { value ->
                                    val it = value as ApiResponse?
                                    ((binding.cardBalanceBottomView as TrophyProgressBinding).secondView as FrameLayout).visibility = View.GONE
                                    // Only a StoreResponse is processed; any other body, including
                                    // a null response, goes to handleApiError.
                                    when (it?.responseBody) {
                                        is StoreResponse -> {
                                            // The debug log is written only when the station list
                                            // is present, before any filtering.
                                            if((it.responseBody as StoreResponse).storesWithDistance != null) {
                                                val size = (it.responseBody as StoreResponse).storesWithDistance?.size
                                                // Appends a debug entry to the stored pubnub log
                                                val logs = AppPreferences.getPubnubLogs()
                                                val time = CommonUtils.getReadableDateTimeFormat().format(Date())
                                                val events = ArrayList<PNEvents>()
                                                events.add(PNEvents(time, "Lat $lat, Lng $lng"))
                                                logs.add(PubnubLogData("storeAPILog $time", "$size Stations Found", events))
                                                // The whole log list is serialized and stored back
                                                // under the "pubnubLogs" key.
                                                V2_2.o(AppPreferences.prefs, "pubnubLogs", CardJsonSerializer.toJson(logs))
                                            }

                                            // An empty list shows the empty state and hides the
                                            // title and info text; a null list goes to the else
                                            // branch, where both removals do nothing.
                                            if ((it.responseBody as StoreResponse).storesWithDistance != null && ((it.responseBody as StoreResponse).storesWithDistance!!.isEmpty())) {
                                                showNoStationFound()
                                                (binding.balanceAmountLabel as ToolbarBinding).backButton.visibility = View.VISIBLE
                                                (binding.balanceAmountLabel as ToolbarBinding).titleView.visibility = View.GONE
                                                (binding.balanceValueView as AppCompatTextView).visibility = View.GONE
                                            } else {
                                                (it.responseBody as StoreResponse).storesWithDistance?.removeAll(
                                                    CommonUtils.filterInactiveStores(
                                                        (it.responseBody as StoreResponse).storesWithDistance
                                                    )
                                                )

                                                // Keeps only stations with smart pay enabled
                                                (it.responseBody as StoreResponse).storesWithDistance?.removeAll(
                                                    (it.responseBody as StoreResponse).storesWithDistance?.filterNot {
                                                        // A station is kept only if it has customFields, a
                                                        // non-empty globalSiteId and smartPayEnabled equal
                                                        // to true; for example, one with smartPayEnabled
                                                        // false is removed.
                                                        it.customFields != null
                                                                && !TextUtils.isEmpty(it.customFields!!.globalSiteId)
                                                                && it.customFields!!.smartPayEnabled != null
                                                                && (it.customFields!!.smartPayEnabled!!
                                                        )
                                                    } ?: arrayListOf()
                                                )

                                                // The filters above run before this status check,
                                                // and a missing or unsuccessful status is passed to
                                                // handleApiError.
                                                if ((it.responseBody as StoreResponse).status != null
                                                    && (it.responseBody as StoreResponse).status!!.success == true
                                                ) {
                                                    // Checked after filtering, so a response with three
                                                    // stations that are all inactive ends in
                                                    // showNoStationFound.
                                                    if (!(it.responseBody as StoreResponse).storesWithDistance.isNullOrEmpty()) {
                                                        FirebaseTracker.logEvent(
                                                            FirebaseTracker.Companion.getInstance(),
                                                            FirebaseEvent.PAYMENT_STATION_FOUND,
                                                            null,
                                                            null,
                                                            6
                                                        )
                                                        (it.responseBody as StoreResponse).component3().let {
                                                            // stores is replaced only when the response value is
                                                            // non-null, so a null keeps the previous list.
                                                            if (it != null) {
                                                                stores = it
                                                            }
                                                        }
                                                        // Shows the list even when exactly one station
                                                        // remains, before handing that station on.
                                                        showStations()

                                                        // A single station goes straight to the host
                                                        // activity; the cast requires the host to be an
                                                        // OTABaseActivity.
                                                        if (stores.size == 1) {
                                                            (activity as OTABaseActivity).showFragment(
                                                                S4_2.x(
                                                                    stores[0]
                                                                )
                                                            )
                                                        }
                                                    } else {
                                                        showNoStationFound()
                                                    }
                                                } else {
                                                    (activity as BaseActivity).handleApiError(
                                                        it,
                                                        false,
                                                    )
                                                }
                                            }
                                        }
                                        else -> {
                                            (activity as BaseActivity).handleApiError(
                                                it,
                                                false,
                                            )
                                        }
                                    }
                                })
                        } else {
                            // Reached when the coordinate strings are empty, and asks for another
                            // fix.
                            locationHelper?.requestLocationUpdates()
                        }
                    }else{
                        // Stations are already held, so the list is redrawn instead of fetched
                        // again.
                        showStations()
                    }
                }catch (ex : Exception){
                    // location updates are released below either way
                    showStations()
                }
                // Runs after any fresh fix, whether or not a fetch was started, so later fixes do
                // not start more fetches while the observer waits.
                locationHelper?.let { helper ->
                    helper.locationManager?.removeUpdates(helper)
                }
                // Clears the static listener held by LocationHelper, which still points at this
                // fragment.
                LocationHelper.listener = null
            } else {
                // Stale fixes are not used; updates stay active until a fresh one arrives.
                locationHelper?.requestLocationUpdates()
            }
        }
    }
}
