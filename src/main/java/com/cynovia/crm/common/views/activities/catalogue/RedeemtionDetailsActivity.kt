/*
 * Shows a view-only redemption summary in the same HomeDeliveryOverviewBinding layout used by
 * HomeDeliveryOrderOverViewScreen. Product title, points and quantity come from that screen's
 * companion fields, so they must be set before init runs. Contact details come from
 * AppPreferences, using the masked email rather than the plain one. The address comes from
 * formattedAddress, with the customer's "address" custom field as a fallback. The toolbar back
 * button shows a home icon and is handled by ActionClickListener.
 */
package com.cynovia.crm.common.views.activities.catalogue

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.HomeDeliveryOverviewBinding
import app.resources.DrawableIds
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.custom.HorizontalDottedProgress
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.response.CatalogueCartModel
import com.cynovia.crm.common.view_models.CatalogueViewModel
import com.telverix.hydra.inbox.ui.view.ActionClickListener

class RedeemtionDetailsActivity : BaseActivity() {
    /**
     * Set from outside this activity and kept between launches. When the fallback below runs, its
     * result is stored back here.
     */
    companion object {
        var formattedAddress: String? = null
    }

    lateinit var binding: HomeDeliveryOverviewBinding

    override fun getLayoutId(): Int {
        binding = HomeDeliveryOverviewBinding.inflate(layoutInflater)
        viewBinding = binding
        return 0
    }

    override fun init() {
        val viewModel = ViewModelProvider(this@RedeemtionDetailsActivity)[(CatalogueViewModel::class.java)]
        val cartModel = CatalogueCartModel.getInstance()
        hideProgressBar()
        (binding.includeToolbar.optionLayout as LinearLayout).visibility = View.VISIBLE
        binding.includeToolbar.titleView.visibility = View.GONE
        binding.includeToolbar.backButton.setImageDrawable(ContextCompat.getDrawable(this@RedeemtionDetailsActivity, DrawableIds.home))
        binding.includeToolbar.backButton.setOnClickListener(ActionClickListener(this@RedeemtionDetailsActivity, 6))
        with(binding) {
            setTitleText(S4_2.p("sh_redemption_details", null, 6))

            deliveryAddressTitle.text = S4_2.p("sh_delivery_address", null, 6)

            tvDeliveryMethod.text = S4_2.p("sh_delivery_method", null, 6)

            tvDeliveryWay.text = S4_2.p("sh_free_home_delivery", null, 6)


            tvTitle.text = HomeDeliveryOrderOverViewScreen.productTitle

            val title = S4_2.p("sh_small_points", null, 6)
            val pointsStr = "${HomeDeliveryOrderOverViewScreen.redeemPoints} $title"
            points.text = SpannableString(pointsStr).apply { setSpan(UnderlineSpan(), 0, length, 0) }
            // Both action buttons are hidden, so this screen only displays the order.
            addressEditButton.visibility = View.GONE
            placeOrderButton.visibility = View.GONE

            tvSTD.text = S4_2.p("sh_delivery_time", null, 6)

            // Uses a space as separator, unlike the ": " on the overview screen; quantity 2 shows
            // as, for example, "Quantity 2".
            val qtyStr = S4_2.p("sh_quantity", null, 6) + " " + HomeDeliveryOrderOverViewScreen.quantity
            Tvquantity.text = qtyStr

            // Shows a fixed placed-successfully text instead of the product description kept in
            // the companion.
            tvDescription.text = S4_2.p("sh_order_placed_successfully_desc", null, 6)

            (binding.progressLayout.firstView as HorizontalDottedProgress).visibility = View.GONE


            AppPreferences.getInstance()
            val mobileNumber = AppPreferences.prefs.getString("mobileNumber", "")!!
            // The first two characters of the stored number, when present, are the
            // country code.
            val countryCode = mobileNumber.take(2)
            val phoneNumber = mobileNumber.drop(2)
            // Uses the same formatting as the overview screen, so an empty stored number shows as
            // "+ ".
            val text = S4_2.p("sh_phone_number", null, 6) + " : +" + countryCode + " " + phoneNumber

            tvPhoneNumber.text = text

            AppPreferences.getInstance()
            // Reads the masked email key, not the plain "userEmail" key read by the overview
            // screen.
            val emailDetails = AppPreferences.prefs.getString("userEmailMasked", "")
            tvEmailId.text = S4_2.p("sh_Email", null, 6) + ": " + emailDetails

          // The fallback runs only when formattedAddress is an empty string. A null value skips
          // it, and the address view is given null.
          if (formattedAddress?.isEmpty() == true) {
            AppPreferences.getInstance()
            val customer = AppPreferences.getCustomer()
            // Takes the first custom field named "address"; if none exists, orEmpty turns the
            // missing value into "".
            val addressValue = customer.customFields?.field?.find {
                it.name == "address"
            }?.value
            // Each "||" becomes a comma with no space; for example, "12 High St||Leeds" becomes
            // "12 High St,Leeds".
            formattedAddress = addressValue.orEmpty().replace("||", ",")
        }
            deliveryAddressDetails.text = formattedAddress
        }
    }
    override fun onResume() {
        super.onResume()
        val customer = BaseActivity.getCustomer2()
    }
}
