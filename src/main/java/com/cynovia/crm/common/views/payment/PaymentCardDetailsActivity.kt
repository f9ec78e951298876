/*
 * Shows one saved payment card taken from the launching intent, and lets the user set it as
 * default or delete it. init reads the extras and then lays the screen out in one of two ways.
 * B2B_CARD items get the card artwork and a status line. When such an item is APPROVED, init also
 * sends a balance enquiry whose reply fills daily, weekly and monthly rows and an allowed-products
 * list. Other cards get the credit-card layout only. init reads the lateinit binding that
 * getLayoutId builds, so getLayoutId has to run first. Clicks and their results go to
 * PaymentCardClickListener and PaymentCardResponseObserver with kind 0 for set default or kind 1
 * for delete.
 */
package com.cynovia.crm.common.views.payment

import android.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.request.balanceenquiry.BalanceEnquiryRequest
import com.cynovia.crm.common.model.request.balanceenquiry.CustomerInfo
import com.cynovia.crm.common.model.response.PaymentDataItem
import com.cynovia.crm.common.model.response.balanceenquiry.BalanceEnquiryPostResponse
import com.cynovia.crm.common.model.response.config.DataItem
import com.cynovia.crm.common.views.activities.offers.FunctionObserver
import config.CountryUtils
import app.ui.binding.BalanceBinding
import app.ui.binding.ItemCardBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.TrophyProgressBinding
import org.greenrobot.eventbus.EventBus
import app.resources.LayoutIds
import app.resources.ViewIds

class PaymentCardDetailsActivity : BaseActivity() {
    companion object{
        @JvmField var instance: PaymentHost? =null

        /**
         * Deletes the shown card by its methodOfPaymentID and then closes the dialog. The outcome
         * arrives later through the deleteCardData observer that init registers. If the activity
         * has no viewModel yet, the safe calls skip the delete, but the dialog is still dismissed.
         */
        @JvmStatic
        fun handleDialogClick(activity: PaymentCardDetailsActivity, dialog: AlertDialog){

            activity.viewModel?.otaPaymentRepository?.deleteCard(activity.paymentItem?.methodOfPaymentID)
            dialog.dismiss()

        }
    }

    /**
     * Read from the "item" extra in init. If it is null, every later step that reads it through a
     * safe call does nothing, and the screen keeps its layout defaults.
     */
    @JvmField var paymentItem : PaymentDataItem? = null
    @JvmField var isFromOta = false
    lateinit var binding : ItemCardBinding
    /**
     * Set in init. Because ViewModelProvider is used, the same OTAPaymentViewModel is handed back
     * for this activity across configuration changes.
     */
    @JvmField var viewModel: OTAPaymentViewModel? = null

    /**
     * Builds the whole screen from paymentItem. The B2B header, the status styling and the card
     * face are each chosen by a separate mopType check. The observers are registered last, so the
     * replies they handle always find the labels already set.
     */
    override fun init() {
        hideProgressBar()
        getCustomer2()

        AppPreferences.getInstance()

        viewModel = ViewModelProvider(this)[OTAPaymentViewModel::class.java]
        // With no extras, isFromOta stays false and paymentItem stays null.
        intent.extras?.let {
            isFromOta = it.getBoolean("isFromOTA")
            paymentItem = it.getParcelable("item")
        }

        if(paymentItem?.mopType == "B2B_CARD"){
            setTitleText(S4_2.p("sh_shell_card_details"))
            (binding.headerView.balanceAmountValue as TextView).setText(S4_2.p("sh_balance"))
            ((dailyRow().balanceCycleText) as TextView).setText(S4_2.p(
                "sh_b2b_daily"))
            ((weeklyRow().balanceCycleText) as TextView).setText(S4_2.p(
                "sh_b2b_weekly"))
            ((monthlyRow().balanceCycleText) as TextView).setText(S4_2.p(
                "sh_b2b_monthly"))
            (dailyRow().balanceAmountLabel as TextView).setText(S4_2.p("sh_balanceview_amount"))
            (weeklyRow().balanceAmountLabel as TextView).setText(S4_2.p("sh_balanceview_amount"))
            (monthlyRow().balanceAmountLabel as TextView).setText(S4_2.p("sh_balanceview_amount"))
            (dailyRow().balanceAmountValue as TextView).setText("-")
            (weeklyRow().balanceAmountValue as TextView).setText("-")
            (monthlyRow().balanceAmountValue as TextView).setText("-")

            (dailyRow().balanceVolumeLabel as TextView).setText(S4_2.p("sh_balanceview_volume"))
            (weeklyRow().balanceVolumeLabel as TextView).setText(S4_2.p("sh_balanceview_volume"))
            (monthlyRow().balanceVolumeLabel as TextView).setText(S4_2.p("sh_balanceview_volume"))
            (dailyRow().balanceVolumeValue as TextView).setText("-")
            (weeklyRow().balanceVolumeValue as TextView).setText("-")
            (monthlyRow().balanceVolumeValue as TextView).setText("-")

            (binding.headerView.balanceValueView as TextView).setText(S4_2.p("sh_allowed_products"))
            (binding.headerView.balanceAmountLabel as TextView).setText(S4_2.p("sh_no_product_found"))

            // The match is case-sensitive, so "approved" goes to the else branch. A null status
            // also goes to the else branch and hides the footer.
            if(paymentItem?.status.equals("APPROVED", false)){
                binding.headerView.constraintRoot.visibility = View.VISIBLE

                viewModel?.let { model ->
                    val item = paymentItem
                    // The !! throws a NullPointerException when no customer is stored or it has no
                    // userId.
                    val customerInfo = CustomerInfo("customerId", AppPreferences.getCustomer()?.userId!!, "INSTORE")
                    // The enquiry needs a methodOfPaymentID, and the !! throws if it is null. The
                    // reply is handled by the pumpErrorData observer registered below, which
                    // replaces the "-" placeholders set above.
                    val request = BalanceEnquiryRequest(customerInfo, item?.methodOfPaymentID!!)
                    model.otaPaymentRepository.postBalanceEnquiryData(request)
                }
            }else{
                // Non-approved B2B cards send no enquiry, so the footer is passed to hideView
                // straight away instead of when a reply comes in.
                hideView(binding.footerBinding.root, true)
            }
        }
        else {
            setTitleText(S4_2.p("sh_credit_card_details"))
            // Credit cards never send a balance enquiry, so the footer is passed to hideView here
            // as well.
            hideView(binding.footerBinding.root, true)
        }

        paymentItem?.let { item ->
            if (item.mopType == "B2B_CARD") {
                // Non-approved B2B cards start dimmed to half opacity, with the status line
                // visible and the default checkbox hidden. Only the APPROVED branch undoes all
                // four of these settings.
                binding.cardContainer.alpha = 0.5f
                binding.secondaryText.visibility = View.VISIBLE
                binding.selectCheckBox.visibility = View.GONE
                binding.dateText.visibility = View.VISIBLE

                val label = S4_2.p("sh_card_info_label")
                binding.dateText.setText(label)
                val status = item.status

                when (status) {
                    "PENDING_APPROVAL" -> {
                        binding.secondaryText.setText(S4_2.p("sh_pending_approval"))
                        // A card pending approval also loses its delete button. The other
                        // non-approved states keep it.
                        binding.actionButton.visibility = View.GONE

                    }

                    "DEACTIVATED_BY_SOURCE" -> {
                        binding.secondaryText.setText(S4_2.p("sh_deactivated"))
                    }

                    "DECLINED" -> {
                        binding.secondaryText.setText(S4_2.p("sh_declined"))
                    }

                    "APPROVED" -> {
                        binding.cardContainer.alpha = 1f
                        binding.selectCheckBox.visibility = View.VISIBLE
                        binding.secondaryText.visibility = View.GONE
                        binding.dateText.visibility = View.GONE

                    }

                    else -> {
                        // Any status not listed above is shown as its raw string.
                        binding.secondaryText.setText(item.status)
                    }
                }
            }
        }

        // Only an explicit true checks the box. False or null leaves the checkbox as the layout
        // set it.
        if (paymentItem?.default == true) {
            binding.selectCheckBox.isChecked = true
        }
        if(paymentItem?.mopType == "B2B_CARD"){
            hideView(binding.topCard, false)
            hideView(binding.bottomCard, true)
            binding.amountText.setText(S4_2.p("sh_b2b_shell_card"))
            // The replacement ignores case, so "XXXX xxxx 1234" becomes "**** **** 1234".
            binding.subtitleText.text = paymentItem?.cardNoMask?.replace("X", "*", true)
            binding.statusText.setText(S4_2.p("sh_b2b_card_valid_through"))
            binding.titleText.text = paymentItem?.paymentMethodInfo?.cardExp

        }
        else{
            hideView(binding.bottomCard, false)
            hideView(binding.topCard, true)

            // Credit cards show the mask as stored, with no X replacement.
            binding.primaryText.text = paymentItem?.cardNoMask

        }
        // The value from getIcon is used as the background. When paymentItem or its
        // paymentMethodInfo is null, the background is set to null.
        val iconResId = paymentItem?.paymentMethodInfo?.getIcon(this)
        binding.iconImage.background = iconResId

        binding.selectCheckBox.text = S4_2.p("sh_card_set_default")
        binding.actionButton.text = S4_2.p("sh_delete")
        // Set default (kind 0) and delete (kind 1); their results come back through updateCard
        // (paymentMethodsData) and deleteCard (deleteCardData).
        binding.selectCheckBox.setOnClickListener(PaymentCardClickListener(this, 0))
        viewModel?.paymentMethodsData?.observe(this, PaymentCardResponseObserver(this, 0))

        binding.actionButton.setOnClickListener(PaymentCardClickListener(this, 1))
        // This is the same repository whose deleteCard handleDialogClick calls, so both the click
        // path and the dialog path report here.
        viewModel?.otaPaymentRepository?.deleteCardData?.observe(this, PaymentCardResponseObserver(this, 1))

        viewModel?.pumpErrorData?.observe(this, FunctionObserver({ apiResponse: Any? ->
            hideView(binding.footerBinding.root, true)

            // The reply's responseBody is expected to be a BalanceEnquiryPostResponse. A null
            // response or null body leaves every row at "-".
            val data = (apiResponse as ApiResponse?)?.responseBody as BalanceEnquiryPostResponse?
            data?.data?.transactionResponse?.balances?.forEach{
                // The period is lowercased, so "Daily" and "DAILY" both fill the daily row.
                // Unknown periods are ignored.
                when(it?.period?.lowercase()){
                    "daily" -> {
                        // Amount and volume are written separately, each only when its currency or
                        // unit is present. For example, currency "EUR", value 50 and unit "L" show
                        // "EUR 50" and "50L", with no space before the unit.
                        it?.currency?.let {  currency->
                            (dailyRow().balanceAmountValue as TextView).setText("$currency ${it?.value}")
                        }
                        it?.unit?.let { unit->
                            (dailyRow().balanceVolumeValue as TextView).setText("${it?.value}$unit")
                        }
                    }
                    "weekly" -> {
                        it?.currency?.let {  currency->
                            (weeklyRow().balanceAmountValue as TextView).setText("$currency ${it?.value}")
                        }
                        it?.unit?.let { unit->
                            (weeklyRow().balanceVolumeValue as TextView).setText("${it?.value}$unit")
                        }
                    }
                    "monthly" -> {
                        it?.currency?.let {  currency->
                            (monthlyRow().balanceAmountValue as TextView).setText("$currency ${it?.value}")
                        }
                        it?.unit?.let { unit->
                            (monthlyRow().balanceVolumeValue as TextView).setText("${it?.value}$unit")
                        }
                    }
                }
            }
            // Only the first country entry is used. An empty list makes get(0) throw.
            val data1 = CountryUtils.getCountryDataList() as List<DataItem?>?
            val productMappings = data1?.get(0)?.abconfig?.data?.kB2BFuelTypeMasterList
            var labelsText  = ""
            data?.data?.transactionResponse?.allowedProducts?.forEach {
                // Products missing from the fuel-type map, or a null map, are skipped. The label
                // for each product that matches comes from S4_2.p applied to the product's mapped
                // value.
                if (productMappings != null && productMappings.containsKey(it)) {
                    val label = S4_2.p(it?.let { key -> productMappings[key].toString() })
                    // Each label ends with a newline, so two matches such as "A" and "B" give
                    // "A\nB\n".
                    labelsText += "$label" + "\n"
                }
            }
            // When nothing matched, the "sh_no_product_found" text set in init stays in place.
            if(labelsText.isNotEmpty()){
                (binding.headerView.balanceAmountLabel as TextView).setText(labelsText)
            }
        }, 0))


    }

    // The screen is built from the view binding, so no layout id is handed back.
    override fun getLayoutId(): Int {
        // The layout is inflated with no parent and not attached. The binding built from this tree
        // becomes the screen through viewBinding.
        val view = layoutInflater.inflate(LayoutIds.activity_card_details, null, false)
        // This result is not kept. The lookup only makes sure the view exists, and missingView
        // throws a NullPointerException naming the resource if it does not. The later unassigned
        // lookups work the same way.
        ViewBindings.findChildViewById<ImageView>(view, ViewIds.b2b_card_background)
            ?: missingView(view, ViewIds.b2b_card_background)
        val cardExpiry = ViewBindings.findChildViewById<TextView>(view, ViewIds.b2b_card_expiry)
            ?: missingView(view, ViewIds.b2b_card_expiry)
        val cardNumber = ViewBindings.findChildViewById<TextView>(view, ViewIds.b2b_card_number)
            ?: missingView(view, ViewIds.b2b_card_number)
        val cardParent = ViewBindings.findChildViewById<ConstraintLayout>(view, ViewIds.b2b_card_parent)
            ?: missingView(view, ViewIds.b2b_card_parent)
        val balanceView = ViewBindings.findChildViewById<View>(view, ViewIds.balance_view)
            ?: missingView(view, ViewIds.balance_view)

        // These views are searched for only inside balanceView, not in the whole layout.
        val allowedProduct = ViewBindings.findChildViewById<TextView>(balanceView, ViewIds.allowed_product)
            ?: missingView(balanceView, ViewIds.allowed_product)
        val balanceText = ViewBindings.findChildViewById<TextView>(balanceView, ViewIds.balance_txt)
            ?: missingView(balanceView, ViewIds.balance_txt)
        val bottomView = ViewBindings.findChildViewById<View>(balanceView, ViewIds.bottom_view)
            ?: missingView(balanceView, ViewIds.bottom_view)
        val dailyView = ViewBindings.findChildViewById<View>(balanceView, ViewIds.daily_view)
            ?: missingView(balanceView, ViewIds.daily_view)
        // Each of the daily, weekly and monthly views gets its own BalanceBinding. dailyRow,
        // weeklyRow and monthlyRow later read these through the header binding.
        val dailyBinding = BalanceBinding.bind(dailyView)
        val monthlyView = ViewBindings.findChildViewById<View>(balanceView, ViewIds.monthly_view)
            ?: missingView(balanceView, ViewIds.monthly_view)
        val monthlyBinding = BalanceBinding.bind(monthlyView)
        val productText = ViewBindings.findChildViewById<TextView>(balanceView, ViewIds.product_txt)
            ?: missingView(balanceView, ViewIds.product_txt)
        val weeklyView = ViewBindings.findChildViewById<View>(balanceView, ViewIds.weekly_view)
            ?: missingView(balanceView, ViewIds.weekly_view)
        val weeklyBinding = BalanceBinding.bind(weeklyView)
        // balanceView must be a ConstraintLayout, or the cast throws a ClassCastException.
        val balanceBinding = BalanceBinding(balanceView as ConstraintLayout, allowedProduct, balanceText,
            bottomView, dailyBinding, monthlyBinding, productText, weeklyBinding)

        val b2bCardBackground = ViewBindings.findChildViewById<CardView>(view, ViewIds.card_bg_b2b)
            ?: missingView(view, ViewIds.card_bg_b2b)
        val creditCardBackground = ViewBindings.findChildViewById<CardView>(view, ViewIds.card_bg_cc)
            ?: missingView(view, ViewIds.card_bg_cc)
        ViewBindings.findChildViewById<ImageView>(view, ViewIds.card_image)
            ?: missingView(view, ViewIds.card_image)
        val cardNumberText = ViewBindings.findChildViewById<TextView>(view, ViewIds.card_number)
            ?: missingView(view, ViewIds.card_number)
        val cardStatus = ViewBindings.findChildViewById<TextView>(view, ViewIds.card_status)
            ?: missingView(view, ViewIds.card_status)
        ViewBindings.findChildViewById<ConstraintLayout>(view, ViewIds.card_view)
            ?: missingView(view, ViewIds.card_view)
        val checkBox = ViewBindings.findChildViewById<MaterialCheckBox>(view, ViewIds.check_box)
            ?: missingView(view, ViewIds.check_box)
        ViewBindings.findChildViewById<ImageView>(view, ViewIds.deactivate_img)
            ?: missingView(view, ViewIds.deactivate_img)
        val deleteButton = ViewBindings.findChildViewById<MaterialButton>(view, ViewIds.delete_btn)
            ?: missingView(view, ViewIds.delete_btn)
        ViewBindings.findChildViewById<TextView>(view, ViewIds.exp_date)
            ?: missingView(view, ViewIds.exp_date)
        ViewBindings.findChildViewById<TextView>(view, ViewIds.exp_date_text)
            ?: missingView(view, ViewIds.exp_date_text)
        ViewBindings.findChildViewById<ConstraintLayout>(view, ViewIds.mainContainer)
            ?: missingView(view, ViewIds.mainContainer)
        val pathImage = ViewBindings.findChildViewById<ImageView>(view, ViewIds.path_img)
            ?: missingView(view, ViewIds.path_img)
        val progressView = ViewBindings.findChildViewById<View>(view, ViewIds.progress_bar)
            ?: missingView(view, ViewIds.progress_bar)
        val progressBinding = TrophyProgressBinding.bindProgress(progressView)
        val shellCardLabel = ViewBindings.findChildViewById<TextView>(view, ViewIds.shell_card_label)
            ?: missingView(view, ViewIds.shell_card_label)
        val toolbarView = ViewBindings.findChildViewById<View>(view, ViewIds.toolbar_layout)
            ?: missingView(view, ViewIds.toolbar_layout)
        ToolbarBinding.bind(toolbarView)
        val pendingDescription = ViewBindings.findChildViewById<TextView>(view, ViewIds.tvPendingDescription)
            ?: missingView(view, ViewIds.tvPendingDescription)
        val validThroughLabel = ViewBindings.findChildViewById<TextView>(view, ViewIds.valid_through_label)
            ?: missingView(view, ViewIds.valid_through_label)

        // The arguments are positional, so their order must match the ItemCardBinding constructor.
        // Swapping two views of the same type would compile but bind the wrong widgets.
        binding = ItemCardBinding(view as ConstraintLayout, cardExpiry, cardNumber, cardParent, balanceBinding,
            b2bCardBackground, creditCardBackground, cardNumberText, cardStatus, checkBox, deleteButton,
            pathImage, progressBinding, shellCardLabel, pendingDescription, validThroughLabel)
        // This hands the built binding to the base class, so the 0 returned below is not needed as
        // a layout id.
        viewBinding = binding
        return 0

    }

    // The daily, weekly and monthly balance rows of the header binding.
    private fun dailyRow() = binding.headerView.balanceVolumeLabel as BalanceBinding
    private fun weeklyRow() = binding.headerView.cardBalanceBottomView as BalanceBinding
    private fun monthlyRow() = binding.headerView.balanceVolumeValue as BalanceBinding

    // Reports a view of the layout that could not be found.
    private fun missingView(root: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
