/*
 * Click listener that reads a deep link string from the clicked view's tag and passes it to
 * handleDeepLink on the owner's activity when that activity is either of the two DashboardActivity
 * classes; any other activity ignores the click. Mode 0 and every other mode run the same code,
 * and a tag that is not a String fails the cast.
 */
package app.home.holder

import android.view.View
import com.cynovia.crm.india.views.activities.DashboardActivity

class DashboardClickListener(val owner: ActivityBindingHolder, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val deepLink = view.tag as String
                val activity = owner.activity
                if (activity is DashboardActivity) {
                    activity.handleDeepLink(deepLink)
                } else if (activity is com.cynovia.crm.indonesia.views.activities.DashboardActivity) {
                    activity.handleDeepLink(deepLink)
                }
            }
            else -> {
                val deepLink = view.tag as String
                val activity = owner.activity
                if (activity is DashboardActivity) {
                    activity.handleDeepLink(deepLink)
                } else if (activity is com.cynovia.crm.indonesia.views.activities.DashboardActivity) {
                    activity.handleDeepLink(deepLink)
                }
            }
        }
    }
}
