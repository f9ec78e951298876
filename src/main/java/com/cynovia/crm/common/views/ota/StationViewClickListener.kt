/*
 * Handles clicks on the station view, choosing the effect from the action code fixed at
 * construction and reading the station from OTAStationViewFragment.stationInfo.
 */
package com.cynovia.crm.common.views.ota

import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.views.activities.StationDetailsActivity

// action: 0 goes back, 1 opens navigation to the station, anything else opens pump selection
class StationViewClickListener(val fragment: OTAStationViewFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // With no attached activity the ?. call does nothing.
            0 -> fragment.activity?.onBackPressed()
            1 -> {
                StationDetailsActivity.showStoreLoader = true
                // Without an activity the S4_2.s call is skipped, but the flag above stays true.
                fragment.activity?.let {
                    S4_2.s(it, OTAStationViewFragment.stationInfo)
                }
            }
            else -> (fragment.activity as OTABaseActivity).showFragment(
                    S4_2.x(OTAStationViewFragment.stationInfo)
            )
        }
    }
}
