package com.cynovia.crm.common.views.fragments

import android.content.Intent
import android.view.View
import com.cynovia.crm.common.MemberBenifitsActivity
import com.cynovia.crm.common.enums.HFiveEnum
import com.cynovia.crm.common.views.activities.hwebview.HFiveWebViewActivity
import com.cynovia.crm.common.views.mycardqr.QRCodeActivity

/**
 * The taps of the view-based My card screen, by kind: 0 member benefits, 1 display QR, and the
 * Bonus Link pages 2 view tier, 3 update PIN, 4 change card.
 */
class MyCardClickListener(val fragment: MyCardFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.requireActivity()
        when (kind) {
            0 -> activity.startActivity(Intent(activity, MemberBenifitsActivity::class.java))
            1 -> activity.startActivity(Intent(activity, QRCodeActivity::class.java))
            2 -> HFiveWebViewActivity.start(activity, HFiveEnum.VIEW_TIER)
            3 -> HFiveWebViewActivity.start(activity, HFiveEnum.CHANGE_PIN)
            4 -> HFiveWebViewActivity.start(activity, HFiveEnum.CHANGE_CARD)
        }
    }
}
