/*
 * Click listener for the home loyalty points area: mode 0 leads to points screens, and any other
 * mode opens the catalogue.
 */
package app.home.holder

import org.greenrobot.eventbus.EventBus
import android.content.Intent
import android.view.View
import app.payload.StringPair
import com.cynovia.crm.common.helper.CommonNavigation
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.views.activities.catalogue.CatalogueActivity
import com.cynovia.crm.india.views.activities.DashboardActivity

class HomeClickListener(val owner: LoyaltyPointsViewHolder, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val abConfigData = AppPreferences.getInstance().getAbConfig().data
                val activity = owner.activity
                // Only an explicit false from the AB config opens the collectpoints web page.
                // True, or a null anywhere in the chain, falls through to the expiring_points deep
                // link, which is sent only if the activity is one of the two DashboardActivity
                // classes.
                if (abConfigData?.get(0)?.abconfig?.data?.getkShouldOpenPointEarnOnHome() == false) {
                    // The cast needs the activity to be a BaseActivity; a null activity opens
                    // nothing.
                    val baseActivity = activity as BaseActivity?
                    if (baseActivity != null) {
                        CommonNavigation.openWebPage(baseActivity, "collectpoints")
                    }
                } else if (activity is DashboardActivity) {
                    activity.handleDeepLink("expiring_points")
                } else if (activity is com.cynovia.crm.indonesia.views.activities.DashboardActivity) {
                    activity.handleDeepLink("expiring_points")
                }
            }
            else -> {
                AppPreferences.getInstance()
                // During the registration flow, the tap is posted on EventBus before the event is
                // logged and the catalogue opens.
                if (AppPreferences.getBoolean("is_registration_flow", false)) {
                    EventBus.getDefault().post(StringPair("first_click", "home_redeem_points"))
                }
                FirebaseTracker.getInstance().logEvent(FirebaseEvent.HOME_REDEEM_POINTS)
                val activity = owner.activity
                // Opened on every tap in this mode, whether or not the registration flag is set.
                activity.startActivity(Intent(activity, CatalogueActivity::class.java))
            }
        }
    }
}
