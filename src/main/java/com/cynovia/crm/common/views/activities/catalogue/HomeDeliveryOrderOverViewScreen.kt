/*
 * Shows a summary of a home-delivery catalogue order before it is placed, or a redemption summary
 * when redemptionMode is set. The companion fields must hold the order details before init runs,
 * because init reads them only once. init combines them with the stored phone number, email and
 * name from AppPreferences into the HomeDeliveryOverviewBinding layout. Taps on place-order,
 * edit-address and the info icon go to HomeDeliveryClickListener with types 0, 1 and 2. The email
 * and mobileNumber fields filled in init are later read by RedeemApiResponseHandler.
 */
package com.cynovia.crm.common.views.activities.catalogue

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.dispatch.ModeDispatcher
import app.ui.binding.HomeDeliveryOverviewBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.helper.PumpAndOrderNavigation
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.commonModel.Customer
import com.cynovia.crm.common.custom.HorizontalDottedProgress
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.response.CatalogueCartModel
import com.cynovia.crm.common.view_models.CatalogueViewModel
import com.cynovia.crm.common.views.activities.BackPressCallback
import config.CountryUtils

class HomeDeliveryOrderOverViewScreen : BaseActivity() {

    /**
     * Process-wide state that RedeemApiResponseHandler and RedeemtionDetailsActivity also read.
     * Values stay in place across screen instances until they are overwritten. A null redeemPoints
     * or quantity appears on screen as the text "null".
     */
    companion object {
        var redeemPoints: Int? = null
        var productTitle: String?= null
        var quantity: Int?= null
        var description: String? = null
        var orderNote: String? = null
        var deliveryAddress: String? = null
        var redemptionMode = false
        var showInfoIcon: Boolean? = null
        /**
         * Builds the name line placed before the delivery address. It is non-empty only when the
         * first country entry's kShowNameOrderOverview flag is true and userName is not blank. For
         * example, "Sam" and "Lee" give "Sam Lee\n", a blank last name gives "Sam\n", and a false
         * flag gives "".
         */
        fun buildUserName(): String {
            val showName = CountryUtils.getCountryDataList()?.get(0)?.abconfig?.data?.kShowNameOrderOverview ?: false
            AppPreferences.getInstance()
            val userName = AppPreferences.prefs.getString("userName", "")
            AppPreferences.getInstance()
            val userLastName = AppPreferences.prefs.getString("userLastName", "")
            val sb: StringBuilder = StringBuilder()
            if (showName && !userName.isNullOrBlank()) {

                sb.append(userName)

                if (!userLastName.isNullOrBlank()) {
                    sb.append(" ").append(userLastName)
                }
                sb.append("\n")
            }
            return sb.toString()
        }
    }

    lateinit var binding: HomeDeliveryOverviewBinding
    var customer: Customer? = null
    lateinit var viewModel: CatalogueViewModel
    var cartModel: CatalogueCartModel? = null
    lateinit var email: String
    lateinit var mobileNumber: String

    // Opens the address screen from the edit button (HomeDeliveryClickListener type 1).
    val addressLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ModeDispatcher(this, 25).onActivityResult(it) }

    /**
     * Inflates the binding and hands it to BaseActivity through viewBinding, returning 0 instead
     * of a layout id.
     */
    override fun getLayoutId(): Int {
        binding = HomeDeliveryOverviewBinding.inflate(layoutInflater)
        viewBinding = binding
        return 0
    }

    override fun init() {
        viewModel = ViewModelProvider(this@HomeDeliveryOrderOverViewScreen)[(CatalogueViewModel::class.java)]
        cartModel = CatalogueCartModel.getInstance()
        // Registering with this activity as lifecycle owner routes system back presses to
        // BackPressCallback while the screen is active.
        onBackPressedDispatcher.addCallback(this@HomeDeliveryOrderOverViewScreen, BackPressCallback(this@HomeDeliveryOrderOverViewScreen, 4))
        hideProgressBar()

        setTitleText(S4_2.p("sh_order_overview", null, 6))

        binding.placeOrderButton.text = S4_2.p("sh_place_order", null, 6)

        binding.tvDeliveryMethod.text = S4_2.p("sh_delivery_method", null, 6)

        binding.tvDeliveryWay.text = S4_2.p("sh_free_home_delivery", null, 6)

        binding.tvSTD.text = S4_2.p("sh_delivery_time", null, 6)

        binding.deliveryAddressTitle.text = S4_2.p("sh_delivery_address", null, 6)

        val title = S4_2.p("sh_small_points", null, 6)
        val pointsStr = "$redeemPoints $title"
        // Underlines the whole label from 0 to its length; for example, 500 and "pts" give "500
        // pts" underlined across all 7 characters.
        binding.points.text = SpannableString(pointsStr).apply { setSpan(UnderlineSpan(), 0, length, 0) }

        val qtyStr = S4_2.p("sh_quantity", null, 6) + ": " + quantity
        binding.Tvquantity.text = qtyStr

        binding.tvTitle.text = productTitle

        binding.tvDescription.text = description

        (binding.progressLayout.firstView as HorizontalDottedProgress).visibility = View.GONE


        AppPreferences.getInstance()
        mobileNumber = AppPreferences.prefs.getString("mobileNumber", "")!!
        // This assumes the stored number begins with a two-character country code. For example,
        // "447700900123" shows as "+44 7700900123".
        val countryCode = mobileNumber.take(2)
        val phoneNumber = mobileNumber.drop(2)
        // A stored number shorter than two characters leaves phoneNumber empty, so "4" shows as
        // "+4 " and an empty entry shows as "+ ".
        val text = S4_2.p("sh_phone_number", null, 6) + " : +" + countryCode + " " + phoneNumber
        binding.tvPhoneNumber.text = text

        AppPreferences.getInstance()
        email = AppPreferences.prefs.getString("userEmail", "")!!
        val builder = SpannableStringBuilder()
        val part1 = SpannableString(S4_2.p("sh_Email", null, 6) + ": ")
        val part2 = SpannableString(email)

        // Only the email part is italic, and EXCLUSIVE_EXCLUSIVE stops the span from growing when
        // text is added at its edges.
        part2.setSpan(
            StyleSpan(Typeface.ITALIC),
            0,
            part2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(part1)
        builder.append(part2)

        binding.tvEmailId.text = builder

        // The companion address takes precedence, and PumpAndOrderNavigation.deliveryAddress is
        // used only when it is null. With names shown, the text reads like "Sam Lee\n12 High St".
        val addressBuffer = buildUserName() + (deliveryAddress ?: PumpAndOrderNavigation.deliveryAddress())
        binding.deliveryAddressDetails.text = addressBuffer

        binding.addressEditButton.text = SpannableString(S4_2.p("sh_edit", null, 6)).apply {
            setSpan(UnderlineSpan(),0,this.length,0)
        }
        binding.placeOrderButton.text = S4_2.p("sh_place_order", null, 6)

        binding.placeOrderButton.setOnClickListener(HomeDeliveryClickListener(this, 0))
        binding.addressEditButton.setOnClickListener(HomeDeliveryClickListener(this, 1))
        // In redemption mode the body offers no actions, because edit and place-order are both
        // hidden.
        binding.addressEditButton.visibility = if(!redemptionMode) View.VISIBLE else View.GONE
        binding.placeOrderButton.visibility = if(!redemptionMode) View.VISIBLE else View.GONE
        (binding.includeToolbar.infoIcon as ImageView).visibility = View.GONE
        setTitleText(S4_2.p("sh_order_overview", null, 6))
        // The info icon is hidden above by default. It shows only in redemption mode when
        // showInfoIcon is exactly false; null or true keep it hidden.
        if(redemptionMode)
        {
            setTitleText(S4_2.p("sh_redemption_details", null, 6))
            if(showInfoIcon == false)
            {
                (binding.includeToolbar.infoIcon as ImageView).visibility = View.VISIBLE
            }
        }
        (binding.includeToolbar.infoIcon as ImageView).setOnClickListener(HomeDeliveryClickListener(this, 2))
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume rather than once in init.
        customer = BaseActivity.getCustomer2()
    }
}
