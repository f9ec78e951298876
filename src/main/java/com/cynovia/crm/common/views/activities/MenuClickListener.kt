package com.cynovia.crm.common.views.activities

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.cynovia.crm.common.enums.HFiveEnum
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.views.activities.hwebview.HFiveWebViewActivity
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity
import com.cynovia.crm.singapore.views.krisFlyer.KrisFlyerActivity

/**
 * Row taps of the older profile edit menu. index: 0 personal info, 1 partnership program,
 * 2 loyalty card (digital card details), 3 KrisFlyer, 4 update bonus link, 5 change bonus link.
 */
class MenuClickListener(private val activity: ProfileEditMenuActivity, private val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> activity.startActivity(Intent(activity, ProfileDetailActivity::class.java))
            // Without a known scheme the loyalty details are loaded first; they open the
            // partner program when they arrive.
            1 -> if (TextUtils.isEmpty(activity.schemeName)) activity.loadLoyaltyDetails()
            else activity.showPartnerProgram()
            // Digital card details are fetched on every tap.
            2 -> activity.profileViewModel.getDigitalCard().observe(activity) {
                DigitalCardDetailsCallback(activity)(it as ApiResponse)
            }
            3 -> activity.startActivity(Intent(activity, KrisFlyerActivity::class.java))
            4 -> activity.startActivity(
                Intent(activity, HFiveWebViewActivity::class.java).putExtra("webViewType", HFiveEnum.CHANGE_PIN)
            )
            else -> activity.startActivity(
                Intent(activity, HFiveWebViewActivity::class.java).putExtra("webViewType", HFiveEnum.CHANGE_CARD)
            )
        }
    }
}
