package com.cynovia.crm.common.views.activities

import androidx.fragment.app.Fragment
import com.cynovia.crm.common.views.fragments.MyCardFragment
import java.util.TimerTask

/** A delayed refresh of a fragment; the kind says which. Kind 3: My card rebuilds its rewards list. */
class RefreshTimerTask(val fragment: Fragment, val kind: Int) : TimerTask() {
    override fun run() {
        when (kind) {
            3 -> (fragment as MyCardFragment).activity?.runOnUiThread { fragment.populatePromotions() }
        }
    }
}
