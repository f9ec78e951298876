/*
 * Builds a one-time snapshot of app, OS, carrier, screen, time-zone and install-ID facts for a
 * DeviceInfoLoader. Every value is computed in init from the loader's context and never refreshed.
 * The install ID is kept in SharedPreferencesProvider so later snapshots reuse it, and an
 * app-version or carrier lookup that throws leaves that field null.
 */
package com.telverix.hydra.android.sdk

import android.Manifest
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.util.Logger2
import prefs.SharedPreferencesProvider
import java.util.TimeZone
import java.util.UUID

/**
 * As a data class, equals, hashCode and copy use only deviceInfo; copy() runs init again and so
 * re-reads every value.
 */
internal data class DeviceDetails(
    val deviceInfo: DeviceInfoLoader
) {

    val appVersion: String?
    val platform: String = "ANDROID"

    val osVersion: String = Build.VERSION.RELEASE

    val manufacturer: String = Build.MANUFACTURER

    /**
     * Case-sensitive removal of the manufacturer text anywhere in the model: model "Xyz A1" with
     * manufacturer "Xyz" yields " A1", keeping the leading space; a model without that exact text
     * is unchanged.
     */
    val deviceModel: String = Build.MODEL.replace(manufacturer, "")
    val networkOperator: String?
    val sdkVersion: String = "1.6.9"
    val screenWidth: Int
    val screenHeight: Int
    val packageName: String
    val timeZone: String
    val uniqueId: String

    init {
        appVersion = try {
            val packageInfo: PackageInfo = deviceInfo.context.packageManager.getPackageInfo(deviceInfo.context.packageName, 0)
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Logger2.debug("Unable to get app version")
            null
        }
        networkOperator = try {
            val telephonyManager = deviceInfo.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.networkOperatorName
        } catch (e: Exception) {
            null
        }
        val telephonyManager = deviceInfo.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // On API 30 and up, the network type is read only when READ_PHONE_STATE is granted, and a
        // permission check that throws counts as not granted; below 30 it is read directly.
        if (Build.VERSION.SDK_INT >= 30) {
            val hasPermission = try {
                ContextCompat.checkSelfPermission(deviceInfo.context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
            } catch (t: Throwable) {
                false
            }
            if (hasPermission) {
                // Fetch network type only if the permission has been asked by the app & granted by the user
                try {
                    telephonyManager.dataNetworkType
                } catch (e: SecurityException) {
                    Logger2.debug("Security Exception caught while fetch network type${e.message}")
                }
            } else {
                Logger2.debug("READ_PHONE_STATE permission not asked by the app or not granted by the user")
            }

        } else {
            telephonyManager.networkType
        }
        val api30Plus = Build.VERSION.SDK_INT >= 30

        // API 30 and up uses the current window's bounds minus system-gesture insets, counted even
        // when hidden; older versions use the default display's DisplayMetrics width.
        screenWidth = if (api30Plus) {
            val windowMetrics1 =  (deviceInfo.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics
            val insets = windowMetrics1.windowInsets
                .getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemGestures()
                )
            // Example: bounds 1080 wide with 30-pixel left and right gesture insets gives 1080 -
            // 30 - 30 = 1020.
            windowMetrics1.bounds.width() - insets.left - insets.right
        } else {
            val windowMetrics2 = (deviceInfo.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            val metric = DisplayMetrics()
            windowMetrics2.defaultDisplay.getMetrics(metric)
            metric.widthPixels
        }



        screenHeight = if (api30Plus) {
            val windowMetrics1 =  (deviceInfo.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics
            val insets = windowMetrics1.windowInsets
                .getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemGestures()
                )
            windowMetrics1.bounds.height() - insets.top - insets.bottom
        } else {
            val windowMetrics2 = (deviceInfo.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            val metric = DisplayMetrics()
            windowMetrics2.defaultDisplay.getMetrics(metric)
            metric.heightPixels
        }

        packageName = deviceInfo.context.packageName
        // Short display name of the default zone without daylight saving, read once, so a later
        // zone change is not reflected.
        timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)

        // A missing or empty stored ID gets a fresh random UUID saved under PREF_UNIQUE_ID;
        // otherwise the stored value is read back, so the ID stays fixed until that preference is
        // cleared.
        if ((SharedPreferencesProvider.getPreferences().getString("PREF_UNIQUE_ID", "") ?: "") == "") {
            uniqueId = UUID.randomUUID().toString()
            SharedPreferencesProvider.putString("PREF_UNIQUE_ID", uniqueId)
        } else uniqueId = SharedPreferencesProvider.getPreferences().getString("PREF_UNIQUE_ID", "") ?: ""
    }
}
