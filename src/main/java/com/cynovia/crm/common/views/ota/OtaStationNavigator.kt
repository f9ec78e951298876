/*
 * Routes a chosen station to a screen of the hosting OTABaseActivity: "navigate_Pump_selection"
 * shows the fragment built by S4_2.x, and "navigate_map" shows OTAStationViewFragment.
 */
package com.cynovia.crm.common.views.ota

import androidx.fragment.app.Fragment
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker

class OtaStationNavigator(val fragment: Fragment) {

    fun navigateToStation(selectedRw: StoreWIthDistance, actionName: String) {
        FirebaseTracker.instance.logEvent(FirebaseEvent.PAYMENT_SELECT_STATION)
        // Matches are exact and case-sensitive, so any other action string only logs the event and
        // shows nothing.
        if ("navigate_Pump_selection" == actionName) {
            (fragment.activity as OTABaseActivity).showFragment(
                    S4_2.x(
                            selectedRw
                    ))
        } else if ("navigate_map" == actionName) {
            val activity = fragment.activity as OTABaseActivity
            // This shared static field is what StationViewClickListener later reads, so it is set
            // before the fragment is shown.
            OTAStationViewFragment.stationInfo = selectedRw
            activity.showFragment(
                    OTAStationViewFragment()
            )
        }
    }

}
