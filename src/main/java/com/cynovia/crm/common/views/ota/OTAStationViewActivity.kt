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
import com.cynovia.crm.common.helper.MarkerIconHelper
import databinding.OTAStationViewBinding
import databinding.StoreDetailsBinding
import localization.StringResolver
import mapapi.MapController
import mapcallback.MapReadyListener

class OTAStationViewActivity : Fragment(), MapReadyListener, BackPressHandler {
    private lateinit var binding: OTAStationViewBinding
    private lateinit var map: MapController
    companion object{
        /**
         * This must be set before the view is created, because onViewCreated reads it straight
         * away.
         */
        lateinit var stationInfo: StoreWIthDistance
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Each required view is checked, and id keeps the last ID tried so the exception names the
        // missing one.
        val view = layoutInflater.inflate(res.Layouts.activity_otastation_view, null, false)
        var id = res.Ids.back_btn
        val backButton = ViewBindings.findChildViewById<ImageView>(view, id)
        if (backButton != null) {
            id = res.Ids.shellMap
            val shellMap = ViewBindings.findChildViewById<FragmentContainerView>(view, id)
            if (shellMap != null) {
                id = res.Ids.store_details_view
                val storeDetailsView = ViewBindings.findChildViewById<View>(view, id)
                if (storeDetailsView != null) {
                    binding = OTAStationViewBinding(
                        view as ConstraintLayout,
                        backButton,
                        shellMap,
                        StoreDetailsBinding.bind(storeDetailsView),
                        2
                    )
                    return binding.root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.backButton as ImageView).setOnClickListener {
            activity?.onBackPressed()
        }
        with(binding.storeDetails as StoreDetailsBinding) {

            (storeName as TextView).text = stationInfo.storeName
            (distance as TextView).text = stationInfo.distanceValue
            (select as TextView).text = StringResolver.getString("sh_select")
            root.setOnClickListener {
                // Navigating to the main screen happens only when the host is an OTAActivity;
                // under any other host the click does nothing.
                with((activity as? OTAActivity)) {
                    this?.let { activity ->
                        activity.intentToFragment(
                            MainActivity::class.java,
                            MainActivity.KEY_FRAGMENT_EVENT_SELECTOR,
                            MainActivity.FRAGMENT_EVENT_SHOW_OTA,
                            null,
                            null,
                            null,
                            null,
                            false,
                            false
                        )
                    }

                }
            }

            (container as LinearLayout).setOnClickListener {
                (activity as OTAActivity).inflateFragment(
                    OTAPumpEditActivity(),
                    OTAStationViewActivity::class.java.simpleName,
                    showFirstTime = false,
                    needAnimation = false
                )
            }
        }
        // commit() only schedules the transaction, so the map fragment is added to the shellMap
        // container after this method returns.
        val mapFragment = SupportMapFragment()

        (parentFragmentManager.beginTransaction()).let {fragmentTransection ->
           (fragmentTransection.let { transection ->
               transection.add(
                   res.Ids.shellMap,
                   mapFragment
               )
           })
           fragmentTransection.commit()
       }
        mapFragment.k(this)

    }

    /**
     * The location layer, marker and camera move happen only when fine or coarse location
     * permission is granted. Without either, the map stays at its default view.
     */
    override fun onMapLoaded(loadedMap: MapController) {
        map = loadedMap
        // If the fragment is no longer attached, activity is null and the method returns with only
        // map stored.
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
            map.enableLocationLayer()
            val uiSettings = map.getControls()
            uiSettings.enable()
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
                    MarkerIconHelper.createIcon(activity, res.Drawables.ic_map_pin)


                val markerOptions = MarkerOptions().icon(resizeIcon).position(latlng)
                map.placeMarker(markerOptions)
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
                map.moveTo(com.fasterxml.jackson.module.kotlin.a_2.l(cameraPosition))


            }
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

}
