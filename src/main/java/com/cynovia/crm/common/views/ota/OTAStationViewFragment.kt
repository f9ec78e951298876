/*
 * Shows one station, taken from the shared companion field stationInfo, as a marker on a map with
 * a details card beneath it. onCreateView inflates the layout and packs its child views into
 * binding. onViewCreated then fills the card from stationInfo, attaches click listeners and
 * requests the map. Once the map is ready, onMapReady places the pin and the camera. stationInfo
 * must be assigned before the view is created, since reading an unset lateinit throws.
 */
package com.cynovia.crm.common.views.ota

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.FieldItemBinding
import app.ui.binding.PopupLayoutBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance
import com.cynovia.crm.common.helper.CommonUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import android.widget.TextView
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds

/**
 * Because this class is the OnMapReadyCallback, passing this to getMapAsync routes the ready map
 * back to onMapReady.
 */
class OTAStationViewFragment : Fragment(), OnMapReadyCallback, ValidityCheck{
    /**
     * Assigned only in onCreateView and read in onViewCreated, so that order must hold.
     */
    private lateinit var binding: FieldItemBinding
    /**
     * Stays null until onMapReady runs; the map!! calls below depend on the assignment at the top
     * of that method.
     */
    private var map: GoogleMap? = null
    companion object {
        /**
         * Held in the companion, so it is shared by every instance of this fragment, and the
         * latest assignment wins.
         */
        lateinit var stationInfo: StoreWIthDistance
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        //check what are the permission available
        val hasFineLocation = activity?.let {
            // When the fragment has no activity, let yields null, and null never equals
            // PERMISSION_GRANTED, so the check counts as denied.
            ContextCompat.checkSelfPermission(
                it,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } == PackageManager.PERMISSION_GRANTED

        val hasCoarseLocation = activity?.let {
            ContextCompat.checkSelfPermission(
                it,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        } == PackageManager.PERMISSION_GRANTED

        // Either permission is enough. With neither, the method returns before gestures, the
        // marker and the camera are set up.
        if (hasFineLocation || hasCoarseLocation) {
            // Permissions are granted
            googleMap.isMyLocationEnabled = true
        } else {
            // Permissions are not granted;
            return
        }

        googleMap.uiSettings.setAllGesturesEnabled(true)

        val defaultLatitude = stationInfo.latitude
        val defaultLongitude = stationInfo.longitude

        // Create a LatLng object for the location specified by the latitude and longitude values.
        if (!TextUtils.isEmpty(defaultLatitude) && !TextUtils.isEmpty(defaultLongitude)) {
            // For example, "12.97" and "77.59" become LatLng(12.97, 77.59).
            val location = LatLng(defaultLatitude!!.toDouble(), defaultLongitude!!.toDouble())
            val icon = CommonUtils.toBitmapDescriptor(DrawableIds.ic_map_pin, activity)

            // Add a marker to the map at the location specified by the LatLng object.
            val markerOptions = MarkerOptions().apply {
                icon(icon)
                position(location)
            }
            map!!.addMarker(markerOptions)

            // Create a CameraPosition object with the target coordinates, zoom level, tilt and bearing.
            val target = LatLng(defaultLatitude.toDouble(), defaultLongitude.toDouble())
            // The camera uses zoom 13, tilt 0 (looking straight down) and bearing 0 (north up),
            // and moveCamera jumps there without animating.
            var cameraPosition =
                CameraPosition(target, 13.0f, 0.0f, 0.0f)

            // Center the map on the specified location with the given zoom level and bearing.
            map!!.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        }
    }

    override fun isValid(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without a parent, and its root becomes the fragment's view.
        val view = layoutInflater.inflate(LayoutIds.activity_otastation_view, null, false)
        // Bind the child views, failing on the first one that is missing.
        var id = ViewIds.back_btn
        val backBtn = ViewBindings.findChildViewById<ImageView>(view, id)
        if (backBtn != null) {
            id = ViewIds.shellMap
            val shellMap = ViewBindings.findChildViewById<FragmentContainerView>(view, id)
            if (shellMap != null) {
                id = ViewIds.store_details_view
                val storeDetailsView = ViewBindings.findChildViewById<View>(view, id)
                if (storeDetailsView != null) {
                    val details = PopupLayoutBinding.bind(storeDetailsView)
                    // The cast throws ClassCastException if the layout root is not a
                    // ConstraintLayout.
                    binding = FieldItemBinding(view as ConstraintLayout, backBtn, shellMap, details, 3)
                    return binding.root
                }
            }
        }
        // id holds the last ID tried, which is the first missing view. For example, if shellMap is
        // absent, the message names shellMap.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.firstItem as ImageView).setOnClickListener(StationViewClickListener(this, 0))

        // thirdItem is the PopupLayoutBinding built from storeDetailsView in onCreateView.
        val details = binding.thirdItem as PopupLayoutBinding
        (details.stationName as TextView).text = stationInfo.storeName
        (details.distance as TextView).text = stationInfo.distanceValue
        (details.navigateTxt as TextView).text = S4_2.p("sh_select", null, 6)
        // The details card opens the station's details; "Select" goes on to the pump and amount.
        details.constraintRoot.setOnClickListener(StationViewClickListener(this, 1))
        (details.navigationView as View).setOnClickListener(StationViewClickListener(this, 2))
        // Initialize the map.
        val mapFragment = childFragmentManager.findFragmentById(ViewIds.shellMap) as? SupportMapFragment
            ?: SupportMapFragment().also {
                // A map fragment already restored in the container is reused; a new one is added
                // only when none exists, which avoids a duplicate.
                childFragmentManager.beginTransaction().add(ViewIds.shellMap, it).commit()
            }
        mapFragment.getMapAsync(this)
    }
}
