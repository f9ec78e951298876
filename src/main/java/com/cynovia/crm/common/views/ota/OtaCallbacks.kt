/*
 * One class serves as a change notifier, a pull-to-refresh listener and an activity-result
 * callback, with `target` typed as Any and cast on each call. notifyChanged and onRefresh use
 * `mode` to pick the concrete target type; onActivityResult ignores `mode` and always treats
 * `target` as ConfirmFuelSelectionFragment. A caller must pair `target` with the matching mode and
 * register the instance only for the interface that fits that target, or the cast throws
 * ClassCastException.
 */
package com.cynovia.crm.common.views.ota

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.Notifier
import com.cynovia.crm.common.helper.CountryNavigation
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.config.ConfigLoader
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.services.ApiWorkScheduler
import com.cynovia.crm.common.views.fragments.HomeFragment
import com.cynovia.crm.india.views.activities.DashboardActivity
import com.cynovia.crm.india.views.activities.RegistrationCityActivity
import com.cynovia.crm.indonesia.views.activities.DashboardActivity as IndonesiaDashboardActivity
import com.cynovia.crm.indonesia.views.activities.NotificationActivity
import config.CountryUtils
import app.resources.ViewIds

/**
 * Consolidated OTA callbacks:
 * - Notifier: mode 2 for RegistrationCityActivity, any other mode for NotificationActivity
 * - SwipeRefreshLayout.OnRefreshListener: mode 1 for India DashboardActivity,
 *   any other mode for Indonesia DashboardActivity
 * - ActivityResultCallback: PIN validation result for ConfirmFuelSelectionFragment
 */
class OtaCallbacks(val target: Any, val mode: Int) :
    ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener, Notifier {

    /**
     * Both branches call companion-level functions and pass the cast target in.
     */
    override fun notifyChanged() {
        when(mode) {
            2 -> RegistrationCityActivity.observeLocationData(target as RegistrationCityActivity)
            else -> NotificationActivity.loadSubscriptionDetails(target as NotificationActivity)
        }
    }

    override fun onRefresh() {
        when(mode) {
            // Home, Profile and any other tab except MyCard and Rewards end with the refresh
            // spinner cleared at the bottom of this branch.
            1 -> { // India DashboardActivity
                val activity = target as DashboardActivity
                val selectedItem = activity.bottomNav.selectedItemId
                if (selectedItem != ViewIds.viewMyCard && selectedItem != ViewIds.viewRewards) {
                    if (selectedItem == ViewIds.viewHome) {
                        val fragment = activity.currentFragment
                        if (fragment is HomeFragment) {
                            // HomeFragment shows its own progress while the queued work runs,
                            // since the swipe spinner is cleared right after scheduling.
                            fragment.showProgress()
                        }
                        activity.homeTabActive = false
                        CommonUtils.selectedFlag = false
                        ApiWorkScheduler.enqueueApiWork(activity, true, true, true, "", true)
                        ConfigLoader.load(activity, "HOMECONFIG")
                    } else if (selectedItem == ViewIds.viewProfile) {
                        ApiWorkScheduler.enqueueApiWork(activity, true, false, false, "", false)
                        ConfigLoader.load(activity, "ABCONFIG")
                    }
                    activity.swipeRefresh.isRefreshing = false
                } else {
                    // On MyCard or Rewards, pull-to-refresh is disabled outright and isRefreshing
                    // is left as it was.
                    activity.swipeRefresh.isEnabled = false
                }
            }
            else -> { // Indonesia DashboardActivity
                val activity = target as IndonesiaDashboardActivity
                val selectedItem = activity.bottomNavigationView2.selectedItemId
                val viewMyCard = ViewIds.viewMyCard
                // Unlike the India branch, the Home case here does not clear isRefreshing, and
                // showProgress is only called when the HomeFragment is still added.
                if (selectedItem != viewMyCard && selectedItem != ViewIds.viewRewards) {
                    if (selectedItem == ViewIds.viewHome) {
                        val fragment = activity.currentFragment
                        if (fragment is HomeFragment && fragment.isAdded) {
                            (activity.currentFragment as HomeFragment).showProgress()
                        }
                        activity.homeTabHandled = false
                        CommonUtils.selectedFlag = false
                        ApiWorkScheduler.enqueueApiWork(activity, true, true, true, "", true)
                        ConfigLoader.load(activity, "HOMECONFIG")
                    } else if (selectedItem == ViewIds.viewProfile) {
                        ApiWorkScheduler.enqueueApiWork(activity, true, false, false, "", false)
                        ConfigLoader.load(activity, "ABCONFIG")
                        // Profile clears the spinner only after the work is queued and ABCONFIG is
                        // loading.
                        activity.swipeRefreshLayout.isRefreshing = false
                    } else if (selectedItem == viewMyCard) {
                        activity.swipeRefreshLayout.isRefreshing = false
                    } else {
                        activity.swipeRefreshLayout.isRefreshing = false
                    }
                } else {
                    activity.swipeRefreshLayout.isEnabled = false
                }
            }
        }
    }

    /**
     * pspParams comes from the first country entry's abconfig and is null when the provider type
     * is null or any link in that chain is null. `pspParams?.kPSPIdentifier.equals(x, true)` is
     * then false, so no 2C2P or CFGW step runs. Only the PIN and MFA locked info screens still
     * open.
     */
    override fun onActivityResult(result: ActivityResult) {
        val fragment = target as ConfirmFuelSelectionFragment
        val card = fragment.selectedCard
        val paymentProviderType = card.paymentProviderType
        val pspParams = if (paymentProviderType != null) {
            CountryUtils.getCountryDataList()?.get(0)?.abconfig?.data?.getkPSPParams(paymentProviderType)
        } else null
        // A result other than RESULT_OK skips the extra entirely and, for CFGW, only rechecks
        // payment status.
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            // A missing extra yields null, which falls to the `else` branch below.
            val validationResult = data?.getStringExtra("validate_pin_result")
            when (validationResult) {
                "Success" -> {
                    // Identifiers compare ignoring case, so "cfgw" or "2c2p" also match. On
                    // success, 2C2P posts the returned "pumpReserveResponse" parcelable to
                    // paymentInquiryData, while CFGW activates the pump directly.
                    if (pspParams?.kPSPIdentifier.equals("2C2P", true)) {
                        fragment.otaPaymentViewModel.paymentInquiryData.postValue(
                            data?.getParcelableExtra("pumpReserveResponse")
                        )
                    } else if (pspParams?.kPSPIdentifier.equals("CFGW", true)) {
                        fragment.activatePump()
                    }
                }
                "pin_blocked" -> {
                    // For CFGW the payment status is rechecked before the locked-account screen
                    // opens. That screen opens for every provider, with the country name
                    // lowercased or null.
                    if (pspParams?.kPSPIdentifier.equals("CFGW", true)) {
                        fragment.checkPaymentStatus()
                    }
                    CountryNavigation.openInfo(
                        fragment.requireActivity(),
                        (fragment.activity as BaseActivity).countryInformation?.countryname?.lowercase(),
                        InfoScreens.PAYMENT_PIN_ACCOUNT_LOCKED
                    )
                }
                "mfa_blocked" -> {
                    if (pspParams?.kPSPIdentifier.equals("CFGW", true)) {
                        fragment.checkPaymentStatus()
                    }
                    CountryNavigation.openInfo(
                        fragment.requireActivity(),
                        (fragment.activity as BaseActivity).countryInformation?.countryname?.lowercase(),
                        InfoScreens.MFA_ACCOUNT_LOCKED
                    )
                }
                "back" -> {
                    // Back, unknown values and a null result all make no change for non-CFGW
                    // providers.
                    if (pspParams?.kPSPIdentifier.equals("CFGW", true)) {
                        fragment.checkPaymentStatus()
                    }
                }
                else -> {
                    if (pspParams?.kPSPIdentifier.equals("CFGW", true)) {
                        fragment.checkPaymentStatus()
                    }
                }
            }
        } else {
            if (pspParams?.kPSPIdentifier.equals("CFGW", true)) {
                fragment.checkPaymentStatus()
            }
        }
    }
}
