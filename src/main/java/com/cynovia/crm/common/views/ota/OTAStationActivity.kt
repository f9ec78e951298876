/*
 * Shows the gas stations near the user's current location so that one can be picked. Location
 * permission and GPS state are checked once the view exists. A location fix then triggers a store
 * request through OTAViewModel, and the result is filtered down to active smart-pay stations with
 * a global site id. The stations are shown in a RecyclerView, or the fragment goes straight to
 * OTAPumpEditActivity when exactly one remains. The stores list is kept between fixes, so a later
 * fix redraws the list without fetching again; denied permissions or refused GPS lead to the
 * allow-GPS panel instead.
 */
package com.cynovia.crm.common.views.ota

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.MultiItemBinding
import app.ui.binding.BalanceBinding
import app.ui.binding.TrophyProgressBinding
import app.ui.binding.ToolbarBinding
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance
import com.cynovia.crm.common.crmModel.responseModel.StoreResponse
import com.cynovia.crm.common.firebase.FirebaseTracker as AnalyticsManager
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CardJsonSerializer as JsonHelper
import com.cynovia.crm.common.helper.LocationHelper
import com.cynovia.crm.common.helper.LocationUpdateListener
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.debug.PNEvents
import com.cynovia.crm.common.model.response.debug.PubnubLogData
import com.cynovia.crm.common.view_models.OTAViewModel
import com.cynovia.crm.common.views.activities.offers.FunctionObserver
import java.util.ArrayList
import java.util.Date
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.gms.internal.measurement.V2_2
import com.cynovia.crm.common.helper.CommonNavigation
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.TaskExecutors as TaskExecutorHolder
import app.resources.DrawableIds as Drawables
import app.resources.ViewIds as Ids
import app.resources.LayoutIds as Layouts

/**
 * A Fragment despite its name. LocationHelper calls back into onLocationChanged, and the toolbar
 * back button calls isValid from ValidityCheck.
 */
class OTAStationActivity : Fragment(), LocationUpdateListener, ValidityCheck {
    /**
     * Stations from the last successful fetch. While this is non-empty, a new location fix only
     * redraws the list and skips the network call.
     */
    var stores: ArrayList<StoreWIthDistance> = arrayListOf()
    /**
     * Assigned in onViewCreated, which runs before any location update can arrive, because updates
     * start only from that method or later.
     */
    lateinit var viewModel: OTAViewModel
    lateinit var binding: BalanceBinding
    /**
     * Compared against the request code in onActivityResult to restart location updates after the
     * user accepts the GPS settings prompt.
     */
    val gpsRequestCode = 214
    /**
     * Created in onViewCreated with this fragment as listener. It is unregistered from its
     * LocationManager after the first non-null fix.
     */
    var locationTracker: LocationHelper? = null
    /**
     * Both are built in enableGPS and only used there.
     */
    var settingsClient: SettingsClient? = null
    var locationSettingsRequest: LocationSettingsRequest? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the root view's layout params come only from the layout file
        // itself.
        val view = layoutInflater.inflate(Layouts.fragment_select_station, null, false)
        // Holds the id most recently looked up at the outer level, so the exception at the end can
        // name the first required view that was not found.
        var missingId = Ids.allow_gps_view
        // The allow-GPS panel is an included layout. Its children are searched inside it, not
        // inside the fragment root.
        val allowGpsRoot: View? = ViewBindings.findChildViewById(view, missingId)
        if (allowGpsRoot != null) {
            // Tracks the last child id tried inside the allow-GPS panel, for the exception thrown
            // after the inner chain.
            var missingChildId = Ids.go_to_settings
            val goToSettings: MaterialButton? = ViewBindings.findChildViewById(allowGpsRoot, missingChildId)
            if (goToSettings != null) {
                missingChildId = Ids.gps_bottom_text
                val gpsBottomText: TextView? = ViewBindings.findChildViewById(allowGpsRoot, missingChildId)
                if (gpsBottomText != null) {
                    missingChildId = Ids.guideline
                    val guideline: Guideline? = ViewBindings.findChildViewById(allowGpsRoot, missingChildId)
                    if (guideline != null) {
                        missingChildId = Ids.icon
                        val icon: ImageView? = ViewBindings.findChildViewById(allowGpsRoot, missingChildId)
                        if (icon != null) {
                            missingChildId = Ids.imageView
                            val imageView: ImageView? = ViewBindings.findChildViewById(allowGpsRoot, missingChildId)
                            if (imageView != null) {
                                missingChildId = Ids.sub_title
                                val subTitle: TextView? = ViewBindings.findChildViewById(allowGpsRoot, missingChildId)
                                if (subTitle != null) {
                                    missingChildId = Ids.title
                                    val title: TextView? = ViewBindings.findChildViewById(allowGpsRoot, missingChildId)
                                    if (title != null) {
                                        // Wraps the allow-GPS panel and its seven children.
                                        // showGpsNotEnabled later reads them through this
                                        // binding's fields.
                                        val allowGpsView = BalanceBinding(
                                            allowGpsRoot as ConstraintLayout, goToSettings, gpsBottomText,
                                            guideline, icon, imageView, subTitle, title
                                        )
                                        // The remaining lookups run only after the whole allow-GPS
                                        // panel has bound. Each nested check moves on to the next
                                        // id only if the previous one was found.
                                        missingId = Ids.empty_station_view
                                        val emptyStationRoot: View? = ViewBindings.findChildViewById(view, missingId)
                                        if (emptyStationRoot != null) {
                                            val emptyStationView = MultiItemBinding.bindEmptyView(emptyStationRoot)
                                            missingId = Ids.progressBarView
                                            val progressBarRoot: View? = ViewBindings.findChildViewById(view, missingId)
                                            if (progressBarRoot != null) {
                                                val progressBarView = TrophyProgressBinding.bindProgress(progressBarRoot)
                                                missingId = Ids.rvStation
                                                val rvStation: RecyclerView? = ViewBindings.findChildViewById(view, missingId)
                                                if (rvStation != null) {
                                                    missingId = Ids.toolabr
                                                    val toolbarRoot: View? = ViewBindings.findChildViewById(view, missingId)
                                                    if (toolbarRoot != null) {
                                                        val toolbar = ToolbarBinding.bind(toolbarRoot)
                                                        missingId = Ids.tvIncorrectStationInfo
                                                        val tvIncorrectStationInfo: AppCompatTextView? =
                                                            ViewBindings.findChildViewById(view, missingId)
                                                        if (tvIncorrectStationInfo != null) {
                                                            missingId = Ids.tvInfoText
                                                            val tvInfoText: AppCompatTextView? =
                                                                ViewBindings.findChildViewById(view, missingId)
                                                            if (tvInfoText != null) {
                                                                // Later code reaches the parts through casts. The
                                                                // toolbar is read as balanceAmountLabel, the list as
                                                                // balanceVolumeValue, the progress view as
                                                                // cardBalanceBottomView, the empty view as
                                                                // balanceVolumeLabel and the allow-GPS panel as
                                                                // balanceCycleText.
                                                                binding = BalanceBinding(
                                                                    view as ConstraintLayout, allowGpsView,
                                                                    emptyStationView, progressBarView, rvStation,
                                                                    toolbar, tvIncorrectStationInfo, tvInfoText
                                                                )
                                                                return binding.root
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Reached when an outer view after the allow-GPS panel is
                                        // missing. missingId names that view.
                                        throw NullPointerException(
                                            "Missing required view with ID: " + view.resources.getResourceName(missingId)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when a child of the allow-GPS panel is missing. For example, if
            // gps_bottom_text is absent, missingChildId still holds that id.
            throw NullPointerException(
                "Missing required view with ID: " + allowGpsRoot.resources.getResourceName(missingChildId)
            )
        }
        // Reached only when the allow-GPS panel itself is absent from the layout.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Sets toolbar, info and incorrect-station texts, then starts the location flow. Without both
     * permissions it asks for them. With GPS off it asks to enable it; otherwise it starts updates
     * straight away.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ((binding.balanceAmountLabel as ToolbarBinding).backButton as ImageView).setOnClickListener { isValid() }
        ((binding.balanceAmountLabel as ToolbarBinding).titleView as TextView).text =
            S4_2.p("sh_select_station", null, 6)
        // Scoped to this fragment, so the store LiveData is tied to this fragment and not shared
        // with the host activity.
        viewModel = ViewModelProvider(this)[OTAViewModel::class.java]
        // Must exist before the permission branch below, since every path that starts updates
        // calls it through the nullable field.
        locationTracker = CommonNavigation.newLocationHelper(requireContext(), requireActivity(), this)
        (binding.balanceAmountValue as AppCompatTextView).text =
            S4_2.p("sh_multiple_station_found", null, 6)
        (binding.balanceVolumeValue as RecyclerView).layoutManager = LinearLayoutManager(context)
        (binding.balanceValueView as AppCompatTextView).text = S4_2.p("sh_incorrect_station", null, 6)

        ((binding.balanceAmountLabel as ToolbarBinding).backButton as ImageView).visibility = View.VISIBLE
        ((binding.balanceAmountLabel as ToolbarBinding).backButton as ImageView).contentDescription =
            S4_2.p("sh_talkback_back", null, 6)

        val context = context
        if (context != null) {
            val a = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION")
            val a2 = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION")
            // Both fine and coarse location must be granted; a value of 0 means granted.
            if (a == 0 && a2 == 0) {
                val systemService = getContext()?.getSystemService("location")
                // The cast assumes the location service is returned. A null context would make
                // this cast throw.
                if (!(systemService as LocationManager).isProviderEnabled("gps")) {
                    enableGPS()
                } else locationTracker?.startLocationUpdates()
            } else if (activity != null) {
                // Request code 104 is the one onRequestPermissionsResult checks. Without a host
                // activity, nothing is requested and the screen stays idle.
                requestPermissions(arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"), 104)
            }
        }
    }

    /**
     * Used by the toolbar back button. It closes the whole host activity, not just this fragment,
     * and always reports false.
     */
    override fun isValid(): Boolean {
        activity?.finish()
        return false
    }

    companion object {
        const val INITIAL_INDEX: Int = 0
    }

    /**
     * Handles one fix. Stations already in memory are shown again; otherwise the progress view
     * appears and stores are requested. In both cases location updates are removed afterwards, so
     * only the first non-null fix is used.
     */
    override fun onLocationChanged(location: Location?) {
        if (location != null) {
            val latitude = location.latitude.toString()
            val longitude = location.longitude.toString()
            try {
                // Stations from an earlier fetch are reused as they are, with no new request.
                if (stores.isNotEmpty()) {
                    showStores()
                } else {
                    ((binding.cardBalanceBottomView as TrophyProgressBinding).secondView as FrameLayout).visibility =
                        View.VISIBLE
                    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                        AppPreferences.getInstance()
                        // Search radius and page size come from the first entry of the A/B config.
                        // If any link in that chain is null, both values are null.
                        val kotaParams =
                            AppPreferences.getInstance().abConfig.data?.get(0)?.abconfig?.data?.getkOTAParams()
                        val distance = kotaParams?.getkOTAPumpDistance()
                        val pageSize = kotaParams?.getkOTAStoreApiPageSize()

                        // A null page size reaches the request as the text null, since toString on
                        // a null value gives that. The value 0 sits in the position after the page
                        // size.
                        val response = viewModel.getStores2(latitude, longitude, pageSize.toString(), "0", "true", distance)
                        // The callback runs later on the main thread. Exceptions thrown inside it
                        // are not caught by the surrounding try, which only covers the synchronous
                        // setup.
                        response?.observe(viewLifecycleOwner, FunctionObserver({ value -> val response = value as ApiResponse?
                            ((binding.cardBalanceBottomView as TrophyProgressBinding).secondView as FrameLayout).visibility =
                                View.GONE
                            // A null response, or a body that is not a StoreResponse, goes to the
                            // host activity's error handling. This assumes the host is a
                            // BaseActivity.
                            if (response != null && response.responseBody is StoreResponse) {
                                val storesList =
                                    (response.responseBody as StoreResponse).storesWithDistance
                                if (storesList != null) {
                                    // The count logged here is taken before any filtering. For
                                    // example, 8 fetched stations log as 8 even if only 3 survive
                                    // the filters.
                                    val station_count = storesList.size

                                    AppPreferences.getInstance()
                                    // Appends one entry with the time, station count and
                                    // coordinates to the stored log list. The whole list is then
                                    // serialized to JSON and handed to V2_2.o with the pubnubLogs
                                    // key.
                                    AppPreferences.getPubnubLogs().also {
                                        val time = CommonUtils.getReadableDateTimeFormat().format(Date())
                                        it.add(
                                            PubnubLogData(
                                                "storeAPILog " + time,
                                                "$station_count Stations Found",
                                                arrayListOf(
                                                    PNEvents(
                                                        time,
                                                        "Lat $latitude, Lng $longitude"
                                                    )
                                                )
                                            )
                                        )
                                        AppPreferences.getInstance()
                                        val logsJson = JsonHelper.toJson(it)
                                        V2_2.o(
                                            AppPreferences.prefs, "pubnubLogs", logsJson
                                        )
                                    }
                                }
                                // Checks the unfiltered list. A null list is not treated as empty
                                // and goes on to the filters. Stores named by
                                // CommonUtils.filterInactiveStores are dropped before the smart-pay
                                // filter.
                                if ((response.responseBody as StoreResponse).storesWithDistance?.isEmpty() == true) {
                                    // Only the back button stays in the toolbar; the title and the
                                    // multiple-stations text are hidden.
                                    showNoStationFound()
                                    ((binding.balanceAmountLabel as ToolbarBinding).backButton as ImageView).visibility =
                                        View.VISIBLE
                                    ((binding.balanceAmountLabel as ToolbarBinding).titleView as TextView).visibility = View.GONE
                                    (binding.balanceAmountValue as AppCompatTextView).visibility = View.GONE

                                } else {
                                    (response.responseBody as StoreResponse).storesWithDistance?.removeAll(
                                        CommonUtils.filterInactiveStores((response.responseBody as StoreResponse).storesWithDistance).toSet()
                                    )

                                    // Drop every station that is not a smart-pay site with a global site id.
                                    (response.responseBody as StoreResponse).storesWithDistance?.let { storesWithDistance ->
                                        storesWithDistance.removeAll(
                                            ((response.responseBody as StoreResponse).storesWithDistance!!.filterNot {
                                                (it.customFields != null && !TextUtils.isEmpty((it.customFields!!.globalSiteId)) && it.customFields!!.smartPayEnabled != null && it.customFields!!.smartPayEnabled == true)
                                            })
                                        )
                                    }
                                    // The filters above run before the status check, so a failed
                                    // status still reaches handleApiError with the filtered body.
                                    if ((response.responseBody as StoreResponse).status?.success == true) {
                                        // An empty list here means that every fetched station was
                                        // removed by the filters. For example, 4 fetched stations,
                                        // 1 inactive and 3 without smart pay, end up showing the
                                        // not-found state.
                                        if ((response.responseBody as StoreResponse).storesWithDistance?.isNotEmpty() == true) {
                                            AnalyticsManager.getInstance()
                                                .trackEvent(
                                                    FirebaseEvent.PAYMENT_STATION_FOUND
                                                )

                                            (response.responseBody as StoreResponse).component3()?.let {
                                                // A null third component leaves stores at its
                                                // previous value.
                                                stores = it
                                            }

                                            // The adapter is set even when a single station is
                                            // about to be skipped past. Pressing back from the
                                            // edit fragment would then show this list.
                                            showStores()
                                            // With exactly one station there is no choice to make.
                                            // The station goes through OTAPumpEditActivity's
                                            // shared fields, set before the fragment is shown,
                                            // which requires the host to be an OTABaseActivity.
                                            if (stores.size == 1) {
                                                val storeInfo = stores.get(0)
                                                val otaBaseActivity = activity as OTABaseActivity
                                                OTAPumpEditActivity.stationInfo = storeInfo
                                                OTAPumpEditActivity.pumpFlag = false
                                                otaBaseActivity.showFragment(OTAPumpEditActivity())
                                            }
                                        } else {
                                            showNoStationFound()
                                        }
                                    } else {
                                        (activity as BaseActivity).handleApiError(response, false)
                                    }
                                }
                            } else {
                                (activity as BaseActivity).handleApiError(response, false)
                            }
                        }, 19))
                    } else locationTracker?.startLocationUpdates()
                }
            } catch (e: Exception) {
                // Any exception during the synchronous part falls back to whatever stations are in
                // memory. With none, this shows the not-found state.
                showStores()
            }


            // Detaches the helper from its LocationManager. Clearing the shared instance below
            // means a later start needs a new helper.
            locationTracker?.let {
                val c1 = it.locationManager
                c1?.removeUpdates(it)
            }
            LocationHelper.instance = null
        }
    }

    /**
     * Asks Play services whether the current location settings meet this request.
     * setAlwaysShow(true) lets the resulting dialog appear without a "never" option.
     */
    fun enableGPS() {

        val mutableList = ArrayList<LocationRequest>()
        val locationRequest = LocationRequest().apply {
            priority = 100
        }
        mutableList.add(locationRequest)
        locationSettingsRequest = LocationSettingsRequest.Builder()
            .addAllLocationRequests(mutableList)
            .setAlwaysShow(true)
            .setNeedBle(false)
            .build()
        // Without a context the client stays as before, which may be null, in which case nothing
        // below runs.
        context?.let { context ->
            settingsClient = LocationServices.getSettingsClient(context)
        }
        settingsClient?.let { settingsClient ->
            settingsClient.checkLocationSettings(locationSettingsRequest!!)?.apply {
                // All listeners run on the main thread because they touch views and the location
                // helper.
                addOnSuccessListener(
                    TaskExecutorHolder.MAIN_THREAD,
                    OnSuccessListener<LocationSettingsResponse>(
                        { locationTracker?.startLocationUpdates() })
                )
                // Failure and cancellation are both handed to LocationSettingsListener. The
                // settings resolution and its result come back through onActivityResult.
                addOnFailureListener(TaskExecutorHolder.MAIN_THREAD, LocationSettingsListener(this@OTAStationActivity))
                addOnCanceledListener(TaskExecutorHolder.MAIN_THREAD, LocationSettingsListener(this@OTAStationActivity))
            }
        }
    }

    /**
     * Logs the not-found event every time it is called, so a fetch that ends here records one
     * event per call. It hides the list and shows the empty card with the station-map image.
     */
    fun showNoStationFound() {
        AnalyticsManager.getInstance()
            .trackEvent(
                FirebaseEvent.PAYMENT_STATION_NOT_FOUND
            )
        (binding.balanceVolumeValue as RecyclerView).visibility = View.GONE
        ((binding.balanceVolumeLabel as MultiItemBinding).primaryView as CardView).visibility = View.VISIBLE
        ((binding.balanceVolumeLabel as MultiItemBinding).footerView as ImageView)
            .setImageDrawable(ResourcesCompat.getDrawable(resources, Drawables.ic_station_map, null))
        ((binding.balanceVolumeLabel as MultiItemBinding).contentView as TextView).text =
            S4_2.p("sh_no_station_found", null, 6)
        ((binding.balanceVolumeLabel as MultiItemBinding).titleView as TextView).text =
            S4_2.p("sh_station_no_data_found", null, 6)
    }

    /**
     * Shows the panel that replaces the station list when location cannot be used. The toolbar
     * title is blanked and the back button stays visible.
     */
    fun showGpsNotEnabled() {
        ((binding.balanceAmountLabel as ToolbarBinding).titleView as TextView).text = ""
        ((binding.balanceAmountLabel as ToolbarBinding).backButton as ImageView).visibility = View.VISIBLE
        (binding.balanceCycleText as BalanceBinding).root.visibility = View.VISIBLE
        // The allow-GPS layout shares the binding class: cardBalanceBottomView holds its title,
        // balanceAmountValue its subtitle, balanceCycleText its settings button and balanceAmountLabel its bottom text.
        val allowGpsView = binding.balanceCycleText as BalanceBinding
        (allowGpsView.cardBalanceBottomView as TextView).text = S4_2.p("sh_gps_not_enabled_title", null, 6)
        // The subtitle is read once and then set on the panel's subtitle view.
        val message =
            S4_2.p("sh_gps_not_enabled_sub_title", null, 6)
        (allowGpsView.balanceAmountValue as TextView).text = message
        // This cast relies on the allow-GPS binding holding the settings button in
        // balanceCycleText.
        val goToSettings = allowGpsView.balanceCycleText as MaterialButton
        goToSettings.text = S4_2.p("sh_go_to_settings", null, 6)
        (allowGpsView.balanceAmountLabel as TextView).text = S4_2.p("sh_approach_staff_for_gps", null, 6)

        // The settings button's behaviour lives in OTAStationClickListener, selected here by mode 0.
        goToSettings.setOnClickListener(OTAStationClickListener(this, 0))
    }

    /**
     * Hides the progress view. It then either binds the adapter with an OtaStationNavigator for
     * taps, or shows the not-found state when stores is empty.
     */
    fun showStores() {
        ((binding.cardBalanceBottomView as TrophyProgressBinding).secondView as FrameLayout).visibility = View.GONE
        if (stores.isNotEmpty()) {
            (binding.balanceVolumeValue as RecyclerView).adapter = StationListAdapter(stores, OtaStationNavigator(this))
        } else {
            showNoStationFound()
        }
    }

    /**
     * Any non-OK result shows the allow-GPS panel, whatever the request code. An OK result
     * restarts updates only for gpsRequestCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                gpsRequestCode -> {
                    locationTracker?.startLocationUpdates()
                }
            }
        } else {
            showGpsNotEnabled()
        }
    }

    /**
     * Only request code 104 from onViewCreated is handled. With both permissions now granted, it
     * follows the same GPS check as onViewCreated.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val context = context
        if (context != null && requestCode == 104) {
            if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0
                && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0
            ) {
                // Same GPS-provider check as onViewCreated: with the provider off, the settings
                // check runs first; otherwise updates start directly.
                val systemService = getContext()?.getSystemService("location")
                if (!(systemService as LocationManager).isProviderEnabled("gps")) {
                    enableGPS()
                } else locationTracker?.startLocationUpdates()
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    context as Activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
            ) {
                // Shown only when the rationale check returns false. When it returns true, nothing
                // changes on screen.
                showGpsNotEnabled()
            }
        }
    }

}
