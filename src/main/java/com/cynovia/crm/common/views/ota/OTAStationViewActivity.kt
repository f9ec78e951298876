/*
 * Shows one station on a map, with a card giving its name and distance, from which the user goes
 * back or moves on to pump entry. onCreateView builds the binding by hand. onViewCreated fills the
 * card, wires the clicks and attaches a map fragment into the shellMap container, and the map then
 * calls onMapReady asynchronously. The station comes from the companion stationInfo, which must be
 * set before the view is created.
 */
package com.cynovia.crm.common.views.ota

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance
import com.cynovia.crm.common.helper.CommonUtils
import app.ui.binding.FieldItemBinding
import app.ui.binding.PopupLayoutBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.CameraUpdateFactory
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds

class OTAStationViewActivity : Fragment(), OnMapReadyCallback, ValidityCheck {
    private lateinit var binding: FieldItemBinding
    private lateinit var map: GoogleMap
    companion object{
        /**
         * Lateinit, so reading it in onViewCreated or onMapReady throws if it was never assigned.
         */
        lateinit var stationInfo: StoreWIthDistance
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Required views are looked up in order; id keeps the last one tried, so the exception
        // below names the first missing view.
        val view = layoutInflater.inflate(LayoutIds.activity_otastation_view, null, false)
        var id = ViewIds.back_btn
        val backButton = ViewBindings.findChildViewById<ImageView>(view, id)
        if (backButton != null) {
            id = ViewIds.shellMap
            val shellMap = ViewBindings.findChildViewById<FragmentContainerView>(view, id)
            if (shellMap != null) {
                id = ViewIds.store_details_view
                val storeDetailsView = ViewBindings.findChildViewById<View>(view, id)
                if (storeDetailsView != null) {
                    // The card binding is bound from store_details_view; the root must be a
                    // ConstraintLayout or the cast throws.
                    binding = FieldItemBinding(
                        view as ConstraintLayout,
                        backButton,
                        shellMap,
                        PopupLayoutBinding.bind(storeDetailsView),
                        3
                    )
                    return binding.root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.firstItem as ImageView).setOnClickListener {
            activity?.onBackPressed()
        }
        // A click on the card root goes back. A click on navigationView opens a new
        // OTAPumpEditActivity, which reads OTAPumpEditActivity.stationInfo, a field separate from
        // this class's, so that one must already hold a station.
        with(binding.thirdItem as PopupLayoutBinding) {

            (stationName as TextView).text = stationInfo.storeName
            (distance as TextView).text = stationInfo.distanceValue
            (navigateTxt as TextView).text = S4_2.p("sh_select")
            root.setOnClickListener {
                // Back to the OTA host's station list, as the current map screen's card does; under
                // any other host the click does nothing.
                with((activity as? OTABaseActivity)) {
                    this?.let { activity ->
                        activity.onBackPressed()
                    }

                }
            }

            (navigationView as LinearLayout).setOnClickListener {
                (activity as OTABaseActivity).showFragment(
                    OTAPumpEditActivity()
                )
            }
        }
        // Reuses a map fragment already in the child manager, such as one restored after
        // recreation, so the check below does not add a second copy.
        val mapFragment = (childFragmentManager.findFragmentById(ViewIds.shellMap) as? SupportMapFragment)
            ?: SupportMapFragment()

        if (!mapFragment.isAdded) {
        (childFragmentManager.beginTransaction()).let {fragmentTransection ->
           (fragmentTransection.let { transection ->
               transection.add(
                   ViewIds.shellMap,
                   mapFragment
               )
           })
           fragmentTransection.commit()
       }
        }
        // Called whether the fragment was just added or reused; onMapReady runs later, once the
        // map is ready.
        mapFragment.getMapAsync(this)

    }

    /**
     * Returns early if the fragment is no longer attached to an activity. The marker and camera
     * move happen only when fine or coarse location permission is granted; without either, the
     * station is not shown on the map at all.
     */
    override fun onMapReady(loadedMap: GoogleMap) {
        map = loadedMap
        if (ContextCompat.checkSelfPermission(
                activity ?: return,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                activity?: return,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            map.isMyLocationEnabled = true
            val uiSettings = map.uiSettings
            uiSettings.setAllGesturesEnabled(true)
            val storeLatitude = stationInfo.latitude
            val storeLongitute = stationInfo.longitude
            if (!TextUtils.isEmpty(storeLatitude) &&
                !TextUtils.isEmpty(storeLongitute)
            ) {
                val latlng = LatLng(
                    storeLatitude!!.toDouble(),
                    storeLongitute!!.toDouble()
                )

                val resizeIcon =
                    CommonUtils.toBitmapDescriptor(DrawableIds.ic_map_pin, activity)


                val markerOptions = MarkerOptions().icon(resizeIcon).position(latlng)
                map.addMarker(markerOptions)
                // The same coordinates are parsed again for the camera, which is centred on the
                // pin at zoom 13 with no tilt or bearing.
                val lat = storeLatitude.toDouble()
                val lang = storeLongitute.toDouble()
                val latLng = LatLng(lat, lang)
                // Creating a CameraPosition with the desired LatLng and zoom level
                val cameraPosition = CameraPosition(
                    latLng,  // Latitude and longitude
                    13f,       // Zoom level
                    0f,        // Tilt angle
                    0f         // Bearing
                )
                map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))


            }
        }
    }

    override fun isValid(): Boolean {
        return false
    }

}
