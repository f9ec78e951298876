/*
 * Handles a click according to the type code fixed at construction, acting on the given
 * OfferDetailActivity: closing it, expanding or hiding its bottom sheet, opening the dashboard,
 * starting an insurance activation, or copying the voucher to the clipboard.
 */
package com.cynovia.crm.common.views.activities.offers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.cynovia.crm.common.helper.CountryNavigation
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Locale

class OfferClickListener(
    private val activity: OfferDetailActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0x0 -> {
                activity.finish()
            }
            0x1 -> {
                activity.sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            0x2 -> {
                activity.sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
            0x3 -> {
                CountryNavigation.openDashboard(
                    activity,
                    activity.countryInformation?.countryname?.lowercase(Locale.getDefault()),
                    2
                )
            }
            0x4 -> {
                activity.hideProgressBar()
                // The safe calls mean nothing is observed when the view model or the returned
                // LiveData is null; otherwise each emitted value goes to an ActivateRewardsHandler
                // for this activity.
                activity.rewardsViewModel?.activateInsurance2()?.observe(
                    activity,
                    FunctionObserver(ActivateRewardsHandler(activity), 1)
                )
            }
            else -> {
                // Any type other than 0 to 4 lands here; the voucher label text becomes the clip's
                // label and the insurance code text becomes its content.
                val text = activity.binding.voucherLabel.text.toString()
                val text2 = activity.binding.insuranceCodeLabel.text.toString()
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(text, text2)
                clipboard.setPrimaryClip(clip)
                activity.showMessage(S4_2.p("sh_voucher_copied", null, 6), false)
            }
        }
    }
}
