package com.cynovia.crm.common.views.activities.register

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.cynovia.crm.common.views.fragments.MyCardFragment

/**
 * Observes a result another activity posts; the kind says what follows. Kind 2: a Bonus Link page
 * (view tier, update PIN, change card) finished, so My card reloads the card details.
 */
class ActivityObserver(val fragment: Fragment, val kind: Int) : Observer<Int> {
    override fun onChanged(value: Int) {
        when (kind) {
            2 -> (fragment as MyCardFragment).getDigitalCardDetails()
        }
    }
}
