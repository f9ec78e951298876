package com.cynovia.crm.common.helper

import android.app.Activity
import android.content.Intent
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.enums.PartnerEnum
import java.util.Locale

/**
 * The app's country navigation: which country's screens to open (India has its own dashboard,
 * info and partnership screens; the other countries share the Indonesia ones, and the
 * Singapore info screen serves the countries that are neither India nor Indonesia, and the
 * payment-PIN screens of every country, which only it shows and handles).
 */
object CountryNavigation {

    /** The lower-case country key for a country name, or null for a missing name. */
    @JvmStatic
    fun countryKey(countryName: String?): String? {
        if (countryName.isNullOrBlank()) return null
        return countryName.trim().lowercase(Locale.ROOT)
    }

    /** Goes to the selected country's dashboard home, leaving nothing behind it. */
    @JvmStatic
    fun goToDashboardHome(activity: Activity) {
        val country = countryKey(AppPreferences.getSelectedCountry()?.countryname)
        val target: Class<out Activity> = if (country == "india") {
            com.cynovia.crm.india.views.activities.DashboardActivity::class.java
        } else {
            com.cynovia.crm.indonesia.views.activities.DashboardActivity::class.java
        }
        val intent = Intent(activity, target)
        intent.putExtra("position", 0)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
    }

    /**
     * Opens the country's dashboard at tab (0 home, 1 stations, 2 my card, 3 rewards, 4 profile),
     * reusing a dashboard already on the stack. A missing country opens nothing.
     */
    @JvmStatic
    fun openDashboard(activity: Activity, countryName: String?, tab: Int) {
        val country = countryKey(countryName) ?: return
        val target: Class<out Activity> = if (country == "india") {
            com.cynovia.crm.india.views.activities.DashboardActivity::class.java
        } else {
            com.cynovia.crm.indonesia.views.activities.DashboardActivity::class.java
        }
        val intent = Intent(activity, target)
        intent.putExtra("position", tab)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivity(intent)
    }

    /**
     * Opens the country's info screen showing screen (Singapore's for the payment-PIN screens).
     * A missing country opens nothing.
     */
    @JvmStatic
    fun openInfo(activity: Activity, countryName: String?, screen: InfoScreens) {
        val country = countryKey(countryName) ?: return
        val pinScreen = screen in setOf(
            InfoScreens.B2B_PIN_RESET, InfoScreens.PAYMENT_PIN_ACCOUNT_LOCKED,
            InfoScreens.MFA_ACCOUNT_LOCKED, InfoScreens.CREATE_PAYMENT_PROFILE
        )
        val target: Class<out Activity> = when (if (pinScreen) "singapore" else country) {
            "india" -> com.cynovia.crm.india.views.activities.InfoActivity::class.java
            "indonesia" -> com.cynovia.crm.indonesia.views.activities.InfoActivity::class.java
            else -> com.cynovia.crm.singapore.views.activities.InfoActivity::class.java
        }
        val intent = Intent(activity, target)
        intent.putExtra("screenType", screen)
        activity.startActivity(intent)
    }

    /**
     * Opens the country's partner programme screen for the member's scheme (tier). A missing
     * country opens nothing.
     */
    @JvmStatic
    fun openPartnerProgramme(activity: Activity, countryName: String?, schemeName: String?, partnerType: PartnerEnum) {
        val country = countryKey(countryName) ?: return
        val target: Class<out Activity> = if (country == "india") {
            com.cynovia.crm.india.views.activities.PartnerShipNameActivity::class.java
        } else {
            com.cynovia.crm.indonesia.views.activities.PartnerShipNameActivity::class.java
        }
        val intent = Intent(activity, target)
        intent.putExtra("partnerType", partnerType)
        intent.putExtra("schemeName", schemeName)
        activity.startActivity(intent)
    }
}
