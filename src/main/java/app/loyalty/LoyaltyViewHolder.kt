/*
 * Fills one balance card from the customer stored in AppPreferences. bind first sets the header
 * text and hides the amount label. If a customer is stored, it shows the point total and then
 * picks one of three outcomes: a zero-points message, an expiry notice for the first schedule, or
 * hiding both expiry views. The header click listener is attached last.
 */
package app.loyalty

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BalanceBinding
import com.telverix.hydra.inbox.ui.view.ActionClickListener
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.commonModel.Schedule
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.response.config.DataXV2

/**
 * The activity must be a BaseActivity, or the casts in bind throw when they read country
 * information.
 */
class LoyaltyViewHolder(
    val activity: Activity,
    val binding: BalanceBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced on every bind with the stored customer's schedule, which may be null.
     */
    var expirySchedules: List<Schedule>? = null


    fun bind(
        dashboardCardXV2: DataXV2
    ) {
        with(binding) {
            (balanceCycleText as TextView).text = S4_2.p("sh_redeem", null, 6)

            (balanceAmountLabel as View).visibility = View.GONE
            (balanceAmountLabel as View).setOnClickListener(ActionClickListener(this@LoyaltyViewHolder, 16))

            val customer = AppPreferences.getCustomer()

            customer?.apply {
                expirySchedules = this.expirySchedule
            }

            // toList gives the holder its own list, separate from the customer's. When no customer
            // is stored, the value from the previous bind stays.
            expirySchedules = expirySchedules?.toList()


            customer?.apply {


                val countryName = (activity as BaseActivity).countryInformation?.countryname

                // Null points are formatted as 0 but keep the plural label, and since null is not
                // 0 they fall through to the expiry checks.
                val loyaltyAmount = CommonUtils.formatCurrencyWithoutDecimals(loyaltyPoints ?: 0, countryName?.lowercase())

                val loyaltyValue =
                    if (this.loyaltyPoints == 1)
                        S4_2.p("sh_point", null, 6)
                    else
                        S4_2.p("sh_points", null, 6)

                (balanceAmountValue as TextView).text = "$loyaltyAmount $loyaltyValue"

                // With zero points, the total is replaced by the display text, or cleared if
                // loyaltyPointsDisplay is null, and the header switches to the catalogue text.
                if (this.loyaltyPoints == 0) {
                    (balanceAmountValue as TextView).text = this.loyaltyPointsDisplay?.let {
                        S4_2.p("sh_s_points", it, 4)
                    }

                    (balanceCycleText as TextView).text = S4_2.p("sh_catalogue", null, 6)
                } else if (expirySchedules != null && expirySchedules?.size != 0) {

                    // Only the first schedule's date decides whether the expiry notice shows.
                    val isWithin90Days =
                        CommonUtils.isWithinNinetyDays(expirySchedules?.get(0)?.expiryDate)

                    if (isWithin90Days) {
                        BaseActivity.hideView(cardBalanceBottomView as View, false)
                        BaseActivity.hideView(balanceVolumeLabel as View, false)


                        val expiringAmount = expirySchedules?.get(0)?.points?.toInt() ?: 0
                        val expiringAmountCurrency = CommonUtils.formatCurrencyWithoutDecimals(expiringAmount,
                            (activity as BaseActivity).countryInformation?.countryname?.lowercase())

                        // For example, 150 expiring points read as the formatted 150, the expiring
                        // text, the date converted to the readable format, then the dot text.
                        val expirySchedulePoints = "$expiringAmountCurrency ${S4_2.p("sh_points_expiring_on", null, 6)} " +
                                "${
                                    CommonUtils.convertDateFormat(
                                        expirySchedules?.get(0)?.expiryDate,
                                        CommonUtils.isoMillisFormat,
                                        CommonUtils.readableDateFormat
                                    )
                                }${S4_2.p("sh_dot", null, 6)}"

                        (cardBalanceBottomView as TextView).text = expirySchedulePoints
                        (balanceVolumeLabel as View).isVisible = true
                    } else {
                        // When isWithinNinetyDays returns false, both expiry views are hidden.
                        BaseActivity.hideView(cardBalanceBottomView as View, true)
                        BaseActivity.hideView(balanceVolumeLabel as View, true)
                    }
                } else {
                    BaseActivity.hideView(cardBalanceBottomView as View, true)
                    BaseActivity.hideView(balanceVolumeLabel as View, true)
                }
            }

            (balanceCycleText as View).setOnClickListener(DashboardCardClickListener(this@LoyaltyViewHolder, dashboardCardXV2, 2))
        }
    }


    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }


}
