package com.cynovia.crm.common.helper

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.core.content.ContextCompat

/**
 * Asks the platform LocationManager for location updates and hands each fix to the listener it
 * was made for (a screen below may make its own helper later). The screen that made the helper
 * stops it with locationManager.removeUpdates(helper) and clears the shared fields.
 */
class LocationHelper(
    private val context: Context,
    private val activity: Activity,
    private val updateListener: LocationUpdateListener
) : LocationListener {

    @JvmField
    var locationManager: LocationManager? =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

    init {
        instance = this
        listener = updateListener
    }

    /**
     * Starts updates from the GPS and network providers that are enabled, once location
     * permission is granted; the last known fix of those providers is delivered at once.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        val manager = locationManager ?: return
        val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (fine != PackageManager.PERMISSION_GRANTED && coarse != PackageManager.PERMISSION_GRANTED) return
        var lastKnown: Location? = null
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            try {
                if (!manager.isProviderEnabled(provider)) continue
                manager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, activity.mainLooper)
                val known = manager.getLastKnownLocation(provider)
                if (known != null && (lastKnown == null || known.time > lastKnown.time)) lastKnown = known
            } catch (e: Exception) {
                // A provider that is missing or refused is skipped.
            }
        }
        if (lastKnown != null) onLocationChanged(lastKnown)
    }

    fun startLocationUpdates() = requestLocationUpdates()

    fun requestLocation() = requestLocationUpdates()

    fun fetchLocation() = requestLocationUpdates()

    fun start() = requestLocationUpdates()

    fun a() = requestLocationUpdates()

    override fun onLocationChanged(location: Location) {
        updateListener.onLocationChanged(location)
    }

    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }

    companion object {
        private const val MIN_TIME_MS = 5000L
        private const val MIN_DISTANCE_M = 10f

        /** The helper made last; screens clear it when they stop listening. */
        @JvmStatic
        var instance: LocationHelper? = null

        /** The same helper, under the name some screens use. */
        @JvmStatic
        var activeInstance: LocationHelper?
            get() = instance
            set(value) {
                instance = value
            }

        /** The listener of the helper made last; screens clear it when they stop listening. */
        @JvmStatic
        var listener: LocationUpdateListener? = null

        /** The same listener, under the name some screens use. */
        @JvmStatic
        var callback: LocationUpdateListener?
            get() = listener
            set(value) {
                listener = value
            }
    }
}
