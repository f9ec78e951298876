/*
 * Binds the loyalty-points card on the home list from the stored customer and the given DataXV2
 * item. It shows the formatted balance in binding.toDate and picks one of three captions for
 * binding.toLayout: zero points, no expiry schedules, or whether the first schedule's expiry date
 * passes CommonUtils.isWithinNinetyDays. The card image comes from the item's secondary image when
 * present, otherwise from a drawable, and it is rotated 180 degrees in right-to-left layouts. The
 * host activity must be a BaseActivity, because it is cast without a check. The two click
 * listeners pass this holder with index 0 or 1 to HomeClickListener.
 */
package app.home.holder

import android.app.Activity
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableIds
import app.ui.binding.OtpFormBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.commonModel.Schedule
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.response.config.DataXV2

class LoyaltyPointsViewHolder(val activity: Activity, val binding: OtpFormBinding) :
    RecyclerView.ViewHolder(binding.constraintRoot()) {
    /**
     * Kept on the holder between binds and replaced only when the stored customer has a non-null
     * schedule list; the branches below read only its first entry.
     */
    var expirySchedules: List<Schedule?>? = null

    fun bind(xv: DataXV2) {
        val customer = AppPreferences.getCustomer()
        if (customer != null && customer.expirySchedule != null) expirySchedules =
            customer.expirySchedule

        if (expirySchedules != null) {
            // toMutableList always builds a new list, so the holder works on its own copy rather
            // than the customer's list.
            expirySchedules = expirySchedules!!.toMutableList()
        }
        // The same ImageView reference is used for rotation, the background, and the content
        // description set near the end of bind.
        val loyaltyPointsCardWithImage = binding.fromDate as ImageView

        if (customer != null) {
            val config = activity.resources.configuration

            // Check the layout direction
            if (config.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                // RTL (Right to Left) orientation
                loyaltyPointsCardWithImage.rotation = 180f
            }
            val secondarybgImage = xv.secondarybgImage
            if (secondarybgImage != null) {
                // When secondarybgImage is null, the drawable background is set instead and no
                // image is loaded.
                CommonUtils.loadImage(activity, loyaltyPointsCardWithImage, secondarybgImage, 0)
            } else {
                loyaltyPointsCardWithImage.setBackgroundResource(DrawableIds.ic_points_background)
            }
            // The country name is lowercased and passed for balance formatting; a null
            // loyaltyPoints is formatted as 0.
            val activityCompat = activity as BaseActivity
            (binding.toDate as TextView).text = S4_2.p(
                "sh_s_points", CommonUtils.formatCurrencyWithoutDecimals(
                    customer.loyaltyPoints ?: 0,activityCompat.countryInformation?.countryname?.lowercase()),
                4
            )

            (binding.layoutFromDate as TextView).text = S4_2.p("sh_reedem_points", null, 6)

            val viewDetails = S4_2.p("sh_home_view_details", null, 6)
            // Falls back to empty text when the markup cannot be parsed
            val spanned: Spanned = try {
                // On Android N and later, HtmlCompat is used in legacy mode; older versions use
                // the single-argument Html.fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) HtmlCompat.fromHtml(viewDetails, HtmlCompat.FROM_HTML_MODE_LEGACY)
                else Html.fromHtml(viewDetails)
            } catch (e: Exception) {
                SpannableStringBuilder("")
            }
            (binding.layoutToDate as TextView).text = spanned

            // A null loyaltyPoints does not equal 0, so it falls through to the later branches.
            // With exactly 0 points, the balance text set above is replaced by the
            // loyaltyPointsDisplay text, which becomes null when loyaltyPointsDisplay is null
            // because let returns null.
            if (customer.loyaltyPoints == 0) {
                (binding.toLayout as TextView).text = S4_2.p("sh_how_do_i_win", null, 6)
                (binding.toDate as TextView).text = customer.loyaltyPointsDisplay?.let {
                    S4_2.p("sh_s_points",
                        it, 4)
                }

            } else if (expirySchedules.isNullOrEmpty()) {
                // Passes false to hideView for toLayout before setting the balance caption, as the
                // other two non-zero branches also do.
                BaseActivity.hideView(binding.toLayout, false)
                (binding.toLayout as TextView).text = S4_2.p("sh_your_points_balance", null, 6)
            } else if (CommonUtils.isWithinNinetyDays(expirySchedules?.get(0)?.expiryDate)) {
                // Only the first schedule is used. The caption joins the formatted points, the
                // expiring text, the expiry date converted from isoMillisFormat to
                // readableDateFormat, and the trailing dot text; missing points are formatted as
                // 0.
                BaseActivity.hideView(binding.toLayout, false)
                (binding.toLayout as TextView).text =
                    "${
                        CommonUtils.formatCurrencyWithoutDecimals(
                            expirySchedules?.get(0)?.points?.toInt() ?: 0,
                            activityCompat.countryInformation?.countryname?.lowercase()
                        )
                    } " + "${S4_2.p("sh_points_expiring_on", null, 6)} ${
                        CommonUtils.convertDateFormat(expirySchedules?.get(0)?.expiryDate, CommonUtils.isoMillisFormat,
                            CommonUtils.readableDateFormat)
                    }${S4_2.p("sh_dot", null, 6)}"
            } else {
                // Reached when a first schedule exists but its expiry date fails the ninety-day
                // check; it shows the same caption as the empty-schedule branch.
                BaseActivity.hideView(binding.toLayout, false)
                (binding.toLayout as TextView).text = S4_2.p("sh_your_points_balance", null, 6)
            }

        }
        // Fails fast when not hosted by a BaseActivity
        activity as BaseActivity
        // Runs whether or not a customer was stored.
        BaseActivity.hideView(binding.toDate as TextView, false)

        (binding.layoutToDate as TextView).setOnClickListener(HomeClickListener(this, 0))
        loyaltyPointsCardWithImage.contentDescription =
            S4_2.p("sh_talkback_points", null, 6)
        // This listener uses index 1, and the layoutToDate listener above uses index 0, both on
        // the same holder.
        binding.edDDMMYYYYTo.setOnClickListener(HomeClickListener(this, 1))


    }

}
